/*
 * LRU cache that charges each Bitmap its pixel byte size, and any other value one unit, against
 * maxSize.
 */
package com.veldanor.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapCache extends LruCache
	{
	final KVCache cache;

	BitmapCache( KVCache cache, int maxSize )
		{
		super( maxSize );
		this.cache = cache;
		}

    @Override
    protected int sizeOf(Object key, Object value) {
		return sizeOfValue((String)key, value);
    }

	protected int sizeOfValue( String key, Object value )
		{
		// Row bytes times height; for example, 100 rows of 400 bytes count as 40000.
		return value instanceof Bitmap ? ( ( ( Bitmap )value ).getRowBytes() * ( ( Bitmap )value ).getHeight() ) : 1;
		}
	}
