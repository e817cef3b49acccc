/*
 * A Runnable that repaints the side trim marker on the rudder's shared surface. It locks a
 * rectangle around stick slot 3 and clears it. When controlState is 1 it draws trimBitmapB centred
 * on slot 3 and moved vertically by throttleStep.
 */
package com.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import com.telnotra.DeviceSettings;

class SideTrimDrawTask implements Runnable {

	SideTrimDrawTask(gx_Rudder gx_rudder) {
		this.rudder = gx_rudder;
	}

	@Override
	public void run() {
		Canvas throttleyaw_canvas = null;
		try {
			// For CX_10WIFI the area starts half a slot-1 bitmap right of stickMaxX[1] and ends at
			// stickMaxX[3]. Otherwise it spans one bitmap width beyond each side of slot 3. Both
			// reach topMargin higher.
			if (DeviceSettings.deviceModel == "CX_10WIFI") {
				throttleyaw_canvas = rudder.surfaceHolder
						.lockCanvas(new Rect(rudder.stickMaxX[1]
								+ rudder.bitmapWidths[1] / 2,
								(rudder.stickMinY[3] - rudder.bitmapHeights[3] - rudder.topMargin),
								rudder.stickMaxX[3], (rudder.stickMaxY[3]
										+ rudder.bitmapHeights[3])));
			} else {

				throttleyaw_canvas = rudder.surfaceHolder
						.lockCanvas(new Rect(rudder.stickMinX[3]
								- rudder.bitmapWidths[3],
								(rudder.stickMinY[3] - rudder.bitmapHeights[3] - rudder.topMargin),
								rudder.stickMaxX[3] + rudder.bitmapWidths[3],
								(rudder.stickMaxY[3] + rudder.bitmapHeights[3])));
			}
			throttleyaw_canvas.drawColor(0, PorterDuff.Mode.CLEAR);
			rudder.paint.setColor(Color.CYAN);
			if (rudder.controlState == 1) {
				// The top-left corner is the centre minus half the bitmap size. For example,
				// centerY 300, height 40 and throttleStep -10 give a top edge at 270.
				throttleyaw_canvas.drawBitmap(rudder.trimBitmapB,
						rudder.centerX[3] - rudder.bitmapWidths[3] / 2,
						rudder.centerY[3] - rudder.bitmapHeights[3] / 2
								+ rudder.throttleStep, rudder.paint);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (throttleyaw_canvas != null) {
				rudder.surfaceHolder.unlockCanvasAndPost(throttleyaw_canvas);
			}
		}

	}

	final gx_Rudder rudder;
}
