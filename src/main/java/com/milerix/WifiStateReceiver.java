/*
 * Serves either the home screen or the select list: each constructor sets one activity field and
 * leaves the other null, and on each Wi-Fi connected broadcast the set activity's gateway IP and
 * SSID go to WiFiDeviceRecognition.getWiFiHandler.
 */
package com.milerix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.telnotra.WiFiDeviceRecognition;

/* Detects the drone type when the Wi-Fi connects (Help shows the 720p pictures for type 8). */
class WifiStateReceiver extends BroadcastReceiver {

    final Gx_HomeActivity homeActivity;
    final gx_Select_ListActivity listActivity;

    WifiStateReceiver(Gx_HomeActivity activity) {
        this.homeActivity = activity;
        this.listActivity = null;
    }

    WifiStateReceiver(gx_Select_ListActivity activity) {
        this.homeActivity = null;
        this.listActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        // Any other action, a missing network extra or a state other than connected does nothing.
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction()) && networkInfo != null
                && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            // A null homeActivity means the list constructor was used, so listActivity is non-null
            // here.
            if (homeActivity != null) {
                WiFiDeviceRecognition.getWiFiHandler(context, homeActivity.getGatewayIp(), homeActivity.getWifiSsid());
            } else {
                WiFiDeviceRecognition.getWiFiHandler(context, listActivity.getGatewayIp(), listActivity.getWifiSsid());
            }
        }
    }
}
