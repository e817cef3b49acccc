/*
 * Receives the drone's video stream and saves photos and recordings from it. startStreaming
 * toggles a background stream thread through the stopped flag. Frames arrive on the main looper
 * through MJXFrameHandler and are drawn as the activity's background. Photo and video names come
 * from nextName, and finished files are passed to the media scanner.
 */
package com.stream;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.milerix.gxSelectUFOActivity;

import java.io.File;
import java.net.Socket;

public class clientMJX {

	gxSelectUFOActivity activity;
	boolean stopped = true;
	String serverUrl;
	Handler frameHandler = new MJXFrameHandler(Looper.getMainLooper());
	Socket socket = null;
	boolean snapshotOk = false;
	boolean recordingVideo = false;
	private String videoPath = null;

	public clientMJX(Context context) {
		// The context must be a gxSelectUFOActivity, otherwise this cast throws.
		activity = (gxSelectUFOActivity) context;
	}

	public void setServerAddress(String serverAddress, int port) {
		serverUrl = "http://" + serverAddress + ":" + port;
	}

	/**
	 * A call while streaming only sets stopped, which is left for the stream thread to see.
	 */
	public void startStreaming() {
		if (stopped) {
			stopped = false;
			new ClientMJXStreamThread(this).start();
		} else {
			stopped = true;
		}
	}

	public void resetStreamState() {
		stopped = true;
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.setBackgroundVisible(true);
	}

	/**
	 * Returns the first unused number. With IMG_1.jpg and IMG_2.jpg present it gives dir +
	 * "IMG_3.jpg". dir must end with a slash, because the result is joined as a string.
	 */
	private String nextName(String dir, String prefix, String ext) {
		new File(dir).mkdirs();
		long ns = 1;
		while (new File(dir, prefix + ns + ext).exists()) {
			ns++;
		}
		return dir + prefix + ns + ext;
	}

	public void takeSnapshot() {
		String photoPath = nextName(Environment.getExternalStorageDirectory() + "/WiFiUFO/UFO_Photo/", "IMG_", ".jpg");
		client.SetImaFileName(photoPath);
		snapshotOk = true;
		MediaScannerConnection.scanFile(gxSelectUFOActivity.context, new String[] { photoPath }, null,
				new ClientMJXFileScanListener(this));
	}

	public void startRecording() {
		videoPath = nextName(Environment.getExternalStorageDirectory() + "/WiFiUFO/UFO_Video/", "Media_", ".avi");
		client.SetAviFileName(videoPath);
		recordingVideo = true;
		client.on();
	}

	public void stopRecording() {
		// This guard makes a second stop do nothing and ensures the scan only runs for a started
		// recording.
		if (recordingVideo) {
			recordingVideo = false;
			client.Stop();
			client.off();
			MediaScannerConnection.scanFile(gxSelectUFOActivity.context, new String[] { videoPath }, null,
					new ClientMJXMediaScanListener(this));
		}
	}

	class MJXFrameHandler extends Handler {

		public MJXFrameHandler(Looper mainLooper) {
			super(mainLooper);
		}

		@Override
		public void handleMessage(Message message) {
			// Only messages with arg1 0 carry an encoded frame; data that fails to decode is
			// dropped without redrawing.
			if (message.arg1 == 0) {
				byte[] data = (byte[]) message.obj;
				Bitmap frame = BitmapFactory.decodeByteArray(data, 0, data.length);
				if (frame == null) {
					return;
				}
				// The frame is turned 180 degrees when the activity reports reversed video.
				if (activity.isVideoReversed()) {
					frame = BitmapUtil.adjustPhotoRotation(frame, 180);
				}
				activity.setBackgroundBitmap(frame);
			}
		}
	}
}
