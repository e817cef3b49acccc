/*
 * Help screen that shows a swipeable set of help images chosen by device model and language, plus
 * the app version. onCreate reads the language, loadHelpImages fills an eight-slot table of
 * drawable ids, buildVisibleImages copies the first few into the array given to the ImageAdapter,
 * and initViews wires the ViewFlow, its circle indicator and the arrow and back buttons. These
 * steps must run in that order because each reads what the one before wrote. Several models also
 * change button icons, layout or the page shown first. Back, by button or key, opens the home
 * activity and finishes this one.
 */
package com.milerix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnotra.DeviceSettings;
import com.telnotra.WiFiDeviceRecognition;
import com.gx_mdl_ezfli.R;
import com.util.ImageAdapter;

import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

public class gx_Info_Interface extends Activity {

	ViewFlow viewFlow;

	private ImageAdapter flowAdapter;
	private ImageView backButton = null;
	private int pageOffsetC = 0;
	private int pageOffsetD = 0;
	private ImageView leftArrow = null;
	private ImageView rightArrow = null;
	private ImageView qrCodeImage = null;
	private TextView versionText = null;
	private int languageType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since the platform refuses window feature requests once
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// TW_UFO is locked to portrait here; initViews turns its back button by 90 degrees to
		// match.
		if(DeviceSettings.deviceModel == "TW_UFO"){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.gx_info);
		preferences = new gx_PreferenServer(gx_Info_Interface.this);
		// QUAD_COPTER ignores the saved language and uses 1, which falls into the default image
		// set in loadHelpImages because only 0, 2 and 3 have their own branches.
		if(DeviceSettings.deviceModel == "QUAD_COPTER"){
			languageType = 1;
		}else{
			languageType = preferences.getLanguage();
		}

		// Order matters: buildVisibleImages copies from helpImageIds, and initViews hands
		// visibleImageIds to the adapter, so neither may run before the step above it.
		loadHelpImages();

		buildVisibleImages();

		initViews();
		// Starts on the first page; TW_UFO then jumps to index 3, the last of its four visible
		// pages.
		viewFlow.setSelection(0);
		if(DeviceSettings.deviceModel == "TW_UFO"){
			viewFlow.setSelection(3);
		}
	}
	/**
	 * One-based page number read and written by the two arrow listener classes below, which keep
	 * it between 1 and 3, or 2 for SM_UFO.
	 */
	private int currentPage = 1;
	private int indicatorResOne = 0;
	private int indicatorResTwo = 0;
	private int indicatorResThree = 0;
	ImageView nextProduceButton = null;
	ImageView previousProduceButton = null;
	static ImageView indicatorImage = null;
	/**
	 * Length of helpImageIds; slots loadHelpImages does not fill stay 0.
	 */
	private  final int maxPages = 8;
	private  int[] helpImageIds = new int[maxPages];
	private gx_PreferenServer preferences;
	// Keeps only as many help pages as the current model shows
	private void buildVisibleImages() {
		// Models not named here keep the default of 3; e.g. TW_UFO gets 4, so helpImageIds[0] to
		// [3] are copied. The count must not exceed maxPages, the length of helpImageIds.
		if(DeviceSettings.deviceModel == "SM_UFO" || DeviceSettings.deviceModel == "EXPLORATION_UFO" || DeviceSettings.deviceModel=="LRP_UFO"){
			visibleImageCount = 2;
		}
		if(DeviceSettings.deviceModel == "TW_UFO"){
			visibleImageCount = 4;
		}
		if(DeviceSettings.deviceModel == "LS_UFO"){
			visibleImageCount = 8;

		}
		if(DeviceSettings.deviceModel == "ABE_720P_UFO"){
			visibleImageCount = 6;
		}
		// A new array of exactly visibleImageCount entries, so the adapter shows only these pages.
		visibleImageIds = new int[visibleImageCount];

		for (int i = 0; i < visibleImageCount; i++) {
			visibleImageIds[i] = helpImageIds[i];

		}
	}
	/**
	 * Set when the activity object is built, so the default 3 is in place before onCreate calls
	 * buildVisibleImages.
	 */
	private  int visibleImageCount = 3;
	private  int[] visibleImageIds = null;
	private void loadHelpImages() {
		// CX_36 fills only three slots; other models fill all eight, of which buildVisibleImages
		// may keep fewer.
		if(DeviceSettings.deviceModel == "CX_36"){
			// When getCurrentDevType returns 8 the 720p images are used; in both branches
			// languageType 0 picks the _cn variants.
			if(8 ==WiFiDeviceRecognition.getCurrentDevType()){
				if(languageType == 0){
					helpImageIds[0] = R.drawable.help_info0_720p_cn;
					helpImageIds[1] = R.drawable.help_info1_720p_cn;
					helpImageIds[2] = R.drawable.help_info2_720p_cn;
				}else{
					helpImageIds[0] = R.drawable.help_info0_720p;
					helpImageIds[1] = R.drawable.help_info1_720p;
					helpImageIds[2] = R.drawable.help_info2_720p;
				}
			}else{
				if(languageType == 0){
					helpImageIds[0] = R.drawable.help_info0_cn;
					helpImageIds[1] = R.drawable.help_info1_cn;
					helpImageIds[2] = R.drawable.help_info2_cn;
				}else{
					helpImageIds[0] = R.drawable.help_info0;
					helpImageIds[1] = R.drawable.help_info1;
					helpImageIds[2] = R.drawable.help_info2;
				}
			}
		}else{

			if (languageType == 0) {
				helpImageIds[0] = R.drawable.help_info0_cn;
				helpImageIds[1] = R.drawable.help_info1_cn;
				helpImageIds[2] = R.drawable.help_info2_cn;
				helpImageIds[3] = R.drawable.help_info3_cn;
				helpImageIds[4] = R.drawable.help_info4_cn;
				helpImageIds[5] = R.drawable.help_info5_cn;
				helpImageIds[6] = R.drawable.help_info6_cn;
				helpImageIds[7] = R.drawable.help_info7_cn;
			}else if(languageType == 2){
				helpImageIds[0] = R.drawable.help_info0_fre;
				helpImageIds[1] = R.drawable.help_info1_fre;
				helpImageIds[2] = R.drawable.help_info2_fre;
				helpImageIds[3] = R.drawable.help_info3;
				helpImageIds[4] = R.drawable.help_info4;
				helpImageIds[5] = R.drawable.help_info5;
				helpImageIds[6] = R.drawable.help_info6;
				helpImageIds[7] = R.drawable.help_info7;
			}else if(languageType == 3){
				helpImageIds[0] = R.drawable.help_info0_spn;
				helpImageIds[1] = R.drawable.help_info1_spn;
				helpImageIds[2] = R.drawable.help_info2_spn;
				helpImageIds[3] = R.drawable.help_info3;
				helpImageIds[4] = R.drawable.help_info4;
				helpImageIds[5] = R.drawable.help_info5;
				helpImageIds[6] = R.drawable.help_info6;
				helpImageIds[7] = R.drawable.help_info7;
			} else {
				helpImageIds[0] = R.drawable.help_info0;
				helpImageIds[1] = R.drawable.help_info1;
				helpImageIds[2] = R.drawable.help_info2;
				helpImageIds[3] = R.drawable.help_info3;
				helpImageIds[4] = R.drawable.help_info4;
				helpImageIds[5] = R.drawable.help_info5;
				helpImageIds[6] = R.drawable.help_info6;
				helpImageIds[7] = R.drawable.help_info7;

			}
		}

	}



    /**
     * Needs visibleImageIds already built, since the adapter is created from it; the ViewFlow
     * starts at index 0.
     */
    private void initViews() {
    	viewFlow = (ViewFlow) findViewById(R.id.viewflow);
    	flowAdapter = new ImageAdapter(this, visibleImageIds);
        viewFlow.setAdapter(flowAdapter, 0);

        CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
        viewFlow.setFlowIndicator(indic);
        // The listener fields are set when the activity is constructed, so they exist here; TW_UFO
        // removes this one again further down.
        viewFlow.setOnViewSwitchListener(viewSwitchListener);

        nextProduceButton = (ImageView) findViewById(R.id.next_produce);
        nextProduceButton.setOnClickListener(nextClickListener);
        previousProduceButton = (ImageView) findViewById(R.id.previous_produce);
        previousProduceButton.setOnClickListener(previousClickListener);

        if( DeviceSettings.deviceModel == "PNJ_DRONE" || DeviceSettings.deviceModel =="PNJ_FLY" || DeviceSettings.deviceModel == "E_DRONE" || DeviceSettings.deviceModel == "GD_WIFIUFO" ){
        	previousProduceButton.setImageResource(R.drawable.help_trim_left);
        	nextProduceButton.setImageResource(R.drawable.help_trim_right);
        }
        
        backButton = (ImageView) findViewById(R.id.info_back);
        if(DeviceSettings.deviceModel == "EXPLORATION_UFO"){
        	backButton.setImageResource(R.drawable.backing_icon1_selector);
        }

        backButton.setOnClickListener(new BackClickListener());

        qrCodeImage = (ImageView) findViewById(R.id.erweima_img);
        versionText = (TextView) findViewById(R.id.version_textview);

        // TW_UFO pages by swipe only: the switch listener and both arrows are removed, and the
        // back button is turned 90 degrees and pinned to the parent's right edge, 20 pixels from
        // the top.
        if(DeviceSettings.deviceModel == "TW_UFO"){
        	viewFlow.setOnViewSwitchListener(null);
        	previousProduceButton.setVisibility(View.GONE);
        	nextProduceButton.setVisibility(View.GONE);
        	backButton.setRotation(90);
        	// Set back with setLayoutParams below so the layout picks up the new margins and rule.
        	RelativeLayout.LayoutParams tmpP = (RelativeLayout.LayoutParams)backButton.getLayoutParams();
        	tmpP.topMargin = 20;
        	tmpP.rightMargin = 0;
        	tmpP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        	backButton.setLayoutParams(tmpP);
        }
        if(DeviceSettings.deviceModel == "NERF_DRONE"){
        	RelativeLayout.LayoutParams tmpP = (RelativeLayout.LayoutParams)backButton.getLayoutParams();
        	tmpP.topMargin = 10;
        	tmpP.rightMargin = 20;
        	tmpP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        
        }
        // Reads this app's own package info to get its versionName.
        PackageInfo pi = null;
        PackageManager manager = this.getPackageManager();
		try {
			pi = manager.getPackageInfo(this.getPackageName(), 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		// e.g. a versionName of 1.2 shows as "    GX_R1.2"; the leading spaces are part of the
		// text.
		versionText.setText("    GX_R" + pi.versionName);
    }
    
	/**
	 * Pages 1 and 2 get their own resource; any other number, including 0 or 3, uses
	 * indicatorResThree.
	 */
	private void setIndicatorImage(int curPage) {
		if (curPage == 1) {
			indicatorImage.setImageResource(indicatorResOne);
		} else if (curPage == 2) {
			indicatorImage.setImageResource(indicatorResTwo);
		} else {
			indicatorImage.setImageResource(indicatorResThree);
		}
	}

	/**
	 * Built with this activity during construction, before onCreate, so initViews can attach them.
	 */
	private ViewFlow.ViewSwitchListener viewSwitchListener = new InfoPageChangeListener(this);
	private View.OnClickListener previousClickListener = new PreviousItemClickListener(this);
	private  View.OnClickListener nextClickListener = new NextItemClickListener(this);

	/**
	 * Steps currentPage back and keeps it at 1 or more; on page 1 only the right arrow shows,
	 * while landing on a later page hides versionText and qrCodeImage.
	 */
	private class PreviousClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			--currentPage;
			// e.g. from page 1 the decrement gives 0, which is reset to 1.
			if (currentPage <= 1) {
				currentPage = 1;
				leftArrow.setVisibility(View.INVISIBLE);
				rightArrow.setVisibility(View.VISIBLE);
			} else {
				leftArrow.setVisibility(View.VISIBLE);
				rightArrow.setVisibility(View.VISIBLE);

				versionText.setVisibility(View.INVISIBLE);
				qrCodeImage.setVisibility(View.INVISIBLE);

			}

			setIndicatorImage(currentPage);
		}
	}

	/**
	 * Steps currentPage forward and keeps it at maxPage or less; on the last page the right arrow
	 * is hidden and four models also show versionText and qrCodeImage.
	 */
	private class NextClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			++currentPage;
			// Three pages by default, two for SM_UFO; e.g. SM_UFO on page 2 goes to 3, which is
			// set back to 2.
			int maxPage = 3;
			if(DeviceSettings.deviceModel == "SM_UFO"){
				maxPage = 2;
			}
			if (currentPage >= maxPage) {
				currentPage = maxPage;
				leftArrow.setVisibility(View.VISIBLE);
				rightArrow.setVisibility(View.INVISIBLE);

				if(DeviceSettings.deviceModel == "GX_UFO" || DeviceSettings.deviceModel == "HD_UFO" || DeviceSettings.deviceModel == "HQ_FPV" || DeviceSettings.deviceModel == "GX_SD_UFO"){
					versionText.setVisibility(View.VISIBLE);
					qrCodeImage.setVisibility(View.VISIBLE);
				}
			} else {
				leftArrow.setVisibility(View.VISIBLE);
				rightArrow.setVisibility(View.VISIBLE);
			}

			setIndicatorImage(currentPage);
		}
	}

	private class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Acts only when the clicked view is info_back; any other view id is ignored.
			switch (v.getId()) {
			case R.id.info_back:

				startActivityAndFinish(gx_Info_Interface.this,
						Gx_HomeActivity.class);

				break;
			default:
				break;
			}
		}
	}

	/**
	 * currentPage is used only as the Intent's context; startActivity and finish run on this
	 * activity.
	 */
	private void startActivityAndFinish(Context currentActivity, Class<?> cls) {
		Intent intent = new Intent(currentActivity, cls);
		startActivity(intent);
		finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the home activity and finishes this screen, then still reaches
		// super.onKeyDown, since only the home key returns early.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivityAndFinish(gx_Info_Interface.this,
					Gx_HomeActivity.class);
		}
		// The home key finishes this activity, ends the whole process and returns true to mark the
		// key as handled.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			 finish();
			 android.os.Process.killProcess(android.os.Process.myPid()); 
			  return true;
		}else
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Returns the int stored under "index" in the private preferences file "save", or 0 when none
	 * is stored.
	 */
	private int getSavedIndex(){
		SharedPreferences sp=getSharedPreferences("save", MODE_PRIVATE);
		int index=sp.getInt("index",0);
		return index;
	}
}
