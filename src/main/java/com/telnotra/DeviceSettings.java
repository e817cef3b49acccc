/*
 * Holds compile-time feature switches, the device model and the per-type availability table.
 * WiFiDeviceRecognition reads deviceModel to pick handler arguments and devAvailable to drop
 * handlers for switched-off types, so the table needs an entry for every DEV_TYPE_* index.
 */
package com.telnotra;

import java.util.ArrayList;

public class DeviceSettings extends DeviceSettingsBase {
	public static final int DEVICE_MODE = DeviceNames.MODE_1;
	public static final boolean VIDEO_FLIP = false;
	public static final boolean FORWARD_BACK_ICON_TURN = false;
	public static final boolean AUTO_FOCUS = true;
	public static final boolean SPEED_CONTROL = true;
	public static final boolean LEFT_RIGHT_TRIM = true;
	public static final boolean LED_LIGHT = true;
	public static final boolean DIRECTION_CONTROL = true;
	public static final boolean PHOTO_AND_VIDEO = true;
	public static final boolean REMOTE_LEFT_RIGHT_SPACING = true;
	public static final boolean REMOTE_FORWARD_BACK_SPACING = true;
	public static final boolean REMOTE_UP_DOWN_REVERSED = true;
	public static final boolean FLIGHT_3D = true;
	public static final boolean BATTERY_LEVEL = true;
	public static final boolean VIDEO_ROTATE = false;
	public static final boolean COLOR_ADJUST = true;
	public static final boolean SPEAKER = false;
	public static final boolean UP_DOWN_SWING = false;
	/**
	 * Not final, unlike the flags, so it may be reassigned at runtime; getWiFiHandler reads its
	 * current value on each call.
	 */
	public static String deviceModel = DeviceNames.MDL;

	// One entry per device type, indexed by DEV_TYPE_*; all enabled by default
	protected static final boolean[] devAvailable = {
	true, // DEV_TYPE_0
			true, // DEV_TYPE_1
			true, // DEV_TYPE_2
			true, // DEV_TYPE_3
			true, // DEV_TYPE_4
			true, // DEV_TYPE_5
			true, // DEV_TYPE_6
			true, // DEV_TYPE_7
			true // DEV_TYPE_8
	};

	/**
	 * Only the reference is final; once the class has loaded, the list holds MODE_1 then MODE_0.
	 */
	public static final ArrayList<Integer> enabledLanguages = new ArrayList<Integer>();
	static {
		enabledLanguages.add(DeviceNames.MODE_1);
		enabledLanguages.add(DeviceNames.MODE_0);
	}
}
