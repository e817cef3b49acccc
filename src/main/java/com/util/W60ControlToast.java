/*
 * Runnable that shows a long toast on the owner's context, saying another user already holds
 * control.
 */
package com.util;

import android.widget.Toast;

class W60ControlToast implements Runnable {
	final W60Handler owner;

	W60ControlToast(W60Handler owner) {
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
