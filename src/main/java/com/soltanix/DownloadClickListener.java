/*
 * Starts a download of one remote video when its row is clicked. It builds a local path under
 * external storage, shows a spinner dialog with a cancel button, and hands the remote path, local
 * path and dialog to a DownloadThread, which dismisses the dialog when the transfer ends. The
 * adapter field is package-visible so that thread can reach the adapter's context and list.
 */
package com.soltanix;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;

import com.telnotra.WiFiDeviceRecognition;
import com.gx_mdl_ezfli.R;
import com.language_util.StringsFollowLanguage;

import java.io.File;
import java.io.IOException;

class DownloadClickListener implements View.OnClickListener
{	
	final RemoteVideoAdapter adapter;
	private final String fileName;
	private final String remotePath;
	DownloadClickListener(final RemoteVideoAdapter adapter,final String fileName,final String remotePath)
	{
		this.adapter = adapter;
		this.fileName = fileName;
		this.remotePath = remotePath;
	}
	@Override
	public void onClick(View v)  
	{
			// The local path is computed on every click, but the file is only pre-created when the
			// device type is 5; for other types DownloadThread builds its own save path and
			// ignores this one.
			String localPath = Environment.getExternalStorageDirectory() + "/WiFiUFO/UFO_Video/"+fileName;
			
			File file=new File(localPath);  
			if(!file.exists() && WiFiDeviceRecognition.getCurrentDevType()==5)
			{  
			// Parent directories must exist before createNewFile, which would otherwise throw
			// IOException; that exception is only printed, so the download still starts.
			file.getParentFile().mkdirs();
			try {
					file.createNewFile();
			    } catch (IOException e) {
					e.printStackTrace();
				  }
			}
			AlertDialog.Builder alert = new AlertDialog.Builder(adapter.context);
			// With setCancelable(false), back presses and outside touches cannot close the dialog;
			// only the cancel button or the thread's dismiss can.
			alert.setCancelable(false).
				  setTitle("Downloading").
				  setView(new ProgressBar(adapter.context)).
				  setIcon(android.R.drawable.ic_dialog_info).
				  setNegativeButton(StringsFollowLanguage.getString(R.string.cancel_string), new DownloadCancelListener(this));

			final AlertDialog dialog = alert.create();
			dialog.show();

			// The transfer runs off the UI thread and receives the dialog so it can close it
			// itself.
			new DownloadThread(this,remotePath,localPath,dialog).start();
	}
}
