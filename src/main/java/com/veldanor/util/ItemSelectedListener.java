/*
 * Shows or hides the fragment's previous and next arrows whenever the selected gallery position
 * changes.
 */
package com.veldanor.util;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
	
	final PictureViewFra fragment;
	ItemSelectedListener(PictureViewFra fra){
		this.fragment=fra;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		int count =parent.getAdapter().getCount();

		// The checks overlap, so with one item position 0 hides both arrows, and with five items
		// position 4 hides next and shows previous.
		if (pos == 0)
			fragment.previousButton.setVisibility(View.GONE);
		if (pos < (count - 1))
			fragment.nextButton.setVisibility(View.VISIBLE);
		if (pos == (count - 1))
			fragment.nextButton.setVisibility(View.GONE);
		if (pos > 0)
			fragment.previousButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
