/*
 * Opens gxSelectUFOActivity in playback mode for a tapped recording. The recording's path comes
 * from the list's RemoteVideoAdapter. How playback is told which recording to use depends on the
 * current device type and is set through static fields before the activity starts.
 */
package com.milerix;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telnotra.WiFiDeviceRecognition;
import com.soltanix.RemoteVideoAdapter;

class RecordItemClickListener implements  AdapterView.OnItemClickListener  {
	final RemoteVideoListActivity activity;
	RecordItemClickListener(	RemoteVideoListActivity activity) {
		this.activity=	activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		ListView lv = (ListView) parent;
		RemoteVideoAdapter adapter=(RemoteVideoAdapter) lv.getAdapter();
		
		String str = adapter.getFilePath(position);
		
		Intent intent = new Intent(activity,
				gxSelectUFOActivity.class);
		// Device type 5 passes the file path as an intent extra with remote playback off. Any
		// other type clears playRecFile, passes the list position as remotePlayBackIndex and turns
		// remote playback on.
		if (WiFiDeviceRecognition.getCurrentDevType() == 5) {

			Log.e("", "onItemClickListener   GX_ANYKA");
			gxSelectUFOActivity.isPlayBack = 1;
			gxSelectUFOActivity.isRemotePlayBack = 0;
			intent.putExtra(RemoteVideoListActivity.PLAY_RECORD_KEY, str);
			activity
					.startActivity(intent);

		} else {
			Log.e("", "onItemClickListener   GX_W60");
			gxSelectUFOActivity.playRecFile = "";
			gxSelectUFOActivity.remotePlayBackIndex = position;
			gxSelectUFOActivity.isPlayBack = 1;
			gxSelectUFOActivity.isRemotePlayBack = 1;
			activity.startActivity(intent);

		}
		
	}
}
