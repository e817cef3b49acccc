/*
 * Completion callback for scans started by ClientW60ConvertThread; when the media scanner reports
 * the path and URI, it takes no further action.
 */
package com.stream;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ClientW60ConvertScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final ClientW60ConvertThread owner;

    ClientW60ConvertScanListener(ClientW60ConvertThread owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
