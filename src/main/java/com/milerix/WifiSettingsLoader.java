/*
 * On each Wi-Fi connected broadcast, hands SetWiFiActivity's gateway address and SSID to
 * WiFiDeviceRecognition.getWiFiHandler, then starts a LoadWifiSettingsThread with this receiver.
 */
package com.milerix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.telnotra.WiFiDeviceRecognition;

/* Wi-Fi receiver of SetWiFiActivity: once connected, detects the device type and loads its Wi-Fi settings. */
class WifiSettingsLoader extends BroadcastReceiver {

    final SetWiFiActivity activity;

    WifiSettingsLoader(SetWiFiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        // There is no once-only flag here, so every connected broadcast starts another
        // LoadWifiSettingsThread.
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction()) && networkInfo != null
                && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            // Runs on the broadcast thread and finishes before the loader thread is started.
            WiFiDeviceRecognition.getWiFiHandler(context, activity.getGatewayAddress(), activity.getCurrentSsid());
            new LoadWifiSettingsThread(this).start();
        }
    }
}
