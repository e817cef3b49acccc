/*
 * Completion listener for media scans started by a client instance; it receives the path and URI
 * and does nothing with them.
 */
package com.stream;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ClientMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final client owner;

    ClientMediaScanListener(client owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
