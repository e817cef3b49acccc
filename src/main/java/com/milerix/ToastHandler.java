/*
 * A handler that shows each message it receives as a short toast on the remote video list screen.
 */
package com.milerix;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ToastHandler extends Handler {

    final RemoteVideoListActivity remoteActivity;

    ToastHandler(RemoteVideoListActivity activity) {
        this.remoteActivity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // The message obj must be a String, or the cast throws ClassCastException.
        Toast.makeText(this.remoteActivity, (String) message.obj, Toast.LENGTH_SHORT).show();
    }
}
