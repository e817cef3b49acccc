/*
 * Carries the SSID, key and channel read on the background thread. When posted to the activity's
 * handler, it writes them into the edit fields and hides the progress bar.
 */
package com.milerix;

import android.view.View;

class UpdateWifiViewRunnable implements Runnable {

    final LoadWifiSettingsThread task;
    private final String ssid;
    private final String psk;
    private final int channel;

    UpdateWifiViewRunnable(LoadWifiSettingsThread task, String ssid, String psk, int channel) {
        this.task = task;
        this.ssid = ssid;
        this.psk = psk;
        this.channel = channel;
    }

    @Override
    public void run() {
        this.task.host.activity.ssidEdit.setText(this.ssid);
        this.task.host.activity.passwordEdit.setText(this.psk);
        // Concatenating with an empty string turns the int channel into text, e.g. 6 becomes "6".
        this.task.host.activity.deviceNameEdit.setText("" + this.channel);
        this.task.host.activity.progressBar.setVisibility(View.GONE);
    }
}
