/*
 * Click handler for the photo list's edit button: in select mode it leaves that mode and clears
 * every checkbox, otherwise it opens the select list screen and closes this one.
 */
package com.milerix;

import android.view.View;

import com.soltanix.FileItem;
import com.gx_mdl_ezfli.R;

import java.util.List;

class PhotoEditToggleListener implements View.OnClickListener {
	final gx_List_PhotoActivity activity;
	PhotoEditToggleListener(gx_List_PhotoActivity activity){this.activity=activity;}

			@Override
			public void onClick(View v) {

				if(activity.selectMode){
					activity.selectMode=false;
					activity.countText.setVisibility(View.GONE);
					activity.actionIcon.setImageResource(R.drawable.remove);

					// Hides and unchecks every item in every group, so no old selection shows when
					// select mode is entered again; the count is then reset to match.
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
