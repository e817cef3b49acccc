/*
 * Loads, on a background thread, the paths of image files in the external WiFiUFO/UFO_Photo
 * folder, sorted by DateComparator over their modification times.
 */
package com.veldanor.util;

import android.content.Context;
import android.os.Environment;
import android.support.v4.content.AsyncTaskLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the photos of /WiFiUFO/UFO_Photo/, newest first.
 */
public class PictureLoader extends AsyncTaskLoader<List<String>>
	{
	public PictureLoader( Context context )
		{
		super( context );
		}

	@Override
	protected void onStartLoading()
		{
		// forceLoad runs on every start, so each start rescans the folder.
		forceLoad();
		}

	@Override
	public List<String> loadInBackground()
		{
		List<ImageInfo> infos = new ArrayList<ImageInfo>();
		File[] files = new File( Environment.getExternalStorageDirectory().getPath() + "/WiFiUFO/UFO_Photo/" ).listFiles();
		// listFiles returns null when the folder is missing or unreadable, which yields an empty
		// list.
		if( files != null )
			for( File file : files )
				{
				// Lower-casing makes the extension check case-insensitive, so IMG_1.JPG is listed.
				String name = file.getName().toLowerCase();
				if( name.endsWith( ".jpg" ) || name.endsWith( ".jpeg" ) || name.endsWith( ".png" ) || name.endsWith( ".bmp" ) )
					{
					ImageInfo info = new ImageInfo();
					info.path = file.getPath();
					info.dateAdded = file.lastModified();
					infos.add( info );
					}
				}
		Collections.sort( infos, new DateComparator( this ) );
		List<String> paths = new ArrayList<String>();
		for( ImageInfo info : infos )
			paths.add( info.path );
		return paths;
		}
	}
