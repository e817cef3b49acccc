/*
 * Pans a MyImageView sideways one frame per run, reposting itself on the view's handler until
 * duration milliseconds have passed since startTime.
 */
package com.veldanor.util;

class HorizontalPanAnimation implements Runnable
	{
	final MyImageView view;
	private final float duration;
	private final long startTime;
	private final float velocity;

	HorizontalPanAnimation( MyImageView view, float duration, long startTime, float velocity )
		{
		this.view = view;
		this.duration = duration;
		this.startTime = startTime;
		this.velocity = velocity;
		}

	@Override
	public void run()
		{
		long currTime = System.currentTimeMillis();
		float elapsedTime = Math.min( duration, ( float )( currTime - startTime ) );
		// pannedX holds the offset applied so far, so each frame pans only the difference:
		// velocity 0.5, 40 ms and pannedX 12 give dx 8.
		float dx = ( velocity * elapsedTime ) - view.pannedX;
		view.panBy( dx, 0 );
		view.pannedX = velocity * elapsedTime;

		if( elapsedTime < duration )
			view.handler.post( this );
		}
	}
