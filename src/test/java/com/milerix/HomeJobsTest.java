/*
 * Robolectric tests that start the app through AppStart, as the launcher would, then work Home and
 * the screens it opens: help pages, settings and the flight screen. They check what each screen
 * leaves behind, such as values stored through gx_PreferenServer, the sensor listener, the
 * Activity started next and a finished or killed process. Every test but the last starts from a
 * fresh splash, so any locale or sensor setup must come before AppStart.home(). Settings are
 * sometimes seeded first, so a test can show what a screen changed.
 */
package com.milerix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx_mdl_ezfli.R;
import com.language_util.StringsFollowLanguage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	@Test
	public void splashSetsChineseFromPhoneLocaleThenOpensHome() {
		// AppStart.home() adds its screen qualifiers with a leading "+", which Robolectric merges
		// with these, so the zh-CN locale is still set when the splash runs.
		RuntimeEnvironment.setQualifiers("zh-rCN");
		Gx_HomeActivity home = AppStart.home();
		// The splash stores language 0 for a zh-CN phone, and the string lookup below then follows
		// it.
		assertEquals(0, new gx_PreferenServer(home).getLanguage());
		assertEquals("飞行设置", StringsFollowLanguage.getString(R.string.flight_text));
	}

	@Test
	public void startOpensFlightScreenWithoutAltitudeHold() {
		// The accelerometer is registered on the application's SensorManager before Home is built,
		// so Home finds one to listen to.
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		Gx_HomeActivity home = AppStart.home();
		assertTrue(shadowOf(sensors).hasListener(home));
		home.findViewById(R.id.start_view).performClick();
		// The start button opens the flight screen with isHighLimit false; alt_hold_play in the
		// next test sets it true.
		assertEquals(false, AppStart.next(home, gxSelectUFOActivity.class).isHighLimit);
		// Home, left, lets go of the sensor
		ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(home);
		assertFalse(shadowOf(sensors).hasListener(home));
	}

	@Test
	public void altHoldPlayOpensFlightScreenWithAltitudeHold() {
		Gx_HomeActivity home = AppStart.home();
		home.findViewById(R.id.alt_hold_play).performClick();
		assertEquals(true, AppStart.next(home, gxSelectUFOActivity.class).isHighLimit);
	}

	@Test
	public void backLeavesTheApp() {
		Gx_HomeActivity home = AppStart.home();
		// onKeyDown is called directly, so the test does not depend on how key events are
		// dispatched.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void helpArrowsStepThePagesAndHideAtTheEnds() {
		Gx_HomeActivity home = AppStart.home();
		home.findViewById(R.id.help_view).performClick();
		gx_Info_Interface help = AppStart.next(home, gx_Info_Interface.class);
		// The expected version text keeps its four leading spaces exactly as the screen shows
		// them.
		assertEquals("    GX_R1.0", ((TextView) help.findViewById(R.id.version_textview)).getText().toString());
		// On page 0 the previous arrow is hidden; two clicks on next reach page 2, the last, where
		// next hides instead.
		assertEquals(View.GONE, help.previousProduceButton.getVisibility());
		help.nextProduceButton.performClick();
		help.nextProduceButton.performClick();
		assertEquals(2, help.viewFlow.getSelectedItemPosition());
		// the page shows: its picture is not see-through
		Bitmap page = ((BitmapDrawable) ((ImageView) help.viewFlow.getSelectedView().findViewById(R.id.imgView)).getDrawable()).getBitmap();
		assertEquals(255, Color.alpha(page.getPixel(page.getWidth() / 2, page.getHeight() / 2)));
		assertEquals(View.GONE, help.nextProduceButton.getVisibility());
		assertEquals(View.VISIBLE, help.previousProduceButton.getVisibility());
		help.findViewById(R.id.info_back).performClick();
		AppStart.next(help, Gx_HomeActivity.class);
	}

	@Test
	public void settingsSaveWhatTheFlightScreenReads() {
		Gx_HomeActivity home = AppStart.home();
		// Seeding 1, 0, 50, 40, 60 first shows what the settings screen changes: the clicks below
		// turn 1 into 2 and reset the last three values to 48, which the assertion further down
		// expects.
		new gx_PreferenServer(home).saveMySettings(1, 0, 50, 40, 60);
		home.findViewById(R.id.setting_view).performClick();
		gx_Setting settings = AppStart.next(home, gx_Setting.class);
		assertEquals("Auto save trims", ((TextView) settings.findViewById(R.id.auto_save_text)).getText().toString());
		for (int id : new int[] { R.id.lw_auto_saveImage, R.id.lw_replacement_hand_image, R.id.hd_preview_switch, R.id.two_screen_setting_switch }) {
			settings.findViewById(id).performClick();
		}
		settings.findViewById(R.id.lw_clean_parameters).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// The settings are read only after the main looper runs what the dialog click queued.
		ShadowLooper.idleMainLooper();
		gx_PreferenServer prefs = new gx_PreferenServer(settings);
		assertArrayEquals(new int[] { 2, 0, 48, 48, 48 }, prefs.getMySettings());
		assertEquals(1, prefs.getHdPreview());
		settings.findViewById(R.id.lw_setting_back).performClick();
		home = AppStart.next(settings, Gx_HomeActivity.class);
		home.findViewById(R.id.start_view).performClick();
		gxSelectUFOActivity flight = AppStart.next(home, gxSelectUFOActivity.class);
		// The two-screen switch toggled earlier in this test reaches the flight screen through the
		// saved settings.
		assertTrue(flight.twoScreenFlag);
	}

	@Test
	public void settingsOpenedFromFlightScreenGoBackThereAndTurnASavedSwapOff() {
		Context app = RuntimeEnvironment.getApplication();
		// A saved hand flag of 1 lets the test show that the swap toggle turns it back to 0.
		new gx_PreferenServer(app).saveHandFlag(1);
		// The extra names the flight screen as the opener, so back must return there rather than
		// to Home.
		gx_Setting settings = Robolectric.buildActivity(gx_Setting.class, new Intent(app, gx_Setting.class)
				.putExtra("GXSETTING_ACTIVITY_FLAG", "GXSELECTUFOACTIVITY_ACTIVITY_FLAG")).setup().get();
		settings.findViewById(R.id.lw_replacement_hand_image).performClick();
		assertEquals(0, new gx_PreferenServer(app).getHandFlag());
		settings.findViewById(R.id.lw_setting_back).performClick();
		AppStart.next(settings, gxSelectUFOActivity.class);
	}
}
