/*
 * Runnable that H264ToAviTask posts to the activity's handler; when run, it shows the short
 * record_too_short toast, using the task owner's activity as its context.
 */
package com.stream;

import android.widget.Toast;

import com.gx_mdl_ezfli.R;

class RecordTooShortToast
	implements Runnable
{

	final H264ToAviTask task;

	RecordTooShortToast(H264ToAviTask h264toavitask)
	{
		super();
		task = h264toavitask;
	}

	@Override
	public void run()
	{
		Toast.makeText(task.owner.activity, task.owner.activity.getString(R.string.record_too_short), Toast.LENGTH_SHORT).show();
	}
}
