/*
 * Pans a MyImageView vertically one frame per run, reposting itself on the view's handler until
 * duration milliseconds have passed since startTime.
 */
package com.veldanor.util;

class VerticalPanAnimation implements Runnable
	{
	private final float duration;
	private final long startTime;
	final MyImageView view;
	private final float velocity;

	VerticalPanAnimation( MyImageView view, float duration, long startTime, float velocity )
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
		// pannedY holds the offset applied so far, so each frame pans only the difference:
		// velocity 0.2, 100 ms and pannedY 15 give dy 5.
		float dy = ( velocity * elapsedTime ) - view.pannedY;
		view.panBy( 0, dy );
		view.pannedY = velocity * elapsedTime;

		if( elapsedTime < duration )
			view.handler.post( this );
		}
	}
