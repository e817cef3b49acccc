/*
 * Pinch-zooms the gallery's selected MyImageView and records it as the gallery's pinchedView;
 * returning false leaves each touch event for other handlers.
 */
package com.veldanor.util;

import android.view.MotionEvent;
import android.view.View;

class PinchZoomListener implements View.OnTouchListener
	{
	final PicGallery gallery;
	float startDistance;
	float startScale;

	PinchZoomListener( PicGallery gallery )
		{
		this.gallery = gallery;
		}

	@Override
	public boolean onTouch( View v, MotionEvent event )
		{
		View sv = gallery.getSelectedView();
		if( sv instanceof MyImageView){
			gallery.pinchedView = ( MyImageView )sv;
	
			if( event.getAction() == MotionEvent.ACTION_DOWN )
				{
				startDistance = 0;
				startScale = gallery.pinchedView.getScale();
				}
	
			if( event.getAction() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 2 )
				{
				float x = event.getX( 0 ) - event.getX( 1 );
				float y = event.getY( 0 ) - event.getY( 1 );
				float distance = ( float )Math.sqrt( x * x + y * y );
				// The first two-finger move only records the baseline distance, and later moves
				// zoom by distance over baseline: 200 then 300 from scale 1 gives 1.5.
				if( startDistance == 0 )
					startDistance = distance;
				else
					{
					float scale = distance / startDistance;
					// Zooms about the midpoint between the two pointers.
					gallery.pinchedView.zoomTo( startScale * scale, event.getX( 1 ) + x / 2, event.getY( 1 ) + y / 2 );
					}
				}
			}
		return false;
		}
	}
