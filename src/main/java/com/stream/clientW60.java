/*
 * Drives the device through gxSelectUFOActivity's static native calls. connectDevice initialises
 * the API and logs in, storing the session in the shared static userID, which release, getSdState
 * and other code read. takePhoto and startVideoRecord pick the next free number under the external
 * WiFiUFO folders; stopVideoRecord stops local recording and starts ClientW60ConvertThread.
 */
package com.stream;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.milerix.gxSelectUFOActivity;
import com.telnotra.WiFiDeviceRecognition;

import java.io.File;

public class clientW60 {

	gxSelectUFOActivity activity;
	String recordPath = null;
	boolean formatting = false;
	Dialog dialog = null;
	Handler handler = new Handler(Looper.getMainLooper());
	Runnable formatCheckTask = new ClientW60SdFormatRunnable(this);

	public clientW60(Context context) {
		// the drone SD-card list detects the drone too, from its own screen
		activity = context instanceof gxSelectUFOActivity ? (gxSelectUFOActivity) context : null;
	}

	public boolean connectDevice() {
		// The drone.host system property, when set, replaces the default address.
		String host = System.getProperty("drone.host", "172.16.10.1");
		gxSelectUFOActivity.apiInit(WiFiDeviceRecognition.getCurrentDevType());
		gxSelectUFOActivity.setFHDeviceType(1);
		gxSelectUFOActivity.userID = gxSelectUFOActivity.login(host, 8888, "deviceuser", "DEVICE_PASSWORD");
		// A zero userID means the login failed: it retries as device type 8, then with the second
		// account; first 0, then 0, then 5 gives userID 5.
		if (gxSelectUFOActivity.userID == 0) {
			gxSelectUFOActivity.setFHDeviceType(8);
			gxSelectUFOActivity.userID = gxSelectUFOActivity.login(host, 8888, "deviceuser", "DEVICE_PASSWORD");
			if (gxSelectUFOActivity.userID == 0) {
				gxSelectUFOActivity.userID = gxSelectUFOActivity.login(host, 8888, "deviceuser2", "DEVICE_PASSWORD_2");
			}
		}
		// setTime is called even when every login returned 0.
		gxSelectUFOActivity.setTime(gxSelectUFOActivity.userID);
		return gxSelectUFOActivity.userID != 0;
	}

	public void release() {
		gxSelectUFOActivity.logout(gxSelectUFOActivity.userID);
		gxSelectUFOActivity.apiCleanup();
		gxSelectUFOActivity.userID = 0;
	}

	public boolean takePhoto() {
		String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WiFiUFO/UFO_Photo/";
		new File(dir).mkdirs();
		long ns = 1;
		// The number is chosen by existing .jpg names while the path uses .bmp: with IMG_1.jpg and
		// IMG_2.jpg present the shot path is IMG_3.bmp.
		while (new File(dir, "IMG_" + ns + ".jpg").exists()) {
			ns++;
		}
		gxSelectUFOActivity.setShotPath(dir + "IMG_" + ns + ".bmp");
		// Returns whether the shot runnable was queued on the main looper, not whether a photo was
		// taken.
		return handler.post(new ClientW60ShotOnRunnable(this));
	}

	public void startVideoRecord() {
		String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WiFiUFO/UFO_Video/";
		new File(dir).mkdirs();
		long ns = 1;
		// Likewise .avi names are checked but .h264 is written: with Media_1.avi present the path
		// is Media_2.h264.
		while (new File(dir, "Media_" + ns + ".avi").exists()) {
			ns++;
		}
		recordPath = dir + "Media_" + ns + ".h264";
		gxSelectUFOActivity.startLocalRecord(recordPath);
	}

	public void stopVideoRecord() {
		gxSelectUFOActivity.stopLocalRecord();
		new ClientW60ConvertThread(this).start();
	}

	public int getSdState() {
		return gxSelectUFOActivity.getSdState(gxSelectUFOActivity.userID);
	}
}
