/*
 * Delivers a decoded bitmap, carried in msg.obj with its source url under the "url" data key, to
 * every adapter view whose tag equals that url, so several views can receive the same bitmap.
 */
package com.veldanor.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class DecodedBitmapHandler extends Handler
	{
	final GalleryAdapter adapter;

	DecodedBitmapHandler( GalleryAdapter adapter )
		{
		this.adapter = adapter;
		}

	@Override
	public void handleMessage( Message msg )
		{
		Bitmap cachedbitmap = ( Bitmap )msg.obj;
		String url = msg.getData().getString( "url" );
		for(int i=0;i<adapter.views.size();i++)
			{
			if( adapter.views.get(i).getTag().equals( url ))	

				adapter.views.get(i).setImageBitmap( cachedbitmap );
			}
		
		}
	}
