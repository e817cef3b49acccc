/*
 * Handles a tap on a video row's delete button by showing an alert built on the adapter's context,
 * with localized message and cancel text. The OK button passes the row's path to
 * DeleteConfirmListener, which does the removal; cancel only dismisses.
 */
package com.soltanix;

import android.app.AlertDialog;
import android.view.View;

import com.gx_mdl_ezfli.R;
import com.language_util.StringsFollowLanguage;

class DeleteClickListener implements View.OnClickListener
{
	final RemoteVideoAdapter adapter;
	private final String path;
	DeleteClickListener(final RemoteVideoAdapter adapter,final String path)
	{
		this.adapter = adapter;
		this.path = path;
	}
	@Override
	public void onClick(View v)
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(adapter.context);
		alert.setTitle("Prompt").
			  setMessage(StringsFollowLanguage.getString(R.string.delete_file)).
			  setIcon(android.R.drawable.ic_dialog_alert).
			  setNeutralButton("OK",new DeleteConfirmListener(this,path)).
			  setNegativeButton(StringsFollowLanguage.getString(R.string.cancel_string), new DeleteCancelListener(this));
		AlertDialog delAlert = alert.create();
		delAlert.show();	
	}
}
