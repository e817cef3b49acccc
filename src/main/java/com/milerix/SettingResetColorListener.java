package com.milerix;

import android.content.DialogInterface;

class SettingResetColorListener implements DialogInterface.OnClickListener {
	final gx_Setting settings;
	SettingResetColorListener(gx_Setting settings){this.settings=settings;}

		public void onClick(DialogInterface dia, int which) {
        	 settings.paramThree=48;
        	 settings.paramFour=48;
        	 settings.paramFive=48;
        	 settings.prefs.saveMySettings(settings.autoSaveState, settings.manualState, settings.paramThree, settings.paramFour, settings.paramFive);
        	 return;
		}
}
