/*
 * Runs the connect sequence for a newly joined network on its own thread. It calls the manager's
 * wifiHandler.connect. On failure it either posts the localized wrong-WiFi text to the activity's
 * messageDispatchHandler or, if the activity is not alive, sets wrongWifiFlag. On success it
 * clears that flag, applies model-specific video and handler steps, and starts the control thread
 * unless the device type is 4. It finally records the handler's SD card state.
 */
package com.bellaRex;

import android.os.Looper;
import android.os.Message;

import com.telnotra.DeviceSettings;
import com.telnotra.WiFiDeviceRecognition;
import com.milerix.gxSelectUFOActivity;
import com.milerix.gx_PreferenServer;
import com.gx_mdl_ezfli.R;
import com.language_util.StringsFollowLanguage;
import com.util.WiFiHandler;

class WifiConnectThread extends Thread {
    final WifiStateReceiver receiver;

    WifiConnectThread(WifiStateReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        // Prepares a looper for this thread so that code called from here can create a Handler
        // bound to it.
        Looper.prepare();
        if (!receiver.manager.wifiHandler.connect(null)) {
            if (receiver.manager.activity.isActivityAlive) {
                String connect_wrong_wifi = StringsFollowLanguage.getString(R.string.connect_wrong_wifi);
                Message msg = Message.obtain();
                msg.obj = connect_wrong_wifi;
                receiver.manager.activity.messageDispatchHandler.sendMessage(msg);
            } else {
                receiver.manager.activity.wrongWifiFlag = true;
            }
        } else {
            receiver.manager.activity.wrongWifiFlag = false;
            if (DeviceSettings.deviceModel == "CX_10WIFI") {
                // For CX_10WIFI, the video is reversed when the stored orientation for the current
                // user is 3.
                if (3 == gxSelectUFOActivity.getVideoOrientation(gxSelectUFOActivity.userID)) {
                    gxSelectUFOActivity.reversalVideoCasually(gxSelectUFOActivity.userID);
                }
            }
            if (DeviceSettings.deviceModel == "SJ_RC") {
                Message msg = Message.obtain();
                // An arg1 of 1 marks a successful connect, matching the arg1 of 0 that the
                // receiver sends on disconnect.
                msg.arg1 = 1;
                receiver.manager.resultHandler.sendMessage(msg);
            }
            if (WiFiDeviceRecognition.getCurrentDevType() != 4) {
                receiver.manager.wifiHandler.initialize(null);
                // socketClosed is cleared before the control thread starts, because
                // ControlLoopThread's loop runs only while it is false.
                receiver.manager.socketClosed = false;
                receiver.manager.startControlThread();
            }
            // For SSIDs containing mdl in any case, the video is reversed only while the stored
            // preference is false, and saveReversalVideo is called afterwards.
            if (receiver.manager.connectedSsid.toLowerCase().contains("mdl")) {
                gx_PreferenServer preferenServer = new gx_PreferenServer(receiver.manager.activity);
                boolean reverw = preferenServer.getReversalVideo();
                if (false == reverw) {
                    gxSelectUFOActivity.reversalVideo(gxSelectUFOActivity.userID);
                    preferenServer.saveReversalVideo();
                }
            }
            // Device type 5 waits 500 ms before the SD card state is queried.
            if (WiFiDeviceRecognition.getCurrentDevType() == 5) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            WiFiHandler.setInitSDStatus(receiver.manager.wifiHandler.getSdCardState());
        }
    }
}
