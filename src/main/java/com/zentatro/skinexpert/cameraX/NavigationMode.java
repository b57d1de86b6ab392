/*
 * Two navigation modes, NONE and VOICE, visible only within this package.
 */
package com.zentatro.skinexpert.cameraX;

enum NavigationMode {
    NONE,VOICE
}
