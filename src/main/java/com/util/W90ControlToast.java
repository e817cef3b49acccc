/*
 * Posted by W90Handler when starting the serial link fails, to warn that someone else holds
 * control.
 */
package com.util;

import android.widget.Toast;

class W90ControlToast implements Runnable {
	final W90Handler owner;

	W90ControlToast(W90Handler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Toast.makeText(
				owner.context,
				"Some one is controlling, you can't control!",
				Toast.LENGTH_LONG).show();
	}
}
