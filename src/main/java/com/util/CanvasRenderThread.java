/*
 * Repeatedly redraws the two stick bitmaps of a shared gx_Rudder onto its surface, about every 20
 * ms, until the rudder's surfaceGone flag is set. Each pass locks only a dirty rectangle around
 * both sticks, clears it, draws the bitmaps when controlState is 1, and posts the canvas.
 */
package com.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import com.telnotra.DeviceSettings;

class CanvasRenderThread extends Thread {

	CanvasRenderThread(gx_Rudder gx_rudder) {
		this.rudder = gx_rudder;
	}

	@Override
	public void run() {
		Canvas canvas = null;
		while (!rudder.surfaceGone) {
			try {
				// For controllerType 0 the rectangle runs from stick 0's left edge to stick 1's
				// right edge; otherwise the sticks swap sides, so it runs from stick 1 to stick 0,
				// each with 30 extra pixels at the top.
				if (rudder.controllerType == 0) {
					if (DeviceSettings.deviceModel == "CX_10WIFI") {
						// On this model the rectangle reaches only half a bitmap width past stick
						// 1's maximum x, not a full width.
						canvas = rudder.surfaceHolder
								.lockCanvas(new Rect(rudder.stickMinX[0]
										- rudder.bitmapWidths[0],
										(rudder.stickMinY[0]
												- rudder.bitmapHeights[0] - 30),
										rudder.stickMaxX[1]
												+ rudder.bitmapWidths[1] / 2,
										(rudder.stickMaxY[0]
												+ rudder.bitmapHeights[0])));
					} else {
						canvas = rudder.surfaceHolder
								.lockCanvas(new Rect(rudder.stickMinX[0]
										- rudder.bitmapWidths[0],
										(rudder.stickMinY[0]
												- rudder.bitmapHeights[0] - 30),
										rudder.stickMaxX[1]
												+ rudder.bitmapWidths[1],
										(rudder.stickMaxY[0]
												+ rudder.bitmapHeights[0])));
					}
				} else {
					canvas = rudder.surfaceHolder
							.lockCanvas(new Rect(rudder.stickMinX[1]
									- rudder.bitmapWidths[1],
									(rudder.stickMinY[0]
											- rudder.bitmapHeights[0] - 30),
									rudder.stickMaxX[0]
											+ rudder.bitmapWidths[0],
									(rudder.stickMaxY[1]
											+ rudder.bitmapHeights[1])));
				}
				// Clearing to transparent erases the previous stick images inside the locked area
				// before they are redrawn.
				canvas.drawColor(0, PorterDuff.Mode.CLEAR);
				rudder.paint.setColor(Color.CYAN);
				if (rudder.controlState == 1) {
					// Each bitmap is centred on its stick position by subtracting half its width
					// and height.
					canvas.drawBitmap(rudder.btnBitmapA, rudder.stickX[0]
							- rudder.bitmapWidths[0] / 2, rudder.stickY[0]
							- rudder.bitmapHeights[0] / 2, rudder.paint);
					canvas.drawBitmap(rudder.btnBitmapB, rudder.stickX[1]
							- rudder.bitmapWidths[1] / 2, rudder.stickY[1]
							- rudder.bitmapHeights[1] / 2, rudder.paint);
				}
			}

			catch (Exception e) {
				e.printStackTrace();

			} finally {
				// Unlocking in finally posts the canvas even after an exception, so the surface is
				// not left locked.
				if (canvas != null) {
					rudder.surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	final gx_Rudder rudder;
}
