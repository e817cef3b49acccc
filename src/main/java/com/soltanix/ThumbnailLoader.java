/*
 * Worker thread that builds one 72x72 thumbnail for a list row and notifies the adapter. It looks
 * the FileItem up by position when it runs, so a row that no longer exists yields null and is
 * skipped. Otherwise it stores the bitmap on the item and sends the row's positions to the
 * adapter's handler.
 */
package com.soltanix;

import android.os.Looper;
import android.os.Message;

import java.io.File;

class ThumbnailLoader extends Thread
{
    final File file;
    final FileListAdapter adapter;
    private final int groupPosition;
    private final int  childPosition;
    
    ThumbnailLoader(final FileListAdapter adapter,final int groupPosition,final int childPosition,final File file)
    {
    	 super();
    	 this.adapter = adapter;
    	 this.groupPosition = groupPosition;
    	 this.childPosition = childPosition;
    	 this.file = file;
    }

	@Override
	public void run()
	{
		// Gives this worker thread a Looper, which is quit right after the result message is sent.
		Looper.prepare();
		final FileItem currentItem = (FileItem)adapter.getChild(groupPosition,childPosition);
		if (currentItem != null)
		{
			// The bitmap is written to the shared FileItem from this thread; getChildView shows it
			// on a later bind.
			currentItem.thumbnail = adapter.decodeThumbnail(file.getPath(),72,
					72);
			Message msg = Message.obtain();
			msg.arg1 = groupPosition;
			msg.arg2 = childPosition;
			adapter.handler.sendMessage(msg);
			Looper.myLooper().quit();
		}
	}
}
