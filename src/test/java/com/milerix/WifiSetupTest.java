/*
 * Tests two Wi-Fi setting screens for the drone under Robolectric. The first, reached from Home's
 * settings, validates and saves the name and password separately or together. The second is built
 * directly on a simulated connected network, loads the current name and channel behind a progress
 * bar, and saves them. Each test saves values, leaves, opens a fresh screen and checks that the
 * saved values are read back.
 */
package com.milerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.milerix.AppStart.until;

import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.gx_mdl_ezfli.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/* The drone's own Wi-Fi name, password and channel, read and saved through the native stand-in, which keeps them. */
@RunWith(RobolectricTestRunner.class)
public class WifiSetupTest {

	/** Launcher -> Home -> Settings -> Wi-Fi setting row. */
	private static SetFHWiFiActivity fhScreen() {
		Gx_HomeActivity home = AppStart.home();
		home.findViewById(R.id.setting_view).performClick();
		gx_Setting settings = AppStart.next(home, gx_Setting.class);
		settings.findViewById(R.id.wifi_setting).performClick();
		return AppStart.next(settings, SetFHWiFiActivity.class);
	}

	/**
	 * Replaces the edit field's whole text.
	 */
	private static void type(View screen, int edit, String text) {
		((EditText) screen.findViewById(edit)).setText(text);
	}

	private static String text(View screen, int edit) {
		return ((EditText) screen.findViewById(edit)).getText().toString();
	}

	@Test
	public void settingsWifiRowSavesNameAndPasswordThenBackLogsOutToHome() {
		SetFHWiFiActivity wifi = fhScreen();
		View screen = wifi.getWindow().getDecorView();
		type(screen, R.id.edit_wifi_name, "");
		screen.findViewById(R.id.save_wifi_name).performClick();
		// An empty name is refused with a toast.
		assertEquals("The Wi-Fi name must not be empty", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.edit_wifi_password, "1234567");
		screen.findViewById(R.id.save_wifi_password).performClick();
		// Seven characters are refused, since at least 8 are needed.
		assertEquals("The password must have at least 8 characters", ShadowToast.getTextOfLatestToast());

		type(screen, R.id.edit_wifi_name, "MDL-Garden");
		type(screen, R.id.edit_wifi_password, "12345678");
		screen.findViewById(R.id.save_name_password).performClick();
		assertTrue(ShadowToast.showedToast("Wi-Fi name saved"));
		// The combined save shows the name toast first and then the password toast, which is the
		// latest.
		assertEquals("Wi-Fi password saved", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.back_button).performClick();
		// Back resets the static userID to 0, finishes the screen and starts Home.
		assertEquals(0, gxSelectUFOActivity.userID);
		assertTrue(wifi.isFinishing());
		AppStart.next(wifi, Gx_HomeActivity.class);

		// opened again, the screen reads what the drone kept
		View again = fhScreen().getWindow().getDecorView();
		assertEquals("MDL-Garden", text(again, R.id.edit_wifi_name));
		assertEquals("12345678", text(again, R.id.edit_wifi_password));
	}

	@Test
	public void wifiScreenLoadsOnceConnectedAndSavesNameAndChannel() throws Exception {
		// as the GX_SETTING model's Home starts it, on the drone's Wi-Fi
		AppStart.network(RuntimeEnvironment.getApplication(), "172.16.10.1", "MDL-FPV-1234");
		RuntimeEnvironment.getApplication().sendStickyBroadcast(AppStart.wifiState(NetworkInfo.State.CONNECTED));
		SetWiFiActivity wifi = Robolectric.buildActivity(SetWiFiActivity.class).setup().get();
		View screen = wifi.getWindow().getDecorView();
		// The progress bar hides once the current settings are loaded.
		until(() -> screen.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
		type(screen, R.id.edit_wifi_name, "");
		screen.findViewById(R.id.save_name_password).performClick();
		// An empty name is refused here too, with a toast in Chinese.
		assertEquals("WiFi名不能为空", ShadowToast.getTextOfLatestToast());

		type(screen, R.id.edit_wifi_name, "MDL-Field");
		type(screen, R.id.edit_channel, "6");
		screen.findViewById(R.id.save_name_password).performClick();
		// Saving a name and channel 6 shows a success toast that asks for a power restart.
		assertEquals("成功！请断电重启设备", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.back_button).performClick();
		assertTrue(wifi.isFinishing());

		wifi = Robolectric.buildActivity(SetWiFiActivity.class).setup().get();
		View again = wifi.getWindow().getDecorView();
		until(() -> again.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
		assertEquals("MDL-Field", text(again, R.id.edit_wifi_name));
		assertEquals("6", text(again, R.id.edit_channel));
		again.findViewById(R.id.reset).performClick();
		// Reset shows a restarting toast, and the back key, sent through onKeyDown, finishes the
		// screen.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("设备重启中"));
		wifi.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(wifi.isFinishing());
	}
}
