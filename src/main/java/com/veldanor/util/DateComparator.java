/*
 * Orders ImageInfo objects by dateAdded so that sorting puts the newest first.
 */
package com.veldanor.util;

import java.util.Comparator;

class DateComparator implements Comparator
	{
	final PictureLoader loader;

	DateComparator( PictureLoader loader )
		{
		this.loader = loader;
		}

	@Override
	public int compare( Object lhs, Object rhs )
		{
		// Any argument that is not an ImageInfo throws ClassCastException here.
		return compareDates( ( ImageInfo )lhs, ( ImageInfo )rhs );
		}

	// Newest first
	public int compareDates( ImageInfo lhs, ImageInfo rhs )
		{
		if( lhs.dateAdded == rhs.dateAdded )
			return 0;
		// The order is reversed: dates 5 vs 9 give 1, so 9 sorts first.
		return lhs.dateAdded < rhs.dateAdded ? 1 : -1;
		}
	}
