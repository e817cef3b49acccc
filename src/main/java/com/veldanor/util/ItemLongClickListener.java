/*
 * Long-press listener for adapter items; it keeps a PictureViewFra but does nothing with the
 * press.
 */
package com.veldanor.util;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final PictureViewFra fragment;
	ItemLongClickListener(PictureViewFra fra){
		this.fragment=fra;
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Returning false reports the long press as not consumed, leaving it to the view's default
		// handling.
		return false;
	}

}
