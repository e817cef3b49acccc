/*
 * Shows temp_layout and, 500 ms later, runs a FinishActivityRunnable on a handler bound to the
 * thread that ran onCreate.
 */
package com.milerix;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.gx_mdl_ezfli.R;

public class TempActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.temp_layout);
		new Handler().postDelayed(new FinishActivityRunnable(this), 500);
	}
}
