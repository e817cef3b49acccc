package com.gx_toy.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.gx_mdl_ezfli.R;

// plays a short sound: the camera shutter by default, or the given sound (button beeps)
public class Media
{
	private final SoundPool soundPool;
	private final int soundId;

	public Media(Context context)
	{
		this(context, R.drawable.shutter);
	}

	public Media(Context context, int resId)
	{
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundId = soundPool.load(context, resId, 1);
	}

	public void play()
	{
		soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
	}
}
