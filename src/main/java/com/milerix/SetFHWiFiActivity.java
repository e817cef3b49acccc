/*
 * Screen for viewing and editing the device's Wi-Fi name and password. On creation it goes full
 * screen, applies the language strings, initialises the device API and logs in to the device. It
 * then fills two text fields with the current SSID and password, read using the userID the login
 * returned. The save and back buttons are wired to listener objects built from this activity, and
 * the back key logs out, clears userID and returns to the home activity.
 */
package com.milerix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.gx_mdl_ezfli.R;
import com.language_util.StringsFollowLanguage;

public class SetFHWiFiActivity extends Activity {

	private Button saveWifiNameButton;
	private Button savePasswordButton;
	private ImageView backButton;
	/**
	 * Read from the device once in initViews and used to seed the text fields.
	 */
	private String ssid, wifiPsk;
	/**
	 * Left package-visible, unlike the other fields, so other classes in this package can reach
	 * them.
	 */
	EditText ssidEdit, passwordEdit;
	private Button saveNameButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.set_wifi_dialog_view);

		StringsFollowLanguage.initLanguage(this);

		initViews();
	}

	private void initViews() {
		// The SSID and password reads below use the userID stored by this login, so the order
		// matters.
		gxSelectUFOActivity.apiInit(0);
		gxSelectUFOActivity.userID = gxSelectUFOActivity.login("172.16.10.1", 8888, "deviceuser",
						"DEVICE_PASSWORD");

		saveWifiNameButton = (Button) findViewById(R.id.save_wifi_name);
		savePasswordButton = (Button) findViewById(R.id.save_wifi_password);
		saveNameButton = (Button) findViewById(R.id.save_name_password);
		saveWifiNameButton.setOnClickListener(saveWifiNameClickListener);
		savePasswordButton.setOnClickListener(savePasswordClickListener);
		saveNameButton.setOnClickListener(saveNameClickListener);
		ssidEdit = (EditText) findViewById(R.id.edit_wifi_name);

		passwordEdit = (EditText) findViewById(R.id.edit_wifi_password);
		ssid = gxSelectUFOActivity.getWifiSSID(gxSelectUFOActivity.userID);
		wifiPsk = gxSelectUFOActivity.getWifiPSK(gxSelectUFOActivity.userID);
		ssidEdit.setText(ssid);
		passwordEdit.setText(wifiPsk);
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(backClickListener);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			gxSelectUFOActivity.logout(gxSelectUFOActivity.userID);
			gxSelectUFOActivity.userID = 0;
			finish();
			Intent intent = new Intent(SetFHWiFiActivity.this,
					Gx_HomeActivity.class);
			startActivity(intent);
		}
		// Every key, back included, is also passed to the superclass.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Field initialisers run before onCreate, so these listeners exist by the time initViews
	 * attaches them.
	 */
	private OnClickListener backClickListener = new LogoutHomeListener(
			this);

	private OnClickListener savePasswordClickListener = new SavePasswordListener(
			this);

	private OnClickListener saveWifiNameClickListener = new SaveWifiNameListener(
			this);
	private OnClickListener saveNameClickListener = new SaveWifiAllListener(
			this);
}
