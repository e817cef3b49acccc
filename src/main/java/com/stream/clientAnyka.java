/*
 * Wraps static calls on gxSelectUFOActivity for preview, photos and recording. startPreview
 * proceeds only when apiInit(5) returns 1, then picks the 720P or the standard real-play call from
 * the stored HD preference. On success it messages the playback and background handlers. Photos go
 * to the next free IMG_N.jpg and are scanned by an AnykaDelayedScanThread. Recording writes to a
 * Media_N name under /WiFiUFO/UFO_Video/, and stopping is delegated to an AnykaStopRecordThread.
 */
package com.stream;

import android.content.Context;
import android.os.Environment;
import android.os.Message;
import android.util.Log;

import com.milerix.gxSelectUFOActivity;
import com.milerix.gx_PreferenServer;

import java.io.File;

public class clientAnyka {
	private final String videoCodec = "h264";
	private final String containerFormat = "mp4";

	String videoPath = null;
	Context context = null;

	public clientAnyka(Context context) {
		this.context = context;
	}

	public String nextPhotoName(String path) {
		long number = 1;
		String dirPath = path + "/WiFiUFO/UFO_Photo/";
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// With IMG_1.jpg present and nothing else, the loop stops at 2 and the method returns
		// IMG_2.jpg.
		while (new File(path + "/WiFiUFO/UFO_Photo/", "IMG_" + number + ".jpg")
				.exists())
			number++;
		; // 如果文件存在，序列号加1。
		return "IMG_" + number + ".jpg";
	}

	public boolean takePhoto() {
		boolean result = false;
		try {
			File media = Environment.getExternalStorageDirectory();
			String photoName = nextPhotoName(media.getAbsolutePath());
			File photoFile = new File(media + "/WiFiUFO/UFO_Photo/", photoName);

			String photoPath = photoFile.getAbsolutePath();

			Log.e("takephoto", photoPath);

			// The result is whatever the native photo call reports; this method creates no file
			// itself.
			result = gxSelectUFOActivity.takePhotoANYKA(photoPath);

			// The scan thread is started even when takePhotoANYKA returned false.
			new AnykaDelayedScanThread(this, photoPath).start();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public boolean startPreview() {
		boolean result = false;
		int api_ret = gxSelectUFOActivity.apiInit(5);
		Log.e("", "apiInit return " + api_ret);
		// Any apiInit result other than 1 returns false without trying to start playback.
		if (api_ret == 1) {
			if (new gx_PreferenServer(context).getHdPreview() == 1) {
				if (!gxSelectUFOActivity.start720PRealPlayANYKA()) {
					result = false;
				} else {
					result = true;
				}
			} else {
				if (!gxSelectUFOActivity.startRealPlayANYKA()) {
					result = false;
				} else {
					result = true;
				}
			}

			if (result) {
				// On success two messages go out: Boolean true to playbackHandler and Boolean
				// false to backgroundHandler. Message.obtain() takes them from the global pool.
				Message msg = Message.obtain();
				msg.obj = new Boolean(true);
				((gxSelectUFOActivity) context).playbackHandler.sendMessage(msg);

				Message msgS = Message.obtain();
				msgS.obj = new Boolean(false);
				((gxSelectUFOActivity) context).backgroundHandler.sendMessage(msgS);
			}
		}
		return result;
	}

	public void closeNetwork() {
		gxSelectUFOActivity.closeNetworkANYKA();
	}

	public String nextVideoName(String path) {
		long number = 1;
		String dirPath = path + "/WiFiUFO/UFO_Video/";
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		// The probe tests Media_N.mp4 while the returned name ends in .h264. With only Media_1.mp4
		// present, Media_2.h264 is returned.
		while (new File(path + "/WiFiUFO/UFO_Video/", "Media_" + number + ".mp4")
				.exists())
			number++;
		; // 如果文件存在，序列号加1。
		return "Media_" + number + "." + "h264";
	}

	public void startRecording() {
		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String sdPath1 = Environment.getExternalStorageDirectory()
						.getParent() + "/storage/sdcard1";
				File testDir1 = new File(sdPath1);

				if (testDir1.exists()) {

				}

			}
			File media = Environment.getExternalStorageDirectory();
			String videoName = nextVideoName(media.getAbsolutePath());

			File videoFile = new File(media + "/WiFiUFO/UFO_Video/", videoName);

			// An empty file is created before the native recorder is given its path.
			if (!videoFile.exists()) {
				videoFile.createNewFile();
			}

			String videoStr = videoFile.getAbsolutePath();
			videoPath = new String(videoStr);

			// No recording flag is kept in this class, so each call starts a new file whatever
			// state the recorder is in.
			gxSelectUFOActivity.startLocalRecordANYKA(videoStr);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stopRecording() {

		// The stop work runs on a new thread, and this method returns at once without waiting for
		// it.
		new AnykaStopRecordThread(this).start();

	}

}
