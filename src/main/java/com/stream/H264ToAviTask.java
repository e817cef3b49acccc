/*
 * Thread that finalizes owner.recordPath: a file under 0xf000 bytes is deleted and a
 * RecordTooShortToast goes to the activity's handler; otherwise an AVI is produced and both files
 * are passed to the media scanner.
 */
package com.stream;

import android.media.MediaScannerConnection;
import android.util.Log;

import com.milerix.gxSelectUFOActivity;

import java.io.File;

class H264ToAviTask extends Thread
{

	final clientW90 owner;

	H264ToAviTask(clientW90 clientw90)
	{
		super();
		owner = clientw90;
	}

	@Override
	public void run()
	{
		File file = new File(owner.recordPath);
		if (file.length() < 0xf000L)
		{
			owner.activity.messageDispatchHandler.post(new RecordTooShortToast(this));
			if (file.exists())
			{
				file.delete();
			}
			return;
		}
		// Example: /a/Rec_1.H264 becomes /a/rec_1.avi, because the whole path is lower-cased
		// before the replace.
		String aviPath = owner.recordPath.toLowerCase().replace("h264", "avi");
		if (!gxSelectUFOActivity.reversalH264ToAvi(owner.recordPath, aviPath))
			Log.e("", "H264 reversal to AVI failed !");
		MediaScannerConnection.scanFile(gxSelectUFOActivity.context, new String[] {
			owner.recordPath, aviPath
		}, null, new EmptyScanListener(this));
		super.run();
	}
}
