/*
 * Runnable that creates the rudder's move and center sound players from resources, leaving any
 * player already set untouched so a repeated run does not replace it.
 */
package com.util;

import android.content.Context;

import com.gx_mdl_ezfli.R;
import com.gx_toy.media.Media;

class RudderMediaLoader implements Runnable {
	final gx_Rudder rudder;
	private final Context context;

	RudderMediaLoader(gx_Rudder rudder, Context context) {
		this.rudder = rudder;
		this.context = context;
	}

	@Override
	public void run() {
		if (this.rudder.moveSound == null) {
			this.rudder.moveSound = new Media(this.context, R.drawable.anjian2);
		}
		if (this.rudder.centerSound == null) {
			this.rudder.centerSound = new Media(this.context, R.drawable.anjian4);
		}
	}
}
