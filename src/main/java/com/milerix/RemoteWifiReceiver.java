/*
 * On the first Wi-Fi connected broadcast, passes the remote list activity's gateway address and
 * SSID to WiFiDeviceRecognition.getWiFiHandler, then starts a DeviceInitThread with this receiver.
 */
package com.milerix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.telnotra.WiFiDeviceRecognition;

class RemoteWifiReceiver extends BroadcastReceiver {

	final RemoteVideoListActivity remoteActivity;
	/**
	 * Set on the first connection and never reset, so later reconnects seen by this receiver start
	 * nothing.
	 */
	private boolean started = false;

	RemoteWifiReceiver(RemoteVideoListActivity activity) {
		this.remoteActivity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
			NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED && !started) {
				started = true;
				WiFiDeviceRecognition.getWiFiHandler(remoteActivity,
						remoteActivity.getGatewayAddress(), remoteActivity.getCurrentSsid());
				new DeviceInitThread(this).start();
			}
		}
	}
}
