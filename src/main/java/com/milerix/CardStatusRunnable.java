/*
 * Runs the same state check as the card check task but without toasts: 2 takes a device photo and
 * then a photo, 3 does nothing, and any other value only takes a photo.
 */
package com.milerix;

class CardStatusRunnable implements Runnable
{
  final gxSelectUFOActivity activity;
	
  CardStatusRunnable(gxSelectUFOActivity activity)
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
      this.activity.wifiManager.takePhoto();
    }
  }
}
