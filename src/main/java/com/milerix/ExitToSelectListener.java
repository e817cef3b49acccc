/*
 * Leaves the remote video list for the device selection list. Before leaving, it closes the device
 * connection in the way the current device type needs.
 */
package com.milerix;

import android.view.View;

import com.telnotra.WiFiDeviceRecognition;

class ExitToSelectListener implements View.OnClickListener {
    final RemoteVideoListActivity activity;

    ExitToSelectListener(RemoteVideoListActivity remoteVideoListActivity) {
        this.activity = remoteVideoListActivity;
    }

    @Override
    public void onClick(View paramView) {
        // Types 0, 3 and 8 log out, clean up and reset userID to 0. Type 5 closes its network
        // link. Any other type only navigates.
        switch (WiFiDeviceRecognition.getCurrentDevType()) {
            case 0:
            case 3:
            case 8:
                gxSelectUFOActivity.logout(gxSelectUFOActivity.userID);
                gxSelectUFOActivity.apiCleanup();
                gxSelectUFOActivity.userID = 0;
                break;
            case 5:
                gxSelectUFOActivity.closeNetworkANYKA();
                break;
        }

        activity.navigateTo(activity, gx_Select_ListActivity.class);
        activity.finish();
    }
}
