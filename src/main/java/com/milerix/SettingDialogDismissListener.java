/*
 * Closes the settings dialog when its button is pressed; the held settings reference is unused.
 */
package com.milerix;

import android.content.DialogInterface;

class SettingDialogDismissListener implements DialogInterface.OnClickListener {
	final gx_Setting settings;
	SettingDialogDismissListener(gx_Setting settings){this.settings=settings;}

		public void onClick(DialogInterface dialog, int which) {
        	dialog.dismiss();

		}
}
