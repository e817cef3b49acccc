/*
 * Click handler that flips the keep-high flag, sets the switch icon to match and saves the flag
 * through the settings' preferences.
 */
package com.milerix;

import android.view.View;

import com.gx_mdl_ezfli.R;

class SettingKeepHighListener implements View.OnClickListener {
	final gx_Setting settings;
	SettingKeepHighListener(gx_Setting settings){this.settings=settings;}

        public void onClick(View arg0) {
            if(settings.keepHighEnabled){
            	settings.keepHighEnabled=false;
            	settings.keepHighSwitch.setImageResource(R.drawable.close_icon);
            	
            }else{
            	settings.keepHighEnabled=true;
            	settings.keepHighSwitch.setImageResource(R.drawable.open_icon);
            }
            // Saved on each click, so the stored flag follows the icon just shown.
            settings.prefs.saveKeepHigh(settings.keepHighEnabled);
	}
}
