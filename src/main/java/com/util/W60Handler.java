/*
 * Implements the WiFiHandler contract for a W60 device. Connection, phone-side photos and video
 * recording go through a clientW60 instance. Serial control, on-device recording, SD formatting
 * and device shots go through static calls on gxSelectUFOActivity with its userID. takePhoto sets
 * photoPending, so the next savePhoto returns true without taking a second photo.
 */
package com.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.milerix.gxSelectUFOActivity;
import com.stream.clientW60;

import java.io.File;

public class W60Handler extends WiFiHandler {

	private clientW60 w60Client;
	Context context;
	protected boolean photoPending = false;

	public W60Handler(Context context, int handlerType) {
		super(handlerType);
		w60Client = new clientW60(context);
		this.context = context;
	}

	@Override
	public boolean connect(Object _this) {
		return w60Client.connectDevice();
	}

	@Override
	public void disconnect(Object _this) {
		w60Client.release();
	}

	@Override
	public void initialize(Object _this) {
		// Serial is started only after configuration succeeds. A start failure posts a toast
		// runnable on the activity's UI handler, which needs context to be a gxSelectUFOActivity.
		boolean ret = gxSelectUFOActivity.configSerial(gxSelectUFOActivity.userID);
		if (ret) {
			ret = gxSelectUFOActivity.startSerial(gxSelectUFOActivity.userID);
			if (!ret) {
				((gxSelectUFOActivity) context).uiHandler
						.post(new W60ControlToast(this));
			}
		}
	}

	@Override
	public void sendData(byte[] data) {
		gxSelectUFOActivity.sendSerial(data, data.length);
	}

	@Override
	public boolean savePhoto(Object _this, String path) {
		boolean ret = false;
		// A pending device shot consumes this call by clearing the flag and reporting success.
		// Path is ignored in both branches.
		if (photoPending) {
			photoPending = false;
			ret = true;
		} else {
			ret = w60Client.takePhoto();
		}
		return ret;
	}

	@Override
	public void startRecording(Object _this) {
		w60Client.startVideoRecord();
	}

	@Override
	public void stopRecording(Object _this) {
		w60Client.stopVideoRecord();
	}

	@Override
	public void startRecordingDevice() {
		gxSelectUFOActivity.startDevRecord(gxSelectUFOActivity.userID);
	}

	@Override
	public void stopRecordingDevice() {
		gxSelectUFOActivity.stopDevRecord(gxSelectUFOActivity.userID);
	}

	@Override
	public int getSdCardState() {
		return w60Client.getSdState();
	}

	@Override
	public boolean isRecording() {
		return false;
	}

	@Override
	public boolean startSdFormat() {
		return gxSelectUFOActivity.startSdFormat(gxSelectUFOActivity.userID);
	}

	@Override
	public boolean stopSdFormat() {
		return gxSelectUFOActivity.stopSdFormat(gxSelectUFOActivity.userID);
	}

	@Override
	public int getSdFormatState() {
		return gxSelectUFOActivity.getSdFormatState(gxSelectUFOActivity.userID);
	}

	@Override
	public boolean takePhoto() {
		boolean ret;
		photoPending = true;
		String filename = nextPhotoPath();
		ret = gxSelectUFOActivity
				.devShot(gxSelectUFOActivity.userID, true, filename);
		// Registers the new file with the media scanner so other apps can find it.
		MediaScannerConnection.scanFile(gxSelectUFOActivity.context,
				new String[] { filename }, null, null);
		return ret;
	}

	public String nextPhotoPath() {
		int ns = 1;
		String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		String dir = path + PHOTO_DIR;
		File f = new File(dir);
		if (!f.exists()) {
			f.mkdirs();
		}
		// Picks the first unused number: with IMG_1.jpg and IMG_2.jpg present, this returns
		// IMG_3.jpg. A gap left by a deleted file is reused.
		while (new File(path + PHOTO_DIR, "IMG_" + ns + ".jpg").exists() == true) {
			ns++;
		}
		return dir + "IMG_" + ns + ".jpg";
	}

}
