/*
 * Dialog handler that resets vertical, level and leftLevel to 48 and saves them.
 */
package com.milerix;

import android.content.DialogInterface;

class SettingResetParamsListener implements DialogInterface.OnClickListener {
	final gx_Setting settings;
	SettingResetParamsListener(gx_Setting settings){this.settings=settings;}

		public void onClick(DialogInterface dia, int which) {
        	 settings.vertical=48;
        	 settings.level=48;
        	 settings.leftLevel=48;
        	 // saveMySettings takes all five values at once, so the current autoSaveState and
        	 // manualState are passed unchanged.
        	 settings.prefs.saveMySettings(settings.autoSaveState, settings.manualState, settings.vertical, settings.level, settings.leftLevel);
        	 return;
		}
}
