/*
 * Closes the clicked dialog on the remote video list screen; it reads nothing from the activity
 * and treats every button index the same way.
 */
package com.milerix;

import android.content.DialogInterface;

class RemoteVideoDismissListener implements DialogInterface.OnClickListener {

    final RemoteVideoListActivity remoteActivity;

    RemoteVideoDismissListener(RemoteVideoListActivity activity) {
        this.remoteActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
