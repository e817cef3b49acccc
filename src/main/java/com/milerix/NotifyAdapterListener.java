/*
 * A dialog button listener for the remote video list that tells its adapter the data changed, so
 * bound views refresh whichever button was pressed.
 */
package com.milerix;

import android.content.DialogInterface;

class NotifyAdapterListener implements DialogInterface.OnClickListener {

    final RemoteVideoListActivity remoteActivity;

    NotifyAdapterListener(RemoteVideoListActivity activity) {
        this.remoteActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.remoteActivity.adapter.notifyDataSetChanged();
    }
}
