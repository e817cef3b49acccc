/*
 * Offers a menu screen that leads to the photo list or the video list, or back to the screen named
 * by a saved preference index. The static activityFlag is kept between instances. It changes only
 * when the launching intent carries the flag extra, and it decides whether the extra media button
 * is shown. For the CX_36 model, onCreate registers a Wi-Fi state receiver and onDestroy
 * unregisters it under the same check.
 */
package com.milerix;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.telnotra.DeviceSettings;
import com.gx_mdl_ezfli.R;

public class gx_Select_ListActivity extends Activity {
	private ImageView backButton = null;
	private ImageView photoButton = null;
	private ImageView mediaButton = null;
	private ImageView mediaAnykaButton = null;
	private int savedIndex = 0;
	private int screenWidth = 0;
	private int screenHeight = 0;
	/**
	 * Static, so the value from the last launch that carried the extra stays in effect for later
	 * launches that do not.
	 */
	public static int activityFlag = 4;
	/**
	 * Sentinel for an absent extra: if the intent has no flag, getIntExtra returns 888 and
	 * activityFlag keeps its previous value, which is initially 4.
	 */
	private final int defaultActivityFlag = 888;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取消标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置该界面不锁屏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Intent intent = getIntent();
		int activityFlagTemp = intent.getIntExtra("GXSELECTUFOACTIVITY_ACTIVITY_FLAG", defaultActivityFlag);
		if (activityFlagTemp != defaultActivityFlag) {
			activityFlag = activityFlagTemp;
		}
		setContentView(R.layout.gx_select_list_sd);
		if ((DeviceSettings.deviceModel == "PNJ_DRONE") || (DeviceSettings.deviceModel == "PNJ_FLY")) {
			getWindow().setBackgroundDrawableResource(R.drawable.list_select_background);
		}
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		initViews();
		bindClickListeners();
		// Reads "index" from the "gx_car_toy" preferences, or -1 if it is absent.
		savedIndex = loadSavedIndex();

		if(DeviceSettings.deviceModel == "CX_36"){
			IntentFilter wifiFilter = new IntentFilter();
			// 增加对wifi状态改变事件的监听
			wifiFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
			wifiFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
			wifiFilter.addAction(WifiManager.NETWORK_IDS_CHANGED_ACTION);
			wifiFilter.addAction("connected");
			wifiFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
			wifiFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
			wifiFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
			wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
			registerReceiver(wifiReceiver, wifiFilter);
		}
	}
	private void initViews() {
		mediaAnykaButton = (ImageView) findViewById(R.id.lw_list_media_anyka);
		// The extra media button is shown only when the last flag received was 2.
		if (activityFlag == 2) {
			mediaAnykaButton.setVisibility(View.VISIBLE);
		} else {
			mediaAnykaButton.setVisibility(View.GONE);
		}
		backButton = (ImageView) findViewById(R.id.lw_list_back);
		photoButton = (ImageView) findViewById(R.id.lw_list_photo);
		mediaButton = (ImageView) findViewById(R.id.lw_list_media);
		if(DeviceSettings.deviceModel == "EXPLORATION_UFO"){
			backButton.setImageResource(R.drawable.backing_icon1_selector);
		}
	}
	private void bindClickListeners() {
		backButton.setOnClickListener(new ButtonClickListener());
		photoButton.setOnClickListener(new ButtonClickListener());
		mediaButton.setOnClickListener(new ButtonClickListener());
		mediaAnykaButton.setOnClickListener(anykaClickListener);
	}
	private View.OnClickListener anykaClickListener = new SelectListNavigateListener(this);
	private class ButtonClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.lw_list_back:
				returnToHome();
				break;
			case R.id.lw_list_photo:
				openPhotoList();
				break;
			case R.id.lw_list_media:
				openMediaList();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Reads "index" from the "save" preferences, defaulting to 0. A value of 2 returns to
	 * Gx_HomeActivity and any other value returns to gxSelectUFOActivity.
	 */
	private void returnToHome() {
		int intentIndex = loadLastIndex();
			if (intentIndex == 2) {
				startActivityAndFinish(this, Gx_HomeActivity.class);
			} else {
				startActivityAndFinish(this, gxSelectUFOActivity.class);
			}
		finish();
	}
	private void openMediaList() {
		startActivityAndFinish(this, gx_List_MediaActivity.class);
	}
	private void openPhotoList() {
		startActivityAndFinish(this, gx_List_PhotoActivity.class);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back uses the same routing as the back button.
			int intentIndex = loadLastIndex();
			if (intentIndex == 2) {
				startActivityAndFinish(this, Gx_HomeActivity.class);
			} else {
				startActivityAndFinish(this, gxSelectUFOActivity.class);
			}
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	private void startActivityAndFinish(Context currentActivity,
			Class<?> targetActivity) {
		Intent intent = new Intent(currentActivity, targetActivity);
		startActivity(intent);
		finish();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters under the same model check as the registration in onCreate, so the receiver
		// is only removed when it was added.
		if(DeviceSettings.deviceModel == "CX_36")
			unregisterReceiver(wifiReceiver);
	}
	private int loadSavedIndex() {
		SharedPreferences read = getSharedPreferences("gx_car_toy",
				Context.MODE_PRIVATE);
		int idx = read.getInt("index", -1);
		return idx;
	}
	private int loadLastIndex() {
		SharedPreferences preferences = getSharedPreferences("save",
				Context.MODE_PRIVATE);
		int intentindex = preferences.getInt("index", 0);
		return intentindex;
	}
	
    BroadcastReceiver wifiReceiver = new WifiStateReceiver(this);

	final String getGatewayIp() {
		
		WifiManager wm = (WifiManager)getSystemService(Context.WIFI_SERVICE);
		DhcpInfo dhcpInfo = wm.getDhcpInfo();
		long getewayIpL = dhcpInfo.gateway;
		StringBuffer getwayIpSb = new StringBuffer();
		getwayIpSb.append(String.valueOf((int) (getewayIpL & 0xff))).append('.').
				append(String.valueOf((int) ((getewayIpL >> 8) & 0xff))).append('.').
				append(String.valueOf((int) ((getewayIpL >> 16) & 0xff))).append('.').
				append(String.valueOf((int) ((getewayIpL >> 24) & 0xff)));
		return getwayIpSb.toString();
	}
	
    /**
     * Returns the SSID exactly as WifiInfo reports it, without any changes.
     */
    public String getWifiSsid(){
		
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		String ssid = wifiInfo.getSSID();
		return ssid;
	}
}
