package com.milerix;

import android.widget.Toast;

// a runnable that polls the sd card format status and re-posts itself while
// the format is still in progress.
class FormatSdCardRunnable implements Runnable {
	final gxSelectUFOActivity activity;

	FormatSdCardRunnable(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		switch(activity.wifiManager.getSdFormatState())
		{
			// State 1 means the format finished: stop it, clear the flag and close the dialog.
			case 1:
				activity.wifiManager.stopSdFormat();
				activity.sdFormatting = false;
				activity.formatDialog.dismiss();
				break;

			// State 2 means still formatting; poll again in one second.
			case 2:
				activity.sdFormatting = true;
				activity.sdFormatHandler.postDelayed(activity.sdFormatCheckRunnable, 1000);
				break;

			// Any other state is treated as a failure.
			default:
				activity.sdFormatting = false;
				Toast.makeText(gxSelectUFOActivity.context, "Format failed! Please restart device and check the sd card installing. ",
						Toast.LENGTH_LONG).show();
				activity.formatDialog.dismiss();
				break;
		}
	}
}
