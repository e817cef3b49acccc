/*
 * Feeds a list or gallery view with one item per resource id in images, filling a shared item
 * layout's image view with a bitmap from BitmapUtil.readBitMap. Items and their ids are just their
 * positions.
 */
package com.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.stream.BitmapUtil;
import com.gx_mdl_ezfli.R;

public class ImageAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private int selectedPosition = -1;
	private int[] images = null;
	private Context context = null;
	
	public ImageAdapter(Context context, int[] images){
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.images = images;
		this.context = context;
	}
	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Records the position being drawn, so getSelectedPosition reports the most recently
		// rendered item, not a user choice.
		selectedPosition = position;
		// Inflates the item layout only when no recycled view is supplied.
		if(convertView == null) convertView = inflater.inflate(R.layout.viewflow_drawable_item, null);
		
		Bitmap bitmap = BitmapUtil.readBitMap(context, images[position]);
		ImageView image = (ImageView) convertView.findViewById(R.id.imgView);
		image.setImageBitmap(bitmap);

		return convertView;
	}
}
