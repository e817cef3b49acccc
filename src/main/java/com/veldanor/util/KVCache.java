/*
 * Maps string keys to bitmaps in a BitmapCache sized to one eighth of Runtime.maxMemory, so 32 MiB
 * when the VM may use 256 MiB.
 */
package com.veldanor.util;

import android.graphics.Bitmap;

/**
 * Path to bitmap cache, sized by bytes.
 */
public class KVCache
	{
	private final BitmapCache cache = new BitmapCache( this, ( int )( Runtime.getRuntime().maxMemory() / 8 ) );

	public Bitmap get( String key )
		{
		return ( Bitmap )cache.get( key );
		}

	public void put( String key, Bitmap bitmap )
		{
		cache.put( key, bitmap );
		}

	public void clear()
		{
		cache.evictAll();
		}
	}
