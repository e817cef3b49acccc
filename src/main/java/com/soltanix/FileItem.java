/*
 * Holds one file row's state and views: checked flag, visibility (GONE by default), backing File,
 * and a thumbnail that ThumbnailHandler later draws into imageView.
 */
package com.soltanix;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

public class FileItem
{
	public CheckBox checkBox = null;

	public ImageView imageView = null;

	public TextView nameText = null, dateText = null, sizeText = null;

	public boolean checked = false;

	public int visibility = View.GONE;

	public File file = null;

	public Bitmap thumbnail = null;
}
