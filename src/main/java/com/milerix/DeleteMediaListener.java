/*
 * Runs the delete control on the remote video list in two clicks. The first click turns on the
 * activity's selectMode, shows the selected count and swaps the remove icon. A later click opens
 * the delete confirmation dialog, or warns when selectedCount is still 0. All state lives in the
 * shared activity's fields.
 */
package com.milerix;

import android.view.View;
import android.widget.Toast;

import com.gx_mdl_ezfli.R;
import com.soltanix.FileItem;

import java.util.List;

class DeleteMediaListener implements View.OnClickListener {
    final RemoteVideoListActivity activity;

    DeleteMediaListener(RemoteVideoListActivity remoteVideoListActivity) {
        this.activity = remoteVideoListActivity;
    }

    @Override
    public void onClick(View paramView) {
        if (!activity.selectMode) {
            activity.selectMode = true;
            activity.countText.setText(new StringBuilder(String.valueOf(activity.selectedCount)).toString());
            activity.countText.setVisibility(View.VISIBLE);
            activity.removeIcon.setImageResource(R.drawable.removeen);

            // Makes every item in every group visible so the adapter can redraw each row with its
            // selection control.
            for (int j = 0; j < activity.recordGroups.size(); j++) {
                List list = activity.recordGroups.get(j);
                for (int i = 0; i < list.size(); i++) {
                    ((FileItem) list.get(i)).visibility = View.VISIBLE;
                }
            }

            activity.adapter.notifyDataSetChanged();
            return;
        }

        if (activity.selectedCount == 0) {
            Toast.makeText(activity.getApplicationContext(), "Please select media!", Toast.LENGTH_SHORT).show();
            return;
        }

        activity.showDeleteFilesDialog();
    }
}
