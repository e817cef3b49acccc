/*
 * Saves the WiFi password typed on the settings screen to the device for the current session. A
 * toast reports the outcome. A password of 1 to 7 characters is refused before any device call,
 * while an empty one is sent as it is.
 */
package com.milerix;

import android.view.View;
import android.widget.Toast;

import com.gx_mdl_ezfli.R;
import com.language_util.StringsFollowLanguage;

class SavePasswordListener implements View.OnClickListener {
    final SetFHWiFiActivity activity;

    SavePasswordListener(SetFHWiFiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        String wifiPassword = activity.passwordEdit.getText().toString();

        // Lengths 1 to 7 stop here. Length 0 or 8 and up go on to setWifiPSK, so "abc" is refused
        // but "" and "abcdefgh" are sent.
        if ((wifiPassword.length() < 8) && (wifiPassword.length() > 0)) {
            Toast.makeText(activity, StringsFollowLanguage.getString(R.string.password_too_less_char), Toast.LENGTH_SHORT).show();
            return;
        }

        // The outcome toast depends only on the boolean that setWifiPSK returns.
        if (gxSelectUFOActivity.setWifiPSK(gxSelectUFOActivity.userID, wifiPassword)) {
            if (wifiPassword.length() == 0) {
                Toast.makeText(activity, StringsFollowLanguage.getString(R.string.save_wifi_password_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, StringsFollowLanguage.getString(R.string.save_wifi_password_success), Toast.LENGTH_SHORT).show();
            }
            return;
        }

        Toast.makeText(activity, StringsFollowLanguage.getString(R.string.save_wifi_password_failed), Toast.LENGTH_SHORT).show();
    }
}
