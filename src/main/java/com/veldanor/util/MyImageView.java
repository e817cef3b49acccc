/*
 * Draws its bitmap through three matrices. baseMatrix fits the bitmap centered in the view,
 * suppMatrix holds the zoom and pan, and displayMatrix is their product set as the image matrix.
 * Setting a bitmap clears the zoom, and every layout refits, so the fit follows size changes.
 */
package com.veldanor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

/**
 * An ImageView that fits its bitmap to the view and can be zoomed and panned.
 */
public class MyImageView extends ImageView
	{
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	/**
	 * Scratch array reused by getScale to read suppMatrix.
	 */
	private final float[] values = new float[9];
	Handler handler = new Handler();
	float pannedY;
	float pannedX;

	public MyImageView( Context context )
		{
		super( context );
		setScaleType( ScaleType.MATRIX );
		}

	@Override
	public void setImageBitmap( Bitmap bm )
		{
		super.setImageBitmap( bm );
		suppMatrix.reset();
		fit();
		}

	@Override
	protected void onLayout( boolean changed, int left, int top, int right, int bottom )
		{
		super.onLayout( changed, left, top, right, bottom );
		fit();
		}

	// Fit the bitmap to the view, centered
	private void fit()
		{
		Drawable drawable = getDrawable();
		// Before the first layout the width is 0, so fitting waits for onLayout.
		if( drawable == null || getWidth() == 0 )
			return;
		baseMatrix.setRectToRect( new RectF( 0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() ),
				new RectF( 0, 0, getWidth(), getHeight() ), Matrix.ScaleToFit.CENTER );
		apply();
		}

	private void apply()
		{
		displayMatrix.set( baseMatrix );
		// Zoom and pan are applied after the fit, in view coordinates.
		displayMatrix.postConcat( suppMatrix );
		setImageMatrix( displayMatrix );
		}

	/**
	 * Gives the image's bounds on screen; PicGallery uses it to tell when a pan has reached an
	 * edge.
	 */
	RectF getImageRect()
		{
		Drawable drawable = getDrawable();
		RectF rect = new RectF( 0, 0, drawable == null ? 0 : drawable.getIntrinsicWidth(), drawable == null ? 0 : drawable.getIntrinsicHeight() );
		displayMatrix.mapRect( rect );
		return rect;
		}

	public float getScale()
		{
		suppMatrix.getValues( values );
		// This is the scale of the user zoom alone: 1 when not zoomed, read from the X scale.
		return values[Matrix.MSCALE_X];
		}

	public float getMiniZoom()
		{
		return 1.0f;
		}

	public float getMaxZoom()
		{
		return 3.0f;
		}

	// Animated zoom around the view center
	public void animateZoomTo( float scale )
		{
		float duration = 200f;
		// Posts a ZoomAnimation with a 200 ms length and a per-millisecond rate around the view
		// centre; from scale 1 to 3 the rate is (3-1)/200 = 0.01.
		handler.post( new ZoomAnimation( this, duration, System.currentTimeMillis(), getScale(), ( scale - getScale() ) / duration, getWidth() / 2f, getHeight() / 2f ) );
		}

	public void zoomTo( float scale, float centerX, float centerY )
		{
		// The scale is clamped to 1..3, and delta is relative to the current scale, so going from
		// 2 to 3 posts 1.5. Reaching 1 resets the matrix, which also drops any pan.
		scale = Math.max( getMiniZoom(), Math.min( getMaxZoom(), scale ) );
		float delta = scale / getScale();
		suppMatrix.postScale( delta, delta, centerX, centerY );
		if( scale == getMiniZoom() )
			suppMatrix.reset();
		apply();
		}

	public void panBy( float dx, float dy )
		{
		suppMatrix.postTranslate( dx, dy );
		apply();
		}
	}
