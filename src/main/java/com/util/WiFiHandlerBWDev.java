/*
 * Plays an RTSP stream through native decoding and relays frames to the activity. Connect opens
 * the stream with initDecode and starts a thread that repeats decode and closeSession while the
 * decoding flag is set. Native code calls setBitmapSize to allocate frameBitmap and jniMessage to
 * post each frame to mediaHandler. Photos are JPEGs of the current frameBitmap, recording goes to
 * native startRecord and stopRecord, and control bytes go out through sendRtcp.
 */
package com.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Message;
import android.util.Log;

import com.milerix.gxSelectUFOActivity;
import com.stream.clientBW;

import java.io.File;
import java.io.FileOutputStream;

public class WiFiHandlerBWDev extends WiFiHandler {
	//jni function
	public native int initDecode(String url);
	public native void decode(Bitmap frameBmp);
	public native void closeSession();
	public native void sendRtcp(int[] array, int length);
	public native void startRecord(String filepath);
	public native void stopRecord();

	static {
		System.loadLibrary("avutil-54");
		System.loadLibrary("swresample-1");
		System.loadLibrary("avcodec-56");
		System.loadLibrary("swscale-3");
		System.loadLibrary("avformat-56");
		System.loadLibrary("avfilter-5");
		System.loadLibrary("avdevice-56");
		System.loadLibrary("AirToPlay");
	}
	
	
	
	private clientBW bwClient = null;
	private Context context;
	public final int defaultFrameRate = 50;
	public final int channelCount = 8;
	public final int timeoutMs = 1000;
	public final String defaultPassword = "helloworld";
	/**
	 * The host comes from the system property drone.host when it is set; the port and path are
	 * fixed.
	 */
	public final String streamUrl = "rtsp://" + System.getProperty("drone.host", "192.168.1.1") + ":7070/webcam";
	private String recordPath = null;
	private boolean decoding = false;
	private Bitmap frameBitmap;
	
	
	
	public WiFiHandlerBWDev(Context context, int handlerType) {
		super(handlerType);
		this.bwClient = new clientBW(context);
		this.context = context;
	}
	
	
    private class DecodeThread extends Thread{
    	@Override
		public void run() {
			{
				// Each pass runs decode until it returns, then closes the session. Clearing
				// decoding ends the loop only after the current pass finishes.
				while (decoding) {
					decode(frameBitmap);
					closeSession();
					Log.e("", "after closeSession()");	
				}
			}
		}
    }

	@Override
	public boolean connect(Object _this) {
		if(initDecode(streamUrl) != -1){
			Log.e("", "after initDecode()");
			// The flag is set before the thread starts; otherwise its loop would exit immediately.
			decoding = true;
			new DecodeThread().start();
			// Playback gets true and the background handler gets false, both as Boolean message
			// objects. The zero delay queues the second message without waiting.
			android.os.Message msg_ON = android.os.Message.obtain();
			msg_ON.obj = new Boolean(true);
			android.os.Message msg_OFF = android.os.Message.obtain();
			msg_OFF.obj = new Boolean(false);
			((gxSelectUFOActivity)context).playbackHandler.sendMessage(msg_ON);
	        ((gxSelectUFOActivity)context).backgroundHandler.sendMessageDelayed(msg_OFF, 0);
			return true;
		}
		else{
			return false;
		}
	}

	@Override
	public void disconnect(Object _this) {
		// Clearing the flag first stops the decode thread from starting another pass once
		// closeSession ends the current one.
		decoding = false;
		closeSession();
	}

	
	@Override
	public void startRecording(Object _this) {
		try {
			File sdCard = Environment.getExternalStorageDirectory();
			String name = nextVideoName(sdCard.getAbsolutePath());
			File file = new File(sdCard + VIDEO_DIR, name);
			// Kept so that stopRecording can hand the finished file to the media scanner.
			recordPath = file.getAbsolutePath();
			startRecord(recordPath);
		} catch (Exception ex) {			
			ex.printStackTrace();
		}
	}

	@Override
	public void stopRecording(Object _this) {
		stopRecord();
		MediaScannerConnection.scanFile(context, new String[] {recordPath}, null, null);
	}

	@Override
	public void sendData(byte[] data) {
		// Bytes are widened with sign extension, so 0x7F becomes 127 but 0xFF becomes -1.
		int[] temp = new int[data.length];
		for(int i = 0; i < data.length; i++){
			temp[i] = data[i];
		}
		sendRtcp(temp, data.length);
		
	}

	@Override
	public void initialize(Object _this) {
		return;
	}

	public String nextPhotoName(String path) {
		// Returns the lowest unused IMG_n.jpg name, creating the photo directory first if needed.
		long ns = 1;
		String dir = path + PHOTO_DIR;
		File f = new File(dir);
		if (!f.exists()) {
			f.mkdirs();
		}
		while (new File(path + PHOTO_DIR, "IMG_" + ns + ".jpg").exists() == true) {
			ns++;
		}
		return "IMG_" + ns + ".jpg";
	}
	
	/**
	 * The dir argument is ignored; the file goes to the photo directory on external storage. A
	 * missing frameBitmap or any I/O error is caught and returns false.
	 */
	@Override
	public boolean savePhoto(Object _this, String dir) {
		try {

			File sdCard = Environment.getExternalStorageDirectory();

			String name = nextPhotoName(sdCard.getAbsolutePath());
			File file = new File(sdCard + PHOTO_DIR, name);
			String photoPath = file.getAbsolutePath();

			file = new File(photoPath);
			file.createNewFile();			
			FileOutputStream fos = new FileOutputStream(file);
			
			frameBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();

		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}
	
	public String nextVideoName(String path) {
		long ns = 1;
		String dir = path + VIDEO_DIR;
		File f = new File(dir);
		if (!f.exists()) {
			f.mkdirs();
		}
		while (new File(path + VIDEO_DIR, "Media_" + ns + ".mp4").exists() == true) {
			ns++;
		}
		return "Media_" + ns + ".mp4";
	}
	
	@Override
	public void startRecordingDevice() {
		return;
	}
	
	@Override
	public void stopRecordingDevice() {
		return;
	}
	
	@Override
	public boolean isRecording() {
		return false;
	}
	
	// called from native code
	private void setBitmapSize(int width, int height) {
		frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}
	
	// called from native code when a decoded frame is ready
	public void jniMessage() {
		// The message carries the same frameBitmap object that the decode thread keeps passing to
		// decode, not a copy.
		if (((gxSelectUFOActivity)context).mediaHandler != null) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = frameBitmap;
		((gxSelectUFOActivity)context).mediaHandler.sendMessage(msg);
		}
	}
}
