/*
 * Applies a loaded thumbnail on the handler's looper thread. A message carries the group index in
 * arg1 and the child index in arg2. The matching FileItem's bitmap is set into its ImageView only
 * when both the bitmap and the view exist.
 */
package com.soltanix;

import android.os.Handler;
import android.os.Message;

class ThumbnailHandler extends Handler
{
	final FileListAdapter adapter;
	
	ThumbnailHandler(final FileListAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg)
	{
		final int groupPosition = msg.arg1;
		final int childPosition = msg.arg2;
		final FileItem currentItem = (FileItem) adapter.getChild(groupPosition,childPosition);
		if (currentItem != null) 
		{
			if (currentItem.thumbnail!= null&&currentItem.imageView != null)
			    currentItem.imageView.setImageBitmap(currentItem.thumbnail);
		}
	}
}
