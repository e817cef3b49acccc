/*
 * Runnable that shows a short record_too_short toast through the activity of the convert thread's
 * clientW60 owner; it must run on a thread with a Looper, typically the UI thread.
 */
package com.stream;

import android.widget.Toast;

import com.gx_mdl_ezfli.R;

class ClientW60ShortRecordToast implements Runnable {
    final ClientW60ConvertThread owner;

    ClientW60ShortRecordToast(ClientW60ConvertThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(this.owner.owner.activity, this.owner.owner.activity.getString(R.string.record_too_short), Toast.LENGTH_SHORT).show();
    }
}
