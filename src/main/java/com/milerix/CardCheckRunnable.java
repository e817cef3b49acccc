/*
 * Reads the SD card state from the activity's wifiManager and passes it to handleSdState. It then
 * acts by value: 2 takes a device photo and a photo, 3 shows a formatting toast, and any other
 * value posts a not-found toast and takes a photo.
 */
package com.milerix;

import android.widget.Toast;

class CardCheckRunnable implements Runnable
{
  final gxSelectUFOActivity activity;
	
  CardCheckRunnable(gxSelectUFOActivity activity)
  {
    this.activity = activity;
  }
	  
  @Override
  public void run()
  {
    int i = this.activity.wifiManager.getSdCardState();
    this.activity.handleSdState(i);
    if (2 == i)
    {
      this.activity.wifiManager.takeDevicePhoto();
      this.activity.wifiManager.takePhoto();
    }
    else if (3 != i)
    {
      this.activity.uiHandler.post(new SdNotFoundToastRunnable(this));
      this.activity.wifiManager.takePhoto();
    }
    else
    {
      Toast.makeText(this.activity, "Card formatting", Toast.LENGTH_LONG).show();
    }
  }
}
