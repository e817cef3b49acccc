/*
 * Turns each orientation reading into a heading that creeps towards the reading instead of jumping
 * to it. The raw value is negated and folded into 0..360, then shifted by 360 when needed so it
 * lies within 180 degrees of the current heading, and the heading moves a fixed fraction of the
 * gap.
 */
package com.milerix;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.animation.AccelerateInterpolator;

/**
 * Sensor listener that smooths the compass heading and gradually
 * moves {@code activity.compassHeading} towards it.
 */
class CompassSensorListener implements SensorEventListener
{
    final gxSelectUFOActivity activity;
    final float smoothing;

    CompassSensorListener(gxSelectUFOActivity activity)
    {
        this.activity = activity;
        this.smoothing = 1.0f;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    }

    @Override
    public void onSensorChanged(SensorEvent event)
    {
        activity.compassAvailable = true;

        float azimuth = -event.values[0];
        // Adding 720 keeps the operand positive before the modulo, e.g. a raw 30 becomes -30, then
        // 690 % 360 = 330.
        azimuth = (azimuth + 720f) % 360f;

        // Take the shorter way round across the 0/360 boundary
        if(azimuth - activity.compassHeading > 180f)
        {
            azimuth -= 360f;
        }
        else if(azimuth - activity.compassHeading < -180f)
        {
            azimuth += 360f;
        }

        float diff = azimuth - activity.compassHeading;
        if(Math.abs(diff) > smoothing)
        {
            diff = diff > 0.0f ? smoothing : -smoothing;
        }

        float currentAngle = activity.compassHeading;
        float targetAngle = azimuth;

        // Calculate the angle difference
        float angleDiff = targetAngle - currentAngle;

        // Linear interpolation with acceleration
        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        // After the clamp |diff| does not exceed smoothing, so 0.3 is used and the default
        // interpolator squares it to 0.09; heading 350 with target 10, shifted to 370, moves to
        // 351.8.
        float fraction = interpolator.getInterpolation(Math.abs(diff) > smoothing ? 0.4f : 0.3f);

        // Compute the smoothed angle
        float smoothedAngle = currentAngle + fraction * angleDiff;

        activity.compassHeading = smoothedAngle;
    }
}
