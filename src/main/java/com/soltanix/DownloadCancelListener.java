/*
 * Cancels a running download when the dialog's cancel button is pressed, then dismisses the dialog
 * and logs the cancel.
 */
package com.soltanix;

import android.content.DialogInterface;
import android.util.Log;

import com.telnotra.WiFiDeviceRecognition;
import com.milerix.gxSelectUFOActivity;

class DownloadCancelListener implements DialogInterface.OnClickListener
{
	final DownloadClickListener parent;
	DownloadCancelListener(final DownloadClickListener parent)
	{
		this.parent = parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		 // Device type 5 uses the ANYKA cancel call. Every other type cancels the SD record
		 // download for the current userID.
		 if(WiFiDeviceRecognition.getCurrentDevType()==5)
		 {
			 gxSelectUFOActivity.cancelDownloadANYKA();
		 }else{
			 gxSelectUFOActivity.cancelDownloadSdRecord(gxSelectUFOActivity.userID);
		 }
		 dialog.dismiss();
		 Log.e("", "Download cancel!");
	}
}
