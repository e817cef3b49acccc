/*
 * Performs the blocking transfer of one video off the UI thread and reports the outcome. Device
 * type 5 downloads straight to the path chosen by DownloadClickListener. Other types save into a
 * separate SD folder under the remote file's name plus .mp4, choosing the recording by the remote
 * path's position in the adapter's full list. On success the file goes to the media scanner; on
 * failure it is deleted. Either way a status string is posted to the activity's update handler and
 * the dialog is dismissed.
 */
package com.soltanix;

import android.app.AlertDialog;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Message;

import com.telnotra.WiFiDeviceRecognition;
import com.milerix.RemoteVideoListActivity;
import com.milerix.gxSelectUFOActivity;

import java.io.File;
import java.io.IOException;

class DownloadThread extends Thread
{
	final DownloadClickListener parent;
	private final String remotePath;
	private final String localPath;
	private final AlertDialog dialog;
	DownloadThread(final DownloadClickListener parent,final String remotePath,final String localPath,final AlertDialog dialog)
	{
		this.parent = parent;
		this.remotePath = remotePath;
		this.localPath = localPath;
		this.dialog = dialog;
	}
	@Override
	public void run()  
	{
			boolean downloadResult = false;
			String savePath = null;
			// This folder is created on every run, though only the non-type-5 branch writes into
			// it.
			String storePath = Environment.getExternalStorageDirectory() + "/WiFiUFO/UFO_Video_SD/";
			File storeFile=new File(storePath);  
			if(!storeFile.exists())  
			{
				storeFile.mkdirs();
			}
 
			if(WiFiDeviceRecognition.getCurrentDevType()==5)
			{		
				downloadResult = gxSelectUFOActivity.downloadRecordANYKA(remotePath, localPath);
				savePath = localPath;
			}
			else
			{
				// indexOf returns -1 when remotePath is not in fullList, and that value is passed
				// unchanged to downloadSdRecord.
				int index = parent.adapter.fullList.indexOf(remotePath);
				
				//创建无后缀名的临时文件
				savePath = storeFile +"/"+new File(remotePath).getName();
				File file=new File(savePath);  
				
				if(!file.exists())  
				{  
				    try {
						file.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}  
				}
				
				// 创建带.mp4后缀的目标文件
				savePath = savePath + ".mp4";
				// For a remote path ending in rec01, the placeholder is .../UFO_Video_SD/rec01 and
				// the download target is .../UFO_Video_SD/rec01.mp4.
				File mp4File = new File(savePath);
				if(!mp4File.exists())  
				{  
				    try {
						mp4File.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}  
				}
				downloadResult = gxSelectUFOActivity.downloadSdRecord(gxSelectUFOActivity.userID, index, savePath);
				// The extension-less placeholder is removed after the download whatever its
				// result, so only the .mp4 path remains.
				if (file.exists()) {
					file.delete();
				}
			}

		 // The message carries only the status text in obj; the cast below throws
		 // ClassCastException unless the adapter's context is a RemoteVideoListActivity.
		 Message msg  = Message.obtain();
		 if(downloadResult)
		 {
	  		 msg.obj = "Download completed！";
	  		 // Scanning makes the saved file visible to the media provider; the two nulls skip
	  		 // MIME types and the completion callback.
	  		 MediaScannerConnection.scanFile(parent.adapter.context,new String[]{savePath},null, null);
		 }else
		 {
			 msg.obj = "Download cancel！";
			 // When the download reports failure, the file left at savePath is deleted.
			 new File(savePath).delete();
		 }
		 ((RemoteVideoListActivity)(parent.adapter.context)).updateHandler.sendMessage(msg);  
		 dialog.dismiss();
	}
}
