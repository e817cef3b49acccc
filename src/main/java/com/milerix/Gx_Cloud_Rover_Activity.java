/*
 * Launch screen that goes fullscreen, keeps the screen on and shows the home layout. It saves a
 * language choice and loads localized strings. For a fixed list of device models it jumps straight
 * to Gx_HomeActivity and finishes. Any other model gets a fading background image, and delayedTask
 * is posted to handler. Pressing HOME or BACK finishes the activity and kills the whole process.
 */
package com.milerix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telnotra.DeviceNames;
import com.telnotra.DeviceSettings;
import com.gx_mdl_ezfli.R;
import com.language_util.StringsFollowLanguage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Gx_Cloud_Rover_Activity extends Activity {
	private ImageView homeBackground = null;
	private RelativeLayout rootLayout = null;
	/**
	 * Static, so each new instance replaces the animation shared by all instances.
	 */
	static AlphaAnimation fadeAnimation = null;
	List<ImageView> imageViews = new ArrayList<ImageView>();

	private int screenWidth;
	private int screenHeight;

	/**
	 * Both are built around this activity, but onCreate posts delayedTask to handler only on the
	 * fade path.
	 */
	Handler handler = new CloudRoverHandler(this);
	Runnable delayedTask = new CounterTickRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws when the feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.home);

		DisplayMetrics metrics = new DisplayMetrics();
		metrics = this.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// The logo stays hidden unless the model is TRND_LABS.
		if (DeviceSettings.deviceModel == DeviceNames.TRND_LABS) {
			findViewById(R.id.trndlabs_logo).setVisibility(View.VISIBLE);
		}
		gx_PreferenServer server = new gx_PreferenServer(Gx_Cloud_Rover_Activity.this);
		// Stores 0 when the default language code ends with "zh", as with "zh", and 1 otherwise,
		// as with "en" or "fr".
		if (Locale.getDefault().getLanguage().endsWith("zh")) {
			server.saveLanguage(0);
		} else {
			server.saveLanguage(1);
		}
		StringsFollowLanguage.initLanguage(this);

		// These 15 models skip the splash entirely. On that path initHomeBackground never runs, so
		// homeBackground stays null. A model such as GX_WIFIUFO is not listed and takes the else
		// branch.
		if (DeviceSettings.deviceModel == DeviceNames.SM_UFO || DeviceSettings.deviceModel == DeviceNames.HX_UFO
				|| DeviceSettings.deviceModel == DeviceNames.TOYLIBRC || DeviceSettings.deviceModel == DeviceNames.TW_UFO
				|| DeviceSettings.deviceModel == DeviceNames.EXPLORATION_UFO
				|| DeviceSettings.deviceModel == DeviceNames.ANYKA_WIFI_CAM
				|| DeviceSettings.deviceModel == DeviceNames.CX_10WIFI
				|| DeviceSettings.deviceModel == DeviceNames.CX_36 || DeviceSettings.deviceModel == DeviceNames.HISKY_FPV
				|| DeviceSettings.deviceModel == DeviceNames.CX_10D
				|| DeviceSettings.deviceModel == DeviceNames.GX_UFO
				|| DeviceSettings.deviceModel == DeviceNames.GX_SETTING
				|| DeviceSettings.deviceModel == DeviceNames.GX_SD_UFO
				|| DeviceSettings.deviceModel == DeviceNames.ESCALADE
				|| DeviceSettings.deviceModel == DeviceNames.SWIFT_STREAM) {
			startActivityAndFinish(Gx_Cloud_Rover_Activity.this, Gx_HomeActivity.class);
		} else {
			initHomeBackground();
			startFadeAnimation();
			handler.post(delayedTask);
		}
	}

	private void startFadeAnimation() {
		// Fades from full opacity to 70%. It waits 500 ms and runs for 800 ms, so it ends about
		// 1.3 s after starting. Fill-after is not set, so the image snaps back to full opacity
		// afterwards.
		fadeAnimation = new AlphaAnimation(1f, .7f);
		fadeAnimation.setDuration(800); // 执行时间为 毫秒 1000 =1秒
		fadeAnimation.setStartOffset(500); // 执行延迟500毫秒 0.5秒
		fadeAnimation.setRepeatCount(0); // 重复次数 0
		// Needs initHomeBackground to have run first, or homeBackground is null here.
		homeBackground.setAnimation(fadeAnimation);
		fadeAnimation.start(); // 开始执行
	}

	private void initHomeBackground() {
		homeBackground = (ImageView) findViewById(R.id.first_home_bg123);
		// Setting any click listener makes the image clickable, so this empty one just absorbs
		// taps.
		homeBackground.setOnClickListener(new NoOpClickListener());
	}

	public class NoOpClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Intentionally does nothing
		}
	}

	final void startActivityAndFinish(Context context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		startActivity(intent);
		// Finishing this activity keeps BACK in the started activity from returning to the splash.
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The process is killed here, so the super call below only matters for other keys.
		if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		return super.onKeyDown(keyCode, event);
	}
}
