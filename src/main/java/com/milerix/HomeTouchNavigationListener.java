/*
 * Turns a finger lift on the home screen into navigation to the settings, info or UFO control
 * screen. The branch is chosen by DeviceSettings.deviceModel, and each model has its own touch
 * regions. These are either scaled from a reference resolution (854x480 or 1920x1080) to the
 * activity's screen size or read from bounds already computed on the activity. Touches outside
 * every region, and models not listed, do nothing.
 */
package com.milerix;

import android.view.MotionEvent;
import android.view.View;

import com.telnotra.DeviceSettings;

/**
 * OnTouchListener for {@link Gx_HomeActivity} that routes based on device model
 * and touched screen area to the Setting / Info / control screens.
 *
 * <p>Routing fires only on the {@code ACTION_UP} that lands inside a
 * per-device bounding region; the event is always consumed.
 */
class HomeTouchNavigationListener implements View.OnTouchListener {

    final Gx_HomeActivity activity;

    HomeTouchNavigationListener(Gx_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();

        // Only the lift acts; earlier events of the gesture are consumed without action.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (DeviceSettings.deviceModel == "RASTAR_WIFIUFO") {
                // Reference layout 854x480: the bottom-left strip runs up to x=95 and from y=370
                // down. On a 1708x960 screen that becomes x<=190 and y>=740, with integer division
                // truncating.
                if (touchX <= ((activity.screenWidth * 95) / 854)
                        && touchY >= ((activity.screenHeight * 370) / 480))
                {
                    activity.jumpToActivity(activity, gx_Setting.class);
                } else if (touchX > ((activity.screenWidth * 95) / 854)
                        && touchX <= ((activity.screenWidth * 200) / 854)
                        && touchY >= ((activity.screenHeight * 370) / 480))
                {
                    activity.jumpToActivity(activity, gx_Info_Interface.class);
                } else if (touchX >= ((activity.screenWidth * 500) / 854)
                        && touchY >= ((activity.screenHeight * 370) / 480))
                {
                    // Right part of the same bottom band, from 500/854 of the width. Touches
                    // between 200/854 and 500/854 open nothing.
                    activity.jumpToActivity(activity, gxSelectUFOActivity.class);
                }

            } else if (DeviceSettings.deviceModel == "SKYLINE") {
                // Bounds come from the activity. All comparisons are strict, so a touch exactly on
                // a boundary matches no region.
                if (touchY > activity.scaledHeightLow
                        && touchY < activity.scaledHeightHigh)
                {
                    if (touchX > activity.scaledWidthLow
                            && touchX < activity.scaledWidthMid)
                    {
                        activity.jumpToActivity(activity, gx_Info_Interface.class);
                    } else if (touchX > activity.scaledWidthMidAlt
                            && touchX < activity.scaledWidthHigh)
                    {
                        activity.jumpToActivity(activity, gx_Setting.class);
                    } else if (touchX > activity.scaledWidthHighAlt
                            && touchX < activity.displayWidth)
                    {
                        // The rightmost region ends at displayWidth instead of a scaled width.
                        activity.jumpToActivity(activity, gxSelectUFOActivity.class);
                    }
                }

            } else if (DeviceSettings.deviceModel == "SJ_RC") {
                // This model has no regions: a lift anywhere opens the control screen.
                activity.jumpToActivity(activity, gxSelectUFOActivity.class);

            } else if (DeviceSettings.deviceModel == "SWIFT_STREAM") {
                // Reference 1920x1080: the band y 800..1000 is split at x 300, 700, 1250 and 1650.
                // On 1280x720 the band becomes y 533..666 and the first region x 200..466.
                int calHL = (activity.screenHeight * 800) / 1080;
                int calLL = (activity.screenHeight * 1000) / 1080;
                int calWL = (activity.screenWidth * 300) / 1920;
                int calWM = (activity.screenWidth * 700) / 1920;
                int calWMA = (activity.screenWidth * 1250) / 1920;
                int calWH = (activity.screenWidth * 1650) / 1920;

                if (touchY > calHL && touchY < calLL) {
                    // With strict bounds, an x exactly equal to calWM or calWMA matches no region.
                    if (touchX > calWL && touchX < calWM) {
                        activity.jumpToActivity(activity, gx_Info_Interface.class);
                    } else if (touchX > calWM && touchX < calWMA) {
                        activity.jumpToActivity(activity, gx_Setting.class);
                    } else if (touchX > calWMA && touchX < calWH) {
                        activity.jumpToActivity(activity, gxSelectUFOActivity.class);
                    }
                }

            } else if (DeviceSettings.deviceModel == "POLAROID_DRONE") {
                // Vertical menu: a column at x 650..1250 of 1920 with three stacked rows at y
                // 450..600, 600..750 and 750..900 of 1080.
                int calWL = (activity.screenWidth * 650) / 1920;
                int calWH = (activity.screenWidth * 1250) / 1920;
                int calHL = (activity.screenHeight * 450) / 1080;
                int calML = (activity.screenHeight * 600) / 1080;
                int calMLA = (activity.screenHeight * 750) / 1080;
                int calLL = (activity.screenHeight * 900) / 1080;

                if (touchX > calWL && touchX < calWH) {
                    // These are separate ifs, not else-ifs, but the strict bounds keep the rows
                    // disjoint, so at most one jump happens.
                    if (touchY > calHL && touchY < calML) {
                        activity.jumpToActivity(activity, gx_Setting.class);
                    }
                    if (touchY > calML && touchY < calMLA) {
                        activity.jumpToActivity(activity, gx_Info_Interface.class);
                    }
                    if (touchY > calMLA && touchY < calLL) {
                        activity.jumpToActivity(activity, gxSelectUFOActivity.class);
                    }
                }
            }
        }
        // Consuming every event, ACTION_DOWN included, lets the matching ACTION_UP reach this
        // listener.
        return true;
    }
}
