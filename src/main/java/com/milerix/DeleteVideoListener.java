/*
 * Runs the delete button of the remote video list in two clicks. The first click enters select
 * mode: it turns the delete button red and relabels it and the cancel button. It also shows the
 * selection control on every file item. A later click opens the delete confirmation dialog, or
 * shows a toast when no video is chosen.
 */
package com.milerix;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.gx_mdl_ezfli.R;
import com.language_util.StringsFollowLanguage;
import com.soltanix.FileItem;

import java.util.List;

class DeleteVideoListener implements View.OnClickListener {
    final RemoteVideoListActivity activity;

    DeleteVideoListener(RemoteVideoListActivity remoteVideoListActivity) {
        this.activity = remoteVideoListActivity;
    }

    @Override
    public void onClick(View paramView) {
        if (!activity.selectMode) {
            activity.selectMode = true;
            // SelectToggleListener undoes this relabelling and turns the button blue again when
            // select mode ends.
            activity.deleteButton.setTextColor(Color.RED);
            activity.deleteButton.setText(activity.getDeleteButtonText());
            activity.cancelButton.setText(StringsFollowLanguage.getString(R.string.cancel_string));

            // Visits each item of each group so all rows show their control after
            // notifyDataSetChanged.
            for (int j = 0; j < activity.recordGroups.size(); j++) {
                List list = activity.recordGroups.get(j);
                for (int i = 0; i < list.size(); i++) {
                    FileItem fileItem = (FileItem) list.get(i);
                    fileItem.visibility = View.VISIBLE;
                }
            }

            activity.adapter.notifyDataSetChanged();
            return;
        }

        if (activity.selectedCount == 0) {
            Toast.makeText(activity.getApplicationContext(), "Please select video!", Toast.LENGTH_SHORT).show();
            return;
        }

        activity.showDeleteFilesDialog();
    }
}
