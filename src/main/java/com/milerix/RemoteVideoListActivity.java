/*
 * Lists the recorded video files held on a connected camera device and lets the user enter a
 * select mode to mark and delete them. loadRecordList opens a session through the static
 * gxSelectUFOActivity helpers, choosing the path by WiFiDeviceRecognition's current device type,
 * and copies the returned names into fileNameList. Helper listener, handler and receiver objects
 * built with this activity act on its package-visible fields such as recordGroups, adapter,
 * selectMode and selectedCount. onCreate must run before any method that touches views, because it
 * binds listView, noticeText and the top-bar buttons. Its two receiver registrations are paired
 * with the unregistrations in onDestroy.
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
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnotra.DeviceSettings;
import com.telnotra.WiFiDeviceRecognition;
import com.soltanix.FileItem;
import com.soltanix.RemoteVideoAdapter;
import com.gx_mdl_ezfli.R;
import com.language_util.StringsFollowLanguage;

import java.io.File;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class RemoteVideoListActivity extends Activity {
	
	
	public static final String PLAY_RECORD_KEY="PLAY_REMOTE_RECORD";
	public static final String FILE_NAME_KEY="FILE_NAME_FLAG";
	public static final int VIEW_MODE_NORMAL=1;
	public static final int VIEW_MODE_SELECT=2;
	
	
	Activity activity;
	ListView listView = null;
	/**
	 * Filled only by loadRecordList, which replaces the whole list on each call, so names from an
	 * earlier load are dropped.
	 */
	List<String> fileNameList = null;
	List<String> fileNames;
	List<FileItem> records;
	/**
	 * Each inner list holds the FileItem rows of one group; onKeyDown walks every row of every
	 * group to clear selection flags.
	 */
	List<List<FileItem>> recordGroups;
	RemoteVideoAdapter adapter = null;
	
	private RelativeLayout topLayout = null;
	private TextView borderText = null;
	TextView cancelButton = null;
	TextView deleteButton = null;
	private ImageView backIconHolder = null;
	ImageView removeIcon = null;
	TextView countText = null;
	private int screenWidth = 0;
	private int screenHeight = 0;
	TextView noticeText = null;
	/**
	 * The back key in onKeyDown checks this first; when it is set, back only leaves select mode
	 * and does not leave the screen.
	 */
	boolean selectMode = false;
	/**
	 * Reset to 0 when back leaves select mode, and shown by updateCountDisplay.
	 */
	int selectedCount = 0;
	public Handler updateHandler = new ToastHandler(
			this);

	 /**
	  * Built during construction, before onCreate registers it with the Wi-Fi intent filter;
	  * onDestroy unregisters this same instance.
	  */
	 private BroadcastReceiver wifiReceiver = new RemoteWifiReceiver(this);
		
	
	

	/**
	 * Attached to listView in onCreate, so row taps go to a helper that holds a reference to this
	 * activity.
	 */
	private OnItemClickListener itemClickListener = new RecordItemClickListener(
			this);

	Handler adapterHandler = new AdapterSetupHandler(
			this);
	/**
	 * Attached to the back view in initViews.
	 */
	private OnClickListener backClickListener = new ExitToSelectListener(
			this);

	private OnClickListener smCancelClickListener = new CancelSelectListener(
			this);

	private OnClickListener smDeleteClickListener = new DeleteMediaListener(
			this);

	/**
	 * Attached to cancelButton in initViews.
	 */
	private OnClickListener cancelClickListener = new SelectToggleListener(
			this);

	/**
	 * Attached to deleteButton in initViews.
	 */
	private OnClickListener deleteClickListener = new DeleteVideoListener(
			this);

	private Date startDate;
		
	private final int initialMode=VIEW_MODE_NORMAL;
	
	private final int maxSelection=8;
	

	public void loadRecordList() {
		String[] fileNameArray=null;
		// Each device type takes its own path to a name array, and every path assigns
		// fileNameArray before the copy loop below.
		switch (WiFiDeviceRecognition.getCurrentDevType()) {
		case 5:
			fileNameArray=gxSelectUFOActivity.getRecordListANYKA();	
			
			break;
		case 0:
		case 3:
			// An earlier session is logged out before the new login, and a userID of 0 is treated
			// as no session.
			if(gxSelectUFOActivity.userID!=0)
				gxSelectUFOActivity.logout(gxSelectUFOActivity.userID);
			 // Type 1 is tried first; if the login below returns 0, the check further down
			 // switches to type 8 and retries.
			 gxSelectUFOActivity.setFHDeviceType(1);
			// The account depends on the device model: the three listed models use the camera
			// account, all others the device account.
			if(DeviceSettings.deviceModel=="CX_10WIFI"||
			DeviceSettings.deviceModel=="CX_37"||DeviceSettings.deviceModel=="TRND_LABS")
			{
				gxSelectUFOActivity.userID = gxSelectUFOActivity.login("172.16.10.1", 8888, "camuser",
						"CAMERA_PASSWORD");
			}
			else
			{						
				gxSelectUFOActivity.userID = gxSelectUFOActivity.login("172.16.10.1", 8888, "deviceuser",
						"DEVICE_PASSWORD");
			}
				
			// A zero userID means the first login failed, so the same address is retried after
			// switching to type 8.
			if (gxSelectUFOActivity.userID == 0) {
				gxSelectUFOActivity.setFHDeviceType(8);
				
				if(DeviceSettings.deviceModel=="CX_10WIFI"||
				DeviceSettings.deviceModel=="CX_37"||DeviceSettings.deviceModel=="TRND_LABS")
				{
					gxSelectUFOActivity.userID = gxSelectUFOActivity.login("172.16.10.1", 8888, "camuser",
							"CAMERA_PASSWORD");
				}
				else
				{					
					gxSelectUFOActivity.userID = gxSelectUFOActivity.login("172.16.10.1", 8888, "deviceuser",
							"DEVICE_PASSWORD");
					
					// Only models outside the three listed get a third attempt with a second
					// device account.
					if(gxSelectUFOActivity.userID == 0)
					{
						gxSelectUFOActivity.userID = gxSelectUFOActivity.login("172.16.10.1", 8888,
								"deviceuser2", "DEVICE_PASSWORD_2");
					}
				}
			}
			
			// setTime is called even when every login failed and userID is still 0.
			gxSelectUFOActivity.setTime(gxSelectUFOActivity.userID);
			
			// The list is requested only with a nonzero session; a failed login gives an empty
			// array so the copy loop still runs.
			if (gxSelectUFOActivity.userID == 0) {
				fileNameArray = new String[0];
			} else {
				fileNameArray = gxSelectUFOActivity.getSdRecordList(gxSelectUFOActivity.userID);
			}
			
			// Replaces a null result with an empty array, so fileNameList ends up empty rather
			// than null.
			if (fileNameArray == null) {
				fileNameArray = new String[0];
			}
			
			break;
		case 8:
			gxSelectUFOActivity.setFHDeviceType(8);
			if(DeviceSettings.deviceModel=="CX_10WIFI"||
			DeviceSettings.deviceModel=="CX_37"||DeviceSettings.deviceModel=="TRND_LABS")
			{
				gxSelectUFOActivity.userID = gxSelectUFOActivity.login("172.17.10.1", 8888, "camuser",
						"CAMERA_PASSWORD");
			}
			else
			{
				gxSelectUFOActivity.userID = gxSelectUFOActivity.login("172.17.10.1", 8888, "deviceuser",
						"DEVICE_PASSWORD");
			}
			
			
			gxSelectUFOActivity.setTime(gxSelectUFOActivity.userID);
			
			if (gxSelectUFOActivity.userID == 0) {
				fileNameArray = new String[0];
			} else {
				fileNameArray = gxSelectUFOActivity.getSdRecordList(gxSelectUFOActivity.userID);
			}
			
			if (fileNameArray == null) {
				fileNameArray = new String[0];
			}
			
			
			break;
		default:
			// Unknown device types show no files.
			fileNameArray = new String[0];
		}
		// A fresh list replaces the previous one; add(i, ...) appends, because i always equals the
		// list's current size.
		fileNameList=new ArrayList<String>();
		for (int i = 0; i < fileNameArray.length; i++) {
			
			fileNameList.add(i,fileNameArray[i]);
			
		}
	}
	
	/**
	 * Queries the system WifiManager for the current connection on every call; nothing is cached.
	 */
	public String getCurrentSsid() {
	    String ssid = null;
	    WifiManager mWifiMgr=(WifiManager) getSystemService(Context.WIFI_SERVICE);
	    WifiInfo info = mWifiMgr.getConnectionInfo();
	    ssid=info.getSSID();
	    return ssid;
	}
	// the gateway address is stored with its first octet in the lowest byte
	final  String getGatewayAddress()
	{
		int gateway;
		StringBuffer valueBuffer;
		WifiManager mWifiMgr = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		gateway = mWifiMgr.getDhcpInfo().gateway;
		valueBuffer = new StringBuffer()
				.append(String.valueOf(gateway & 0xff))
				.append('.')
				.append(String.valueOf((gateway >>= 8) & 0xff))
				.append('.')
				.append(String.valueOf((gateway >>= 8) & 0xff))
				.append('.')
				.append(String.valueOf(gateway >> 8 & 0xff));
		return valueBuffer.toString();
	}
	
	/**
	 * Appends the title and a new empty group at the same time, so as long as both lists only grow
	 * here, a title and its group share an index.
	 */
	public void addRecordGroup(String title,FileItem tmpItem) {
		fileNames.add(title);
		ArrayList<FileItem> temp = new ArrayList<FileItem>();
		recordGroups.add(temp);
	}

	/**
	 * Adds the item only if no element equal to it by equals is already present, so duplicates are
	 * dropped; the check scans the whole list.
	 */
	public void addRecordIfAbsent(FileItem tmpItem,
			List<FileItem> records) {
		if (records.indexOf(tmpItem) == -1) {
			records.add(tmpItem);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.e("Remo", "onCreate RemoteActivity");
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws when the feature
		// is requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.gx_list_remote_video);
		StringsFollowLanguage.initLanguage(this);
		
		noticeText=((TextView)findViewById(R.id.mnotice));
		listView = (ListView) findViewById(R.id.video_list);
		listView.setOnItemClickListener(itemClickListener);
		new AnykaInitThread(
				this);
		
		// Wi-Fi state, scan, supplicant and signal changes, plus a custom connected action, all go
		// to wifiReceiver.
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.wifi.STATE_CHANGE");
		filter.addAction("android.net.wifi.SCAN_RESULTS");
		filter.addAction("android.net.wifi.NETWORK_IDS_CHANGED");
		filter.addAction("connected");
		filter.addAction("android.net.wifi.supplicant.CONNECTION_CHANGE");
		filter.addAction("android.net.wifi.supplicant.STATE_CHANGE");
		filter.addAction("android.net.wifi.RSSI_CHANGED");
		filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
		registerReceiver(wifiReceiver, filter);
		
		// initViews needs the layout set above, because it looks up the top-bar views by id.
		initViews();
		
		// The top bar is hidden right after initViews configures it, so its buttons are set up but
		// not shown at first.
		findViewById(R.id.top).setVisibility(View.GONE);
		
		// Changes in the number of checked items arrive as this custom action and go to
		// checkedAmountReceiver.
		IntentFilter checkedAmountFilter=new IntentFilter();
		checkedAmountFilter.addAction("CHECKED_AMOUNT_CHANGED_ACTION");
		registerReceiver(checkedAmountReceiver, checkedAmountFilter);
		
		
	}
	
	private void initViews() {
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		topLayout = (RelativeLayout) findViewById(R.id.top);
		borderText = (TextView) findViewById(R.id.border1);
		cancelButton = (TextView) findViewById(R.id.cancle_button);
		deleteButton = (TextView) findViewById(R.id.delete_button);
		cancelButton.setOnClickListener(cancelClickListener);
		deleteButton.setOnClickListener(this.deleteClickListener);
		cancelButton.setText(StringsFollowLanguage.getString(R.string.back_string));
		deleteButton.setText(StringsFollowLanguage.getString(R.string.select_string));
		// Margins scale with the screen; a 1080 by 1920 display gives 18 px horizontally and 19 px
		// vertically after integer division.
		int horizontalMargin = screenWidth / 60;
		int verticalMargin = screenHeight / 100;

		// The cast requires the button's parent to be a RelativeLayout, otherwise it throws
		// ClassCastException.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cancelButton
				.getLayoutParams();
		params.setMargins(horizontalMargin, verticalMargin, 0, verticalMargin);
		cancelButton.setLayoutParams(params);

		cancelButton.setTextSize(25);
		params = (RelativeLayout.LayoutParams) deleteButton.getLayoutParams();
		params.setMargins(0, verticalMargin, horizontalMargin, verticalMargin);
		deleteButton.setLayoutParams(params);

		deleteButton.setTextSize(25);

		findViewById(R.id.back).setOnClickListener(backClickListener);

	}

	/**
	 * OK goes to NotifyAdapterListener, and the localized cancel button dismisses through
	 * RemoteDismissDialogListener.
	 */
	private void showDeleteConfirm(int itemId, int mode) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Prompt!")
				.setMessage(StringsFollowLanguage.getString(R.string.delete_file))
				.setNeutralButton("OK",
						new NotifyAdapterListener(this))
				.setNegativeButton(StringsFollowLanguage.getString(R.string.cancel_string),
						new RemoteDismissDialogListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}


	/**
	 * OK hands the deletion of the selected files to DeleteSelectedListener.
	 */
	final void showDeleteFilesDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Prompt!").setMessage("Delete files ?")
				.setNeutralButton("OK",
						new DeleteSelectedListener(this))
				.setNegativeButton("Cancle",
						new RemoteVideoDismissListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}
	/**
	 * Asks the media scanner to rescan the local video folder, passing no mime types and no
	 * completion callback.
	 */
	final void scanRecordFolder() {
		String folderPath = getVideoFolderPath();
		MediaScannerConnection.scanFile(this, new String[] { folderPath },
				null, null);

	}

	/**
	 * Passing the path through File drops the trailing slash, so the returned path ends in
	 * UFO_Video.
	 */
	private String getVideoFolderPath() {
		String folderPath;
		File rootDir = Environment.getExternalStorageDirectory();
		folderPath = rootDir.getPath() + "/WiFiUFO/UFO_Video/";
		File folder = new File(folderPath);
		return folder.getPath();
	}
	private void removeFile(File file) {
	}

	/**
	 * Opens the video file in an external player.
	 */
	private void playVideoFile(File videoPlayPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Uri.parse on a bare path gives a Uri with no scheme, and the viewer intent receives it
		// as is.
		intent.setDataAndType(Uri.parse(videoPlayPath.getPath()), "video/*");
		startActivity(intent);
	}

	/**
	 * In select mode, back only leaves that mode and consumes the event; otherwise it closes the
	 * device session and returns to the selection list.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (selectMode) {
				selectMode = false;
				// SM_UFO uses a count text and a remove icon, while other models restore the
				// select and back labels on the text buttons.
				if (DeviceSettings.deviceModel == "SM_UFO") {
					countText.setVisibility(View.INVISIBLE);
					removeIcon.setImageResource(R.drawable.remove);
				} else {
					
					
					deleteButton.setTextColor(Color.BLUE);
					deleteButton
					.setText(StringsFollowLanguage.getString(R.string.select_string));
					cancelButton
					.setText(StringsFollowLanguage.getString(R.string.back_string));
				}
				
				// Every row is hidden and unchecked so no selection carries into the next select
				// mode; the adapter is then told to redraw.
				for (int i = 0; i < this.recordGroups.size(); i++) {
					List<FileItem> tempList = this.recordGroups.get(i);
					for (int j = 0; j < tempList.size(); j++) {
						tempList.get(j).visibility = View.GONE;
						tempList.get(j).checked = false;
					}
				}
				selectedCount = 0;
				adapter.notifyDataSetChanged();
				// Returning true stops the default back handling, so the activity stays open.
				return true;
			}
			// The session is closed the same way loadRecordList opened it; userID is reset to 0 so
			// the next load starts without a session.
			switch (WiFiDeviceRecognition.getCurrentDevType()) {

			case 5:
				gxSelectUFOActivity.closeNetworkANYKA();
				break;
			case 0:
			case 3:
			case 8:
				gxSelectUFOActivity.logout(gxSelectUFOActivity.userID);
				gxSelectUFOActivity.apiCleanup();

				gxSelectUFOActivity.userID = 0;
				break;
			default:

				break;
			}
			// navigateTo starts the selection list and finishes this activity.
			navigateTo(this,gx_Select_ListActivity.class);
			finish();
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Opens destinationClass as a new activity and finishes this one.
	 */
	void navigateTo(Context context, Class<?> destinationClass) {
		Intent intent=new Intent(context, destinationClass);
		startActivity(intent);
		finish();
	}

	/**
	 * Appends the selection count to the localized delete label; with 3 selected, the label is
	 * followed by (3).
	 */
	final String getDeleteButtonText() {
		StringsFollowLanguage.getString(R.string.delete_string);
		String str=StringsFollowLanguage.getString(R.string.delete_string);
		str+="("+selectedCount+")";
		return str;
	}

	/**
	 * Unregisters both receivers that onCreate registered; unregistering a receiver that is not
	 * registered throws IllegalArgumentException.
	 */
	protected void onDestroy() {
		super.onDestroy();
		Log.e("","onDestroy RemoteVideoListActivity");
		unregisterReceiver(wifiReceiver);
		unregisterReceiver(checkedAmountReceiver);
	}
	
	
	
	
	/**
	 * Broadcasts a scan request for a single file as a file Uri, whereas scanRecordFolder scans a
	 * path through MediaScannerConnection.
	 */
	public void notifyMediaScanner(Context context, String filePath) {
		Intent i = new Intent(
			Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		i.setData(Uri.fromFile(new File(filePath)));
		context.sendBroadcast(i);
	}
	public boolean isSelectMode()
	{
		return selectMode;
	}
	
	/**
	 * SM_UFO shows the bare count in countText, which must already be bound; other models show it
	 * in the delete button label.
	 */
	final void updateCountDisplay()
	{
		if(DeviceSettings.deviceModel=="SM_UFO")
		{
			countText.setText(selectedCount+"");
		}
		else
		{
		deleteButton.setText(getDeleteButtonText());
		}
	}
	protected void onStop()
	{
		super.onStop();
		Log.e("","onStop RemoteVideoListActivity");
	}
	/**
	 * Field initializers run during construction whatever their position, so this is non-null when
	 * onCreate registers it.
	 */
	public BroadcastReceiver checkedAmountReceiver=new CheckedChangeReceiver(this);
}
