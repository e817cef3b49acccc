/*
 * Shows the recorded videos in one folder on external storage as an expandable list with one group
 * per modification date, and lets the user play, select or delete them. loadFolderFiles fills the
 * parallel lists groupNames and childItems, which are kept index for index: group i's name is
 * groupNames[i] and its files are childItems[i]. Those lists are handed to a FileListAdapter that
 * the list view renders. The click listeners and the dialog and button listener classes share the
 * selectMode and selectedCount fields. The registration of checkedAmountReceiver in onCreate is
 * paired with its removal in onDestroy.
 */
package com.milerix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telnotra.DeviceSettings;
import com.soltanix.FileItem;
import com.soltanix.FileListAdapter;
import com.gx_mdl_ezfli.R;
import com.language_util.StringsFollowLanguage;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class gx_List_MediaActivity extends Activity {
	ExpandableListView listView;
	Activity activity;
	List<String>groupNames;
	/**
	 * One list of files per group, at the same index as its name in groupNames; removeChild
	 * removes from both lists together so they stay aligned.
	 */
	List<List<FileItem>>childItems;
	List<FileItem>children;
	/**
	 * Scratch value reassigned for each file while grouping; only its date string is used.
	 */
	private Date date;		//记录上一个文件的修改日期
	private int languageFlag;	//语言标志位
	public static final int VIEW_MODE_PHOTO = 1;
	public static final int VIEW_MODE_VIDEO = 2;
	FileListAdapter adapter = null;
	private RelativeLayout topLayout = null;
	private TextView border1Text = null;
	TextView cancelButton = null;
	TextView deleteButton = null;
	private ImageView cancelImage = null;
	ImageView deleteImage = null;
	TextView selectedAmountText = null;
	private int screenWidth = 0;
	private int screenHeight = 0;
	TextView noticeText = null;
	/**
	 * True while items show checkboxes; a child click then toggles a check instead of opening the
	 * file, and Back leaves this mode instead of leaving the screen.
	 */
	boolean selectMode = false;
	int selectedCount = 0;
	private gx_PreferenServer preferences = null;
	private View.OnClickListener smCancelListener = new SelectModeToggleListener(this);
	private View.OnClickListener smDeleteListener = new SelectModeEnableListener(this);
	private View.OnClickListener cancelListener = new MediaSelectToggleListener(this);
	private View.OnClickListener deleteListener = new VideoSelectToggleListener(this);
	public BroadcastReceiver checkedAmountReceiver = new CheckedAmountReceiver(this);
	public static final String EXTRA_FILE_NAME_FLAG = "FILE_NAME_FLAG";
	public static final String EXTRA_LOCAL_RECORD_PATH = "LOCAL_RECORD_PATH";
	public void initLists() {
		groupNames=new ArrayList<String>();
		childItems=new ArrayList<List<FileItem>>();
	}
	/**
	 * Adds only the name and an empty file list; the child argument is not stored, and
	 * loadFolderFiles fills groups in a second pass.
	 */
	public void addGroup(String name,FileItem child) {

		groupNames.add(name);
		List<FileItem> grouplist = new ArrayList<FileItem>();
		childItems.add(grouplist);
	}
	
	/**
	 * Skips an item that the list already holds by equals, so adding the same item twice leaves
	 * one copy.
	 */
	public void addChildIfAbsent(FileItem child,List<FileItem> children){
		if(children.indexOf(child) == -1){
			children.add(child);
		}
	}
	/**
	 * Adds into the list the adapter returns for this group, which is the list the view draws.
	 */
	private void addItemToGroup(int position,FileItem child) {
		children = adapter.getChildList(position);
		String name = groupNames.get(position);
		groupNames.set(position, name);
		addChildIfAbsent(child, children);
	}
	/**
	 * If the removed file was the last in its group, the group is dropped from both lists at the
	 * same index. If no groups remain, the empty notice is shown.
	 */
	void removeChild(int groupPosition,int childPosition) {

		children = adapter.getChildList(groupPosition);
		String name = groupNames.get(groupPosition);
		groupNames.set(groupPosition, name);
		children.remove(childPosition);
		if (children.size() == 0) {//当children的成员个数为0时，移除编组信息
			groupNames.remove(groupPosition);
			childItems.remove(groupPosition);
			if ((groupNames.size() == 0) && (childItems.size()==0)) {//当前面的操作移除了全部的子成员，那么提示用户已经没有文件
				Toast.makeText(getApplicationContext(), "No File!", 2*1000).show();
				noticeText.setVisibility(View.VISIBLE);
			}
		}
		// Redraws the list after either kind of removal.
		adapter.notifyDataSetChanged();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 取消标题栏
		// 设置该界面不锁屏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The SM_UFO layout uses image buttons and a selected-count label; other models get text
		// buttons, which are sized further down.
		if(DeviceSettings.deviceModel == "SM_UFO"){
			setContentView(R.layout.gx_list_media_sm);
		}else{
			setContentView(R.layout.gx_list_media);
		}
		StringsFollowLanguage.initLanguage(this);
		preferences = new gx_PreferenServer(this);
		languageFlag = preferences.getLanguage();
		activity = this;
		noticeText = (TextView)findViewById(R.id.mnotice);
		listView = (ExpandableListView) findViewById(R.id.LMedia);
		listView.setGroupIndicator(null);
		listView.setOnGroupClickListener(new GroupClickListener());//屏蔽分组的展开和收起
		listView.setOnChildClickListener(new ChildClickListener());//用户点击了文件
		listView.setOnItemLongClickListener(new ItemLongClickListener());//用户长按了文件
		initLists();
		adapter = new FileListAdapter(this, groupNames, childItems,VIEW_MODE_VIDEO);
		listView.setAdapter(adapter);
		// Loading comes after the adapter is set because loadFolderFiles replaces the adapter and
		// fills the lists.
		loadVideoFolder();
		// Every group is still collapsed here, so the flat item count equals the group count and
		// each group gets expanded.
		int count = listView.getCount();
		for(int i=0;i<count;i++){
			listView.expandGroup(i);
		}
		if (DeviceSettings.deviceModel == "SM_UFO") {
				cancelImage = (ImageView)findViewById(R.id.cancle_button);
				deleteImage = (ImageView)findViewById(R.id.delete_button);
				selectedAmountText = (TextView)findViewById(R.id.selected_amount);
				cancelImage.setOnClickListener(smCancelListener);
				deleteImage.setOnClickListener(smDeleteListener);
		}else{
			
			DisplayMetrics dm = new DisplayMetrics();
			dm = getResources().getDisplayMetrics();
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
			topLayout = (RelativeLayout)findViewById(R.id.top);
			border1Text = (TextView)findViewById(R.id.border1);
			
			cancelButton = (TextView)findViewById(R.id.cancle_button);
			deleteButton = (TextView)findViewById(R.id.delete_button);
			
			cancelButton.setOnClickListener(cancelListener);
			deleteButton.setOnClickListener(deleteListener);
			
			cancelButton.setText(StringsFollowLanguage.getString(R.string.back_string));
			deleteButton.setText(StringsFollowLanguage.getString(R.string.select_string));
			//通用
			int spaceWidth = screenWidth / 60;
			int spaceHeight = screenHeight / 100;
			RelativeLayout.LayoutParams cancelButtonParams = (RelativeLayout.LayoutParams) cancelButton.getLayoutParams();
			cancelButtonParams.setMargins(spaceWidth, spaceHeight, 0, spaceHeight);
			cancelButton.setLayoutParams(cancelButtonParams);
			cancelButton.setTextSize(25);
			
			RelativeLayout.LayoutParams deleteButtonParams = (RelativeLayout.LayoutParams) deleteButton.getLayoutParams();
			deleteButtonParams.setMargins(0, spaceHeight, spaceWidth, spaceHeight);
			deleteButton.setLayoutParams(deleteButtonParams);
			deleteButton.setTextSize(25);
			if(DeviceSettings.deviceModel == "TRND_LABS"){
				cancelButton.setTextColor(Color.WHITE);
				deleteButton.setTextColor(Color.WHITE);
			}
		}
		//注册广播接收器
		IntentFilter checkedAmountFilter = new IntentFilter();
		checkedAmountFilter.addAction("CHECKED_AMOUNT_CHANGED_ACTION");
		// Counts sent with this action go to checkedAmountReceiver for as long as the activity
		// lives; onDestroy unregisters it.
		registerReceiver(checkedAmountReceiver, checkedAmountFilter);
	}
	/**
	 * Takes the child position first, but passes the group position first to the OK listener,
	 * which does the deletion.
	 */
	private void showDeleteConfirm(final int childPosition,final int groupPosition) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Prompt!")
		.setMessage(StringsFollowLanguage.getString(R.string.delete_file))
		.setNeutralButton("OK", new DeleteItemDialogListener(this, groupPosition, childPosition));
		builder.setNegativeButton("Cancle", new DismissMediaDialogListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}
final void showDeleteAllConfirm() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Prompt!")
		.setMessage(StringsFollowLanguage.getString(R.string.delete_file))
		.setNeutralButton("OK", new DeleteSelectedDialogListener(this));
		builder.setNegativeButton("Cancle", new DismissDeleteDialogListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Asks the media scanner to rescan the video folder so other apps see files that were added or
	 * removed.
	 */
	final void refreshMediaScan(){
		
		MediaScannerConnection.scanFile(this, new String[] { getVideoFolderPath() },null,null);
	}
	private void loadVideoFolder() {
		File dir = new File(Environment.getExternalStorageDirectory().getPath()+"/WiFiUFO/UFO_Video/");
		loadFolderFiles(dir);
	}
	/**
	 * Must name the same folder that loadVideoFolder lists, or the rescan would miss the files
	 * shown here.
	 */
	private String getVideoFolderPath(){
		
		return new File(Environment.getExternalStorageDirectory().getPath()+"/WiFiUFO/UFO_Video/").getPath();
	}
	/**
	 * Runs one shell command under su: it writes the command and then exit, and waits for the
	 * process to end. Any exception gives false.
	 */
	public static boolean RootCommand(String command) {
		Process process = null;
		DataOutputStream os = null;
		try {
			process = Runtime.getRuntime().exec("su");
			os = new DataOutputStream(process.getOutputStream());
			os.writeBytes(command + "\n");
			os.writeBytes("exit\n");
			os.flush();
			process.waitFor();
		} catch (Exception e) {
			return false;
		} finally {
			try {
				if (os != null) {
					os.close();
				}
				process.destroy();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}
	/**
	 * Groups files in two passes. The first pass makes one group per distinct day string, as in
	 * yyyy-mm-dd. The second pass puts each file into the group whose name matches. For example,
	 * a.mp4 (day 1), b.avi (day 2) and c.mp4 (day 1) give the groups [day1, day2], and day1 holds
	 * a and c. Group order follows the order in which listFiles returns the files.
	 */
	private void loadFolderFiles(File f) {
		File[] files = f.listFiles(new VideoFileFilter(this));
		if (files != null && files.length > 0) {
			for (File file : files) {
				date = new java.sql.Date(file.lastModified());//根据文件的修改日期进行文件归组
				if(groupNames.indexOf(date.toString()) == -1){//此组不存在
					FileItem item = new FileItem();
					item.file = file;
					addGroup(date.toString(), item);
				}
			}
			// A new adapter is built over the filled group names so that addItemToGroup can fetch
			// each group's child list from it.
			adapter = new FileListAdapter(this, groupNames, childItems, VIEW_MODE_VIDEO);
			listView.setAdapter(adapter);
			for(File file:files){
				date = new java.sql.Date(file.lastModified());
				for(int i=0;i<groupNames.size();i++){
					if(date.toString().equals(groupNames.get(i))){
						FileItem item = new FileItem();
						item.file = file;
						addItemToGroup(i,item);//找到文件对应的组
						break;
					}
				}
			}
		}
		// Also covers a missing or unreadable folder, for which listFiles returns null.
		if((groupNames.size() == 0) && (childItems.size()==0)){//没有文件时提示用户
			noticeText.setVisibility(View.VISIBLE);
		}
	}
	private void openFile(File f) {
		// A .h264 file is played in gxSelectUFOActivity. Its static fields are set before the
		// start so the new screen reads them on launch.
		if(f.getAbsolutePath().toLowerCase().endsWith(".h264")) {
			Intent intent = new Intent(this,gxSelectUFOActivity.class);
			intent.putExtra(EXTRA_FILE_NAME_FLAG, f.getPath());
			gxSelectUFOActivity.apiInit(0);
			gxSelectUFOActivity.playRecFile = f.getPath();
			gxSelectUFOActivity.isPlayBack =1;
			startActivity(intent);
		}
		// A .gxv file gets devType 5 and its path as an extra. The else branch skips .h264 so that
		// such a file is not opened twice.
		if(f.getAbsolutePath().toLowerCase().endsWith(".gxv")) {
			gxSelectUFOActivity.devType = 5;
			gxSelectUFOActivity.isPlayBack =1;
			Intent playIntent = new Intent(this,gxSelectUFOActivity.class);
			playIntent.putExtra(EXTRA_LOCAL_RECORD_PATH,f.getPath());
			startActivity(playIntent);
		} else if(!f.getAbsolutePath().toLowerCase().endsWith(".h264")) {
			// Any other accepted file, such as .mp4 or .avi, is handed to an external video
			// player. If none is installed, the exception is caught and nothing opens.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(f),"video/*");
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Leaving select mode restores the button look, unchecks and hides the checkbox on
			// every item, and sets the count to zero. The key press is consumed, so the screen
			// stays open.
			if(selectMode == true){
				
				selectMode = false;
				if(DeviceSettings.deviceModel == "SM_UFO"){
					selectedAmountText.setVisibility(View.INVISIBLE);
					deleteImage.setImageResource(R.drawable.remove);
				}else{
					if(DeviceSettings.deviceModel == "TRND_LABS"){
						deleteButton.setTextColor(Color.WHITE);
					}else{
						deleteButton.setTextColor(Color.BLUE);
					}
					deleteButton.setText(StringsFollowLanguage.getString(R.string.select_string));
					cancelButton.setText(StringsFollowLanguage.getString(R.string.back_string));
				}
				for(int i=0;i<childItems.size();i++){
					List<FileItem> child = childItems.get(i);
					for(int j=0;j<child.size();j++){
						child.get(j).visibility = View.GONE;
						child.get(j).checked = false;
					}
				}
				selectedCount = 0;
				adapter.notifyDataSetChanged();
				return true;
			}
			// Outside select mode, Back returns to the list chooser and closes this screen.
			startActivityAndFinish(this, gx_Select_ListActivity.class);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	void startActivityAndFinish(Context currentActivity,
			Class<?> targetActivity) {
		Intent intent = new Intent(currentActivity, targetActivity);
		startActivity(intent);
		finish();
	}
	/**
	 * With a selectedCount of 3, this gives the localized delete word followed by "(3)".
	 */
	final String getSelectedLabel(){
		
		
		return StringsFollowLanguage.getString(R.string.delete_string)+
						"("+selectedCount+")";
	}
	private class GroupClickListener implements ExpandableListView.OnGroupClickListener{
	

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v,
				int groupPosition, long id) {
			// Returning true marks the click as handled, so groups stay expanded.
			return true;
		}
		
	}
	class ChildClickListener implements ExpandableListView.OnChildClickListener{
	
		private ChildClickListener() {}

		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {
			File f;
			// A file that cannot be read gets a warning. A directory is loaded into the same
			// lists, which appends its groups. Any other file is opened.
			if(selectMode == false){
				f = ((FileItem)(adapter.getChild(groupPosition,childPosition))).file;
				if(!f.canRead()){
						new AlertDialog.Builder(gx_List_MediaActivity.this)
						.setTitle("Prompt")
						.setMessage("No right")
						.setPositiveButton(android.R.string.ok, new EmptyClickListener(this) )
						.show();
				}else{
					if(f.isDirectory()){
						loadFolderFiles(f);
					}else{
							openFile(f);
					}	
				}
			}else{
				// In select mode, the item's flag and its checkbox are flipped together so the
				// model and the view agree; selectedCount is not changed here.
				boolean isChecked = childItems.get(groupPosition).get(childPosition).checked;
				childItems.get(groupPosition).get(childPosition).checked = !isChecked;
				childItems.get(groupPosition).get(childPosition).checkBox.setChecked(!isChecked);
			}

			return false;
		}
		
	}
	private class ItemLongClickListener implements AdapterView.OnItemLongClickListener{
	

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			if(selectMode == false){
				// A child index of -1 means that a group header was pressed, and then no delete
				// dialog is shown.
				int childPosition = adapter.getChildIndex(view);
				int groupPosition = adapter.getGroupIndex(view);
				if(childPosition != -1)	//长按的是子文件
				showDeleteConfirm(childPosition,groupPosition);
				//刷新媒体库
				refreshMediaScan();
			}
			// Returning true consumes the long press, so no child click follows it.
			return true;
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(checkedAmountReceiver);
	}
	
	/**
	 * Asks the media scanner, by broadcast, to index one file path.
	 */
	public void sendScanBroadcast(Context context, String filePath){
		  Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		  intent.setData(Uri.fromFile(new File(filePath)));
		  context.sendBroadcast(intent);
	}
	public boolean isSelectMode() {
		return selectMode;
	}
	static class VideoFileFilter implements FileFilter {
		/**
		 * The activity argument is not kept; the filter relies only on the file system.
		 */
		VideoFileFilter(gx_List_MediaActivity activity) {}

		@Override
		public boolean accept(File file) {
			String name = file.getName().toLowerCase();
			if (name.endsWith(".h264")) {// a converted .avi/.mp4 stands for it (deleted together)
				// Drops the 4 characters "h264" and keeps the dot. For example, "/v/clip.h264"
				// becomes "/v/clip.", and the check then looks for "/v/clip.avi", "/v/clip.AVI",
				// "/v/clip.mp4" and "/v/clip.MP4".
				String base = file.getPath().substring(0, file.getPath().length() - 4);
				return !(new File(base + "avi").exists() || new File(base + "AVI").exists()
						|| new File(base + "mp4").exists() || new File(base + "MP4").exists());
			}
			return name.endsWith(".mp4") || name.endsWith(".avi") || name.endsWith(".gxv");
		}
	}
	/**
	 * SM_UFO shows only the number in its own label; other models put the count into the delete
	 * button text.
	 */
	final void updateSelectedCount(){
		
		if(DeviceSettings.deviceModel == "SM_UFO"){
			selectedAmountText.setText(Integer.toString(selectedCount));
		}else{
			deleteButton.setText(getSelectedLabel());
		}
	}
	void deleteRelatedFiles(String videoPath){
		
		// Keeps everything up to and including the last dot, so "/v/clip.mp4" gives "/v/clip." and
		// each of the six extension variants is removed if it exists.
		String basePath = videoPath.substring(0, videoPath.lastIndexOf(".")+1);
		File FileMP4B = new File(basePath+"MP4");
		if (FileMP4B.exists()) {
			FileMP4B.delete();
		}
		File FileMP4S = new File(basePath+"mp4");
		if (FileMP4S.exists()) {
			FileMP4S.delete();
		}
		File FileAVIB = new File(basePath+"AVI");
		if (FileAVIB.exists()) {
			FileAVIB.delete();
		}
		File FileAVIS = new File(basePath+"avi");
		if (FileAVIS.exists()) {
			FileAVIS.delete();
		}
		File FileH264B = new File(basePath+"H264");
		if (FileH264B.exists()) {
			FileH264B.delete();
		}
		File FileH264S = new File(basePath+"h264");
		if (FileH264S.exists()) {
			FileH264S.delete();
		}
	}
}
