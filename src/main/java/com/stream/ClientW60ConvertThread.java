/*
 * Finalises a W60 recording on a background thread. A file under 60 KB gets a toast posted to the
 * activity's messageDispatchHandler and is deleted. A larger file is converted from H.264 to AVI,
 * and both paths are handed to the media scanner.
 */
package com.stream;

import android.media.MediaScannerConnection;
import android.util.Log;

import com.milerix.gxSelectUFOActivity;

import java.io.File;

class ClientW60ConvertThread extends Thread {
    final clientW60 owner;

    ClientW60ConvertThread(clientW60 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        File recordFile = new File(this.owner.recordPath);
        // Recordings under 60 KB are reported as too short and discarded
        if (recordFile.length() < 60 * 1024) {
            this.owner.activity.messageDispatchHandler.post(new ClientW60ShortRecordToast(this));
            if (recordFile.exists()) {
                recordFile.delete();
            }
            return;
        }
        // The whole path is lowercased before the swap, so "/x/A.H264" becomes "/x/a.avi".
        String fileAviRecordPath = this.owner.recordPath.toLowerCase().replace("h264", "avi");
        if (!gxSelectUFOActivity.reversalH264ToAvi(this.owner.recordPath, fileAviRecordPath)) {
            // A failed conversion is only logged, and the scan below still runs.
            Log.e("", "H264 reversal to AVI failed !");
        }
        MediaScannerConnection.scanFile(gxSelectUFOActivity.context, new String[]{this.owner.recordPath, fileAviRecordPath}, null, new ClientW60ConvertScanListener(this));
        super.run();
    }
}
