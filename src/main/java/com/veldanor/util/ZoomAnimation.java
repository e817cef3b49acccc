/*
 * Scales a MyImageView linearly over duration milliseconds about the fixed point targetX, targetY,
 * reposting itself on the view's handler each frame.
 */
package com.veldanor.util;

class ZoomAnimation implements Runnable
	{
	final MyImageView view;
	private final float duration;
	private final long startTime;
	private final float scaleDelta;
	private final float startScale;
	private final float targetX;
	private final float targetY;

	ZoomAnimation( MyImageView view, float duration, long startTime, float startScale, float scaleDelta, float targetX, float targetY )
		{
		this.view = view;
		this.duration = duration;
		this.startTime = startTime;
		this.startScale = startScale;
		this.scaleDelta = scaleDelta;
		this.targetX = targetX;
		this.targetY = targetY;
		}

	@Override
	public void run()
		{
		long currTime = System.currentTimeMillis();
		float elapsedTime = Math.min( duration, ( float )( currTime - startTime ) );
		// scaleDelta is a rate per millisecond: startScale 1 and scaleDelta 0.005 give 1.5 at 100
		// ms, and Math.min makes the last frame land at startScale plus scaleDelta times duration.
		float scale = startScale + scaleDelta * elapsedTime;
		view.zoomTo( scale, targetX, targetY );

		if( elapsedTime < duration )
			view.handler.post( this );
		}
	}
