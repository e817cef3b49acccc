/*
 * Completion listener for media scans started by a clientMJX instance; it receives the scanned
 * path and URI and takes no action.
 */
package com.stream;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ClientMJXMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final clientMJX owner;

    ClientMJXMediaScanListener(clientMJX owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
