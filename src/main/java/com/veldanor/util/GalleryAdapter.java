/*
 * Supplies the photo pages of a gallery. Each path gets a MyImageView tagged with that path and
 * filled from the cache, or left blank until a thread decodes the file. Decoded bitmaps are cached
 * and sent as messages carrying the path to DecodedBitmapHandler. clear empties both the view list
 * and the cache.
 */
package com.veldanor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each photo path as a MyImageView; bitmaps are decoded in the background and cached.
 */
public class GalleryAdapter extends BaseAdapter
	{
	private final Context context;
	private List<String> paths;
	/**
	 * Every view handed out. The contains check keeps a recycled view listed only once.
	 */
	List<MyImageView> views = new ArrayList<MyImageView>();
	private final KVCache cache = new KVCache();
	private final Handler handler = new DecodedBitmapHandler( this );

	public GalleryAdapter( Context context )
		{
		this.context = context;
		}

	public void setPaths( List<String> list )
		{
		paths = list;
		notifyDataSetChanged();
		}

	public void clear()
		{
		views.clear();
		cache.clear();
		}

	@Override
	public int getCount()
		{
		return paths == null ? 0 : paths.size();
		}

	@Override
	public Object getItem( int position )
		{
		return paths.get( position );
		}

	@Override
	public long getItemId( int position )
		{
		return position;
		}

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
		{
		// A recycled view is reused only if it is a MyImageView.
		MyImageView view = convertView instanceof MyImageView ? ( MyImageView )convertView : new MyImageView( context );
		view.setLayoutParams( new Gallery.LayoutParams( Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT ) );
		final String path = paths.get( position );
		// The tag records the path this view now shows, since a recycled view may have carried
		// another one.
		view.setTag( path );
		if( !views.contains( view ) )
			views.add( view );
		Bitmap bitmap = cache.get( path );
		if( bitmap != null )
			view.setImageBitmap( bitmap );
		else
			{
			view.setImageBitmap( null );
			// One thread per cache miss. A file that fails to decode leaves the view blank and
			// caches nothing, so the next getView tries again.
			new Thread()
				{
				@Override
				public void run()
					{
					Bitmap decoded = decode( path );
					if( decoded == null )
						return;
					cache.put( path, decoded );
					Message msg = handler.obtainMessage( 0, decoded );
					msg.getData().putString( "url", path );
					handler.sendMessage( msg );
					}
				}.start();
			}
		return view;
		}

	// Decode sampled down to about the screen size
	private Bitmap decode( String path )
		{
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile( path, opt );
		int width = context.getResources().getDisplayMetrics().widthPixels;
		int height = context.getResources().getDisplayMetrics().heightPixels;
		// Uses integer division with a floor of 1. A 4000x3000 photo on a 1080x1920 screen gives
		// min(3,1)=1, full size; on a 1000x700 screen it gives min(4,4)=4.
		opt.inSampleSize = Math.max( 1, Math.min( opt.outWidth / width, opt.outHeight / height ) );
		opt.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile( path, opt );
		}
	}
