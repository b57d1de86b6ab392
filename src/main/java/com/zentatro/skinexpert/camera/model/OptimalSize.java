package com.zentatro.skinexpert.camera.model;

/**
 * The capture resolution an experiment asks for.
 */
public class OptimalSize {
    /**
     * Minimum width and height in pixels that a capture size must reach.
     */
    public final int width;
    public final int height;

    public OptimalSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
