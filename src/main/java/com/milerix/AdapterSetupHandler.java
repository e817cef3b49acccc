/*
 * Builds a RemoteVideoAdapter from the activity's fileNameList when a message arrives and attaches
 * it to the list view. It then hides the progress bar and shows the list. The message contents are
 * ignored.
 */
package com.milerix;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.soltanix.RemoteVideoAdapter;
import com.gx_mdl_ezfli.R;

class AdapterSetupHandler extends Handler {
	final RemoteVideoListActivity activity;
	AdapterSetupHandler(
			RemoteVideoListActivity activity) {
		this.activity=	activity;
	}

	@Override
	public void handleMessage(Message msg) {
		this.activity.adapter = new RemoteVideoAdapter(activity,
				activity.fileNameList);
		activity.listView.setAdapter(activity.adapter);
		ProgressBar progressBar = (ProgressBar) activity
				.findViewById(R.id.progress_bar);
		progressBar.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);

	}
}
