/*
 * Dialog click handler that does nothing on a click; the holder passed to it is only stored.
 */
package com.milerix;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
	final gx_List_PhotoActivity.ChildClickListener holder;
	EmptyDialogListener(gx_List_PhotoActivity.ChildClickListener holder){this.holder=holder;}

			public void onClick(DialogInterface dialog, int which) {
			}
}
