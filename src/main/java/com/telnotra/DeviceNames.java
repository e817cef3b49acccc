/*
 * Holds the string names of the supported device models, plus two small groups of numbered int
 * constants. Gx_Cloud_Rover_Activity compares DeviceSettings.deviceModel against these names to
 * decide whether to show the splash, skip straight to the home screen, or show the TRND_LABS logo.
 */
package com.telnotra;

public class DeviceNames {
	/**
	 * Each model value spells its field name exactly, including the mixed case of CX_WiFiUFO.
	 */
	public static final String HX_UFO = "HX_UFO";
	public static final String GX_UFO = "GX_UFO";
	public static final String GX_WIFIUFO = "GX_WIFIUFO";
	public static final String CX_WiFiUFO = "CX_WiFiUFO";
	public static final String REVELL_X_SPY = "REVELL_X_SPY";
	public static final String FLT_UFO = "FLT_UFO";
	public static final String LS_UFO = "LS_UFO";
	public static final String SPYFORCE1 = "SPYFORCE1";
	public static final String SKYLINE = "SKYLINE";
	public static final String RASTAR_WIFIUFO = "RASTAR_WIFIUFO";
	public static final String PNJ_FLY = "PNJ_FLY";
	public static final String SMARTFLY = "SMARTFLY";
	public static final String QUAD_COPTER = "QUAD_COPTER";
	public static final String GX_SD_UFO = "GX_SD_UFO";
	public static final String GD_WIFIUFO = "GD_WIFIUFO";
	public static final String KY_UFO = "KY_UFO";
	public static final String JJRC_UFO = "JJRC_UFO";
	public static final String VIVITAR_UFO = "VIVITAR_UFO";
	public static final String IND_FLY = "IND_FLY";
	public static final String XINXUN_FPV = "XINXUN_FPV";
	public static final String CX_10WIFI = "CX_10WIFI";
	public static final String SM_UFO = "SM_UFO";
	public static final String CX_36 = "CX_36";
	public static final String CX_10D = "CX_10D";
	public static final String GX_SETTING = "GX_SETTING";
	public static final String CX_37 = "CX_37";
	public static final String ABE_UFO = "ABE_UFO";
	public static final String ABE_720P_UFO = "ABE_720P_UFO";
	public static final String HD_UFO = "HD_UFO";
	public static final String JAMARA_F1_X = "JAMARA_F1_X";
	public static final String TW_UFO = "TW_UFO";
	public static final String PNJ_DRONE = "PNJ_DRONE";
	public static final String JET_JAT_LIVE_W = "JET_JAT_LIVE_W";
	public static final String POLAROID_DRONE = "POLAROID_DRONE";
	/**
	 * The only model that makes the startup screen show the trndlabs logo.
	 */
	public static final String TRND_LABS = "TRND_LABS";
	public static final String E_DRONE = "E_DRONE";
	public static final String HQ_FPV = "HQ_FPV";
	public static final String HISKY_FPV = "HISKY_FPV";
	public static final String NERF_DRONE = "NERF_DRONE";
	public static final String TOYLIBRC = "TOYLIBRC";
	public static final String RC_LEADING = "RC_LEADING";
	public static final String AEROWING = "AEROWING";
	public static final String MERLIN_UFO = "MERLIN_UFO";
	public static final String SJ_RC = "SJ_RC";
	public static final String ESCALADE = "ESCALADE";
	public static final String ANYKA_WIFI_CAM = "ANYKA_WIFI_CAM";
	public static final String LRP_UFO = "LRP_UFO";
	public static final String EXPLORATION_UFO = "EXPLORATION_UFO";
	public static final String SWIFT_STREAM = "SWIFT_STREAM";

	/**
	 * Kept apart from the model list above, and not among the names the startup screen checks.
	 */
	public static final String MDL = "MDL";

	/**
	 * DEV_TYPE_n is always the number n, running from 0 to 8, so a type can be written as the
	 * constant or as the plain number.
	 */
	public static final int DEV_TYPE_0 = 0;
	public static final int DEV_TYPE_1 = 1;
	public static final int DEV_TYPE_2 = 2;
	public static final int DEV_TYPE_3 = 3;
	public static final int DEV_TYPE_4 = 4;
	public static final int DEV_TYPE_5 = 5;
	public static final int DEV_TYPE_6 = 6;
	public static final int DEV_TYPE_7 = 7;
	public static final int DEV_TYPE_8 = 8;

	/**
	 * MODE_n likewise equals n, covering 0 to 3.
	 */
	public static final int MODE_0 = 0;
	public static final int MODE_1 = 1;
	public static final int MODE_2 = 2;
	public static final int MODE_3 = 3;

}
