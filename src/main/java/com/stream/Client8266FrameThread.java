/*
 * Pulls encoded image frames from client8266's static HTTP reader until the owner's stopped flag
 * is set. Each non-empty frame is decoded into a bitmap, stored as latestFrame and pushed to the
 * activity. The owner's photoTaken and recording flags, set elsewhere, send the same raw bytes to
 * a one-shot snapshot or to the recorder. Any exception is reported to frameHandler as a message
 * with arg1 = 1.
 */
package com.stream;

import android.graphics.BitmapFactory;
import android.os.Message;

class Client8266FrameThread extends Thread {
    final client8266 owner;

    Client8266FrameThread(client8266 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            client8266.HttpStart();
            if (!this.owner.stopped) {
                do {
                    byte[] data = client8266.GetImage();
                    if (data != null && data.length != 0) {
                        this.owner.frameCount++;
                        this.owner.latestFrame = BitmapFactory.decodeByteArray(data, 0, data.length);
                        this.owner.activity.setCurrentBitmap(this.owner.latestFrame);
                    } else {
                        if (!this.owner.stopped) {
                            // A null or empty read is retried at once while streaming continues;
                            // continue inside a do-while still re-tests stopped before the next
                            // read.
                            continue;
                        }
                        client8266.HttpStop();
                        if (this.owner.socket != null) {
                            this.owner.socket.close();
                        }
                    }
                    if (this.owner.photoTaken && data != null) {
                        // The flag is cleared before saving, so one request produces one snapshot.
                        this.owner.photoTaken = false;
                        client8266.doSnapshot(data, data.length);
                    }
                    if (this.owner.recording && data != null) {
                        client8266.Run(data, data.length);
                    }
                } while (!this.owner.stopped);
                this.owner.socket.close();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            Message msg = Message.obtain();
            msg.arg1 = 1;
            this.owner.frameHandler.sendMessage(msg);
        }
    }
}
