/*
 * Closes the dialog when its button is pressed; the held activity reference is not used here.
 */
package com.milerix;

import android.content.DialogInterface;

class PhotoDialogCancelListener implements DialogInterface.OnClickListener {
	final gx_List_PhotoActivity activity;
	PhotoDialogCancelListener(gx_List_PhotoActivity activity){this.activity=activity;}

		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
}
