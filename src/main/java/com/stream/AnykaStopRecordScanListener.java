/*
 * Completion callback for a media scan, holding the stop-record thread that created it; when the
 * scan finishes it takes no further action.
 */
package com.stream;

import android.media.MediaScannerConnection;
import android.net.Uri;

class AnykaStopRecordScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final AnykaStopRecordThread owner;

    AnykaStopRecordScanListener(AnykaStopRecordThread owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
