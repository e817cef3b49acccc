/*
 * Implements a media-scanner completion callback that keeps the given H264ToAviTask and ignores
 * every scan result.
 */
package com.stream;

import android.media.MediaScannerConnection;
import android.net.Uri;

class EmptyScanListener
	implements MediaScannerConnection.OnScanCompletedListener
{

	final H264ToAviTask task;

	EmptyScanListener(H264ToAviTask h264toavitask)
	{
		super();
		task = h264toavitask;
	}

	@Override
	public void onScanCompleted(String s, Uri uri)
	{
	}
}
