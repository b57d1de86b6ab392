/*
 * Registers for gyroscope events at construction and, on each gyroscope reading, passes the
 * magnitude of the rotation-rate vector to an OnMovementDetectedListener. Hosts call onPause to
 * unregister and onResume to register again. If there is no sensor service or no gyroscope,
 * nothing is registered and isEnabled returns false.
 */
package com.zentatro.skinexpert.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class GyroscopeListener implements SensorEventListener {
    private final Sensor gyroscope;
    private final OnMovementDetectedListener listener;
    private final SensorManager sensorManager;
    private static final float MOVEMENT_THRESHOLD = 0.6f; // Movement tolerance in rad/s

    public GyroscopeListener(Context context, OnMovementDetectedListener listener) {
        this.listener = listener;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A missing SensorManager or gyroscope leaves gyroscope null. isEnabled and onResume rely
        // on that null.
        gyroscope = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) : null;

        if (gyroscope != null) {
            sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public boolean isEnabled() {
        return gyroscope != null;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Not used
    }

    public void onPause() {
        sensorManager.unregisterListener(this);
    }

    public void onResume() {
        if (gyroscope != null) {
            sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        // Other sensor types are ignored; only gyroscope readings reach the listener.
        if (sensorType == Sensor.TYPE_GYROSCOPE) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            /* Find the movement amount by calculating */
            /* the magnitude of the rotation rate in x, y and z */
            double magnitude = Math.sqrt(x * x
                    + y * y
                    + z * z
            );

            // Magnitude is the Euclidean norm, so x=0.3, y=0.4, z=0 gives 0.5. The raw magnitude
            // is passed on for every event.
            listener.onMovementDetected(magnitude);
        }
    }
}
