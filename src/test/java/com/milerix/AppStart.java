package com.milerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.net.InetAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/* Test helper: starts the app from its launcher, as a user would, and follows the screens it opens. */
class AppStart {

	/** Builds the launcher on the app's landscape 854x480 screen, lets the splash fade run into Home and returns Home. */
	static Gx_HomeActivity home() {
		// Set before building, so the activities get the landscape 854x480 resources.
		RuntimeEnvironment.setQualifiers("+w854dp-h480dp-land");
		Gx_Cloud_Rover_Activity splash = Robolectric.buildActivity(Gx_Cloud_Rover_Activity.class).setup().get();
		// the fade ends 1.3 s after the splash is first drawn
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return next(splash, Gx_HomeActivity.class);
	}

	/** Builds the screen that {@code from} started last, checking it is {@code type}. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
		// getNextStartedActivity takes the intent off Robolectric's queue; with none started it is
		// null and this line throws.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Launcher -> Home -> Home's {@code button} -> the flight screen, laid out. */
	static gxSelectUFOActivity flight(int button) {
		Gx_HomeActivity home = home();
		home.findViewById(button).performClick();
		gxSelectUFOActivity ufo = next(home, gxSelectUFOActivity.class);
		// Runs the layout and work the new screen posted while starting.
		shadowOf(Looper.getMainLooper()).idle();
		return ufo;
	}

	/** The phone joins the Wi-Fi with this gateway and SSID. */
	static void join(gxSelectUFOActivity ufo, String gateway, String ssid) throws Exception {
		// The gateway and SSID are set first, so the receiver finds them when it handles
		// CONNECTED.
		network(ufo, gateway, ssid);
		wifi(ufo, NetworkInfo.State.CONNECTED);
	}

	/** The phone's Wi-Fi reports this gateway and SSID. */
	static void network(Context context, String gateway, String ssid) throws Exception {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		byte[] g = InetAddress.getByName(gateway).getAddress();
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.gateway = (g[0] & 255) | (g[1] & 255) << 8 | (g[2] & 255) << 16 | (g[3] & 255) << 24;
		shadowOf(wifi).setDhcpInfo(dhcp);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(ssid);
		shadowOf(wifi).setConnectionInfo(info);
	}

	/** The Wi-Fi state broadcast, delivered as Android does it, with the registering activity as context (Robolectric would pass its ContextImpl). */
	static void wifi(gxSelectUFOActivity ufo, NetworkInfo.State state) {
		ufo.wifiManager.wifiReceiver.onReceive(ufo, wifiState(state));
		// Runs what the receiver posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Android's Wi-Fi state broadcast; sent sticky, it reaches each receiver registered later, as the last state does on a phone. */
	static Intent wifiState(NetworkInfo.State state) {
		Intent intent = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		intent.putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(null,
				ConnectivityManager.TYPE_WIFI, 0, true, state));
		return intent;
	}

	/** Lets the app's threads and main looper run until {@code done}, 5 s at most. */
	static void until(BooleanSupplier done) throws InterruptedException {
		// At most 100 rounds of 50 ms; each lets real time pass for the app's threads and looper
		// time for posted work.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		// Fails the test when done still is false after the 5 s.
		assertTrue(done.getAsBoolean());
	}

	/** A file the app saves on the phone, in WiFiUFO/{@code dir}. */
	static File phone(String dir, String name) {
		return new File(Environment.getExternalStorageDirectory(), "WiFiUFO/" + dir + "/" + name);
	}
}
