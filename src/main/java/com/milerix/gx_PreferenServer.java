/*
 * Saves and restores app settings as ints and booleans through Android SharedPreferences, using
 * the Context given to the constructor. Each setting pairs a save method, which writes and commits
 * synchronously, with a getter that returns a fixed default while the key is absent. Five numeric
 * settings share the "mysave" store and come back as one array in fixed order. The hand flag lives
 * in "replacement", and every other setting has its own private store whose file name equals its
 * key. The delegating methods reach the same keys under other names, so either name reads and
 * writes the same data.
 */
package com.milerix;

import android.content.Context;
import android.content.SharedPreferences;

public class gx_PreferenServer {

    /**
     * Each key string is also used as the file name of its setting's store; these are instance
     * fields, so callers need an object to reach them.
     */
    public final String POSITION_PERCENTAGE = "POSITION_PERCENTAGE";
    public final String THROTTLE_BUTTON_SWITCH = "THROTTLE_BUTTON_SWITCH";
    public final String LANGUAGE_SWITCH = "LANGUAGE_SWITCH";
    public final String HD_PREVIEW_SWITCH = "HD_PREVIEW_SWITCH";

    /**
     * Every method opens its store through this context on each call, so a null context fails on
     * first use rather than at construction.
     */
    private Context context;
    public gx_PreferenServer(Context ctx){
    	context=ctx;
    }

    /**
     * The parameter order matches the array getMySettings returns, so a caller can read the array,
     * change one slot and pass all five back in the same order.
     */
    public void saveMySettings(int auto_save,int manual_rotate,int vertical,int level,int left_level)
    {
    	SharedPreferences mysave=context.getSharedPreferences("mysave", Context.MODE_PRIVATE);
    	SharedPreferences.Editor writemysave=mysave.edit();
    	writemysave.putInt("auto_save",auto_save);
    	writemysave.putInt("manual_rotate", manual_rotate);
    	writemysave.putInt("vertical", vertical);
    	writemysave.putInt("level", level);
    	writemysave.putInt("left_level", left_level);
    	// commit writes to disk before returning and blocks the calling thread while it does; its
    	// boolean result is discarded, so a failed write goes unreported.
    	writemysave.commit();
    }
    
    
    public void saveHandFlag(int handflag)
    {
    	SharedPreferences sharedPreferences=context.getSharedPreferences("replacement", Context.MODE_PRIVATE);
    	SharedPreferences.Editor write=sharedPreferences.edit();
    	write.putInt("Hand_Flag", handflag);
    	write.commit();
    }
    public int getHandFlag()
    {
    	
    	SharedPreferences sharedPreferences=context.getSharedPreferences("replacement", Context.MODE_PRIVATE);
    	// Returns 0 until saveHandFlag has run at least once.
    	int flag=sharedPreferences.getInt("Hand_Flag", 0);
    	return flag;
    }    	    
    
    private final int manualRotateDefault = 0;
    private final int autoSaveDefault = 1;
    /**
     * Indices 0 to 4 hold auto_save, manual_rotate, vertical, level and left_level; with nothing
     * saved yet the result is {1, 0, 48, 48, 48}.
     */
    public int[] getMySettings(){
    	SharedPreferences sharedPreferences=context.getSharedPreferences("mysave", Context.MODE_PRIVATE);
    	int auto_save=sharedPreferences.getInt("auto_save",autoSaveDefault);
    	int manual_rotate=sharedPreferences.getInt("manual_rotate", manualRotateDefault);
    	int vertical=sharedPreferences.getInt("vertical", 48);
    	int level=sharedPreferences.getInt("level", 48);
    	int left_level=sharedPreferences.getInt("left_level", 48);
    	
    	int[] set={auto_save,manual_rotate,vertical,level,left_level};
    	return set;
    }

    // names the rudder uses for the same settings
    public int[] loadSettings(){
    	return getMySettings();
    }

    public void saveSettings(int auto_save,int manual_rotate,int vertical,int level,int left_level){
    	// Writes to the same "mysave" keys, so values saved here show up in getMySettings and
    	// loadSettings.
    	saveMySettings(auto_save, manual_rotate, vertical, level, left_level);
    }

    public int getControlMode(){
    	// Reads the same Hand_Flag key, so it returns whatever saveHandFlag last stored, or 0.
    	return getHandFlag();
    }
    
    

	/*
	保存位置系数
*/
	public void savePositionPercentage(int positionRatio) {
		// The store file and the key inside it both use the name POSITION_PERCENTAGE.
		SharedPreferences write = context.getSharedPreferences(POSITION_PERCENTAGE, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = write.edit();
    	editor.putInt(POSITION_PERCENTAGE, positionRatio);
    	editor.commit();
	}
	/*
	得到位置系数
	*/
	public int getPositionPercentage() {
		SharedPreferences read = context.getSharedPreferences(POSITION_PERCENTAGE, Context.MODE_PRIVATE);
		// Defaults to 2 when no value has been saved.
		int positionRatio = read.getInt(POSITION_PERCENTAGE, 2);
		return positionRatio;
	}
	/*
	保存油门对应按键
*/
	public void saveThrottleButton(int throttleButton) {
		SharedPreferences write = context.getSharedPreferences(THROTTLE_BUTTON_SWITCH, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = write.edit();
    	editor.putInt(THROTTLE_BUTTON_SWITCH, throttleButton);
    	editor.commit();
	}
	/*
	读取油门对应按键
		*/
	public int getThrottleButton() {
		SharedPreferences read = context.getSharedPreferences(THROTTLE_BUTTON_SWITCH, Context.MODE_PRIVATE);
		// Defaults to 0 when no button has been saved.
		int throttleButton = read.getInt(THROTTLE_BUTTON_SWITCH, 0);
		return throttleButton;
	}
	/*
	保存语言
	*/
	public void saveLanguage(int language) {
		SharedPreferences write = context.getSharedPreferences(LANGUAGE_SWITCH, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = write.edit();
    	editor.putInt(LANGUAGE_SWITCH, language);
    	editor.commit();
	}
	/*
	读取语言设置
	*/
	public int getLanguage() {
		SharedPreferences read = context.getSharedPreferences(LANGUAGE_SWITCH, Context.MODE_PRIVATE);
		// Defaults to 1 when no language has been saved.
		int languageSwitch = read.getInt(LANGUAGE_SWITCH, 1);
		return languageSwitch;
	}
	/*
	保存HD预览配置
	*/
	public void saveHdPreview(int hdPreview) {
		SharedPreferences write = context.getSharedPreferences(HD_PREVIEW_SWITCH, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = write.edit();
    	editor.putInt(HD_PREVIEW_SWITCH, hdPreview);
    	editor.commit();
	}
	/*
	读取HD预览配置
	*/
	public int getHdPreview() {
		SharedPreferences read = context.getSharedPreferences(HD_PREVIEW_SWITCH, Context.MODE_PRIVATE);
		// Defaults to 0 when no value has been saved.
		int hdPreview = read.getInt(HD_PREVIEW_SWITCH, 0);
		return hdPreview;
	}


/*
	保持油门默认高为默认选项
	*/
	public final String KEEP_HIGH_SWITCH = "KEEP_HIGH_SWITCH";
	private final boolean keepHighDefault = false;
	public void saveKeepHigh(boolean keephigh) {
		SharedPreferences write = context.getSharedPreferences(KEEP_HIGH_SWITCH, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = write.edit();
    	editor.putBoolean(KEEP_HIGH_SWITCH, keephigh);
    	editor.commit();
	}

	public boolean getKeepHigh() {
		SharedPreferences read = context.getSharedPreferences(KEEP_HIGH_SWITCH, Context.MODE_PRIVATE);
		// Returns true while no value is stored, so keep-high starts out enabled.
		boolean keepHigh = read.getBoolean(KEEP_HIGH_SWITCH, true);
		return keepHigh;
	}

	/*
		保存双屏效果开关
		*/
	public final String TWO_SCREEN_SWITCH = "TWO_SCREEN_SWITCH";
	private final boolean twoScreenDefault = false;
	public void saveTwoScreen(boolean twoScreen) {
		SharedPreferences write = context.getSharedPreferences(TWO_SCREEN_SWITCH, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = write.edit();
		editor.putBoolean(TWO_SCREEN_SWITCH, twoScreen);
		editor.commit();
	}


	public boolean getTwoScreen() {
		SharedPreferences read = context.getSharedPreferences(TWO_SCREEN_SWITCH, Context.MODE_PRIVATE);
		// Returns false while no value is stored.
		boolean twoScreen = read.getBoolean(TWO_SCREEN_SWITCH, false);
		return twoScreen;
	}

	/*
		用户曾经进入图像翻转模式
	 */
	private final String reversalVideoKey = "REVERSAL_VIDEO";
	/**
	 * Only ever stores true, and no method in this class writes false to this key, so once it is
	 * called getReversalVideo keeps returning true.
	 */
	public void saveReversalVideo() {
		SharedPreferences write = context.getSharedPreferences(reversalVideoKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = write.edit();
		editor.putBoolean(reversalVideoKey, true);
		editor.commit();
	}


	/*
        用户曾经进入图像翻转模式
     */
	public boolean getReversalVideo() {
		SharedPreferences read = context.getSharedPreferences(reversalVideoKey, Context.MODE_PRIVATE);
		// Stays false until saveReversalVideo has run.
		boolean reversalVideoIn = read.getBoolean(reversalVideoKey, false);
		return reversalVideoIn;
	}
}
