/*
 * A Runnable that repaints the lower trim markers on the rudder's shared surface. It locks a
 * rectangle around stick slot 2 and clears it. When controlState is 1 it draws trimBitmapA shifted
 * by pitchStep, and draws trimBitmapC shifted by rollStep unless deviceModel matches either
 * excluded name.
 */
package com.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import com.telnotra.DeviceSettings;

class BottomTrimDrawTask implements Runnable {

	BottomTrimDrawTask(gx_Rudder gx_rudder) {
		this.rudder = gx_rudder;
	}

	@Override
	public void run() {
		Canvas pitchroll_canvas = null;
		try {
			// The locked area runs in x from 0 to one bitmap width past stickMaxX[2], and in y one
			// bitmap height beyond the stick's range on each side.
			pitchroll_canvas = rudder.surfaceHolder.lockCanvas(new Rect(0,
					(rudder.stickMinY[2] - rudder.bitmapHeights[2]),
					rudder.stickMaxX[2] + rudder.bitmapWidths[2],
					(rudder.stickMaxY[2] + rudder.bitmapHeights[2])));
			// CLEAR makes the area transparent, so old markers vanish even when controlState is
			// not 1.
			pitchroll_canvas.drawColor(0, PorterDuff.Mode.CLEAR);
			rudder.paint.setColor(Color.CYAN);
			if (rudder.controlState == 1) {
				pitchroll_canvas.drawBitmap(rudder.trimBitmapA,
						rudder.centerX[2] - rudder.bitmapWidths[2] / 2
								+ rudder.pitchStep,
						rudder.centerY[2] - rudder.bitmapHeights[2] / 2,
						rudder.paint);
				if(DeviceSettings.deviceModel != "EXPLORATION_UFO" && DeviceSettings.deviceModel != "ABE_720P_UFO"){

				pitchroll_canvas.drawBitmap(rudder.trimBitmapC,
						rudder.centerX[4] - rudder.bitmapWidths[4] / 2
								+ rudder.rollStep,
						rudder.centerY[4] - rudder.bitmapHeights[4] / 2,
						rudder.paint);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// If lockCanvas threw or returned null there is nothing to post, but a canvas that was
			// locked is still posted after a drawing exception.
			if (pitchroll_canvas != null) {
				rudder.surfaceHolder.unlockCanvasAndPost(pitchroll_canvas);
			}
		}

	}

	final gx_Rudder rudder;
}
