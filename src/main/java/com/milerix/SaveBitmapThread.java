/*
 * Converts a saved bitmap file to JPEG off the UI thread. It decodes path, writes a .jpg through
 * saveBitmap, recycles the bitmap, deletes the source file, and has the media scanner index the
 * new file.
 */
package com.milerix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;

import com.bellaRex.bellaRex_Manager;

import java.io.File;

class SaveBitmapThread extends Thread
{
  final gxSelectUFOActivity activity;
  private final String path;
	  
  SaveBitmapThread(gxSelectUFOActivity activity, String path)
  {
    this.activity = activity;
	this.path = path;
  }
	  
  @Override
  public void run()
  {
    // Example: /x/a.bmp becomes /x/a.jpg; only .bmp and .BMP are swapped.
    String str = this.path.replace(".bmp", ".jpg").replace(".BMP", ".jpg");
	  Bitmap bi = BitmapFactory.decodeFile(path);
	  if (com.telnotra.AppConfig.deviceModel == "GX_UFO" || com.telnotra.AppConfig.deviceModel == "GX_SD_UFO")
	  {
		  // For GX_UFO and GX_SD_UFO, when the SSID contains dfd or zc, the image is rescaled to
		  // 1100x880 before saving. In every other case the decoded bitmap is saved as is.
		  if (bellaRex_Manager.connectedSsid.toLowerCase().contains("dfd") || bellaRex_Manager.connectedSsid.toLowerCase().contains("zc")) {
			  bi = activity.scaleBitmapTo1100x880(path);
			  activity.saveBitmap(bi, str, Bitmap.CompressFormat.JPEG);
			  }
		  else activity.saveBitmap(bi, str, Bitmap.CompressFormat.JPEG);
	  }
	  else activity.saveBitmap(bi, str, Bitmap.CompressFormat.JPEG);
    if (bi != null) bi.recycle();
    File localFile = new File(this.path);
    if (localFile.exists()) localFile.delete();
    MediaScannerConnection.scanFile(gxSelectUFOActivity.mainActivityRef, new String[] { str }, null, null);
  }
}
