/*
 * Holds the control activity, a record path, a format flag, a dialog and a main-looper handler for
 * ClientBWSdFormatRunnable.
 */
package com.stream;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.milerix.gxSelectUFOActivity;

public class clientBW {

	gxSelectUFOActivity activity;
	String recordPath = null;
	boolean formatting = false;
	Dialog dialog = null;
	Handler handler = new Handler(Looper.getMainLooper());
	Runnable formatCheckTask = new ClientBWSdFormatRunnable(this);

	public clientBW(Context context) {
		// The cast throws ClassCastException unless the context is a gxSelectUFOActivity.
		activity = (gxSelectUFOActivity) context;
	}
}
