package com.milerix;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/* Test helper: starts the app from its launcher, as a user would, and follows the screens it opens. */
class AppStart {

	/** Builds the launcher on the app's landscape 854x480 screen, lets the splash fade run into Home and returns Home. */
	static Gx_HomeActivity home() {
		RuntimeEnvironment.setQualifiers("+w854dp-h480dp-land");
		Gx_Cloud_Rover_Activity splash = Robolectric.buildActivity(Gx_Cloud_Rover_Activity.class).setup().get();
		// the fade ends 1.3 s after the splash is first drawn
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return next(splash, Gx_HomeActivity.class);
	}

	/** Builds the screen that {@code from} started last, checking it is {@code type}. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
