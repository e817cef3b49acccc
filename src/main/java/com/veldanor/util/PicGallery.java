/*
 * A gallery that moves one photo per fling. While the selected MyImageView is zoomed, drags pan
 * that image until its edge in the drag direction is on screen, and after that they scroll the
 * gallery.
 */
package com.veldanor.util;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

/**
 * A Gallery of MyImageViews: one photo per swipe, a zoomed photo is panned
 * until its edge is reached.
 */
public class PicGallery extends Gallery
	{
	MyImageView pinchedView;
	private GestureDetector detector;

	public PicGallery( Context context, AttributeSet attrs )
		{
		super( context, attrs );
		setOnTouchListener( new PinchZoomListener( this ) );
		}

	public void setDetector( GestureDetector detector )
		{
		this.detector = detector;
		}

	@Override
	public boolean onTouchEvent( MotionEvent event )
		{
		// setDetector must be called before the first touch, since detector is used here without a
		// check.
		detector.onTouchEvent( event );
		return super.onTouchEvent( event );
		}

	@Override
	public boolean onScroll( MotionEvent e1, MotionEvent e2, float distanceX, float distanceY )
		{
		View v = getSelectedView();
		if( v instanceof MyImageView && ( ( MyImageView )v ).getScale() > ( ( MyImageView )v ).getMiniZoom() )
			{
			MyImageView iv = ( MyImageView )v;
			RectF r = iv.getImageRect();
			// Dragging left (distanceX > 0) stops panning once the image's right edge is inside
			// the view, and dragging right stops once the left edge is.
			boolean atEdge = distanceX > 0 ? r.right <= iv.getWidth() : r.left >= 0;
			if( !atEdge )
				{
				iv.panBy( -distanceX, -distanceY );
				return true;
				}
			}
		return super.onScroll( e1, e2, distanceX, distanceY );
		}

	@Override
	public boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY )
		{
		// Each fling becomes a single arrow key press, so a fast swipe moves exactly one photo.
		onKeyDown( e2.getX() > e1.getX() ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null );
		return true;
		}
	}
