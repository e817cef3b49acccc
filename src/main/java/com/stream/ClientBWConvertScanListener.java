/*
 * Completion callback given by ClientBWConvertThread when it scans the recording and its AVI copy;
 * it ignores the reported path and URI.
 */
package com.stream;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ClientBWConvertScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final ClientBWConvertThread owner;

    ClientBWConvertScanListener(ClientBWConvertThread owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
