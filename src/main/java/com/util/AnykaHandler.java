/*
 * Adapts an Anyka camera to the WiFiHandler interface by splitting work between two back ends.
 * Preview, photos and phone-side recording go through the clientAnyka instance. Serial setup,
 * control bytes, on-device recording, SD state and record state go through static ANYKA methods on
 * gxSelectUFOActivity.
 */
package com.util;

import android.content.Context;
import android.util.Log;

import com.milerix.gxSelectUFOActivity;
import com.stream.clientAnyka;

public class AnykaHandler extends WiFiHandler{

	private clientAnyka anykaClient;
	
	public AnykaHandler(Context context, int handlerType) {
		super(handlerType);
		anykaClient = new clientAnyka(context);
	}

	@Override
	public boolean connect(Object _this) {
		return anykaClient.startPreview();
	}

	@Override
	public void disconnect(Object _this) {
		anykaClient.closeNetwork();
	}

	@Override
	public void initialize(Object _this) {
		boolean ret;
		// The serial result is only logged and nothing is stored, so sendData still forwards bytes
		// after a failed setup.
		ret = gxSelectUFOActivity.initSerialANYKA();
		if (ret) {
			Log.e("gxSelectUFOActivity", "Initialize serial successfully!");
		}else {
			Log.e("gxSelectUFOActivity", "Initialize serial failed!");
		}
	}

	@Override
	public void sendData(byte[] data) {
		gxSelectUFOActivity.sendDataANYKA(data, data.length);
	}

	@Override
	public boolean savePhoto(Object _this, String path) {
		// The path argument is ignored; success is whatever the client's takePhoto reports.
		return anykaClient.takePhoto();
	}

	@Override
	public void startRecording(Object _this) {
		anykaClient.startRecording();
	}

	@Override
	public void stopRecording(Object _this) {
		anykaClient.stopRecording();
	}
	
	@Override
	public void startRecordingDevice() {
		gxSelectUFOActivity.startRecordANYKA();
	}

	@Override
	public void stopRecordingDevice() {
		gxSelectUFOActivity.stopRecordANYKA();
	}
	
	@Override
	public int getSdCardState() {
		return gxSelectUFOActivity.getSdCardStateANYKA() ? WiFiHandler.SD_STATE_FORMATTING : WiFiHandler.SD_STATE_ERROR;
	}
	
	@Override
	public boolean isRecording() {
		return gxSelectUFOActivity.getRecordStateANYKA();
	}
	
}
