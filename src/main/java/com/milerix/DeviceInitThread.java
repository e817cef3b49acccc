/*
 * Background thread that initialises the device API for the detected device type and loads the
 * remote record list. It then messages adapterHandler, so the list is built on that handler's
 * thread.
 */
package com.milerix;

import android.os.Message;

import com.telnotra.WiFiDeviceRecognition;

class DeviceInitThread extends Thread {
	final RemoteWifiReceiver owner;
	DeviceInitThread(RemoteWifiReceiver owner) {
		this.owner=owner;
	}

	@Override
	public void run() {
		gxSelectUFOActivity.apiInit(WiFiDeviceRecognition
				.getCurrentDevType());
		gxSelectUFOActivity.devType = WiFiDeviceRecognition
				.getCurrentDevType();
		owner.remoteActivity.loadRecordList();
		owner.remoteActivity.adapterHandler.sendMessage(Message.obtain());
	}
}
