/*
 * Settings screen that chooses a layout by device model and loads the stored settings from
 * gx_PreferenServer. Each setting is shown as an open or close icon. onCreate has to read the
 * preferences before initViews, which copies them into fields and icons. initViews must run before
 * refreshTexts and bindListeners, because both use the views it finds. Each toggle updates its
 * icon and writes its value straight back to the preferences. The back button and back key open
 * either the select screen or the home screen, chosen by an intent extra, and then finish this
 * activity.
 */
package com.milerix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotra.DeviceSettings;
import com.gx_mdl_ezfli.R;
import com.language_util.StringsFollowLanguage;

public class gx_Setting extends Activity{
                              
	private TextView titleText = null;
	private TextView languageText = null;
	private TextView flightText = null;
	private TextView autoSaveText = null;
	private TextView cleanParamText = null;
	private TextView interfaceText = null;
	private TextView gravitySensingText = null;
	private TextView rightHandText = null;
	private TextView spareText = null;
	private TextView hdPreviewText = null;
	private TextView keepHighText = null;
	private TextView twoScreenText = null;
	
	private ImageView backImage = null;
	private ImageView autoSaveImage = null;
	private ImageView manualImage = null;
	private ImageView replacementHandImage = null;
	
	/**
	 * Package-private, unlike the views above, so other classes in the package can reach them.
	 */
	ImageView hdPreviewSwitch = null;
	ImageView keepHighSwitch = null;
	ImageView twoScreenSwitch = null;
	
	int hdPreviewMode = 0;
	boolean keepHighEnabled = false;
	boolean twoScreenEnabled = false;
	
	/**
	 * Intent extra read by goBack and onKeyDown to choose the screen that back returns to.
	 */
	public static final String ACTIVITY_FLAG_KEY = "GXSETTING_ACTIVITY_FLAG";
	
	gx_PreferenServer prefs;
	//当前语言模式
	int selectedMode;
	//参数设置
	int autoSaveState = 0;
	int manualState = 0;
	int vertical = 0;
	int level = 0;
	int leftLevel = 0;
	/**
	 * Replaced in onCreate by the array from getMySettings, and initViews reads indices 0 to 4
	 * from it.
	 */
	private int[] params = new int[6];
	//左右手标志
	private int handMode = 0;
	/**
	 * Seeded with the saved hand flag, and its parity becomes handMode on each toggle.
	 */
	private int handToggleCount = 0;
	
	private View.OnClickListener twoScreenListener = new SettingTwoScreenListener(this);
	private View.OnClickListener keepHighListener = new SettingKeepHighListener(this);
	private View.OnClickListener hdPreviewListener = new SettingHdPreviewListener(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before setContentView, since Android rejects window features requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Any model not matched here gets gx_setting. initViews looks up the same ids whichever
		// layout is chosen, so each layout must contain them.
		if (DeviceSettings.deviceModel == "VIVITAR_UFO") {
			setContentView(R.layout.gx_setting_vivitar);
		}
		else if (DeviceSettings.deviceModel == "NERF_DRONE") {
			setContentView(R.layout.gx_setting_nerf_drone);
		}
		else {
			setContentView(R.layout.gx_setting);
		}
		
		prefs = new gx_PreferenServer(this);
		selectedMode = prefs.getLanguage();
		//获取参数设置
		params = prefs.getMySettings();
		//获取左右手设置
		handMode = prefs.getHandFlag();
		// Starting the counter at the saved value makes the first toggle flip it: a saved 1
		// becomes 2, which gives mode 0.
		handToggleCount = handMode;
		hdPreviewMode = prefs.getHdPreview();
		keepHighEnabled = prefs.getKeepHigh();
		twoScreenEnabled = prefs.getTwoScreen();
		
		// Done before refreshTexts, which takes every label through StringsFollowLanguage.
		StringsFollowLanguage.initLanguage(this);
		
		initViews();
		refreshTexts();
		bindListeners();

	}
	
	private void initViews() {
		titleText = (TextView) findViewById(R.id.textview);
		languageText = (TextView) findViewById(R.id.language_setting);
		
		// The title and language rows are hidden on every model. refreshTexts and bindListeners
		// still use these views, so they must still exist in the layout.
		titleText.setVisibility(View.GONE);
		languageText.setVisibility(View.GONE);
		findViewById(R.id.relativelayout).setVisibility(View.GONE);
		findViewById(R.id.textview).setVisibility(View.GONE);
		
		flightText = (TextView) findViewById(R.id.textview1);
		autoSaveText = (TextView) findViewById(R.id.auto_save_text);
		interfaceText = (TextView)findViewById(R.id.textview4);
		gravitySensingText = (TextView) findViewById(R.id.gra_sensing_text);
		rightHandText = (TextView) findViewById(R.id.right_hand_text);
		// These two models also hide relativelayout3 and its text_edge3 divider.
		if (DeviceSettings.deviceModel == "LRP_UFO" || DeviceSettings.deviceModel == "HD_UFO") 
		{
			findViewById(R.id.relativelayout3).setVisibility(View.GONE);
			findViewById(R.id.text_edge3).setVisibility(View.GONE);	
		}
		hdPreviewText = (TextView) findViewById(R.id.hd_preview);
		keepHighText = (TextView) findViewById(R.id.keep_high);
		twoScreenText = (TextView) findViewById(R.id.two_screen);
		
		backImage = (ImageView) findViewById(R.id.lw_setting_back);
		autoSaveImage = (ImageView) findViewById(R.id.lw_auto_saveImage);
		cleanParamText = (TextView) findViewById(R.id.lw_clean_parameters);
		manualImage = (ImageView) findViewById(R.id.lw_manual_image);
		replacementHandImage = (ImageView) findViewById(R.id.lw_replacement_hand_image);
		hdPreviewSwitch = (ImageView) findViewById(R.id.hd_preview_switch);
		keepHighSwitch = (ImageView) findViewById(R.id.keep_high_switch);
		twoScreenSwitch = (ImageView) findViewById(R.id.two_screen_setting_switch);
		
		// Index 5 is not copied into any field.
		autoSaveState = params[0];
		manualState = params[1];
		vertical = params[2];
		level = params[3];
		leftLevel = params[4];
		
		if(handMode == 0){
			replacementHandImage.setImageResource(R.drawable.close_icon);
		}else {
			replacementHandImage.setImageResource(R.drawable.open_icon);
		}

		// Java's remainder keeps the sign, so a negative count such as -1 gives -1 and shows
		// closed.
		if((autoSaveState % 2) == 1){//1,3,5,7...
			autoSaveImage.setImageResource(R.drawable.open_icon);
		}else {
			autoSaveImage.setImageResource(R.drawable.close_icon);
		}
		if((manualState % 2) == 1){
			manualImage.setImageResource(R.drawable.open_icon);
		}else {
			manualImage.setImageResource(R.drawable.close_icon);
		}
		// Only the value 1 counts as on, and any other stored value shows closed.
		if(1 == hdPreviewMode){
			hdPreviewSwitch.setImageResource(R.drawable.open_icon);
		}else{
			hdPreviewSwitch.setImageResource(R.drawable.close_icon);
		}
		if(keepHighEnabled){
			keepHighSwitch.setImageResource(R.drawable.open_icon);
		}else{
			keepHighSwitch.setImageResource(R.drawable.close_icon);
		}
		if(twoScreenEnabled){
			twoScreenSwitch.setImageResource(R.drawable.open_icon);
		}else{
			twoScreenSwitch.setImageResource(R.drawable.close_icon);
		}
					
		// The hd preview and split-screen rows are shown, while the keep-high row stays hidden and
		// bindListeners gives its switch no listener.
		findViewById(R.id.relativelayout2).setVisibility(View.GONE);
		findViewById(R.id.textview5).setVisibility(View.GONE);
		
		findViewById(R.id.relativelayout5_hd_priview).setVisibility(View.VISIBLE);
		findViewById(R.id.text_edge6).setVisibility(View.VISIBLE);
		findViewById(R.id.relativelayout6_keep_high).setVisibility(View.GONE);
		findViewById(R.id.text_edge7).setVisibility(View.GONE);
		findViewById(R.id.relativelayout7_two_screen).setVisibility(View.VISIBLE);
		findViewById(R.id.text_edge8).setVisibility(View.VISIBLE);
		
		// INVISIBLE keeps the switch's space in the row, and the row itself is greyed with a fixed
		// colour.
		if (DeviceSettings.deviceModel == "KY_UFO") {
			hdPreviewSwitch.setVisibility(View.INVISIBLE);
			findViewById(R.id.relativelayout5_hd_priview).setBackgroundColor(Color.rgb(0xdd, 0xdd, 0xdd));
		}
						
	}
	
	/**
	 * Re-run after every language change, so each label is fetched again for the current language.
	 */
	final void refreshTexts() {
		titleText.setText(StringsFollowLanguage.getString(R.string.langeage_setting_text));
		languageText.setText(StringsFollowLanguage.getString(R.string.language_text));
		flightText.setText(StringsFollowLanguage.getString(R.string.flight_text));
		autoSaveText.setText(StringsFollowLanguage.getString(R.string.auto_save_text));
		interfaceText.setText(StringsFollowLanguage.getString(R.string.interface_setting_text));
		gravitySensingText.setText(StringsFollowLanguage.getString(R.string.gravity_sensing_text));
		rightHandText.setText(StringsFollowLanguage.getString(R.string.right_hand_text));
		cleanParamText.setText(StringsFollowLanguage.getString(R.string.clean_param_text));
		
		hdPreviewText.setText(StringsFollowLanguage.getString(R.string.hd720_preview));
		keepHighText.setText(StringsFollowLanguage.getString(R.string.keep_high));
		twoScreenText.setText(StringsFollowLanguage.getString(R.string.split_screen));
	}
	
	private void bindListeners() {

		// Every view gets its own SettingsClickListener, which picks the action from the clicked
		// view's id.
		autoSaveImage.setOnClickListener(new SettingsClickListener());
		backImage.setOnClickListener(new SettingsClickListener());
		cleanParamText.setOnClickListener(new SettingsClickListener());
		manualImage.setOnClickListener(new SettingsClickListener());
		replacementHandImage.setOnClickListener(new SettingsClickListener());
		languageText.setOnClickListener(new SettingsClickListener());
		// The wifi entry has no field, so it is looked up here directly.
		findViewById(R.id.wifi_setting).setOnClickListener(new SettingsClickListener());
		hdPreviewSwitch.setOnClickListener(hdPreviewListener);
		twoScreenSwitch.setOnClickListener(twoScreenListener);
	}
	
	class SettingsClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// Ids not listed fall to default and do nothing.
			switch (v.getId()) {
			case R.id.lw_setting_back:
				goBack();
				break;
			case R.id.language_setting:
				showLanguageDialog();
				break;
			case R.id.lw_auto_saveImage:
				toggleAutoSave();
				break;
			case R.id.lw_clean_parameters:
				resetParams();
				break;
			case R.id.lw_manual_image:
				toggleManual();
				break;
			case R.id.lw_replacement_hand_image:
				toggleHandMode();
				break;
			case R.id.wifi_setting:
				startScreen(gx_Setting.this, SetFHWiFiActivity.class);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * A null flag opens the home screen, and the select-screen flag opens that screen. Any other
	 * value starts nothing and leaves this screen open.
	 */
	private void goBack(){
		String flag = getIntent().getStringExtra(ACTIVITY_FLAG_KEY);
		if(flag != null){
			if(flag.equals("GXSELECTUFOACTIVITY_ACTIVITY_FLAG")){
				startScreen(this, gxSelectUFOActivity.class);
			}
		}else{
			startScreen(this, Gx_HomeActivity.class);
		}
	}
	
	private void resetParams(){
		showResetDialog();
	}
	
	private void toggleAutoSave(){
		// Increments, then checks parity, so 2 becomes 3 and shows open. All five values are saved
		// together so the stored settings stay complete.
		autoSaveState++;
		if((autoSaveState%2) == 1){
			autoSaveImage.setImageResource(R.drawable.open_icon);
		}else {
			autoSaveImage.setImageResource(R.drawable.close_icon);
		}
		prefs.saveMySettings(autoSaveState, manualState, vertical, level, leftLevel);

	}
	
	private void toggleManual(){
		manualState++;
		if((manualState % 2) == 1){
			manualImage.setImageResource(R.drawable.open_icon);
		}else {
			manualImage.setImageResource(R.drawable.close_icon);
		}
		prefs.saveMySettings(autoSaveState, manualState, vertical, level, leftLevel);
	}
	
	private void toggleHandMode(){
		handToggleCount++;
		// The counter only grows, and handMode is its parity, so a count of 4 saves 0 and shows
		// the close icon.
		handMode = handToggleCount % 2;
		if(handMode == 0){
			replacementHandImage.setImageResource(R.drawable.close_icon);
		}else {
			replacementHandImage.setImageResource(R.drawable.open_icon);
		}
		prefs.saveHandFlag(handMode);
	}

	private void showResetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The reset itself is done by SettingResetParamsListener when OK is pressed, while Cancle
        // goes to the dismiss listener.
        builder.setTitle("                   Prompt")
        .setMessage("Reset parameters!")
        .setNeutralButton("OK", new SettingResetParamsListener(this))
        .setNegativeButton("Cancle", new SettingDialogDismissListener(this));

        Dialog dialog = builder.create();
        dialog.show();
	}
	
	// Swaps the language mode between 0 and 1
	private void toggleChineseEnglish(){
		if(selectedMode == 0){
			
			selectedMode = 1;
			
		}else if(selectedMode == 1){
		
			selectedMode = 0;
		}
		
		// A mode other than 0 or 1 is left unchanged but is still saved and the labels redrawn.
		prefs.saveLanguage(selectedMode);
		refreshTexts();
		
	}
	
	// Swaps the language mode between 1 and 2
	private void toggleEnglishFrench(){
		if(selectedMode == 1){
			
			selectedMode = 2;
			
		}else if(selectedMode == 2){
			
			selectedMode = 1;
		}
		
		// A mode other than 1 or 2 is left unchanged but is still saved and the labels redrawn.
		prefs.saveLanguage(selectedMode);
		refreshTexts();
	}
	
	private void showLanguageDialog(){
		// Entry i of the dialog stands for language code enabledLanguages.get(i). Codes 0 to 3 get
		// names, and any other code gets an empty string, so positions stay aligned.
		int sumber_language = DeviceSettings.enabledLanguages.size();
		
		String[] languages = new String[sumber_language];
		
		for (int i = 0; i < sumber_language; i++) {
			switch(DeviceSettings.enabledLanguages.get(i)){
			case 0 :
				languages[i] = (getString(R.string.language_text_cn));
				break;
			case 1 :
				languages[i] = (getString(R.string.language_text_en));
				break;
			case 2 :
				languages[i] = (getString(R.string.language_text_fre));
				break;
			case 3 :
				languages[i] = (getString(R.string.language_text_spn));
				break;
				
				default:
					languages[i] = ("");
					break;
			}
		}
		
		String title_string = StringsFollowLanguage.getString(R.string.langeage_setting_text);

				// This is the position of the current language code in the enabled list, or -1 if
				// it is absent, in which case no item starts checked.
				int selected_language = DeviceSettings.enabledLanguages
						.indexOf(selectedMode);
				new AlertDialog.Builder(this)
						.setTitle(title_string)
						.setIcon(android.R.drawable.ic_dialog_info)
						.setSingleChoiceItems(languages, selected_language,
								new SettingLanguageSelectListener(this)).show();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Navigation starts here, and the key event is still passed on to super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			String flag = getIntent().getStringExtra(ACTIVITY_FLAG_KEY);
			if (flag != null) {
				if (flag.equals("GXSELECTUFOACTIVITY_ACTIVITY_FLAG")) {
					startScreen(this, gxSelectUFOActivity.class);
				}
			} else {
				startScreen(this, Gx_HomeActivity.class);
			}
		}

		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * finish after startActivity closes this settings screen, so it is not left under the new one.
	 */
	private void startScreen(Context context, Class<?> cls) {
		startActivity(new Intent(context, cls));
		finish();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	public void pauseActivity() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
}
