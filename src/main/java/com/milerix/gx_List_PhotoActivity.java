/*
 * Lists the photos in the app's photo folder on external storage, grouped by the day each file was
 * last modified, in a list whose groups stay expanded. Tapping a photo opens it in
 * PictureViewActivity and closes the list, and a long press asks to delete that one photo. In
 * select mode, taps toggle check marks instead. groupHeaders and itemGroups are parallel lists
 * shared with FileListAdapter, so every change keeps their lengths equal and ends with
 * notifyDataSetChanged. A receiver registered in onCreate and unregistered in onDestroy hears
 * check-count changes.
 */
package com.milerix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telnotra.DeviceSettings;
import com.soltanix.FileItem;
import com.soltanix.FileListAdapter;
import com.gx_mdl_ezfli.R;
import com.language_util.StringsFollowLanguage;

import java.io.File;
import java.io.FileFilter;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class gx_List_PhotoActivity extends Activity {
	/**
	 * Parallel to itemGroups: header i is the date string of group i.
	 */
	List<String> groupHeaders = new ArrayList<String>();
	List<List<FileItem>> itemGroups = new ArrayList<List<FileItem>>();
	FileListAdapter adapter = null;
	TextView emptyText = null;
	TextView selectLabel = null;
	TextView bottomText = null;
	TextView countText = null;
	ImageView actionIcon = null;
	/**
	 * When true, child taps toggle check marks instead of opening photos, and long presses are
	 * ignored.
	 */
	boolean selectMode = false;
	int selectedCount = 0;
	/**
	 * Registered for CHECKED_AMOUNT_CHANGED_ACTION in onCreate and unregistered in onDestroy, so
	 * the two calls must stay paired.
	 */
	BroadcastReceiver checkedAmountReceiver = new PhotoCheckedAmountReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The SM_UFO layout has an icon-and-count bar, and the other layout has two text buttons,
		// but both use the ids delete_button and cancle_button.
		if(DeviceSettings.deviceModel == "SM_UFO"){
			setContentView(R.layout.gx_list_photo_sm);
		}else{
			setContentView(R.layout.gx_list_photo);
		}
		// Must run before any getString call below, because getString indexes the array that this
		// call loads.
		StringsFollowLanguage.initLanguage(this);
		emptyText = (TextView)findViewById(R.id.pnotice);
		ExpandableListView listView = (ExpandableListView) findViewById(R.id.LPhoto);
		listView.setGroupIndicator(null);
		listView.setOnGroupClickListener(new GroupClickListener());//屏蔽分组的展开和收起
		listView.setOnChildClickListener(new ChildClickListener());
		listView.setOnItemLongClickListener(new ItemLongClickListener());
		// The adapter holds the same list objects that loadPhotoFolder fills next, so no data is
		// handed over again.
		adapter = new FileListAdapter(this, groupHeaders, itemGroups, gx_List_MediaActivity.VIEW_MODE_PHOTO);
		listView.setAdapter(adapter);
		// Groups are expanded only after loading, since the loop runs over the loaded headers, and
		// GroupClickListener keeps them from collapsing.
		loadPhotoFolder();
		for(int i=0;i<groupHeaders.size();i++){
			listView.expandGroup(i);
		}
		if (DeviceSettings.deviceModel == "SM_UFO") {
			actionIcon = (ImageView)findViewById(R.id.delete_button);
			countText = (TextView)findViewById(R.id.selected_amount);
			findViewById(R.id.cancle_button).setOnClickListener(new PhotoEditToggleListener(this));
			actionIcon.setOnClickListener(new PhotoSelectModeOnListener(this));
		}else{
			bottomText = (TextView)findViewById(R.id.cancle_button);
			selectLabel = (TextView)findViewById(R.id.delete_button);
			bottomText.setOnClickListener(new PhotoSelectModeOffListener(this));
			selectLabel.setOnClickListener(new PhotoSelectModeStartListener(this));
			bottomText.setText(StringsFollowLanguage.getString(R.string.back_string));
			selectLabel.setText(StringsFollowLanguage.getString(R.string.select_string));
			if(DeviceSettings.deviceModel == "TRND_LABS"){
				bottomText.setTextColor(Color.WHITE);
				selectLabel.setTextColor(Color.WHITE);
			}
		}
		IntentFilter checkedAmountFilter = new IntentFilter();
		checkedAmountFilter.addAction("CHECKED_AMOUNT_CHANGED_ACTION");
		registerReceiver(checkedAmountReceiver, checkedAmountFilter);
	}

	private void loadPhotoFolder() {
		File dir = new File(getPhotoFolderPath());
		// listFiles returns null when the folder is missing or unreadable; the list then stays
		// empty and the empty notice is shown.
		File[] files = dir.listFiles(new PhotoFileFilter());
		if (files != null) {
			for (File file : files) {
				// java.sql.Date prints yyyy-mm-dd, so files from one day share a header. Groups
				// appear in the order their first file is listed.
				String date = new Date(file.lastModified()).toString();//根据文件的修改日期进行归组
				int index = groupHeaders.indexOf(date);
				if (index == -1) {
					groupHeaders.add(date);
					itemGroups.add(new ArrayList<FileItem>());
					index = groupHeaders.size() - 1;
				}
				FileItem item = new FileItem();
				item.file = file;
				itemGroups.get(index).add(item);
			}
		}
		adapter.notifyDataSetChanged();
		// The empty notice is only ever turned on here, never hidden again.
		if (groupHeaders.size() == 0) {
			emptyText.setVisibility(View.VISIBLE);
		}
	}

	private String getPhotoFolderPath() {
		return new File(Environment.getExternalStorageDirectory().getPath()+"/WiFiUFO/UFO_Photo/").getPath();
	}

	/**
	 * Removes one child, and drops its header and group when the group empties, keeping the two
	 * lists parallel. Removing the last group shows a toast and the empty notice.
	 */
	static void removeItem(gx_List_PhotoActivity activity, int groupPosition, int childPosition) {
		List<FileItem> children = activity.itemGroups.get(groupPosition);
		children.remove(childPosition);
		if (children.size() == 0) {
			activity.groupHeaders.remove(groupPosition);
			activity.itemGroups.remove(groupPosition);
			if (activity.groupHeaders.size() == 0) {
				Toast.makeText(activity.getApplicationContext(), "No File!", 2*1000).show();
				activity.emptyText.setVisibility(View.VISIBLE);
			}
		}
		activity.adapter.notifyDataSetChanged();
	}

	/**
	 * Starts targetActivity and closes this list; currentActivity only serves as the Intent's
	 * context.
	 */
	static void startActivityAndFinish(gx_List_PhotoActivity activity, Context currentActivity,
			Class<?> targetActivity) {
		Intent intent = new Intent(currentActivity, targetActivity);
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * Asks before deleting the one long-pressed photo; its group and child positions go to the
	 * confirm listener.
	 */
	private void showDeleteConfirm(int groupPosition, int childPosition) {
		new AlertDialog.Builder(this).setTitle("Prompt!")
		.setMessage(StringsFollowLanguage.getString(R.string.delete_file))
		.setNeutralButton("OK", new PhotoDeleteConfirmListener(this, groupPosition, childPosition))
		.setNegativeButton("Cancle", new PhotoDialogCancelListener(this))
		.create().show();
	}

	/**
	 * Shows the same prompt as showDeleteConfirm, but OK goes to PhotoDeleteAllListener, which is
	 * given no position.
	 */
	final void showDeleteDialog() {
		new AlertDialog.Builder(this).setTitle("Prompt!")
		.setMessage(StringsFollowLanguage.getString(R.string.delete_file))
		.setNeutralButton("OK", new PhotoDeleteAllListener(this))
		.setNegativeButton("Cancle", new PhotoDialogDismissListener(this))
		.create().show();
	}

	/**
	 * Asks the media scanner to scan the photo folder path; it does not reload this list's groups.
	 */
	final void refreshGroups() {
		MediaScannerConnection.scanFile(this, new String[] { getPhotoFolderPath() }, null, null);
	}

	/**
	 * For example, with 3 photos checked this gives the delete text followed by "(3)".
	 */
	final String getSelectTitle() {
		return StringsFollowLanguage.getString(R.string.delete_string)+"("+selectedCount+")";
	}

	/**
	 * SM_UFO shows the bare count in its own view; other models put it in the select label's text.
	 */
	final void updateSelectionView() {
		if(DeviceSettings.deviceModel == "SM_UFO"){
			countText.setText(Integer.toString(selectedCount));
		}else{
			selectLabel.setText(getSelectTitle());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never leaves the screen directly. It runs the current layout's cancel-button
		// listener, and the key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (DeviceSettings.deviceModel == "SM_UFO") {
				new PhotoEditToggleListener(this).onClick(null);
			} else {
				new PhotoSelectModeOffListener(this).onClick(null);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(checkedAmountReceiver);
	}

	/**
	 * Matches extensions case-insensitively, so IMG_1.JPG is listed too.
	 */
	private static class PhotoFileFilter implements FileFilter {
		@Override
		public boolean accept(File file) {
			String name = file.getName().toLowerCase();
			return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".bmp");
		}
	}

	/**
	 * Consuming every group click keeps all groups expanded.
	 */
	private class GroupClickListener implements ExpandableListView.OnGroupClickListener {
		@Override
		public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
			return true;
		}
	}

	class ChildClickListener implements ExpandableListView.OnChildClickListener {
		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {
			FileItem item = itemGroups.get(groupPosition).get(childPosition);
			// In select mode the tap flips the item's flag and updates its check box to match.
			if (selectMode) {
				item.checked = !item.checked;
				item.checkBox.setChecked(item.checked);
			} else if (!item.file.canRead()) {
				new AlertDialog.Builder(gx_List_PhotoActivity.this)
				.setTitle("Prompt")
				.setMessage("No right")
				.setPositiveButton(android.R.string.ok, new EmptyDialogListener(this))
				.show();
			} else {
				// The viewer gets the file path under SELECTED_IMAGE_PATH_FLAG. This list
				// finishes, so coming back needs a fresh start.
				Intent intent = new Intent(gx_List_PhotoActivity.this, PictureViewActivity.class);
				intent.putExtra("SELECTED_IMAGE_PATH_FLAG", item.file.getPath());
				startActivity(intent);
				finish();
			}
			return false;
		}
	}

	private class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			if (!selectMode) {
				// getChildIndex returns -1 when the pressed row is not a photo, and such presses
				// are skipped.
				int childPosition = adapter.getChildIndex(view);
				if (childPosition != -1)	//长按的是图片
					showDeleteConfirm(adapter.getGroupIndex(view), childPosition);
			}
			return true;
		}
	}
}
