/*
 * Broadcast receiver that keeps the photo activity's selected count in step with checkbox changes
 * sent by broadcast, then redraws the selection view.
 */
package com.milerix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PhotoCheckedAmountReceiver extends BroadcastReceiver {
    final gx_List_PhotoActivity activity;
    PhotoCheckedAmountReceiver(gx_List_PhotoActivity activity){this.activity=activity;}

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			if (arg1.getAction().equals(
					"CHECKED_AMOUNT_CHANGED_ACTION")
					&& arg1.getStringExtra("ITEM_TYPE").equals(
							"PHOTO_TYPE")) {
				// A true CHECKED_CHANGED extra means one more item was checked; false or a missing
				// extra means one fewer.
				if (arg1.getBooleanExtra("CHECKED_CHANGED", false)) {
					++activity.selectedCount;
				} else {
					--activity.selectedCount;
				}
			}
			// Runs for every broadcast received, including ones whose action or item type did not
			// match above.
			activity.updateSelectionView();
		}
	}
