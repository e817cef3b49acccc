/*
 * Shows a full-screen Wi-Fi settings screen that hides its password group, shows a progress bar
 * and receives Wi-Fi broadcasts through a WifiSettingsLoader. The listener and receiver fields are
 * built with this activity during construction, and initViews attaches only backClickListener. The
 * back key logs out the gxSelectUFOActivity session and finishes the screen. The receiver
 * registered in onCreate is unregistered in onDestroy.
 */
package com.milerix;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.gx_mdl_ezfli.R;
import com.language_util.StringsFollowLanguage;

public class SetWiFiActivity extends Activity {
	private final boolean showPasswordSetting=true;
	private final boolean hasPassword=false;

	private final boolean autoConnect=true;
	EditText ssidEdit, passwordEdit;
	EditText deviceNameEdit;
	Button saveWifiNameButton;
	Button savePasswordButton;
	/**
	 * Created while the activity is constructed on the main thread, so work posted to it runs on
	 * the main thread.
	 */
	Handler handler = new Handler();
	ProgressBar progressBar;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.set_wifi);

		StringsFollowLanguage.initLanguage(this);

		initViews();
		// Routes the same Wi-Fi actions as the remote list screen to wifiReceiver.
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.wifi.STATE_CHANGE");
		filter.addAction("android.net.wifi.SCAN_RESULTS");
		filter.addAction("android.net.wifi.NETWORK_IDS_CHANGED");
		filter.addAction("connected");
		filter.addAction("android.net.wifi.supplicant.CONNECTION_CHANGE");
		filter.addAction("android.net.wifi.supplicant.STATE_CHANGE");
		filter.addAction("android.net.wifi.RSSI_CHANGED");
		filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
		registerReceiver(wifiReceiver, filter);
	}

	private void initViews() {
		// The password group starts hidden and the progress bar visible.
		findViewById(R.id.password_setting_group).setVisibility(View.GONE);

		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(backClickListener);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		progressBar.setVisibility(View.VISIBLE);
	}

	

	

	/**
	 * Back logs out the current session and finishes, and still passes the event on to the default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			gxSelectUFOActivity.logout(gxSelectUFOActivity.userID);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	private View.OnClickListener backClickListener = new LogoutFinishListener(
			this);

	View.OnClickListener savePasswordClickListener = new SaveWifiSettingsListener(
			this);

	View.OnClickListener saveWifiClickListener = new RestartDeviceListener(
			this);

	 public String getCurrentSsid() {
	    String ssid = null;
	    WifiManager mWifiMgr=(WifiManager) getSystemService(Context.WIFI_SERVICE);
	    WifiInfo info = mWifiMgr.getConnectionInfo();
	    ssid=info.getSSID();
	    return ssid;
	}

	/**
	 * Built during construction, before onCreate registers it.
	 */
	private BroadcastReceiver wifiReceiver = new WifiSettingsLoader(this);


	// the gateway address is stored with its first octet in the lowest byte
	final String getGatewayAddress()
	{
		int gateway;
		StringBuffer valueBuffer;
		WifiManager mWifiMgr = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		gateway = mWifiMgr.getDhcpInfo().gateway;
		// Bytes are read from low to high; for example, gateway 0x0101A8C0 yields 192.168.1.1.
		valueBuffer = new StringBuffer()
				.append(String.valueOf(gateway & 0xff))
				.append('.')
				.append(String.valueOf((gateway >>= 8) & 0xff))
				.append('.')
				.append(String.valueOf((gateway >>= 8) & 0xff))
				.append('.')
				.append(String.valueOf(gateway >> 8 & 0xff));
		return valueBuffer.toString();
	}
	
	
	private final int initialMode=1;
	
	private final int maxSelection=8;
	

	
	/**
	 * Pairs with the registration in onCreate; unregistering a receiver that is not registered
	 * would throw.
	 */
	protected void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(wifiReceiver);
	
	}

}
