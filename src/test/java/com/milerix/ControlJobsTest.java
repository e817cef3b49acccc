package com.milerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.gx_mdl_ezfli.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/* Flying the MDL drone: the flight screen from Home's start, on the drone's Wi-Fi (gateway 172.16.10.1);
 * the control frames arrive at the native stand-in's sendSerial, which prints them on System.out. */
@RunWith(RobolectricTestRunner.class)
public class ControlJobsTest {
	/**
	 * Kept so land can restore it after each test.
	 */
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private gxSelectUFOActivity ufo;

	@After
	public void land() {
		if (ufo != null) {
			// Closes the drone socket, so no control stream runs on into the next test.
			ufo.wifiManager.closeSocket();
		}
		System.setOut(stdout);
	}

	/** Launcher -> Home -> {@code homeButton} (start, or start with altitude hold) -> flight screen, then the phone joins the drone's Wi-Fi. */
	private void fly(int homeButton) throws Exception {
		ufo = AppStart.flight(homeButton);
		// Capture starts before the join, so every frame sent after it is seen.
		System.setOut(new PrintStream(printed, true));
		AppStart.join(ufo, "172.16.10.1", "MDL-FPV-1234");
		wait(200);
	}

	/** Lets the screen and the 50 ms control stream run for {@code ms}. */
	private void wait(int ms) throws InterruptedException {
		// Whole 50 ms steps only: wait(120) waits 100 ms, below 50 nothing.
		for (int i = 0; i < ms / 50; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** The last control frame sent since the previous call, or null when none was. */
	private String frame() throws InterruptedException {
		// Emptied first, so only frames sent in the next 200 ms, about four of the 50 ms stream,
		// count.
		printed.reset();
		wait(200);
		String last = null;
		for (String line : printed.toString().split("\n")) {
			if (line.startsWith("sendSerial: ")) {
				// 12 is the length of "sendSerial: ".
				last = line.substring(12);
			}
		}
		return last;
	}

	private void click(int id) throws InterruptedException {
		ufo.findViewById(id).performClick();
		wait(50);
	}

	/** A finger on the screen at the centre of view {@code id}, moved by dx, dy. */
	private void touch(int action, int id, int dx, int dy) throws InterruptedException {
		View v = ufo.findViewById(id);
		int[] at = new int[2];
		v.getLocationInWindow(at);
		long t = SystemClock.uptimeMillis();
		// Window coordinates, as the decor view expects them.
		MotionEvent e = MotionEvent.obtain(t, t, action, at[0] + v.getWidth() / 2 + dx, at[1] + v.getHeight() / 2 + dy, 0);
		ufo.getWindow().getDecorView().dispatchTouchEvent(e);
		e.recycle();
		wait(50);
	}

	/** Frame byte {@code i} as 0..255. */
	private static int at(String frame, int i) {
		// Frames are printed as space-separated two-digit hex bytes.
		return Integer.parseInt(frame.split(" ")[i], 16);
	}

	@Test
	public void onShowsSticksAndStartsControlStream() throws Exception {
		fly(R.id.start_view);
		// the MDL screen opens with the controls off: nothing is sent
		assertNull(frame());
		click(R.id.lw_ufo_on);
		assertEquals(View.VISIBLE, ufo.findViewById(R.id.lw_ufo_left).getVisibility());
		assertEquals("66 80 80 00 80 00 80 99", frame());
		click(R.id.lw_ufo_on);
		assertEquals(View.INVISIBLE, ufo.findViewById(R.id.lw_ufo_left).getVisibility());
		assertNull(frame());
	}

	@Test
	public void movingSticksChangesFrame() throws Exception {
		fly(R.id.start_view);
		click(R.id.lw_ufo_on);
		touch(MotionEvent.ACTION_DOWN, R.id.lw_ufo_right, 0, 0);
		touch(MotionEvent.ACTION_MOVE, R.id.lw_ufo_right, 100, 0);
		// Byte 1 follows the right stick's sideways move; byte 6 changes with it.
		assertEquals("66 a5 80 00 80 00 a5 99", frame());
		touch(MotionEvent.ACTION_UP, R.id.lw_ufo_right, 100, 0);
		// The released right stick springs back to the centre.
		assertEquals("66 80 80 00 80 00 80 99", frame());
		// throttle stick pushed up: the throttle stays where it was left
		touch(MotionEvent.ACTION_DOWN, R.id.lw_ufo_left, 0, 0);
		touch(MotionEvent.ACTION_MOVE, R.id.lw_ufo_left, 0, -100);
		touch(MotionEvent.ACTION_UP, R.id.lw_ufo_left, 0, -100);
		// Byte 3 is the throttle.
		assertTrue(at(frame(), 3) > 0x80);
	}

	@Test
	public void trimStepsAndIsSaved() throws Exception {
		fly(R.id.start_view);
		click(R.id.lw_ufo_on);
		// the screen writes the trims back to 48 one second after it opens
		wait(1000);
		touch(MotionEvent.ACTION_DOWN, R.id.lw_ufo_wt_left, 0, 0);
		touch(MotionEvent.ACTION_UP, R.id.lw_ufo_wt_left, 0, 0);
		// One left-trim press lowers bytes 1 and 6 by one step, from 80 to 7f.
		assertEquals("66 7f 80 00 80 00 7f 99", frame());
		// auto-save is on by default
		assertEquals(47, new gx_PreferenServer(ufo).getMySettings()[3]);
	}

	@Test
	public void speedModeWidensStickRange() throws Exception {
		fly(R.id.start_view);
		click(R.id.lw_ufo_on);
		touch(MotionEvent.ACTION_DOWN, R.id.lw_ufo_right, 0, 0);
		touch(MotionEvent.ACTION_MOVE, R.id.lw_ufo_right, 150, 0);
		// Read while the stick is still held at 150 px.
		int slow = at(frame(), 1);
		touch(MotionEvent.ACTION_UP, R.id.lw_ufo_right, 150, 0);
		click(R.id.lw_ufo_turnround);
		touch(MotionEvent.ACTION_DOWN, R.id.lw_ufo_right, 0, 0);
		touch(MotionEvent.ACTION_MOVE, R.id.lw_ufo_right, 150, 0);
		// The same 150 px move, now after the speed toggle.
		assertTrue(at(frame(), 1) > slow);
	}

	@Test
	public void tiltSteersInGravityMode() throws Exception {
		fly(R.id.start_view);
		click(R.id.lw_ufo_on);
		SensorManager sensors = (SensorManager) ufo.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// the manifest's landscape orientation, which Robolectric does not apply
		ufo.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		click(R.id.lw_ufo_gra);
		for (int i = 0; i < 20; i++) {
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {4f, 4f, 8f}).build());
		}
		String tilted = frame();
		assertTrue(at(tilted, 1) > 0x80);
		assertTrue(at(tilted, 2) < 0x80);
	}

	@Test
	public void takeOffLandingAndStopSetTheirBits() throws Exception {
		fly(R.id.alt_hold_play);
		click(R.id.lw_ufo_on);
		assertEquals(View.VISIBLE, ufo.findViewById(R.id.take_off).getVisibility());
		click(R.id.take_off);
		// Byte 5 holds the command bits these asserts check: 0x02 take-off, 0x04 landing, 0x08
		// stop.
		assertEquals(0x02, at(frame(), 5));
		// The take-off bit clears on its own within 1.2 s.
		wait(1200);
		assertEquals(0x00, at(frame(), 5));
		click(R.id.landing);
		assertEquals(0x04, at(frame(), 5));
		// Lets the landing bit clear, so the stop bit is seen alone.
		wait(1200);
		click(R.id.emergency_stop);
		assertEquals(0x08, at(frame(), 5));
	}
}
