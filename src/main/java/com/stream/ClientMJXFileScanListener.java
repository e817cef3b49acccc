/*
 * Completion listener for file scans started by a clientMJX instance; it receives the scanned path
 * and URI and does nothing with them.
 */
package com.stream;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ClientMJXFileScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final clientMJX owner;

    ClientMJXFileScanListener(clientMJX owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
