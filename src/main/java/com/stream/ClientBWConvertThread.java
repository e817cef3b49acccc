/*
 * On a background thread, converts the owner's H.264 recording into an AVI file, then has the
 * media scanner index both files.
 */
package com.stream;

import android.media.MediaScannerConnection;
import android.util.Log;

import com.milerix.gxSelectUFOActivity;

class ClientBWConvertThread extends Thread {
    final clientBW owner;

    ClientBWConvertThread(clientBW owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The whole path is lowercased before every "h264" becomes "avi", so /x/Rec.H264 gives
        // /x/rec.avi.
        String fileAviRecordPath = this.owner.recordPath.toLowerCase().replace("h264", "avi");
        if (!gxSelectUFOActivity.reversalH264ToAvi(this.owner.recordPath, fileAviRecordPath)) {
            Log.e("", "H264 reversal to AVI failed !");
        }
        // Both paths are scanned even when the conversion fails.
        MediaScannerConnection.scanFile(gxSelectUFOActivity.context, new String[]{this.owner.recordPath, fileAviRecordPath}, null, new ClientBWConvertScanListener(this));
        super.run();
    }
}
