/*
 * Reacts to WiFi broadcasts and keeps the manager's connection state in step with them. Its
 * effects come from NETWORK_STATE_CHANGED_ACTION with a NetworkInfo extra. On CONNECTED it records
 * the SSID and picks a device-specific wifiHandler from the gateway and SSID. When a handler is
 * found, it marks the manager ready, starts WifiConnectThread for the connect work and builds a
 * TimeoutHandler. Any other state is treated as a teardown: it clears the SSID and ready,
 * disconnects the handler, marks and closes the socket, and notifies resultHandler for SJ_RC.
 */
package com.bellaRex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.telnotra.DeviceSettings;
import com.telnotra.WiFiDeviceRecognition;
import com.milerix.gxSelectUFOActivity;
import com.gx_mdl_ezfli.R;
import com.language_util.StringsFollowLanguage;

class WifiStateReceiver extends BroadcastReceiver {
    final bellaRex_Manager manager;

    WifiStateReceiver(bellaRex_Manager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action;
        if (android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {

            switch (intent.getIntExtra(android.net.wifi.WifiManager.EXTRA_WIFI_STATE,

                    0)) {
                default:

                    break;
            }

        }
        action = intent.getAction();
        if ("connected".equals(action)) {
            intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

        }
        if (android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION

                .equals(intent.getAction())) {

            // 取得NetworkInfo对象
            NetworkInfo networkInfo = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

            NetworkInfo.State networkInfoState = null;
            if (networkInfo != null) {
                networkInfoState = networkInfo.getState();
                Log.e("", "State.CONNECTED " + networkInfoState.toString());
                if (NetworkInfo.State.CONNECTED == networkInfoState) { // 如果当前的网络连接成功
                    // connectedSsid is what WifiConnectThread later lowercases to look for mdl,
                    // and an empty string marks no connection.
                    manager.connectedSsid = manager.getSsid();
                    manager.wifiHandler = WiFiDeviceRecognition.getWiFiHandler(context,
                            manager.getGatewayAddress(), manager.getSsid());
                    // lastMode keeps the recognized device type. Type 6 starts the manager's
                    // threads here, whether or not a handler is found below.
                    manager.lastMode = WiFiDeviceRecognition.getCurrentDevType();
                    if (6 == manager.lastMode) {
                        manager.startThreads();
                    }
                    // With no handler for this gateway and SSID, Samsung-mode controls are
                    // restored and the user is warned. If the activity is not alive, wrongWifiFlag
                    // is set instead.
                    if (manager.wifiHandler == null) {
                        manager.ready = false;
                        if (manager.activity.isModeSamsung()) {
                            manager.activity.restoreControls();
                        }
                        if (manager.activity.isActivityAlive) {
                            String connect_wrong_wifi = StringsFollowLanguage.getString(R.string.connect_wrong_wifi);
                            Toast.makeText(manager.activity, connect_wrong_wifi, Toast.LENGTH_LONG).show();
                        } else {
                            manager.activity.wrongWifiFlag = true;
                        }
                    } else {
                        manager.activity.wrongWifiFlag = false;
                        manager.ready = true;
                        gxSelectUFOActivity.devType = WiFiDeviceRecognition.getCurrentDevType();
                        // The thread reads manager.wifiHandler, so the handler must already be
                        // assigned above.
                        WifiConnectThread connectThread = new WifiConnectThread(this);
                        connectThread.start();
                        // Looper.myLooper returns the looper of the thread that delivers this
                        // broadcast, so TimeoutHandler messages are handled on that thread.
                        manager.looper = Looper.myLooper();
                        manager.commandHandler = manager.new TimeoutHandler(manager.looper);
                    }

                } else {
                    // Every state other than CONNECTED, including CONNECTING, goes through this
                    // disconnect path.
                    manager.activity.wrongWifiFlag = false;
                    // 否则当前的网络连接失败
                    manager.connectedSsid = "";
                    manager.ready = false;
                    // wifiHandler can be null here if the last CONNECTED event found no handler.
                    if(null != manager.wifiHandler) {
                        manager.wifiHandler.disconnect(null);
                    }
                    // Setting socketClosed ends ControlLoopThread's loop after its current sleep.
                    // The socket is closed only if it exists and is still open.
                    manager.socketClosed = true;
                    if ((null != manager.socket) && (false == manager.socket.isClosed())) {
                        manager.socket.close();
                    }
                    if (manager.activity.isModeSamsung()) {
                        manager.activity.restoreControls();
                    }
                    // For SJ_RC, an arg1 of 0 reports the disconnect to resultHandler.
                    if (DeviceSettings.deviceModel == "SJ_RC") {
                        Message msg = Message.obtain();
                        msg.arg1 = 0;
                        manager.resultHandler.sendMessage(msg);
                    }
                }
            }
        }
    }
}
