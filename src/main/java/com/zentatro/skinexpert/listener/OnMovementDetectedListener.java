/*
 * Receives the rotation-rate magnitude that GyroscopeListener computes for each gyroscope reading.
 */
package com.zentatro.skinexpert.listener;

public interface OnMovementDetectedListener {

    void onMovementDetected(double magnitude);
}
