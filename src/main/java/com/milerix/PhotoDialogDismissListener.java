/*
 * Button listener that only dismisses the dialog it belongs to, leaving the photo activity
 * untouched.
 */
package com.milerix;

import android.content.DialogInterface;

class PhotoDialogDismissListener implements DialogInterface.OnClickListener {
	final gx_List_PhotoActivity activity;
	PhotoDialogDismissListener(gx_List_PhotoActivity activity){this.activity=activity;}

		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();;
		}
}
