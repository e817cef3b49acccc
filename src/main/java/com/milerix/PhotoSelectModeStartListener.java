/*
 * Handles the select or delete control of the photo list. The first click enters select mode: it
 * turns the label red, swaps the texts and sets every item's visibility flag to visible. Later
 * clicks show a toast if nothing is selected, or open the delete dialog otherwise.
 */
package com.milerix;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.soltanix.FileItem;
import com.gx_mdl_ezfli.R;
import com.language_util.StringsFollowLanguage;

import java.util.List;

class PhotoSelectModeStartListener implements View.OnClickListener {
	final gx_List_PhotoActivity activity;
	PhotoSelectModeStartListener(gx_List_PhotoActivity activity){this.activity=activity;}

	@Override
	public void onClick(View v) {

		if(!activity.selectMode){
			activity.selectMode=true;
			activity.selectLabel.setTextColor(Color.RED);
			activity.selectLabel.setText(activity.getSelectTitle());
			activity.bottomText.setText(StringsFollowLanguage.getString(R.string.cancel_string));

			for(int n=0;n<activity.itemGroups.size();n++){
				List<FileItem> fileItem=activity.itemGroups.get(n);
				for(int m=0;m<fileItem.size();m++){
					fileItem.get(m).visibility=View.VISIBLE;
				}
			}

			activity.adapter.notifyDataSetChanged();
		}else if(activity.selectedCount==0){
			Toast.makeText(activity.getApplicationContext(), "Please select photo!", Toast.LENGTH_SHORT).show();
		}else{
			activity.showDeleteDialog();
		}

	}
}
