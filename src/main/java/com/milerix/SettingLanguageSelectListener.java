/*
 * Language dialog handler that applies the picked language and refreshes the settings screen's
 * texts before closing the dialog.
 */
package com.milerix;

import android.content.DialogInterface;

import com.telnotra.DeviceSettings;
import com.language_util.StringsFollowLanguage;

class SettingLanguageSelectListener implements DialogInterface.OnClickListener {
	final gx_Setting settings;
	SettingLanguageSelectListener(gx_Setting settings){this.settings=settings;}

		public void onClick(DialogInterface dialog, int which) {
			
			// which is the clicked list position, so the dialog items must be listed in the same
			// order as enabledLanguages.
			settings.selectedMode=DeviceSettings.enabledLanguages.get(which);
        	StringsFollowLanguage.setLanguage(settings, settings.selectedMode);
        	settings.refreshTexts();
        	dialog.dismiss();
		}
}
