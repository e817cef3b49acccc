/*
 * Connects to the owner's serverUrl over a TCP socket and reads frames through
 * StreamProtocolParser. Each frame's bytes reach the owner's frameHandler with arg1 = 0. After the
 * response is sent and the stream is synced to its prefix, frames are read until readFrame returns
 * null. The connection is then closed and reopened unless stopped is set. The snapshotOk and
 * recordingVideo flags copy frames to client's static snapshot and recorder, and any exception
 * sends arg1 = 1.
 */
package com.stream;

import android.os.Message;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URL;

class ClientMJXStreamThread extends Thread {
    final clientMJX owner;

    ClientMJXStreamThread(clientMJX owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            while (true) {
                // serverUrl is parsed again on every pass, so a reconnect uses its current value.
                URL url = new URL(this.owner.serverUrl);
                Log.e("", url.getHost() + "    " + url.getPort());
                this.owner.socket = new Socket(url.getHost(), url.getPort());
                OutputStream dos = this.owner.socket.getOutputStream();
                InputStream dis = this.owner.socket.getInputStream();
                StreamProtocolParser protocolParser = new StreamProtocolParser(dis, dos);
                // If the handshake or the prefix sync fails, the thread ends without sending
                // anything to the handler.
                if (!protocolParser.sendResponse() || !protocolParser.syncToPrefix()) {
                    return;
                }
                while (true) {
                    int frame_len = 0;
                    byte[] data = protocolParser.readFrame(frame_len);
                    if (data == null) {
                        break;
                    }
                    Message msg = Message.obtain();
                    msg.arg1 = 0;
                    msg.obj = data;
                    Log.e("frame length",
                            "frame length = " + data.length);
                    this.owner.frameHandler.sendMessage(msg);
                    if (this.owner.snapshotOk) {
                        // Cleared before saving so a single request stores one frame.
                        this.owner.snapshotOk = false;
                        client.doSnapshot(data, data.length);
                    }
                    if (this.owner.recordingVideo) {
                        client.Run(data, data.length);
                    }
                }
                dos.close();
                dis.close();
                this.owner.socket.close();
                // Reconnect unless the stream was asked to stop
                if (this.owner.stopped) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = Message.obtain();
            msg.arg1 = 1;
            this.owner.frameHandler.sendMessage(msg);
        }
    }
}
