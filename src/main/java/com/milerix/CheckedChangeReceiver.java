/*
 * Receives checked-count broadcasts for the remote video list. A matching media broadcast adds one
 * to selectedCount when CHECKED_CHANGED is true and subtracts one otherwise.
 */
package com.milerix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CheckedChangeReceiver extends BroadcastReceiver {

    final RemoteVideoListActivity remoteActivity;

    CheckedChangeReceiver(RemoteVideoListActivity activity) {
        this.remoteActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("CHECKED_AMOUNT_CHANGED_ACTION")
                && intent.getStringExtra("ITEM_TYPE").equals("MEDIA_TYPE")) {
            if (intent.getBooleanExtra("CHECKED_CHANGED", false)) {
                this.remoteActivity.selectedCount = this.remoteActivity.selectedCount + 1;
            } else {
                this.remoteActivity.selectedCount = this.remoteActivity.selectedCount - 1;
            }
        }

        // Runs for every broadcast, matching or not, so the count display is redrawn even when
        // selectedCount did not change.
        this.remoteActivity.updateCountDisplay();
    }
}
