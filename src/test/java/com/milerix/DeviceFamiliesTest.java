package com.milerix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.milerix.AppStart.phone;
import static com.milerix.AppStart.until;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ImageView;

import com.gx_mdl_ezfli.R;
import com.stream.StreamProtocolParser;
import com.util.ControlDataFormatUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/* The drone families other than the MDL one, each reached from the flight screen by joining its Wi-Fi, with the
 * drone host setting at 127.0.0.1 (stand-ins: UDP sockets here, MjxCameraStandIn, the native SDK stand-in). */
@RunWith(RobolectricTestRunner.class)
public class DeviceFamiliesTest {
	private gxSelectUFOActivity ufo;
	private File card;
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	/** What killed the app's threads: on a phone each one ends the app. */
	private final List<Throwable> crashes = new CopyOnWriteArrayList<Throwable>();
	/**
	 * Kept so leaveWifi can restore it.
	 */
	private final Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();

	@Before
	public void setUp() throws Exception {
		System.setProperty("drone.host", "127.0.0.1");
		System.setProperty("drone.localPort", "0");
		// A fresh directory per test, so no file left by another test satisfies an exists check.
		card = Files.createTempDirectory("card").toFile();
		System.setProperty("drone.sdcard", card.getPath());
		System.setOut(new PrintStream(printed, true));
		// Installed before any app thread starts, so every crash is recorded.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
	}

	@After
	public void leaveWifi() {
		if (ufo != null) {
			// Ends the connection's threads before their crashes are counted.
			AppStart.wifi(ufo, NetworkInfo.State.DISCONNECTED);
		}
		System.setOut(stdout);
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
		// Asserted last, so System.out and the handler are restored even when it fails.
		assertEquals("[]", crashes.toString());
	}

	/** Launcher -> Home -> start -> flight screen, then the phone joins the Wi-Fi with this gateway and SSID. */
	private void join(String gateway, String ssid) throws Exception {
		ufo = AppStart.flight(R.id.start_view);
		AppStart.join(ufo, gateway, ssid);
	}

	private void click(int id) {
		ufo.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void toast(int text) throws InterruptedException {
		// Polled, since the toast may be posted from another thread.
		until(() -> ufo.getString(text).equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The control frame the formatter makes from the sticks. */
	private byte[] frame() {
		// Built from the same stick getters the app sends from, so no byte value is fixed here.
		return ControlDataFormatUtil.format6699Video_Copter(ufo.getYawValue(), ufo.getPitchValue(),
				ufo.getThrottleLevel(), ufo.getRollValue(), ufo.isTakeOffCommand(), ufo.isLandingCommand(), ufo.isStopCommand());
	}

	/** After On, the native stand-in prints the frame as it reaches the SDK call {@code tag}. */
	private void controlFramesPrinted(String tag) throws InterruptedException {
		click(R.id.lw_ufo_on);
		StringBuilder line = new StringBuilder(tag + ":");
		for (byte b : frame()) {
			line.append(String.format(" %02x", b));
		}
		until(() -> printed.toString().contains(line));
	}

	/** After On, the drone's UDP port gets the frame the formatter makes from the sticks. */
	private void controlFramesReach(int port, String gateway) throws Exception {
		// Bound before the join, so the first frame sent is not lost.
		try (DatagramSocket drone = new DatagramSocket(port, InetAddress.getByName("127.0.0.1"))) {
			// receive throws SocketTimeoutException when no frame comes within 6 s.
			drone.setSoTimeout(6000);
			join(gateway, "drone");
			click(R.id.lw_ufo_on);
			DatagramPacket p = new DatagramPacket(new byte[64], 64);
			drone.receive(p);
			// Only the received length is compared; the 64-byte buffer bounds one frame.
			assertArrayEquals(frame(), Arrays.copyOf(p.getData(), p.getLength()));
		}
	}

	@Test
	public void clientDroneGetsControlFramesByUdp() throws Exception {
		controlFramesReach(60034, "192.168.10.123");
	}

	@Test
	public void udpDroneGetsControlFramesAfterConflictWindow() throws Exception {
		System.setProperty("drone.localPort", "8034");
		// another app holds the port the phones announce themselves on
		try (DatagramSocket other = new DatagramSocket(8888)) {
			controlFramesReach(8033, "192.168.4.1");
			// the phone leaves the drone's Wi-Fi (the frame in flight goes), then flies it again from its own port
			AppStart.wifi(ufo, NetworkInfo.State.DISCONNECTED);
			// Gives the disconnect time to take effect before the same drone is joined again.
			Thread.sleep(200);
			controlFramesReach(8033, "192.168.4.1");
		}
	}

	@Test
	public void dronesStayOnScreenWhenAnotherAppHoldsThePhonesPort() throws Exception {
		System.setProperty("drone.localPort", "8034");
		// no frame can leave the phone, and no thread dies of it (leaveWifi reads what did)
		try (DatagramSocket other = new DatagramSocket(8034); DatagramSocket conflict = new DatagramSocket(8888)) {
			join("192.168.10.123", "drone");
			click(R.id.lw_ufo_on);
			Thread.sleep(300);
			AppStart.wifi(ufo, NetworkInfo.State.DISCONNECTED);
			// the UDP drone's frames start after the 2 s conflict window
			AppStart.join(ufo, "192.168.4.1", "drone");
			// Covers the 2 s conflict window plus time for sends to be tried from the held port.
			Thread.sleep(2500);
		}
	}

	@Test
	public void mjxCameraVideoReachesScreenAndRecords() throws Exception {
		Bitmap picture = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		MjxCameraStandIn camera = new MjxCameraStandIn(80, jpeg.toByteArray());
		try {
			join("192.168.1.1", "MJX_X400");
			ImageView screen = (ImageView) ufo.findViewById(R.id.lw_ufo_bg);
			until(() -> {
				Drawable d = screen.getDrawable();
				// Width 32 shows the test picture itself was decoded and shown.
				return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 32;
			});
			// JPEG is lossy, so the red is only checked to be high.
			assertTrue(Color.red(((BitmapDrawable) screen.getDrawable()).getBitmap().getPixel(16, 12)) > 200);
			click(R.id.lw_ufo_photo);
			toast(R.string.take_photo_success);
			click(R.id.lw_ufo_video);
			click(R.id.lw_ufo_video);
			// The second click ends the recording, so the file is complete.
			assertTrue(phone("UFO_Video", "Media_1.avi").exists());
		} finally {
			camera.close();
		}
	}

	@Test
	public void mjxCameraFramesThatDoNotDecodeAreSkipped() throws Exception {
		MjxCameraStandIn camera = new MjxCameraStandIn(80, new byte[] {1, 2, 3});
		try {
			join("192.168.1.1", "MJX_X400");
			// the picture turned over by the app
			click(R.id.lw_ufo_manualturnround);
			assertTrue(ufo.isVideoReversed());
			// Lets several undecodable frames arrive and runs what they posted; a crash is caught
			// in leaveWifi.
			Thread.sleep(500);
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			camera.close();
		}
	}

	@Test
	public void mjxFrameCutShortByTheStreamIsNoFrame() {
		// MJX header, length 17 + 4, the 17 bytes before the picture, then the stream ends 2 bytes into it
		byte[] cut = Arrays.copyOf(new byte[] {0x05, 0x33, (byte) 0x8b, 0x11, 0x11, 0x00, 21}, 6 + 4 + 17 + 2);
		// Zero-padded to 29 bytes; readFrame must give null rather than part of a picture.
		assertNull(new StreamProtocolParser(new ByteArrayInputStream(cut), new ByteArrayOutputStream()).readFrame(0));
	}

	@Test
	public void anykaDroneControlPhotoAndRecordGoThroughSdk() throws Exception {
		join("192.168.0.1", "anyka");
		controlFramesPrinted("sendDataANYKA");
		click(R.id.lw_ufo_photo);
		toast(R.string.take_photo_success);
		assertTrue(phone("UFO_Photo", "IMG_1.jpg").exists());
		click(R.id.lw_ufo_video);
		click(R.id.lw_ufo_video);
		// The Anyka recording lands on the drone's card, not on the phone.
		assertTrue(new File(card, "REC_0001.mp4").exists());
	}

	@Test
	public void w90DroneControlPhotoAndRecordGoThroughSdk() throws Exception {
		join("172.17.10.1", "drone");
		controlFramesPrinted("sendSerial");
		click(R.id.lw_ufo_photo);
		toast(R.string.take_photo_success);
		assertTrue(new File(card, "IMG_1.jpg").exists());
		click(R.id.lw_ufo_video);
		click(R.id.lw_ufo_video);
		toast(R.string.record_too_short);
		assertTrue(new File(card, "REC_0001.mp4").exists());
	}

	@Test
	public void bwDroneControlPhotoAndRecordGoThroughSdk() throws Exception {
		join("192.168.1.1", "drone");
		controlFramesPrinted("sendRtcp");
		click(R.id.lw_ufo_photo);
		toast(R.string.take_photo_success);
		// Width 640 shows the saved photo is a decodable picture.
		assertEquals(640, BitmapFactory.decodeFile(phone("UFO_Photo", "IMG_1.jpg").getPath()).getWidth());
		click(R.id.lw_ufo_video);
		click(R.id.lw_ufo_video);
		assertTrue(phone("UFO_Video", "Media_1.mp4").exists());
		// leaving the drone's Wi-Fi ends the decoding
		AppStart.wifi(ufo, NetworkInfo.State.DISCONNECTED);
		// Nulled so leaveWifi does not disconnect a second time.
		ufo = null;
		// Waits until no decode thread of the BW handler is left running.
		until(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getName().equals("com.util.WiFiHandlerBWDev$DecodeThread")));
	}

	@Test
	public void unknownNetworkShowsWrongWifiToast() throws Exception {
		join("192.168.50.1", "HomeRouter");
		// No polling: join has already idled the main looper.
		assertEquals(ufo.getString(R.string.connect_wrong_wifi), ShadowToast.getTextOfLatestToast());
	}
}
