/*
 * Tests the drone's SD-card list and recording to the card under Robolectric. Before each test a
 * temporary folder holding two small files is created and named in the drone.sdcard system
 * property; the app's drone connection reads the card's files from that folder, and deletes and
 * recordings change it. sdList walks from the flight screen over a simulated Wi-Fi join to the
 * card list and returns once the list is visible, and names then lays the list out to read its
 * rows. Tests check list contents, downloads into phone folders, deletes, cancelling, playback and
 * formatting against the folder's files.
 */
package com.milerix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.milerix.AppStart.phone;
import static com.milerix.AppStart.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gx_mdl_ezfli.R;
import com.util.WiFiHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/* The drone's SD card: its video list (flight screen on the drone's Wi-Fi -> review -> SD-card button) and
 * device recording from the flight screen. The card is the native stand-in's folder -Ddrone.sdcard. */
@RunWith(RobolectricTestRunner.class)
public class SdCardListTest {
	/**
	 * A fresh temporary folder for each test, holding the card's contents.
	 */
	private File card;

	@Before
	public void insertCard() throws Exception {
		card = Files.createTempDirectory("card").toFile();
		// The files hold 3 and 2 bytes, so downloads can be compared byte for byte.
		Files.write(new File(card, "REC_0001.mp4").toPath(), new byte[] {1, 2, 3});
		Files.write(new File(card, "REC_0002.mp4").toPath(), new byte[] {4, 5});
		// Set after the files exist, and before any screen is opened by the test.
		System.setProperty("drone.sdcard", card.getPath());
	}

	@After
	public void removeCard() {
		// Clears both properties and the static playback flag so that one test's card, host and
		// player state do not reach the next.
		System.clearProperty("drone.sdcard");
		System.clearProperty("drone.host");
		gxSelectUFOActivity.isPlayBack = 0;
	}

	/** Launcher -> Home -> start -> flight screen on the drone's Wi-Fi (this gateway) -> review -> SD-card button. */
	private static RemoteVideoListActivity sdList(String gateway) throws Exception {
		// flight opens the flight screen from the given Home button, and join puts the phone on a
		// network with the given gateway and Wi-Fi name.
		gxSelectUFOActivity ufo = AppStart.flight(R.id.start_view);
		AppStart.join(ufo, gateway, "MDL-FPV-1234");
		// The card button is asserted visible further down only after this status has been
		// reached.
		until(() -> WiFiHandler.getInitSDStatus() == 2);
		ufo.findViewById(R.id.lw_ufo_review).performClick();
		gx_Select_ListActivity select = AppStart.next(ufo, gx_Select_ListActivity.class);
		// The connected Wi-Fi state is sent as a sticky broadcast to the select screen, whose
		// SD-card button must then be visible.
		select.sendStickyBroadcast(AppStart.wifiState(NetworkInfo.State.CONNECTED));
		View sd = select.findViewById(R.id.lw_list_media_anyka);
		assertEquals(View.VISIBLE, sd.getVisibility());
		sd.performClick();
		RemoteVideoListActivity remote = AppStart.next(select, RemoteVideoListActivity.class);
		ListView list = (ListView) remote.findViewById(R.id.video_list);
		// Waiting for the list to become visible lets callers lay it out at once.
		until(() -> list.getVisibility() == View.VISIBLE);
		return remote;
	}

	/** The file names the list shows. */
	private static List<String> names(ListView list) {
		shadowOf(Looper.getMainLooper()).idle();
		// Laying out at 854 x 2000 creates the row views, and each row's file_name text is
		// collected in order.
		list.measure(View.MeasureSpec.makeMeasureSpec(854, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 854, 2000);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.file_name)).getText().toString());
		}
		return names;
	}

	@Test
	public void cardFilesAreListedDownloadedAndDeleted() throws Exception {
		Files.write(new File(card, "REC_0003.mp4").toPath(), new byte[] {6});
		RemoteVideoListActivity remote = sdList("172.16.10.1");
		ListView list = (ListView) remote.findViewById(R.id.video_list);
		// Rows come in file-name order, and the progress bar is hidden once loading ends.
		assertEquals("[REC_0001.mp4, REC_0002.mp4, REC_0003.mp4]", names(list).toString());
		assertEquals(View.GONE, remote.findViewById(R.id.progress_bar).getVisibility());

		list.getChildAt(0).findViewById(R.id.delete).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(new File(card, "REC_0001.mp4").exists());
		assertEquals("[REC_0002.mp4, REC_0003.mp4]", names(list).toString());

		// the files below the deleted one keep the numbers of the list as it was fetched
		list.getChildAt(0).findViewById(R.id.download).performClick();
		until(() -> ShadowToast.showedToast("Download completed！"));
		// Row 0 is now REC_0002.mp4, which lands in the phone's UFO_Video_SD folder with a second
		// ".mp4" appended and the same two bytes.
		assertArrayEquals(new byte[] {4, 5}, Files.readAllBytes(phone("UFO_Video_SD", "REC_0002.mp4.mp4").toPath()));
		list.getChildAt(0).findViewById(R.id.delete).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		assertEquals("[REC_0003.mp4]", names(list).toString());
		// Deleting row 0 again removes REC_0002.mp4 from the card, so only REC_0003.mp4 is left in
		// both the list and the folder.
		assertEquals("[REC_0003.mp4]", Arrays.toString(card.list()));

		// The back button starts the select screen and finishes the card list.
		remote.findViewById(R.id.back).performClick();
		AppStart.next(remote, gx_Select_ListActivity.class);
		assertTrue(remote.isFinishing());
	}

	@Test
	public void downloadCancelledWhileTheCardSendsReportsCancel() throws Exception {
		File pipe = new File(card, "REC_0003.mp4"); // the card sends this file as the test writes it
		// mkfifo makes a named pipe, so the host needs that command.
		new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor();
		RemoteVideoListActivity remote = sdList("172.16.10.1");
		ListView list = (ListView) remote.findViewById(R.id.video_list);
		assertEquals("REC_0003.mp4", names(list).get(2));
		list.getChildAt(2).findViewById(R.id.download).performClick();
		AlertDialog progress = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// opens once the download reads the file
		FileOutputStream drone = Executors.newSingleThreadExecutor().submit(() -> new FileOutputStream(pipe)).get(5, TimeUnit.SECONDS);
		// One byte is sent so that the download is mid-transfer when cancel is pressed.
		drone.write(new byte[] {7});
		progress.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Closing the pipe ends the reader's blocked read, so the cancelled download can finish
		// and report.
		drone.close();
		until(() -> ShadowToast.showedToast("Download cancel！"));
		assertFalse(progress.isShowing());
	}

	@Test
	public void anykaCardFileDownloadsToTheVideosAndPlaysInTheRecordPlayer() throws Exception {
		System.setProperty("drone.host", "127.0.0.1");
		RemoteVideoListActivity remote = sdList("192.168.0.1");
		ListView list = (ListView) remote.findViewById(R.id.video_list);
		assertEquals("[REC_0001.mp4, REC_0002.mp4]", names(list).toString());
		list.getChildAt(0).findViewById(R.id.download).performClick();
		until(() -> ShadowToast.showedToast("Download completed！"));
		File video = phone("UFO_Video", "REC_0001.mp4");
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(video.toPath()));
		// The file keeps its name in UFO_Video and is handed to the media scanner.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(video.getPath()));

		// Tapping row 1 opens the record player, which shows that file's name.
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		gxSelectUFOActivity player = AppStart.next(remote, gxSelectUFOActivity.class);
		TextView name = (TextView) player.findViewById(R.id.file_name);
		assertEquals("REC_0002.mp4", name.getText().toString());
		View picture = player.findViewById(R.id.surfaceViewPB);
		// A touch-up on the picture hides the name label.
		picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals(View.GONE, name.getVisibility());
	}

	@Test
	public void recordSdFormatsAnUnformattedCardThenRecordsOnIt() throws Exception {
		// An empty .unformatted file marks the card as unformatted.
		Files.write(new File(card, ".unformatted").toPath(), new byte[0]);
		gxSelectUFOActivity ufo = AppStart.flight(R.id.start_view);
		AppStart.join(ufo, "172.16.10.1", "MDL-FPV-1234");
		ImageView recordSd = (ImageView) ufo.findViewById(R.id.record_sd);
		// The first click shows the format dialog instead of recording.
		recordSd.performClick();
		AlertDialog format = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(format.isShowing());
		// the format state is polled a second later: done
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(format.isShowing());
		assertEquals(0, card.list().length);

		recordSd.performClick();
		// From here each click toggles recording: starting shows videoen and creates REC_0001.mp4,
		// stopping shows videodis, and the next start creates REC_0002.mp4.
		assertEquals(R.drawable.videoen, shadowOf(recordSd.getDrawable()).getCreatedFromResId());
		assertTrue(new File(card, "REC_0001.mp4").exists());
		recordSd.performClick();
		assertEquals(R.drawable.videodis, shadowOf(recordSd.getDrawable()).getCreatedFromResId());
		recordSd.performClick();
		assertTrue(new File(card, "REC_0002.mp4").exists());
	}

	@Test
	public void tappedCardFileOpensRemotePlayback() throws Exception {
		RemoteVideoListActivity remote = sdList("172.16.10.1");
		ListView list = (ListView) remote.findViewById(R.id.video_list);
		names(list);
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		Intent play = shadowOf(remote).getNextStartedActivity();
		assertEquals(gxSelectUFOActivity.class.getName(), play.getComponent().getClassName());
		// The player learns the tapped row's position through the static remotePlayBackIndex.
		assertEquals(1, gxSelectUFOActivity.remotePlayBackIndex);
		gxSelectUFOActivity player = Robolectric.buildActivity(gxSelectUFOActivity.class, play).setup().get();
		assertTrue(player.findViewById(R.id.seekBarProgress) != null);
		// the list, stopped for the player, comes back and is left again
		Instrumentation screens = ShadowInstrumentation.getInstrumentation();
		// Stops, restarts, starts, stops and destroys the list in that order, and none of these
		// calls may throw.
		screens.callActivityOnStop(remote);
		screens.callActivityOnRestart(remote);
		screens.callActivityOnStart(remote);
		screens.callActivityOnStop(remote);
		screens.callActivityOnDestroy(remote);
	}
}
