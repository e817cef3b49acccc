/*
 * Dismisses the delete confirmation dialog when its cancel button is pressed, deleting nothing.
 */
package com.soltanix;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener
{
	final DeleteClickListener parent;
	DeleteCancelListener(final DeleteClickListener parent)
	{
		this.parent = parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		 dialog.dismiss();
	}
}
