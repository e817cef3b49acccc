/*
 * Writes msg at debug level, using the tag object's toString as the tag.
 */
package com.veldanor.util;

import android.util.Log;

public class Logger
	{
	public static void LOG( Object tag, String msg )
		{
		Log.d( tag.toString(), msg );
		}
	}
