/*
 * Click handler that flips the HD preview mode between 1 and 0, sets the switch icon to match and
 * saves the new value through the preferences.
 */
package com.milerix;

import android.view.View;

import com.gx_mdl_ezfli.R;

class SettingHdPreviewListener implements View.OnClickListener {
	final gx_Setting settings;
	SettingHdPreviewListener(gx_Setting settings){this.settings=settings;}

        public void onClick(View arg0) {
            // Any value other than 1, including 0, turns the mode on and sets it to 1.
            if(1==settings.hdPreviewMode){
            	settings.hdPreviewMode=0;
            	settings.hdPreviewSwitch.setImageResource(R.drawable.close_icon);
            	
            }else{
            	settings.hdPreviewMode=1;
            	settings.hdPreviewSwitch.setImageResource(R.drawable.open_icon);
            }
            settings.prefs.saveHdPreview(settings.hdPreviewMode);
         
	}
}
