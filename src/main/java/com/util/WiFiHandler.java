/*
 * Abstract base for device handlers. Subclasses implement connect, data sending, photo and
 * recording calls. The SD queries have defaults that report an error state, report success, or
 * report a finished format. It also holds the shared photo and video folder paths and a static SD
 * status that any code can set and read.
 */
package com.util;

public abstract class WiFiHandler {
	public int handlerType;
	
	public static final int SD_STATE_NONE = 0;
	public static final int SD_STATE_READY = 1;
	public static final int SD_STATE_FORMATTING = SD_STATE_READY + 1;
	public static final int SD_STATE_NO_CARD = SD_STATE_FORMATTING + 1;
	public static final int SD_STATE_ERROR = SD_STATE_NO_CARD + 1;
	/**
	 * Format states reuse the SD numbering: IDLE is 1, RUNNING 2 and DONE 3. They therefore equal
	 * READY, FORMATTING and NO_CARD numerically, so the two sets must not be mixed.
	 */
	public static final int FORMAT_STATE_IDLE = SD_STATE_READY;
	public static final int FORMAT_STATE_RUNNING = SD_STATE_READY + 1;
	public static final int FORMAT_STATE_DONE = FORMAT_STATE_RUNNING + 1;
	
	public static final String VIDEO_DIR = "/WiFiUFO/UFO_Video/";
	public static final String PHOTO_DIR = "/WiFiUFO/UFO_Photo/";
	
	public static int initSDStatus = SD_STATE_ERROR;
	public enum SDState { 
		SD_READY, SD_FORMATTING, SD_NO_READY;
	}
	
	public WiFiHandler(int handlerType) {
		this.handlerType = handlerType;
	}
	
	public static void setInitSDStatus(int status) {
		initSDStatus = status;
	}
	
	public static int getInitSDStatus() {
		return initSDStatus;
	}
	
	public abstract boolean connect(Object _this);
	public abstract void disconnect(Object _this);
	public abstract void initialize(Object _this);
	public abstract void sendData(byte[] data);
	public abstract boolean savePhoto(Object _this, String path);
	public abstract void startRecording(Object _this);
	public abstract void stopRecording(Object _this);
	
	public abstract void startRecordingDevice();
	
	public abstract void stopRecordingDevice();
	
	public int getSdCardState() {
		return WiFiHandler.SD_STATE_ERROR;
	}
	
	public boolean startSdFormat() {
		return true;
	}
	
	public boolean stopSdFormat() {
		return true;
	}
	
	public int getSdFormatState() {
		return FORMAT_STATE_DONE;
	}
	
	public abstract boolean isRecording();
	
	public boolean takePhoto() {
		return true;
	}
}
