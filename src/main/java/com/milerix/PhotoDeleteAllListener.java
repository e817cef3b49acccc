/*
 * Handles confirmation of a bulk delete. It walks every group of file items, deletes each checked
 * item's file and drops it from its group, then removes any group left empty together with its
 * header, and finally resets the selection and refreshes the list.
 */
package com.milerix;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.soltanix.FileItem;

import java.util.Iterator;
import java.util.List;

class PhotoDeleteAllListener implements DialogInterface.OnClickListener {
	final gx_List_PhotoActivity activity;
	PhotoDeleteAllListener(gx_List_PhotoActivity activity){this.activity=activity;}

		@Override
		public void onClick(DialogInterface dialog, int which) {

			Iterator<List<FileItem>> iterator = activity.itemGroups.iterator();
			while (iterator.hasNext()) {
				List<FileItem> list = iterator.next();
				// The index is read before any removal so that the matching entry in groupHeaders,
				// which is kept parallel to itemGroups, is removed along with the group.
				int index = activity.itemGroups.indexOf(list);
				Iterator<FileItem> iterator2 = list.iterator();
				while (iterator2.hasNext()) {

					FileItem fileItem = iterator2.next();
					if (fileItem.checked) {
						fileItem.file.delete();
						iterator2.remove();
					}
				}
				// Drop groups whose photos were all deleted
				if (list.isEmpty()) {
					activity.groupHeaders.remove(index);
					iterator.remove();
				}
			}
			if (activity.groupHeaders.size() == 0 && activity.itemGroups.size() == 0) {
				Toast.makeText(activity.getApplicationContext(),
						"No File!", 2000).show();
				activity.emptyText.setVisibility(View.VISIBLE);
			}
			activity.selectedCount = 0;
			activity.adapter.notifyDataSetChanged();
			activity.refreshGroups();
			activity.updateSelectionView();
		}
}
