/*
 * Maps the current Wi-Fi network to a device type and builds a matching WiFiHandler.
 * getWiFiHandler has detectDevType classify the gateway and SSID, constructs a handler for that
 * type, then discards it if DeviceSettings.devAvailable disables the type. The detected type stays
 * in static state until the next detection or until disconnect resets it to -1.
 */
package com.telnotra;

import android.content.Context;
import android.util.Log;

import com.util.AnykaHandler;
import com.util.ClientHandler;
import com.util.MjxHandler;
import com.util.UdpHandler;
import com.util.W60Handler;
import com.util.W90Handler;
import com.util.WiFiHandler;
import com.util.WiFiHandlerBWDev;

public class WiFiDeviceRecognition {

	/**
	 * The same array object as DeviceSettings.devAvailable, indexed by the DEV_TYPE_* value.
	 */
	private static final boolean[] SUPPORTED_DEVICES = DeviceSettings.devAvailable;

	private static int currentDevType = -1;

	/**
	 * Look at the internal configuration variables of the module and build the
	 * corresponding WiFiHandler. If the device is not known or supported, return
	 * null.
	 */
	public static WiFiHandler getWiFiHandler(Context context, String gateway,
			String ssid) {
		WiFiHandler wiFiHandler = null;

		// Stored before the availability check, so a disabled type stays recorded even though null
		// is returned.
		currentDevType = detectDevType(gateway, ssid);

		switch (currentDevType) {
		case DeviceNames.DEV_TYPE_0:
			// These models give W60Handler 2 as its second argument and all others 0; DEV_TYPE_3
			// makes the same choice for GX_WIFIUFO alone.
			if (DeviceSettings.deviceModel == DeviceNames.GX_UFO
					|| DeviceSettings.deviceModel == DeviceNames.GX_WIFIUFO
					|| DeviceSettings.deviceModel == DeviceNames.PNJ_DRONE
					|| DeviceSettings.deviceModel == DeviceNames.LRP_UFO
					|| DeviceSettings.deviceModel == DeviceNames.EXPLORATION_UFO
					|| DeviceSettings.deviceModel == DeviceNames.ANYKA_WIFI_CAM
					|| DeviceSettings.deviceModel == DeviceNames.HD_UFO
					|| DeviceSettings.deviceModel == DeviceNames.JAMARA_F1_X
					|| DeviceSettings.deviceModel == DeviceNames.HQ_FPV
					|| DeviceSettings.deviceModel == DeviceNames.HISKY_FPV
					|| DeviceSettings.deviceModel == DeviceNames.ESCALADE
					|| DeviceSettings.deviceModel == DeviceNames.SJ_RC) {
				wiFiHandler = new W60Handler(context, 2);
			} else {
				wiFiHandler = new W60Handler(context, 0);
			}
			break;
		case DeviceNames.DEV_TYPE_1:
			// The drone.host and drone.localPort system properties override the host and local
			// port; otherwise the address matching the detected gateway is used.
			wiFiHandler = new ClientHandler(context, System.getProperty("drone.host", "192.168.10.99"), "7060", System.getProperty("drone.localPort", "60034"),
					1);
			break;
		case DeviceNames.DEV_TYPE_2:
			wiFiHandler = new ClientHandler(context, System.getProperty("drone.host", "192.168.10.123"), "7060", System.getProperty("drone.localPort", "60034"),
					1);
			break;
		case DeviceNames.DEV_TYPE_3:
			if (DeviceSettings.deviceModel == DeviceNames.GX_WIFIUFO) {
				wiFiHandler = new W60Handler(context, 2);
			} else {
				wiFiHandler = new W60Handler(context, 0);
			}
			break;
		case DeviceNames.DEV_TYPE_4:
			wiFiHandler = new MjxHandler(context, System.getProperty("drone.host", gateway), "80", "0",
					0);
			break;
		case DeviceNames.DEV_TYPE_5:
			wiFiHandler = new AnykaHandler(context, 2);
			break;
		case DeviceNames.DEV_TYPE_6:
			wiFiHandler = new UdpHandler(context, System.getProperty("drone.host", "192.168.4.1"), "8033",
					0);
			break;
		case DeviceNames.DEV_TYPE_7:
			wiFiHandler = new WiFiHandlerBWDev(context,
					0);
			break;
		case DeviceNames.DEV_TYPE_8:
			wiFiHandler = new W90Handler(context, 0);
			break;
		default:
			wiFiHandler = null;
			break;
		}

		// The null check also keeps the -1 default from indexing the array; a known but disabled
		// type returns null like an unknown network.
		if (wiFiHandler != null && !SUPPORTED_DEVICES[currentDevType]) {
			wiFiHandler = null;
		}

		return wiFiHandler;
	}

	// The address picks the device family; the network name narrows it down.
	private static int detectDevType(String gateway, String ssid) {
		int wifiType;
		// An empty or null SSID gives -1 before gateway is read; otherwise gateway must be
		// non-null.
		if (ssid == null || ssid.equals("")) {
			wifiType = -1;
		} else if (gateway.indexOf("192.168.10.123") != -1) {
			wifiType = DeviceNames.DEV_TYPE_2;
		} else if (gateway.indexOf("192.168.10.99") != -1) {
			wifiType = DeviceNames.DEV_TYPE_1;
		} else if (gateway.indexOf("172.16.10.1") != -1) {
			if (ssid.toLowerCase().indexOf("cx") != -1
					|| ssid.toLowerCase().indexOf("x-spy") != -1
					|| ssid.toLowerCase().indexOf("spyforce") != -1
					|| ssid.toLowerCase().indexOf("ls") != -1
					|| ssid.toLowerCase().indexOf("smartfly") != -1) {
				wifiType = DeviceNames.DEV_TYPE_3;
			} else {
				wifiType = DeviceNames.DEV_TYPE_0;
			}
		} else if (gateway.indexOf("192.168.1.1") != -1
				&& ssid.toLowerCase().indexOf("mjx") != -1) {
			wifiType = DeviceNames.DEV_TYPE_4;
		} else if (gateway.indexOf("192.168.0.1") != -1) {
			wifiType = DeviceNames.DEV_TYPE_5;
		} else if (gateway.indexOf("192.168.4.1") != -1) {
			wifiType = DeviceNames.DEV_TYPE_6;
		} else if (gateway.indexOf("192.168.1.1") != -1) {
			wifiType = DeviceNames.DEV_TYPE_7;
		} else if (gateway.indexOf("172.17.10.1") != -1) {
			wifiType = DeviceNames.DEV_TYPE_8;
		} else {
			wifiType = -1;
		}

		return wifiType;
	}

	public static int getCurrentDevType() {
		return currentDevType;
	}

	public static void disconnect() {
		Log.e("", "disconnect()");
		currentDevType = -1;
	}

	/**
	 * Checks the type against the known constants first, so -1 or any other value returns false
	 * instead of indexing outside the array.
	 */
	public static boolean isDevAvailable(int type) {
		if (type == DeviceNames.DEV_TYPE_0 || type == DeviceNames.DEV_TYPE_1 || type == DeviceNames.DEV_TYPE_2
				|| type == DeviceNames.DEV_TYPE_3 || type == DeviceNames.DEV_TYPE_4 || type == DeviceNames.DEV_TYPE_5
				|| type == DeviceNames.DEV_TYPE_6 || type == DeviceNames.DEV_TYPE_7 || type == DeviceNames.DEV_TYPE_8) {
			return SUPPORTED_DEVICES[type];
		}
		return false;
	}

}
