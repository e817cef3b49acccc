/*
 * Click handler that flips the two-screen flag, sets the switch icon to match and saves the flag
 * through the settings' preferences.
 */
package com.milerix;

import android.view.View;

import com.gx_mdl_ezfli.R;

class SettingTwoScreenListener implements View.OnClickListener {
	final gx_Setting settings;
	SettingTwoScreenListener(gx_Setting settings){this.settings=settings;}

        public void onClick(View arg0) {
            if(settings.twoScreenEnabled){
            	settings.twoScreenEnabled=false;
            	settings.twoScreenSwitch.setImageResource(R.drawable.close_icon);
            	
            }else{
            	settings.twoScreenEnabled=true;
            	settings.twoScreenSwitch.setImageResource(R.drawable.open_icon);
            }
            // Saved on each click, so the stored flag follows the icon just shown.
            settings.prefs.saveTwoScreen(settings.twoScreenEnabled);
	}
}
