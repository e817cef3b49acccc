/*
 * Checks the SD card format state for the current userID once and sets the owner's formatting flag
 * and progress dialog to match the result.
 */
package com.stream;

import android.widget.Toast;

import com.milerix.gxSelectUFOActivity;

class ClientW90SdFormatRunnable implements Runnable {
    final clientW90 owner;

    ClientW90SdFormatRunnable(clientW90 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (gxSelectUFOActivity.getSdFormatState(gxSelectUFOActivity.userID)) {
            case 1:
                // On state 1 the format is explicitly stopped before the flag is cleared and the
                // dialog dismissed.
                gxSelectUFOActivity.stopSdFormat(gxSelectUFOActivity.userID);
                this.owner.formatting = false;
                this.owner.dialog.dismiss();
                break;
            case 2:
                this.owner.formatting = true;
                // State 2 keeps the flag set and reposts the owner's formatCheckTask after 1000
                // ms, so checking continues while this state is returned.
                this.owner.handler.postDelayed(this.owner.formatCheckTask, 1000L);
                break;
            // Any other value, such as 0 or a negative result, is treated as a failure, with a
            // long toast.
            default:
                this.owner.formatting = false;
                Toast.makeText(this.owner.activity, "Format failed! Please restart device and check the sd card installing. ", Toast.LENGTH_LONG).show();
                this.owner.dialog.dismiss();
                break;
        }
    }
}
