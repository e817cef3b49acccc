/*
 * Redraw loop that, about every 30 ms, paints currentBitmap stretched to displayWidth by
 * displayHeight onto the main surface view. An interrupt during the sleep ends the thread.
 */
package com.milerix;

import android.graphics.Paint;
import android.graphics.Rect;

class PreviewDrawThread extends Thread
{
  final gxSelectUFOActivity activity;

  PreviewDrawThread(gxSelectUFOActivity activity)
  {
    this.activity = activity;
  }
	  
  @Override
  public void run()
  {
	  for (;;)
      {
      try
	      {
	        sleep(30L);
	      }
	      catch (InterruptedException e)
	      {
	    	return;
	      }
	      // A frame is drawn only while drawEnabled is false; while it is true the loop just
	      // sleeps.
	      if (!this.activity.drawEnabled)
	      {
            this.activity.canvas = gxSelectUFOActivity.mainSurfaceView.getHolder().lockCanvas();
            this.activity.paint = new Paint();
            if ((this.activity.canvas != null) && (this.activity.currentBitmap != null)) this.activity.canvas.drawBitmap(this.activity.currentBitmap, null, new Rect(0, 0, this.activity.displayWidth, this.activity.displayHeight), this.activity.paint);
            // unlockCanvasAndPost is called only when lockCanvas returned a canvas, so a frame
            // with no surface is skipped.
            if (this.activity.canvas != null) gxSelectUFOActivity.mainSurfaceView.getHolder().unlockCanvasAndPost(this.activity.canvas);
	      }
	    }
  }
}
