/*
 * Receives the media scanner's completion for a scan started by a client8266 instance; the
 * callback does nothing with the path or URI.
 */
package com.stream;

import android.media.MediaScannerConnection;
import android.net.Uri;

class Client8266FileScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final client8266 owner;

    Client8266FileScanListener(client8266 owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
