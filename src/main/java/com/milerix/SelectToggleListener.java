/*
 * Runs the cancel/back button of the remote video list. Outside select mode it opens the device
 * selection list. Inside select mode it leaves that mode, turns the delete button blue and
 * restores both button labels. It also clears every item's selection.
 */
package com.milerix;

import android.graphics.Color;
import android.view.View;

import com.gx_mdl_ezfli.R;
import com.language_util.StringsFollowLanguage;
import com.soltanix.FileItem;

import java.util.List;

class SelectToggleListener implements View.OnClickListener {
    final RemoteVideoListActivity activity;

    SelectToggleListener(RemoteVideoListActivity remoteVideoListActivity) {
        this.activity = remoteVideoListActivity;
    }

    @Override
    public void onClick(View paramView) {
        if (!activity.selectMode) {
            activity.navigateTo(activity, gx_Select_ListActivity.class);
            return;
        }

        activity.selectMode = false;
        activity.deleteButton.setTextColor(Color.BLUE);
        activity.deleteButton.setText(StringsFollowLanguage.getString(R.string.select_string));
        activity.cancelButton.setText(StringsFollowLanguage.getString(R.string.back_string));

        // Hides each item's control and unchecks it, then zeroes selectedCount. This keeps the
        // count matching the items, so the next delete click starts from none selected.
        for (int j = 0; j < activity.recordGroups.size(); j++) {
            List list = activity.recordGroups.get(j);
            for (int i = 0; i < list.size(); i++) {
                FileItem fileItem = (FileItem) list.get(i);
                fileItem.visibility = View.GONE;
                fileItem.checked = false;
            }
        }

        activity.selectedCount = 0;
        activity.adapter.notifyDataSetChanged();
    }
}
