/*
 * Tracks hold state for the camera up and down buttons: a press shows the highlighted image and
 * raises the matching pressed flag, and release or cancel restores the image and lowers it.
 * RepeatAdjustHandler keeps changing ctrlValue only while one of these flags is set.
 */
package com.milerix;

import android.view.MotionEvent;
import android.view.View;

import com.gx_mdl_ezfli.R;

/**
 * Touch listener that swaps the cam up/down button pressed/released images
 * and sets camUpPressed / camDownPressed while pressed.
 */
class PressImageTouchListener implements View.OnTouchListener {
	final gxSelectUFOActivity activity;

	PressImageTouchListener(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if(v == activity.camUpButton){
					activity.camUpButton.setImageResource(R.drawable.cam_upen);
					activity.cameraUpPressed = true;
				}else if(v==activity.camDownButton){
					activity.camDownButton.setImageResource(R.drawable.cam_downen);
					activity.cameraDownPressed = true;
				}
				break;
			case MotionEvent.ACTION_UP:
			// Cancel is handled like release so an aborted gesture cannot leave a flag raised and
			// the repeat running.
			case MotionEvent.ACTION_CANCEL:
				if(v == activity.camUpButton){
					activity.camUpButton.setImageResource(R.drawable.cam_up);
					activity.cameraUpPressed = false;
				}else if(v==activity.camDownButton){
					activity.camDownButton.setImageResource(R.drawable.cam_down);
					activity.cameraDownPressed = false;
				}
				break;
			default:
				break;
		}
		return true;
	}
}
