/*
 * Records a checkbox toggle in a grouped file list and tells the rest of the app about it. The new
 * state is stored on the matching FileItem in the adapter's children, then an intent reports that
 * the checked count changed, with the checked flag and the list type of the hosting context.
 */
package com.soltanix;

import android.content.Intent;
import android.util.Log;
import android.widget.CompoundButton;

import com.milerix.gx_List_MediaActivity;
import com.milerix.gx_List_PhotoActivity;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener
{
	final FileListAdapter adapter;
	private final int groupPosition;
	private final int childPosition;
	
	CheckChangeListener(final FileListAdapter adapter,final int groupPosition, final int childPosition)
	{
		 this.adapter = adapter;
		 this.groupPosition = groupPosition;
		 this.childPosition = childPosition;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		 adapter.children.get(groupPosition).get(childPosition).checked = isChecked;
		 Intent broadcastIntent = new Intent(FileListAdapter.ACTION_CHECKED_AMOUNT_CHANGED);
		 broadcastIntent.putExtra(FileListAdapter.EXTRA_CHECKED,isChecked);
		 // The item type comes from the adapter context's class. Any other context only logs an
		 // error, and the broadcast still goes out with no item type.
		 if(adapter.context instanceof gx_List_MediaActivity)
		 {
			 broadcastIntent.putExtra(FileListAdapter.EXTRA_ITEM_TYPE,FileListAdapter.VALUE_MEDIA_TYPE);
		 }
		 else if(adapter.context instanceof gx_List_PhotoActivity)
		 {
			 broadcastIntent.putExtra(FileListAdapter.EXTRA_ITEM_TYPE,FileListAdapter.VALUE_PHOTO_TYPE);
		 }
		 else
		 {
			 Log.e("FileAdapter","error FileAdapter");
		 }
		 adapter.context.sendBroadcast(broadcastIntent);
	}
}
