/*
 * Click handler on the select list screen that opens the remote video list and finishes the
 * current screen, so it is removed from the back stack.
 */
package com.milerix;

import android.content.Intent;
import android.view.View;

class SelectListNavigateListener implements View.OnClickListener {
	final gx_Select_ListActivity activity;
	SelectListNavigateListener(gx_Select_ListActivity activity){this.activity=activity;}

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(activity,RemoteVideoListActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
}
