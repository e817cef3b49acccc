package com.milerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.milerix.AppStart.phone;
import static com.milerix.AppStart.until;
import static org.robolectric.Shadows.shadowOf;

import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gx_mdl_ezfli.R;
import com.telnotra.WiFiDeviceRecognition;
import com.util.WiFiHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/* The MDL drone's flight screen, reached from Home's start button; the phone joins the drone's Wi-Fi
 * (gateway 172.16.10.1) and everything goes through the native SDK stand-in (SD card: -Ddrone.sdcard). */
@RunWith(RobolectricTestRunner.class)
public class FlightJobsTest {
	private gxSelectUFOActivity ufo;

	@Before
	public void noCard() {
		// System properties outlive a test, so a card set by an earlier test is cleared.
		System.clearProperty("drone.sdcard");
	}

	@After
	public void leaveWifi() {
		if (ufo != null) {
			// Stops the threads the join started.
			AppStart.wifi(ufo, NetworkInfo.State.DISCONNECTED);
		}
	}

	/** Launcher -> Home -> start -> flight screen laid out, then the phone joins the MDL drone's Wi-Fi. */
	private void fly() throws Exception {
		ufo = AppStart.flight(R.id.start_view);
		AppStart.join(ufo, "172.16.10.1", "MDL-FPV-1234");
		// Waits for the login that sets userID.
		until(() -> gxSelectUFOActivity.userID != 0);
	}

	private void click(int id) {
		ufo.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void toast(int text) throws InterruptedException {
		until(() -> ufo.getString(text).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void screenRecognizesDroneAndLogsIn() throws Exception {
		fly();
		assertTrue(ufo.wifiManager.ready);
		assertEquals(0, WiFiDeviceRecognition.getCurrentDevType());
		// the sticks start below the top bar once it is laid out
		View top = ufo.findViewById(R.id.lw_ufo_toppos);
		assertTrue(top.getBottom() > 0);
		assertEquals(top.getBottom(), ufo.rudderView.getTop());
	}

	@Test
	public void photoIsSnapshotToPhone() throws Exception {
		fly();
		click(R.id.lw_ufo_photo);
		toast(R.string.take_photo_success);
		// the camera's BMP becomes the JPEG
		until(() -> phone("UFO_Photo", "IMG_1.jpg").exists() && !phone("UFO_Photo", "IMG_1.bmp").exists());
		// a capture that does not decode is dropped
		File broken = phone("UFO_Photo", "IMG_2.bmp");
		Files.write(broken.toPath(), new byte[] {'B', 'M', 1});
		// Handed the broken file's path as a capture that must be deleted.
		ufo.shotCallback(1, broken.getPath().getBytes());
		until(() -> !broken.exists());
	}

	@Test
	public void photoWithCardIsTakenByDevice() throws Exception {
		File card = Files.createTempDirectory("card").toFile();
		System.setProperty("drone.sdcard", card.getPath());
		fly();
		click(R.id.lw_ufo_photo);
		toast(R.string.take_photo_success);
		assertTrue(new File(card, "IMG_1.jpg").exists());
		assertTrue(phone("UFO_Photo", "IMG_1.jpg").exists());
	}

	@Test
	public void shortVideoIsReportedTooShort() throws Exception {
		fly();
		click(R.id.lw_ufo_video);
		TextView time = (TextView) ufo.findViewById(R.id.lw_ufo_time);
		assertEquals(View.VISIBLE, time.getVisibility());
		until(() -> "00:01".equals(time.getText().toString()));
		// minutes on, the time shown is the clock's
		ShadowSystemClock.advanceBy(Duration.ofSeconds(74));
		// 74 s added to 00:01 gives 01:15.
		until(() -> "01:15".equals(time.getText().toString()));
		click(R.id.lw_ufo_video);
		assertEquals(View.GONE, time.getVisibility());
		toast(R.string.record_too_short);
		assertFalse(phone("UFO_Video", "Media_1.h264").exists());
	}

	@Test
	public void videoIsConvertedToAvi() throws Exception {
		fly();
		click(R.id.lw_ufo_video);
		// the stream's frames (the stand-in camera sends none)
		try (FileOutputStream h264 = new FileOutputStream(phone("UFO_Video", "Media_1.h264"), true)) {
			// 64 KiB of zeros appended; the avi must end up larger than this.
			h264.write(new byte[64 * 1024]);
		}
		// the app names the avi by lowercasing the whole path: the phone's card ignores case, this disk does not
		File avi = new File(phone("UFO_Video", "Media_1.avi").getPath().toLowerCase());
		// The lowercased directory differs from the one written above on a case-sensitive disk.
		avi.getParentFile().mkdirs();
		click(R.id.lw_ufo_video);
		until(() -> avi.length() > 64 * 1024);
	}

	@Test
	public void flipIsDoneByTheCamera() throws Exception {
		fly();
		View flip = ufo.findViewById(R.id.lw_ufo_manualturnround);
		assertEquals(View.VISIBLE, flip.getVisibility());
		// the first connect to an MDL camera turns its picture once
		until(() -> new gx_PreferenServer(ufo).getReversalVideo());
		int before = gxSelectUFOActivity.getVideoOrientation(gxSelectUFOActivity.userID);
		click(R.id.lw_ufo_manualturnround);
		// device type 0 flips in the camera (reversalVideo), not by turning the frames in the app
		assertEquals(3 - before, gxSelectUFOActivity.getVideoOrientation(gxSelectUFOActivity.userID));
		assertFalse(ufo.isVideoReversed());
		click(R.id.lw_ufo_manualturnround);
		assertEquals(before, gxSelectUFOActivity.getVideoOrientation(gxSelectUFOActivity.userID));
	}

	@Test
	public void backReturnsHome() throws Exception {
		fly();
		click(R.id.lw_ufo_back);
		// Also asserts that Home was the screen started.
		AppStart.next(ufo, Gx_HomeActivity.class);
		assertTrue(ufo.isFinishing());
		// Destroyed by hand, since Robolectric does not finish it on its own.
		ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(ufo);
		// Nulled so leaveWifi does not broadcast to a destroyed screen.
		ufo = null;
	}

	@Test
	public void reviewOpensSelectListWithCardState() throws Exception {
		System.setProperty("drone.sdcard", Files.createTempDirectory("card").toString());
		fly();
		// The list screen must see card state 2, which arrives only after the card is found.
		until(() -> WiFiHandler.getInitSDStatus() == 2);
		click(R.id.lw_ufo_review);
		gx_Select_ListActivity select = AppStart.next(ufo, gx_Select_ListActivity.class);
		// Default 0, so a missing extra fails the assert.
		assertEquals(2, select.getIntent().getIntExtra(gxSelectUFOActivity.SD_STATE_ACTIVITY_FLAG, 0));
	}
}
