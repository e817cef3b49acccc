/*
 * Handles the back or cancel control of the photo list. In select mode it leaves select mode: it
 * restores the label colour and texts, hides and unchecks every item in every group, and zeroes
 * the selected count. Otherwise it opens gx_Select_ListActivity and finishes this activity.
 */
package com.milerix;

import android.graphics.Color;
import android.view.View;

import com.soltanix.FileItem;
import com.gx_mdl_ezfli.R;
import com.telnotra.DeviceSettings;
import com.language_util.StringsFollowLanguage;

import java.util.List;

class PhotoSelectModeOffListener implements View.OnClickListener {
	final gx_List_PhotoActivity activity;
	PhotoSelectModeOffListener(gx_List_PhotoActivity activity){this.activity=activity;}

			@Override
			public void onClick(View v) {
				if(activity.selectMode){
					activity.selectMode=false;
					// The label colour depends on the device model: white for that one model, blue
					// for all others.
					if(DeviceSettings.deviceModel == "TRND_LABS"){
						activity.selectLabel.setTextColor(Color.WHITE);
					}else {
						activity.selectLabel.setTextColor(Color.BLUE);
					}
					activity.selectLabel.setText(StringsFollowLanguage.getString(R.string.select_string));
					activity.bottomText.setText(StringsFollowLanguage.getString(R.string.back_string));

					for(int n=0;n<activity.itemGroups.size();n++){
						List<FileItem> fileItem=activity.itemGroups.get(n);
						for(int m=0;m<fileItem.size();m++){
							fileItem.get(m).visibility=View.GONE;
							fileItem.get(m).checked=false;
						}
					}
					activity.selectedCount=0;
					activity.adapter.notifyDataSetChanged();
				}else {

					gx_List_PhotoActivity.startActivityAndFinish(activity, activity, gx_Select_ListActivity.class);
				}
			}
}
