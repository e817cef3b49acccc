/*
 * Checks and applies the WiFi name, password and channel for the current session, in that order,
 * then restarts the device. Each check or device call that fails shows a toast with a fixed
 * message and returns, so no later setting is sent. The messages are inline literals rather than
 * resources.
 */
package com.milerix;

import android.view.View;
import android.widget.Toast;

class SaveWifiSettingsListener implements View.OnClickListener {
    final SetWiFiActivity activity;

    SaveWifiSettingsListener(SetWiFiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        String wifiSSID = this.activity.ssidEdit.getText().toString();

        if ((wifiSSID == null) || (wifiSSID.equals(""))) {
            Toast.makeText(this.activity, "WiFi\u540D\u4E0D\u80FD\u4E3A\u7A7A", Toast.LENGTH_SHORT).show();
            return;
        }

        // The password rule matches the other save listeners: empty or 8 and more characters pass,
        // and 1 to 7 characters are refused.
        String wifiPassword = this.activity.passwordEdit.getText().toString();

        if ((wifiPassword.length() < 8) && (wifiPassword.length() > 0)) {
            Toast.makeText(this.activity, "\u5BC6\u7801\u5FC5\u987B\u5927\u4E8E\u7B49\u4E8E8\u4F4D\uFF0C\u4EC5\u9650\u4E8E\u6570\u5B57\u5B57\u6BCD\u548C\u4E0B\u5212\u7EBF", Toast.LENGTH_SHORT).show();
            return;
        }

        // Both inputs are checked before any device call, so a bad password never leaves a
        // half-applied name. A failed setWifiPSK after a successful setWifiSSID can still leave
        // the new name applied.
        if (!gxSelectUFOActivity.setWifiSSID(gxSelectUFOActivity.userID, wifiSSID)) {
            Toast.makeText(this.activity, "\u8BBE\u7F6EWiFi\u540D\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!gxSelectUFOActivity.setWifiPSK(gxSelectUFOActivity.userID, wifiPassword)) {
            Toast.makeText(this.activity, "\u8BBE\u7F6EWiFi\u5BC6\u7801\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC", Toast.LENGTH_SHORT).show();
            return;
        }

        // The channel is read from deviceNameEdit and must be a whole number from 1 to 11. For
        // example "6" is sent, while "0", "12" or an empty field stop with a long toast.
        String strChannel = this.activity.deviceNameEdit.getText().toString();
        int nChannel = 0;
        if ((strChannel == null) || (strChannel.equals(""))) {
            Toast.makeText(this.activity, "\u901A\u9053\u5FC5\u987B\u662F\u5927\u4E8E\u7B49\u4E8E1\uFF0C\u5C0F\u4E8E\u7B49\u4E8E11\u7684\u6570\u5B57", Toast.LENGTH_LONG).show();
            return;
        } else {
            nChannel = Integer.parseInt(strChannel);

            if ((nChannel < 1) || (nChannel > 11)) {
                Toast.makeText(this.activity, "\u901A\u9053\u5FC5\u987B\u662F\u5927\u4E8E\u7B49\u4E8E1\uFF0C\u5C0F\u4E8E\u7B49\u4E8E11\u7684\u6570\u5B57", Toast.LENGTH_LONG).show();
                return;
            }

            if (!gxSelectUFOActivity.setChannel(gxSelectUFOActivity.userID, nChannel)) {
                Toast.makeText(this.activity, "\u8BBE\u7F6E\u901A\u9053\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // restartDev is reached only after all three settings succeed. Its result is not checked
        // before the final toast.
        gxSelectUFOActivity.restartDev(gxSelectUFOActivity.userID);
        Toast.makeText(activity, "\u6210\u529F\uFF01\u8BF7\u65AD\u7535\u91CD\u542F\u8BBE\u5907", Toast.LENGTH_SHORT).show();
    }
}
