/*
 * Runs when the delete dialog is confirmed. It walks every record group, deletes each checked file
 * from storage and drops it from its group. A group left empty is removed together with the
 * fileNames entry at the same index, so the two lists stay aligned. Afterwards it resets the
 * selection count, refreshes the adapter, rescans the folder and updates the count.
 */
package com.milerix;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.soltanix.FileItem;

import java.util.Iterator;
import java.util.List;

class DeleteSelectedListener implements DialogInterface.OnClickListener {

    final RemoteVideoListActivity remoteActivity;

    DeleteSelectedListener(RemoteVideoListActivity activity) {
        this.remoteActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Iterator<List<FileItem>> groupIterator = this.remoteActivity.recordGroups.iterator();

        while (groupIterator.hasNext()) {
            List<FileItem> group = groupIterator.next();
            // The index is taken before any removal, because fileNames is cut at the same position
            // as the group.
            int groupIndex = this.remoteActivity.recordGroups.indexOf(group);
            Iterator<FileItem> itemIterator = group.iterator();

            while (itemIterator.hasNext()) {
                FileItem item = itemIterator.next();
                if (item.checked) {
                    item.file.delete();
                    // Removing through the iterator lets the loop keep walking the same list while
                    // it shrinks.
                    itemIterator.remove();
                }
            }

            // Drop the group and its name once all of its files are deleted
            if (group.isEmpty()) {
                this.remoteActivity.fileNames.remove(groupIndex);
                groupIterator.remove();
            }
        }
        if (this.remoteActivity.fileNames.size() == 0
                && this.remoteActivity.recordGroups.size() == 0) {
            Toast.makeText(
                            this.remoteActivity.getApplicationContext(),
                            "No File!",
                            Toast.LENGTH_SHORT)
                    .show();
            this.remoteActivity.noticeText.setVisibility(View.VISIBLE);
        }

        // Every checked item has just been removed, so the count restarts from zero rather than
        // being decremented.
        this.remoteActivity.selectedCount = 0;
        this.remoteActivity.adapter.notifyDataSetChanged();
        this.remoteActivity.scanRecordFolder();
        this.remoteActivity.updateCountDisplay();
    }
}
