/*
 * Deletes a single photo after the user confirms: it takes the item at the given group and child
 * position from the adapter, removes it from the activity's data, deletes its file and refreshes
 * the list.
 */
package com.milerix;

import android.content.DialogInterface;

import com.soltanix.FileItem;

import java.io.File;

class PhotoDeleteConfirmListener implements DialogInterface.OnClickListener {
	final gx_List_PhotoActivity activity;
	private final int position;
	private final int childPosition;
	PhotoDeleteConfirmListener(gx_List_PhotoActivity activity,int position,int childPosition){
		this.activity=activity;
		this.position=position;
		this.childPosition=childPosition;
	}

			public void onClick(DialogInterface dialog, int which) {
				FileItem listItems = (FileItem) activity.adapter.getChild(position, childPosition);

				File file = listItems.file;
				gx_List_PhotoActivity.removeItem(activity,position, childPosition);
				file.delete();
				activity.adapter.notifyDataSetChanged();
			}
}
