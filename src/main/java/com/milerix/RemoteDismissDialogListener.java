/*
 * A dialog button listener for the remote video list that just dismisses the clicked dialog; it
 * ignores the which argument, so every button acts alike.
 */
package com.milerix;

import android.content.DialogInterface;

class RemoteDismissDialogListener implements DialogInterface.OnClickListener {

    final RemoteVideoListActivity remoteActivity;

    RemoteDismissDialogListener(RemoteVideoListActivity activity) {
        this.remoteActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
