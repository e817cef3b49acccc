/*
 * Builds the home screen and picks its behaviour from DeviceSettings.deviceModel. onCreate
 * switches the window to full screen, binds the views and their per-model click listeners, and
 * scales layout positions from an 854x480 reference. It then loads the saved settings, registers
 * the sensor listeners, and turns Wi-Fi on if it is off. Accelerometer events rotate the screen
 * between landscape and reverse landscape when the loaded orientation setting is odd. For two
 * models a Wi-Fi broadcast receiver is registered in onCreate. It has to be unregistered exactly
 * once, by jumpToActivity, onKeyDown or onDestroy. Helpers also read the current SSID and format
 * the DHCP gateway as a dotted address.
 */
package com.milerix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotra.DeviceSettings;
import com.gx_mdl_ezfli.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the main Activity
 *        Set up wifi
 *        Build the Home view
 */
public class Gx_HomeActivity extends Activity implements SensorEventListener {

/*Screen width and screen height, consider for different screen solution*/	
	int screenWidth;
	/**
	 * Set in onCreate from the resource display metrics. The scaled positions below are computed
	 * from the window's default display instead.
	 */
	int screenHeight;
/*ProgressBar imageView*/
	ImageView progressBar;
	
	/**
	 * Root layout of the home screen. Its touch listener handles navigation by touch on the whole
	 * screen.
	 */
	private android.view.ViewGroup homeView;

	List<ImageView> imageViews = new ArrayList<>();

/*Position of view in the home screen*/
	int displayWidth;
	/**
	 * Pixel positions scaled from the 854x480 reference by computeLayoutSizes using integer
	 * division. For example, on a 1280x720 window scaledWidthLow = 400*1280/854 = 599.
	 */
	int scaledWidthLow;
	int scaledHeightLow;
	int scaledHeightHigh;
	int scaledWidthMid;
	int scaledWidthHigh;
	/**
	 * The Alt widths are copies of the mid and high widths, set to the same value in
	 * computeLayoutSizes.
	 */
	int scaledWidthMidAlt;
	int scaledWidthHighAlt;
		
/*Sensor manager*/
	private SensorManager sensorManager = null;

/*Wifi manager */
	private WifiManager wifiManager = null;

	/**
	 * Start, help and setting buttons are bound for every model. Three of them are hidden in
	 * bindViews for some models.
	 */
	private ImageView startView = null;    
	/**
	 * For two models this looks up the same start_view as startView. Its click listener replaces
	 * startViewClickListener, because a view holds only one click listener.
	 */
	private ImageView startViewAlt;	
	private ImageView helpView = null;    
	
	//VIVITAR_UFO, KY_UFO, NERF_DRONE and XINXUN_FPV only
	private ImageView reviewUfoView = null;   
	private ImageView updateUfoView = null;
	private ImageView gameUfoView = null;
	
	/**
	 * Bound only for the two models that also bind startViewAlt.
	 */
	private ImageView altHoldPlayView;
	
	//Setting option
	private ImageView settingView = null;  

	// used to store the preference
	private gx_PreferenServer preferenceServer = null;
	/**
	 * Copied from settingValues[1] in onCreate. An odd value lets the accelerometer turn the
	 * screen.
	 */
	private int orientationToggle = 0;

	/**
	 * Replaced in bindViews by the AnimationDrawable taken from the progress bar's background.
	 */
	AnimationDrawable progressAnimation = new AnimationDrawable();
	// post handler use
	Handler uiHandler = new Handler();

        
    // onCreate method is called when an activity is created
    @Override  
    public void onCreate(Bundle savedInstanceState) {
    	
        // The Activity must be set up by super before any window or content calls.
        super.onCreate(savedInstanceState);
  
  //Remove title bar  
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);        
        // Keeps the display on while this screen is shown.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);        
 //Set up full screen, remove the top display bar     
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);   
       	// Content is set only after the no-title request, because requestWindowFeature must
       	// precede setContentView.
       	setContentView(R.layout.main_custom);
      
	    /******Recaculate the screen size, which is needed for other screen device********/
	    DisplayMetrics dm = new DisplayMetrics();
	    dm = getResources().getDisplayMetrics();
	    // These come from the resource metrics, not from the window metrics that
	    // computeLayoutSizes reads.
	    screenWidth = dm.widthPixels;
	    screenHeight= dm.heightPixels;  
	    // Runs after setContentView, since every findViewById in bindViews needs the inflated
	    // layout.
	    bindViews();
	    
	    computeLayoutSizes();
	    	    
	  //Load the preferences
	    preferenceServer = new gx_PreferenServer(this);
		// Only index 1 of the loaded array is used here, as the orientation setting.
		settingValues = preferenceServer.loadSettings();
		orientationToggle = settingValues[1];
	    
	    /********Register the sensor************/
	    registerSensors();	
	    
	    

	    // Looked up through the activity context; the same service is used for the enable check
	    // below.
	    wifiManager = (WifiManager) Gx_HomeActivity.this.getSystemService(Context.WIFI_SERVICE);
	    
	    // Wi-Fi is only switched on when it is off, so an already connected network is left alone.
	    if (wifiManager.isWifiEnabled() == false) {
	    	 // Set WIFI on, if it is off in default.
	    	 wifiManager.setWifiEnabled(true);
	    }

		// get the outer parent layout
		homeView = (android.view.ViewGroup) findViewById(R.id.home);
		
		// Sets the same touch listener that bindViews already attached to this root view.
		homeView.setOnTouchListener(touchListener);
/*******************Receive the wifi state change event For the CX_10WIFI and CX_36**********************************/		
	    if(DeviceSettings.deviceModel == "CX_10WIFI" || DeviceSettings.deviceModel == "CX_36")
	    {
	        
	    	// Collects Wi-Fi network, scan, supplicant, signal and state changes, plus a custom
	    	// "connected" action, into one filter for the receiver.
	    	IntentFilter filter = new IntentFilter();
	    	filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
	    	filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
	    	filter.addAction(WifiManager.NETWORK_IDS_CHANGED_ACTION);
	    	filter.addAction("connected");
	    	filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
	    	filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
	    	filter.addAction(WifiManager.RSSI_CHANGED_ACTION); 
	    	filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
	    	// Registered only for these two models. Every unregister call repeats the same model
	    	// check so it never unregisters a receiver that was never registered.
	    	this.registerReceiver(mWifiStateReceiver, filter);
	   }
	}
	/******************************
	 * Scale the view positions from the 854*480 reference layout
	 * height low 390
	 * height high 450
	 * width low 400
	 * width mid 560
	 * width high 700
	 ******************************/

	private void computeLayoutSizes() {
		DisplayMetrics dm = new DisplayMetrics();
	    // Uses the default display's metrics through the window manager.
	    getWindowManager().getDefaultDisplay().getMetrics(dm);  
	    int x = dm.widthPixels;
		int y = dm.heightPixels;
			
		// Heights scale against 480 and widths against 854. On a 720-pixel-high window
		// scaledHeightLow = 390*720/480 = 585 and scaledHeightHigh = 450*720/480 = 675.
		scaledHeightLow = (390*y/480);
		scaledHeightHigh = (450*y/480);
	    scaledWidthLow = (400*x/854);
	    scaledWidthMid = (560*x/854);
		scaledWidthMidAlt = scaledWidthMid;
		scaledWidthHigh = 700*x/854;
		scaledWidthHighAlt = scaledWidthHigh;
    
		// Keeps the full window width in pixels.
		displayWidth = x;
	}

	private void startLoader() {
		// Each call starts a new HomeLoadThread that holds this activity.
		HomeLoadThread loadThread = new HomeLoadThread(this);
		loadThread.start();
	}


	private void startWorker() {
		// Each call starts a new HomeCleanupThread that holds this activity.
		HomeCleanupThread cleanupThread = new HomeCleanupThread(this);
		cleanupThread.start();
	}
 
    
/**********************Sensor registry********************************/ 
	private void registerSensors() {
		sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
		
		/* Accelerometer Sensor */
		List<Sensor> sensors;
		// If no accelerometer is listed, the method returns here and the orientation sensor is not
		// registered either.
		sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
		if (sensors == null || sensors.size() == 0)
			return;
		
		for (Sensor sensor : sensors) {
			// Registers this activity for the default accelerometer at game rate, once per listed
			// sensor.
			sensorManager.registerListener(this,
					sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_GAME);
		}
		/* orientation Sensor */
		sensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
		// Returns without registering if no orientation sensor is listed.
		if (sensors == null || sensors.size() == 0)
			return;
		for (Sensor sensor : sensors) {
			// Orientation events are delivered at normal rate, but onSensorChanged ignores them.
			sensorManager.registerListener(this,
					sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}
	
	
	
	/**************Set up the views**********************************/
	@SuppressLint("NewApi")
	private void bindViews() {
		// get the outer parent layout
		homeView = (android.view.ViewGroup) findViewById(R.id.home);
		// The listener fields are set by initializers that run at construction, before onCreate,
		// so they are non-null here.
		homeView.setOnTouchListener(touchListener);
		
		startView = (ImageView) findViewById(R.id.start_view);
		helpView = (ImageView) findViewById(R.id.help_view);
		settingView = (ImageView) findViewById(R.id.setting_view);
		
	    // These three buttons exist in every model's layout and always get their listeners.
	    helpView.setOnClickListener(helpClickListener);
		startView.setOnClickListener(startViewClickListener);
		settingView.setOnClickListener(settingViewClickListener);
		
		
		
		if(DeviceSettings.deviceModel == "GX_SETTING")
		{
			// For this model a text item opens the Wi-Fi setup listener in addition to the setting
			// button.
			TextView set = (TextView) findViewById(R.id.setting);
			set.setOnClickListener(settingTextClickListener);
			
		}
		
/*******************For VIVITAR_UFO only****************************/				
		if(DeviceSettings.deviceModel == "VIVITAR_UFO")
		{
			
			// Review, update and game buttons, each with its own listener.
			reviewUfoView = (ImageView) findViewById(R.id.review_ufo_id);
			updateUfoView = (ImageView) findViewById(R.id.updata_ufo_id);
			gameUfoView = (ImageView) findViewById(R.id.game_ufo_id);
			
			reviewUfoView.setOnClickListener(reviewUfoClickListener);
			updateUfoView.setOnClickListener(updateUfoClickListener);
			gameUfoView.setOnClickListener(gameUfoClickListener);
		}
		
		if(DeviceSettings.deviceModel == "KY_UFO")
		{
			// This model has only the review button.
			reviewUfoView = (ImageView) findViewById(R.id.review_ufo_id);
			reviewUfoView.setOnClickListener(reviewUfoClickListener);
		}
		if(DeviceSettings.deviceModel == "NERF_DRONE")
		{
			// Also only the review button.
			reviewUfoView = (ImageView) findViewById(R.id.review_ufo_id);
			reviewUfoView.setOnClickListener(reviewUfoClickListener);
		}
		
		if(DeviceSettings.deviceModel == "XINXUN_FPV")
		{
			// Same three extra buttons as the first model with extras.
			reviewUfoView = (ImageView) findViewById(R.id.review_ufo_id);
			updateUfoView = (ImageView) findViewById(R.id.updata_ufo_id);
			gameUfoView = (ImageView) findViewById(R.id.game_ufo_id);
			
			reviewUfoView.setOnClickListener(reviewUfoClickListener);
			updateUfoView.setOnClickListener(updateUfoClickListener);
			gameUfoView.setOnClickListener(gameUfoClickListener);
		
		}
  /*******************For ANYKA_WIFI_CAM and MDL only**********************************/ 
		if(DeviceSettings.deviceModel == "ANYKA_WIFI_CAM")
		{
			// Alt-hold button plus a second start listener that overrides the default one on
			// start_view.
			altHoldPlayView = (ImageView) findViewById(R.id.alt_hold_play);
			altHoldPlayView.setOnClickListener(altHoldClickListener);
			startViewAlt = (ImageView) findViewById(R.id.start_view);
			startViewAlt.setOnClickListener(startAltClickListener);
		}
		
		if(DeviceSettings.deviceModel == "MDL")
		{
			// Same wiring as the previous model.
			altHoldPlayView = (ImageView) findViewById(R.id.alt_hold_play);
			altHoldPlayView.setOnClickListener(altHoldClickListener);
			startViewAlt = (ImageView) findViewById(R.id.start_view);
			startViewAlt.setOnClickListener(startAltClickListener);
		}
		
		
	
		/*progress bar cycle animation*/
		progressBar = (ImageView) findViewById(R.id.ProgressBar01);
		// The animation resource is set as the background so that getBackground returns an
		// AnimationDrawable. The animation is not started in this method.
		progressBar.setBackgroundResource(R.anim.gx_gif);
		
//Get the progressAnimation ready for the progress bar
		progressAnimation = (AnimationDrawable) progressBar.getBackground();
		
		/****Hide the search progress bar for these devices***************/
		       
		
		if(DeviceSettings.deviceModel == "GX_UFO" || DeviceSettings.deviceModel == "SKYLINE"
				|| DeviceSettings.deviceModel == "FLT_UFO"
				|| DeviceSettings.deviceModel == "LS_UFO"
				|| DeviceSettings.deviceModel == "RASTAR_WIFIUFO"
				|| DeviceSettings.deviceModel == "GX_WIFIUFO"
				|| DeviceSettings.deviceModel == "KY_UFO"
				|| DeviceSettings.deviceModel == "SM_UFO"
		        || DeviceSettings.deviceModel == "GD_WIFIUFO"
		        || DeviceSettings.deviceModel == "E_DRONE"
		        || DeviceSettings.deviceModel == "RC_LEADING"
		        || DeviceSettings.deviceModel == "PNJ_DRONE"
		        || DeviceSettings.deviceModel == "PNJ_FLY"
		        || DeviceSettings.deviceModel == "HX_UFO"
				|| DeviceSettings.deviceModel == "SWIFT_STREAM"
				|| DeviceSettings.deviceModel == "QUAD_COPTER"
				|| DeviceSettings.deviceModel == "GX_SD_UFO"
				|| DeviceSettings.deviceModel == "POLAROID_DRONE"
				|| DeviceSettings.deviceModel == "AEROWING"
				|| DeviceSettings.deviceModel == "LRP_UFO"
				|| DeviceSettings.deviceModel == "TW_UFO"
				|| DeviceSettings.deviceModel == "TOYLIBRC"
				|| DeviceSettings.deviceModel == "EXPLORATION_UFO"
				|| DeviceSettings.deviceModel == "ANYKA_WIFI_CAM"
				|| DeviceSettings.deviceModel == "ABE_UFO"
				|| DeviceSettings.deviceModel == "HD_UFO"
				|| DeviceSettings.deviceModel == "ABE_720P_UFO"
				|| DeviceSettings.deviceModel == "CX_10WIFI"
				|| DeviceSettings.deviceModel == "JAMARA_F1_X"
				|| DeviceSettings.deviceModel == "IND_FLY"
				|| DeviceSettings.deviceModel == "JJRC_UFO"
				|| DeviceSettings.deviceModel == "VIVITAR_UFO"
				|| DeviceSettings.deviceModel == "CX_36"
				|| DeviceSettings.deviceModel == "HQ_FPV"
				|| DeviceSettings.deviceModel == "TRND_LABS"
				|| DeviceSettings.deviceModel == "CX_37"
				|| DeviceSettings.deviceModel == "HISKY_FPV"
				|| DeviceSettings.deviceModel == "CX_10D"
				|| DeviceSettings.deviceModel == "XINXUN_FPV"
				|| DeviceSettings.deviceModel == "GX_SETTING"
				|| DeviceSettings.deviceModel == "MDL"
				|| DeviceSettings.deviceModel == "JET_JAT_LIVE_W"
				|| DeviceSettings.deviceModel == "NERF_DRONE"				
				|| DeviceSettings.deviceModel == "ESCALADE"
				|| DeviceSettings.deviceModel == "SJ_RC")
				
		{
			
			// A model named here takes only this branch, even if it also appears in the loader
			// list below, so no loader thread starts for it.
			progressBar.setVisibility(View.GONE);

		}
		/* Launch background working thread */    
		else
		if(DeviceSettings.deviceModel == "CX_WiFiUFO" 
				|| DeviceSettings.deviceModel == "SPYFORCE1"
				|| DeviceSettings.deviceModel == "SMARTFLY" 
				|| DeviceSettings.deviceModel == "ABE_UFO"
				|| DeviceSettings.deviceModel == "ABE_720P_UFO"
				|| DeviceSettings.deviceModel == "REVELL_X_SPY")
		{
			
			// Shows the progress bar and starts the background load thread for these models.
			progressBar.setVisibility(View.VISIBLE);
			this.startLoader();
	
		}
		/******************************************************************************/
		

/***************hide the three ImageViews for SKYLINE, RASTAR_WIFIUFO, POLAROID_DRONE and SWIFT_STREAM***************/
		if(DeviceSettings.deviceModel == "SKYLINE" || DeviceSettings.deviceModel == "RASTAR_WIFIUFO"
				|| DeviceSettings.deviceModel == "POLAROID_DRONE"
				|| DeviceSettings.deviceModel == "SWIFT_STREAM")
		{
			// These models show none of the three standard buttons.
			helpView.setVisibility(View.GONE);
			startView.setVisibility(View.GONE);
			settingView.setVisibility(View.GONE);
			
		}
/**********************************For Shop link code********************************************/
	 if(DeviceSettings.deviceModel == "SM_UFO")
		{
			// Only this model has a shop link. The listener receives this activity.
			ImageView shopLink = (ImageView) findViewById(R.id.shop_link);
		    shopLink.setOnClickListener(new ShopLinkListener(this));
		}

	}   /****************End bindView function***********************/

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Leaves touches on the activity itself to the default handling; the root view's listener
		// does the navigation.
		return super.onTouchEvent(event);
	}

	/**************touch homeView navigation**************************************/
	
	private View.OnTouchListener touchListener = new HomeTouchNavigationListener(this);
			
		
	/********************************/
	private View.OnClickListener startAltClickListener = new SelectUfoModeOffListener(this);
	/**
	 * Each listener gets this activity when the activity object is constructed.
	 */
	private View.OnClickListener altHoldClickListener = new SelectUfoModeOnListener(this);
	/********************************/
	//start button
	private View.OnClickListener startViewClickListener = new OpenSelectUfoListener(this);
 
	/********************************/
	//help button
	private View.OnClickListener helpClickListener = new OpenInfoListener(this);
	
	/********************************/

	//setting button
	private View.OnClickListener settingViewClickListener = new OpenSettingListener(this);
	
	/********************************/
    private View.OnClickListener settingTextClickListener = new WifiSetupClickListener(this);
		/********************************/

	//update button
	private View.OnClickListener updateUfoClickListener = new UpdateUfoClickListener(this);
	
	/********************************/

	//game button
	private View.OnClickListener gameUfoClickListener = new GameUfoClickListener(this);
	/********************************/
	
	//review button
	private View.OnClickListener reviewUfoClickListener = new ReviewUfoClickListener(this);
		
	/******************************************************************************/

    /**
	 * @param context
	 * @param targeClass
	 * @description jump
	 */
	final void jumpToActivity(Context context, Class<?> targeClass) {
		
		/********************************/
		if(DeviceSettings.deviceModel == "CX_10WIFI" || DeviceSettings.deviceModel == "CX_36")
			this.unregisterReceiver(this.mWifiStateReceiver);
		
		/********************************/
		Intent intent = new Intent(context, targeClass);
		// The receiver was unregistered just above for the two models. finish() then makes
		// isFinishing true, so onDestroy skips a second unregister.
		startActivity(intent);
		finish();
	}

	/**
	 * Stores one int under "index" in the private "save" preferences.
	 */
	final void saveIndex(int index) {
		SharedPreferences preference = getSharedPreferences("save", MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		editor.putInt("index", index);
		// commit writes synchronously; its success result is not checked.
		editor.commit();
	}


	
	/**
	 * Returns 0 when no index has been saved yet.
	 */
	private int getSavedIndex() {
		SharedPreferences preference = getSharedPreferences("save", MODE_PRIVATE);
		int index = preference.getInt("index", 0);
		return index;
	}
	
	
		
	/**
	 * KEYCODE_HOME = 3;
	 * KEYCODE_BACK= 4;
	 * 
	 */
	// override KeyDown event, KeyCode is of which key pressed
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		//HOME键和BACK键退出客户端
		if(keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK)
		{
			//注销广播
			if(DeviceSettings.deviceModel == "CX_10WIFI" || DeviceSettings.deviceModel == "CX_36")
				this.unregisterReceiver(this.mWifiStateReceiver);
			
			// After finishing, the whole process is killed rather than only this activity being
			// closed.
			this.finish();
			android.os.Process.killProcess(android.os.Process.myPid());    //获取PID 
		}
		return super.onKeyDown(keyCode, event);
	}

	    
	/**
	 * Required by SensorEventListener; accuracy changes are ignored.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * A 10-element zero array until onCreate replaces it with the loaded settings.
	 */
	private int[] settingValues = new int[10];
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		// Only accelerometer events act; orientation-sensor events fall to the default case.
		switch (event.sensor.getType()) {
		case Sensor.TYPE_ACCELEROMETER:
			// odd setting values turn the screen with the gravity sensor
			if (orientationToggle % 2 == 1) {
				// values[0] is acceleration along the device x axis. For example, 7.2 requests
				// landscape and -6 requests reverse landscape. Values between -5 and 5 keep the
				// last requested orientation. Java's % keeps the sign, so an orientation setting
				// of -1 gives -1 and disables turning, while 3 enables it.
				if (event.values[0] > 5.0F) {
					this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					break;
				}
				if (event.values[0] < -5.0F) {
					this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		System.gc();
		super.onDestroy();
		// Stops both accelerometer and orientation updates for this activity.
		sensorManager.unregisterListener(this);
		// jumpToActivity and onKeyDown unregister before they finish
		if((DeviceSettings.deviceModel == "CX_10WIFI" || DeviceSettings.deviceModel == "CX_36") && !isFinishing())
			this.unregisterReceiver(this.mWifiStateReceiver);
	}

	final void showComingSoon() {
	    // A centered layout holding a 20sp "Coming soon !" text is the dialog's whole content.
	    LinearLayout v = new LinearLayout(this);
	    TextView tv = new TextView(this);
	    tv.setText("Coming soon !");
	    tv.setTextSize(20);
	    v.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
	    		LinearLayout.LayoutParams.WRAP_CONTENT));
	    v.setGravity(Gravity.CENTER);
	    
	    /** Build the message box **/
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    // The single neutral OK button is handled by a listener that receives this activity.
	    builder.setView(v)
	    .setNeutralButton("OK", new HomeDismissDialogListener(this));
	    
        // Creates and shows the dialog in one call.
        builder.show();
	}
	
	/**********************************************************/
	private BroadcastReceiver mWifiStateReceiver = new WifiStateReceiver(this);

	/**************************************************************************/
	
	/*****************************WIFI SSID**********************************/
	public String getWifiSsid() {
            
      
		// Reads the SSID from the current connection info of the Wi-Fi service.
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);  
	     WifiInfo wifiinfo= wifiManager.getConnectionInfo();    
		
	    return wifiinfo.getSSID();

    }

	final String getGatewayIp(){
		  String str="";
		  WifiManager Wifi=(WifiManager) getSystemService(Context.WIFI_SERVICE);                                    
		  DhcpInfo dh=Wifi.getDhcpInfo();                                                                         
		  // The DHCP gateway int holds the address with its first octet in the lowest byte.
		  // Widening it to long sign-extends it, but every octet is masked below.
		  long getewayIpL=dh.gateway;

		  str+=String.valueOf(getewayIpL&0xFF )+".";                                                                 
		  str+=String.valueOf((getewayIpL>>8 & 0xFF))+".";                                                        
		  str+=String.valueOf((getewayIpL>>16 & 0xFF))+".";                                                      
		  str+=String.valueOf((getewayIpL>>24 & 0xFF));                                               
		  return str; 
		 
		 }


}
