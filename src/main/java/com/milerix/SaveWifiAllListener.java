/*
 * Saves the WiFi name and then the password from the settings screen to the device. Each result
 * gets its own toast, so one click can show two. The name must not be empty. The password follows
 * the same length rule as SavePasswordListener.
 */
package com.milerix;

import android.view.View;
import android.widget.Toast;

import com.gx_mdl_ezfli.R;
import com.language_util.StringsFollowLanguage;

class SaveWifiAllListener implements View.OnClickListener {
    final SetFHWiFiActivity activity;

    SaveWifiAllListener(SetFHWiFiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        String wifiSSID = activity.ssidEdit.getText().toString();

        // An empty name returns before any device call, so neither setting is sent.
        if ((wifiSSID == null) || (wifiSSID.equals(""))) {
            Toast.makeText(activity, StringsFollowLanguage.getString(R.string.wifi_name_no_empty), Toast.LENGTH_SHORT).show();
            return;
        }

        // A failed name save only shows a toast. The code still goes on to the password step.
        if (gxSelectUFOActivity.setWifiSSID(gxSelectUFOActivity.userID, wifiSSID)) {
            Toast.makeText(activity, StringsFollowLanguage.getString(R.string.save_wifi_name_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, StringsFollowLanguage.getString(R.string.save_wifi_name_failed), Toast.LENGTH_SHORT).show();
        }

        String wifiPassword = activity.passwordEdit.getText().toString();

        // A 1 to 7 character password returns here after the name has already been sent. The
        // device can then have a new name but its old password.
        if ((wifiPassword.length() < 8) && (wifiPassword.length() > 0)) {
            Toast.makeText(activity, StringsFollowLanguage.getString(R.string.password_too_less_char), Toast.LENGTH_SHORT).show();
            return;
        }

        // An empty password passes the length check and is sent as it is.
        if (gxSelectUFOActivity.setWifiPSK(gxSelectUFOActivity.userID, wifiPassword)) {
            if (wifiPassword.length() == 0) {
                Toast.makeText(activity, StringsFollowLanguage.getString(R.string.save_wifi_password_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, StringsFollowLanguage.getString(R.string.save_wifi_password_success), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, StringsFollowLanguage.getString(R.string.save_wifi_password_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
