/*
 * Runs on a background thread to open a session with the connected WiFi device and read its WiFi
 * name, key and channel. The detected device type and model decide the device-type setting and the
 * credential pair for login. When login returns 0, it retries with other settings. The session is
 * stored in gxSelectUFOActivity.userID, which the later get calls read. The values are then passed
 * to UpdateWifiViewRunnable through the activity's handler, which fills the text fields.
 */
package com.milerix;

import android.widget.Button;
import android.widget.EditText;

import com.telnotra.DeviceSettings;
import com.telnotra.WiFiDeviceRecognition;
import com.gx_mdl_ezfli.R;

class LoadWifiSettingsThread extends Thread {

    final WifiSettingsLoader host;

    LoadWifiSettingsThread(WifiSettingsLoader host) {
        this.host = host;
    }

    @Override
    public void run() {
        // The same detected type drives both the API init and the login branch below.
        gxSelectUFOActivity.apiInit(WiFiDeviceRecognition.getCurrentDevType());

        // Only types 0, 3 and 8 log in; any other type leaves userID unchanged, so the reads below
        // use whatever session already exists.
        switch (WiFiDeviceRecognition.getCurrentDevType()) {
            case 0:
            case 3:
                // A nonzero userID is a session from an earlier login; it is logged out before the
                // new login replaces it.
                if (gxSelectUFOActivity.userID != 0) {
                    gxSelectUFOActivity.logout(gxSelectUFOActivity.userID);
                }

                gxSelectUFOActivity.setFHDeviceType(1);
                if ((DeviceSettings.deviceModel != "CX_10WIFI") && (DeviceSettings.deviceModel != "CX_37") && (DeviceSettings.deviceModel != "TRND_LABS")) {
                    gxSelectUFOActivity.userID = gxSelectUFOActivity.login("172.16.10.1", 8888, "<DEVICE_USER_1>", "<DEVICE_PASSWORD_1>");
                } else {
                    gxSelectUFOActivity.userID = gxSelectUFOActivity.login("172.16.10.1", 8888, "<DEVICE_USER_3>", "<DEVICE_PASSWORD_3>");
                }

                // Zero means the first login failed. The code switches the device type to 8 and
                // tries again. On the first branch of the model check, a second credential pair is
                // tried if that also returns 0.
                if (gxSelectUFOActivity.userID == 0) {
                    gxSelectUFOActivity.setFHDeviceType(8);

                    if ((DeviceSettings.deviceModel != "CX_10WIFI") && (DeviceSettings.deviceModel != "CX_37") && (DeviceSettings.deviceModel != "TRND_LABS")) {
                        gxSelectUFOActivity.userID = gxSelectUFOActivity.login("172.16.10.1", 8888, "<DEVICE_USER_1>", "<DEVICE_PASSWORD_1>");
                        if (gxSelectUFOActivity.userID == 0)
                            gxSelectUFOActivity.userID = gxSelectUFOActivity.login("172.16.10.1", 8888, "<DEVICE_USER_2>", "<DEVICE_PASSWORD_2>");
                    } else {
                        gxSelectUFOActivity.userID = gxSelectUFOActivity.login("172.16.10.1", 8888, "<DEVICE_USER_3>", "<DEVICE_PASSWORD_3>");
                    }
                }
                gxSelectUFOActivity.setTime(gxSelectUFOActivity.userID);
                break;
            // Type 8 logs in to a different host with the same model-based credential choice and
            // no retry.
            case 8:
                gxSelectUFOActivity.setFHDeviceType(8);
                if ((DeviceSettings.deviceModel != "CX_10WIFI") && (DeviceSettings.deviceModel != "CX_37") && (DeviceSettings.deviceModel != "TRND_LABS"))
                    gxSelectUFOActivity.userID = gxSelectUFOActivity.login("172.17.10.1", 8888, "<DEVICE_USER_1>", "<DEVICE_PASSWORD_1>");
                else {
                    gxSelectUFOActivity.userID = gxSelectUFOActivity.login("172.17.10.1", 8888, "<DEVICE_USER_3>", "<DEVICE_PASSWORD_3>");
                }
                gxSelectUFOActivity.setTime(gxSelectUFOActivity.userID);
                break;
        }


        // Views are looked up and stored on the activity so UpdateWifiViewRunnable can later write
        // into these fields.
        this.host.activity.saveWifiNameButton = (Button) this.host.activity.findViewById(R.id.save_name_password);
        this.host.activity.saveWifiNameButton.setOnClickListener(this.host.activity.savePasswordClickListener);
        this.host.activity.savePasswordButton = (Button) this.host.activity.findViewById(R.id.reset);
        this.host.activity.savePasswordButton.setOnClickListener(this.host.activity.saveWifiClickListener);

        this.host.activity.ssidEdit = (EditText) this.host.activity.findViewById(R.id.edit_wifi_name);
        this.host.activity.passwordEdit = (EditText) this.host.activity.findViewById(R.id.edit_wifi_password);
        this.host.activity.deviceNameEdit = (EditText) this.host.activity.findViewById(R.id.edit_channel);

        // These reads use the session from the login above; if every login returned 0, they are
        // called with userID 0.
        String wifiSSID = gxSelectUFOActivity.getWifiSSID(gxSelectUFOActivity.userID);
        String wifiPSK = gxSelectUFOActivity.getWifiPSK(gxSelectUFOActivity.userID);
        int channel = gxSelectUFOActivity.getChannel(gxSelectUFOActivity.userID);

        // The view update is posted to the handler instead of run here, so it happens on the
        // handler's thread once all three values are fetched.
        this.host.activity.handler.post(new UpdateWifiViewRunnable(this, wifiSSID, wifiPSK, channel));
    }
}
