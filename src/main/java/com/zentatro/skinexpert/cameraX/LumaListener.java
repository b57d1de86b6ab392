/*
 * Callback through which LuminosityAnalyzer reports each frame's average luma as an integer.
 */
package com.zentatro.skinexpert.cameraX;

public interface LumaListener {
    void add(int luma);
}
