/*
 * Leaves the UFO control screen for the settings screen and then ends the whole process. In order,
 * it unregisters the Wi-Fi receiver, removes any queued record callback, closes the socket, starts
 * gx_Setting with a caller flag extra and finishes. It then runs the static native shutdown calls
 * for userID and kills its own pid.
 */
package com.milerix;

import android.content.Intent;
import android.view.View;

/**
 * OnClick listener that cleans up resources, navigates to gx_Setting and
 * then kills the process.
 */
class SettingsNavigateListener implements View.OnClickListener
{
    final gxSelectUFOActivity activity;

    SettingsNavigateListener(gxSelectUFOActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.unregisterWifiReceiver();
        if(activity.isVideoRecording)
        {
            // Only the queued recordRunnable is removed; this method does not stop the recording
            // itself.
            activity.recordHandler.removeCallbacks(activity.recordRunnable);
        }
        activity.wifiManager.closeSocket();
        Intent intent = new Intent(activity.getApplicationContext(), gx_Setting.class);
        intent.putExtra("GXSETTING_ACTIVITY_FLAG", "GXSELECTUFOACTIVITY_ACTIVITY_FLAG");
        activity.startActivity(intent);
        activity.finish();

        gxSelectUFOActivity.stopSerial(gxSelectUFOActivity.userID);
        gxSelectUFOActivity.logout(gxSelectUFOActivity.userID);
        gxSelectUFOActivity.nativeQuit();
        gxSelectUFOActivity.closeNetworkANYKA();
        gxSelectUFOActivity.quitVideoPlay();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
