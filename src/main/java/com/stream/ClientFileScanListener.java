/*
 * Completion listener for media scans started by a client instance; it receives the scanned path
 * and URI and does nothing with them.
 */
package com.stream;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ClientFileScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final client owner;

    ClientFileScanListener(client owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
