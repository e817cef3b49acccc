/*
 * Carries out a confirmed delete of a remote video and removes it from the shown list.
 */
package com.soltanix;

import android.content.DialogInterface;

import com.telnotra.WiFiDeviceRecognition;
import com.milerix.gxSelectUFOActivity;

class DeleteConfirmListener implements DialogInterface.OnClickListener
{
	final DeleteClickListener parent;
	private final String path;
	DeleteConfirmListener(final DeleteClickListener parent,final String path)
	{
		this.parent = parent;
		this.path = path;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Device type 5 deletes by path. Any other type deletes by the path's index in fullList,
		// which keeps construction-time positions even after earlier removals from files.
		if(WiFiDeviceRecognition.getCurrentDevType()==5)
		{
			gxSelectUFOActivity.deleteRecordANYKA(path);
		}else{
			int index = parent.adapter.fullList.indexOf(path);
			gxSelectUFOActivity.deleteSdRecord(gxSelectUFOActivity.userID, index);
		}
		// Removing from files and notifying the adapter redraws the list without the deleted row.
		parent.adapter.files.remove(path);
		parent.adapter.notifyDataSetChanged();
		
	}
}
