package com.milerix;

import android.view.MotionEvent;
import android.view.View;

import com.gx_mdl_ezfli.R;

/**
 * Visual press-feedback listener for the photo/camera capture button.
 *
 * <p>{@code ACTION_DOWN} paints the button as {@code cameraen} (pressed);
 * {@code ACTION_UP} schedules a 500 ms revert via {@code uiHandler} that
 * paints the button as {@code cameradis} (resting).
 *
 * <p>This listener returns {@code false}, so the event is not consumed.
 */
class CameraPressTouchListener implements View.OnTouchListener {

    final gxSelectUFOActivity activity;

    CameraPressTouchListener(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Press feedback: paint button as pressed.
                activity.photoButton.setImageResource(R.drawable.cameraen);
                break;

            case MotionEvent.ACTION_UP:
                // Schedule revert after 500 ms.
                activity.uiHandler.postDelayed(
                        new CameraResetRunnable(this),
                        500);
                break;

            default:
                break;
        }
        // Do not consume the event.
        return false;
    }
}
