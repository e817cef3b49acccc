/*
 * Shows a full-screen picture layout and records the display size in static fields that other code
 * can read. onCreate reads the CALL_FROM_ACTIVITY extra to learn which screen opened this one. The
 * back key uses that flag to pick the screen to start before this activity finishes.
 */
package com.milerix;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.gx_mdl_ezfli.R;

public class PictureViewActivity extends FragmentActivity {
	
	/**
	 * Display size in pixels, shared statically and set on each onCreate; it stays 0 until this
	 * activity has been created once.
	 */
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	
	/**
	 * Stays false when the extra is missing or holds any other string.
	 */
	public boolean cameFromUfoSelect = false;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // Window features must be requested before setContentView, or Android throws.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);//Remove title bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.picture_view_activity);
		
		initScreenSize();
		
		Intent getIntent = getIntent();
		String flag = getIntent.getStringExtra("CALL_FROM_ACTIVITY");
		
		if(flag != null)
		{
			if(flag.equals("GXSELECTUFOACTIVITY_ACTIVITY_FLAG"))
			{
				cameFromUfoSelect = true;
			}
			else
			{
				cameFromUfoSelect = false;
			}
		}
		
	}
	
	private void initScreenSize()
	{	
		screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();//获取屏幕分辨率宽度  	  	   
		screenHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();//获取屏幕分辨率高度
	}
/**
 * 重写Activity类中的onKeyDown方法
 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 

		boolean isFinish = false;
		
      
      if( KeyEvent.KEYCODE_BACK  == keyCode)		//当点击手机的后退按键时
      {   
      	
 // ------------重写后退按钮操作------------- 
      	if(cameFromUfoSelect)
      	{
      		Log.e("","后退到视频界面");
      		Intent getIntent = new Intent(this, gxSelectUFOActivity.class);
      		// Sends back the same extra value that onCreate checks for.
      		getIntent.putExtra("CALL_FROM_ACTIVITY", "GXSELECTUFOACTIVITY_ACTIVITY_FLAG");
      		PictureViewActivity.this.startActivity(getIntent); 
      		// Must follow startActivity so the custom animation applies to this switch.
      		PictureViewActivity.this.overridePendingTransition(R.anim.enter_left_to_right, R.anim.exit_left_to_right);
            this.finish();
            
      	}
      	else
      	{
      		Log.e("","后退到图片列表界面");
      		Intent getIntent = new Intent(this, gx_List_PhotoActivity.class);
            PictureViewActivity.this.startActivity(getIntent); 
            this.finish();
      	}

// ------------重写后退按钮操作-------------      
    	   	
      }
      else
      {
			// Keys other than back get the default handling and result.
			isFinish = super.onKeyDown(keyCode, event); 
      }      
      return isFinish;
	}

/**
 * 程序暂停时，这个重写的函数将系统临时“资源”紧急销毁的信息保存起来	
 */
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Nothing extra is saved, because cameFromUfoSelect is rebuilt from the intent extra in
		// onCreate.
		super.onSaveInstanceState(outState);            

	}
	
}
