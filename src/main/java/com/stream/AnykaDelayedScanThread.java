/*
 * Waits 1.5 seconds on its own thread, then asks the Android media scanner to index one file path
 * using the owner's context.
 */
package com.stream;

import android.media.MediaScannerConnection;

class AnykaDelayedScanThread extends Thread {
    final clientAnyka owner;
    private final String path;

    AnykaDelayedScanThread(clientAnyka owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1500L);
            MediaScannerConnection.scanFile(this.owner.context, new String[]{this.path}, null, null);
        } catch (InterruptedException e) {
            // An interruption during the sleep skips the scan entirely.
            e.printStackTrace();
        }
    }
}
