/*
 * Finishes an ANYKA recording off the UI thread: it stops local recording through the activity and
 * deletes the raw H.264 file at the owner's videoPath. It then asks the media scanner to index
 * both that path and its MP4 counterpart.
 */
package com.stream;

import android.media.MediaScannerConnection;
import android.util.Log;

import com.milerix.gxSelectUFOActivity;

import java.io.File;

class AnykaStopRecordThread extends Thread {
    final clientAnyka owner;

    AnykaStopRecordThread(clientAnyka owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        gxSelectUFOActivity.stopLocalRecordANYKA();
        // String.replace swaps every "h264" in the path, so "/r/a.h264" becomes "/r/a.mp4".
        String mp4Path = this.owner.videoPath.replace("h264", "mp4");
        File h264File = new File(this.owner.videoPath);
        if (h264File.exists()) {
            h264File.delete();
        }
        Log.e("", "" + this.owner.videoPath);
        Log.e("", "" + mp4Path);
        MediaScannerConnection.scanFile(gxSelectUFOActivity.context, new String[]{this.owner.videoPath, mp4Path}, null, new AnykaStopRecordScanListener(this));
    }

}
