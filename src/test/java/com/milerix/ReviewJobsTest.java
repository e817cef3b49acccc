/*
 * Drives the app's review screens end to end under Robolectric. Each test writes files with chosen
 * sizes and modification times into the external-storage folders that the lists read. It then
 * walks from the launcher through review to a list and checks rows, taps, long presses and
 * deletions against the files on disk. rows lays the list out at a fixed size so that its child
 * views exist, and tap and longPress rely on that layout, so a child index equals a flat list
 * position only while the list is unscrolled. Main-thread work is run by idling the main looper,
 * while background loading is waited for by polling with short sleeps.
 */
package com.milerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gx_mdl_ezfli.R;
import com.veldanor.util.MyImageView;
import com.veldanor.util.PicGallery;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class ReviewJobsTest {
	/**
	 * DAY2 lies three days of 86400000 ms after DAY1, so the two times always fall on different
	 * calendar dates and land in separate date groups.
	 */
	private static final long DAY1 = 1700000000000L, DAY2 = DAY1 + 86400000L * 3;

	/** Launcher -> Home -> start -> flight screen -> review button. */
	private static gx_Select_ListActivity review() {
		Gx_HomeActivity home = AppStart.home();
		home.findViewById(R.id.start_view).performClick();
		gxSelectUFOActivity ufo = AppStart.next(home, gxSelectUFOActivity.class);
		ufo.findViewById(R.id.lw_ufo_review).performClick();
		return AppStart.next(ufo, gx_Select_ListActivity.class);
	}

	/**
	 * Reuses review, clicks one of the select screen's buttons and waits for the activity of the
	 * given type that the click starts.
	 */
	private static <T extends Activity> T open(int button, Class<T> type) {
		gx_Select_ListActivity select = review();
		select.findViewById(button).performClick();
		return AppStart.next(select, type);
	}

	/**
	 * Writes into WiFiUFO/<folder> under external storage: a .png name gets a real bytes x bytes
	 * PNG so thumbnails can decode, and any other name gets that many zero bytes; e.g.
	 * put("UFO_Video", "Media_1.mp4", DAY1, 2048) makes a 2048-byte file dated DAY1.
	 */
	private static File put(String folder, String name, long time, int bytes) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "WiFiUFO/" + folder);
		dir.mkdirs();
		File f = new File(dir, name);
		FileOutputStream out = new FileOutputStream(f);
		if (name.endsWith(".png")) {
			Bitmap.createBitmap(bytes, bytes, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		} else {
			out.write(new byte[bytes]);
		}
		out.close();
		// The time is set only after all bytes are written and the stream is closed, so the write
		// does not move it again.
		f.setLastModified(time);
		return f;
	}

	private static void idle() {
		// Runs every task already due on the main looper without advancing the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The bitmap an image view shows, waiting up to 2 s for a background decode. */
	private static Bitmap shown(ImageView view) throws InterruptedException {
		// 100 rounds with a 20 ms sleep give the roughly 2 s limit, and null means no bitmap
		// appeared in time.
		for (int i = 0; i < 100; i++) {
			idle();
			// A drawable of another type, or a BitmapDrawable without a bitmap, counts as not yet
			// decoded.
			if (view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap() != null) {
				return ((BitmapDrawable) view.getDrawable()).getBitmap();
			}
			Thread.sleep(20);
		}
		return null;
	}

	/** Runs animation frames one by one: the gallery and zoom animations re-post themselves with no delay. */
	private static void frames(int n) {
		for (int i = 0; i < n; i++) {
			// Each frame moves the clock by 16 ms and then runs exactly one task, so an animation
			// that re-posts itself advances one step per loop instead of idling forever.
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	/** The rows the list shows, as "name|date|size" texts. */
	private static List<String> rows(ExpandableListView list) {
		idle();
		// Measuring and laying out at 1280 x 2000 makes the list create its child views, and only
		// rows that fit into that height are read.
		list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1280, 2000);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			TextView name = (TextView) row.findViewById(R.id.name);
			TextView date = (TextView) row.findViewById(R.id.date);
			TextView group = (TextView) row.findViewById(R.id.gdate);
			// Group rows are recognised by their gdate view and reported as "#" plus the date, and
			// item rows as name, date and size, e.g. "Media_2.h264|<date>|100.0B".
			rows.add(group != null ? "#" + group.getText() : name.getText() + "|" + date.getText() + "|" + ((TextView) row.findViewById(R.id.size)).getText());
		}
		return rows;
	}

	private static int row(List<String> rows, String name) {
		for (int i = 0; i < rows.size(); i++) {
			// Matching the name plus "|" skips group rows and longer names that start the same
			// way.
			if (rows.get(i).startsWith(name + "|")) return i;
		}
		// The message lists the rows that were shown instead.
		throw new AssertionError(name + " not in " + rows);
	}

	/** Taps the list row at the given flat position, as a user would. */
	private static void tap(ExpandableListView list, int position) {
		// Laying the list out first makes sure getChildAt(position) returns a view.
		rows(list);
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		idle();
	}

	private static void longPress(ExpandableListView list, int position) {
		rows(list);
		// Calls the long-click listener directly rather than through a touch gesture, and its
		// return value is ignored.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, list.getItemIdAtPosition(position));
	}

	private static void confirm() {
		// Takes the most recent dialog as the app's confirmation, with its neutral button as the
		// confirming one.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
	}

	@Test
	public void reviewMenuOpensAndBackReturnsToFlightScreen() {
		gx_Select_ListActivity select = review();
		assertEquals(View.VISIBLE, select.findViewById(R.id.lw_list_photo).getVisibility());
		assertEquals(View.VISIBLE, select.findViewById(R.id.lw_list_media).getVisibility());
		// Volume-up must be consumed without leaving the screen, and only back returns to the
		// flight screen.
		select.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(select.isFinishing());
		select.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(gxSelectUFOActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
		assertTrue(select.isFinishing());
	}

	@Test
	public void videoListShowsRowsByDateAndPlaysTappedVideo() throws Exception {
		put("UFO_Video", "Media_1.mp4", DAY1, 2048);
		put("UFO_Video", "Media_2.h264", DAY2, 100);
		put("UFO_Video", "notes.txt", DAY2, 10);
		put("UFO_Video", "Media_3.gxv", DAY2, 10);
		gx_List_MediaActivity media = open(R.id.lw_list_media, gx_List_MediaActivity.class);
		ExpandableListView list = (ExpandableListView) media.findViewById(R.id.LMedia);
		String d1 = new java.sql.Date(DAY1).toString(), d2 = new java.sql.Date(DAY2).toString();
		List<String> rows = rows(list);
		assertTrue(rows.toString(), rows.contains("#" + d1) && rows.contains("#" + d2));
		// 2048 bytes show as "2.00KB" and 100 bytes as "100.0B".
		assertTrue(rows.toString(), rows.contains("Media_1.mp4|" + d1 + "|2.00KB"));
		assertTrue(rows.toString(), rows.contains("Media_2.h264|" + d2 + "|100.0B"));
		// Five rows: one header for each day plus the .mp4, .h264 and .gxv rows, while notes.txt
		// is not listed.
		assertEquals(5, rows.size());
		assertEquals(View.GONE, media.findViewById(R.id.mnotice).getVisibility());

		// An .h264 opens the app's own player, which receives the path through the static
		// playRecFile.
		tap(list, row(rows, "Media_2.h264"));
		Intent play = shadowOf(media).getNextStartedActivity();
		assertEquals(gxSelectUFOActivity.class.getName(), play.getComponent().getClassName());
		assertTrue(gxSelectUFOActivity.playRecFile.endsWith("UFO_Video/Media_2.h264"));
		// Building the player from the captured intent checks that it lays out its seek bar.
		gxSelectUFOActivity player = org.robolectric.Robolectric.buildActivity(gxSelectUFOActivity.class, play).setup().get();
		assertTrue(player.findViewById(R.id.seekBarProgress) != null);
		// isPlayBack is static and outlives the player, so it is cleared before the next tap.
		gxSelectUFOActivity.isPlayBack = 0;

		tap(list, row(rows, "Media_1.mp4"));
		Intent view = shadowOf(media).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("video/*", view.getType());
		assertEquals("file", view.getData().getScheme());
		// a .gxv plays in the app's own player only
		tap(list, row(rows, "Media_3.gxv"));
		assertEquals(gxSelectUFOActivity.class.getName(), shadowOf(media).getNextStartedActivity().getComponent().getClassName());
		// The queue is empty after that one start, so no outside viewer was asked as well.
		assertEquals(null, shadowOf(media).getNextStartedActivity());
		gxSelectUFOActivity.isPlayBack = 0;
		// a phone with no video player: the list stays
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tap(list, row(rows, "Media_1.mp4"));
		assertFalse(media.isFinishing());
	}

	@Test
	public void emptyVideoFolderShowsNotice() {
		// No files are written, so the video folder is empty.
		gx_List_MediaActivity media = open(R.id.lw_list_media, gx_List_MediaActivity.class);
		assertEquals(View.VISIBLE, media.findViewById(R.id.mnotice).getVisibility());
	}

	@Test
	public void longPressDeletesVideoWithItsSiblings() throws Exception {
		File avi = put("UFO_Video", "Media_1.avi", DAY1, 10);
		File h264 = put("UFO_Video", "Media_1.h264", DAY1, 10);
		File other = put("UFO_Video", "Media_2.mp4", DAY1, 10);
		gx_List_MediaActivity media = open(R.id.lw_list_media, gx_List_MediaActivity.class);
		ExpandableListView list = (ExpandableListView) media.findViewById(R.id.LMedia);
		List<String> rows = rows(list);
		// Three files but only one header and two items: Media_1.h264 shares its base name with
		// Media_1.avi and gets no row of its own.
		assertEquals(rows.toString(), 3, rows.size());
		longPress(list, row(rows, "Media_1.avi"));
		confirm();
		// Deleting the .avi row also removes the .h264 file with the same base name, while a
		// different name stays.
		assertFalse(avi.exists() || h264.exists());
		assertTrue(other.exists());
		// The list refreshes at once to the one remaining header and row.
		assertEquals("[#" + new java.sql.Date(DAY1) + ", Media_2.mp4|" + new java.sql.Date(DAY1) + "|10.0B]", rows(list).toString());
	}

	@Test
	public void selectModeDeletesSeveralVideosAndCountsThem() throws Exception {
		File a = put("UFO_Video", "Media_1.mp4", DAY1, 10);
		File b = put("UFO_Video", "Media_2.mp4", DAY2, 10);
		gx_List_MediaActivity media = open(R.id.lw_list_media, gx_List_MediaActivity.class);
		ExpandableListView list = (ExpandableListView) media.findViewById(R.id.LMedia);
		TextView delete = (TextView) media.findViewById(R.id.delete_button);
		// The first click enters select mode, where a tap marks a row instead of playing it.
		delete.performClick();
		List<String> rows = rows(list);
		tap(list, row(rows, "Media_1.mp4"));
		tap(list, row(rows, "Media_2.mp4"));
		// The label ends with the number of marked rows in brackets.
		assertTrue(delete.getText().toString(), delete.getText().toString().endsWith("(2)"));
		// The second click deletes the marked files once the dialog is confirmed.
		delete.performClick();
		confirm();
		assertFalse(a.exists() || b.exists());
		// With every file gone, the date headers go as well, so the list is empty and the notice
		// shows.
		assertEquals(0, rows(list).size());
		assertEquals(View.VISIBLE, media.findViewById(R.id.mnotice).getVisibility());
	}

	@Test
	public void photoListShowsThumbnailsDeletesOnLongPressAndOpensViewerOnTap() throws Exception {
		File old = put("UFO_Photo", "IMG_1.png", DAY1, 40);
		File gone = put("UFO_Photo", "IMG_2.png", DAY2, 40);
		put("UFO_Photo", "notes.txt", DAY2, 10);
		gx_List_PhotoActivity photos = open(R.id.lw_list_photo, gx_List_PhotoActivity.class);
		ExpandableListView list = (ExpandableListView) photos.findViewById(R.id.LPhoto);
		List<String> rows = rows(list);
		// Two date headers plus the two .png rows, while notes.txt is left out.
		assertEquals(rows.toString(), 4, rows.size());
		ImageView thumb = (ImageView) list.getChildAt(row(rows, "IMG_1.png")).findViewById(R.id.imgView);
		// A 40 x 40 image is shown as a 72 px wide thumbnail that is decoded in the background.
		assertEquals(72, shown(thumb).getWidth());
		// each thumbnail's loader ends once its thumbnail is made
		AppStart.until(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getName().equals("com.soltanix.ThumbnailLoader")));
		longPress(list, row(rows, "IMG_2.png"));
		confirm();
		assertFalse(gone.exists());
		rows = rows(list);
		// Only IMG_1.png remains, under its DAY1 header.
		assertEquals(rows.toString(), 2, rows.size());
		tap(list, row(rows, "IMG_1.png"));
		Intent viewer = shadowOf(photos).getNextStartedActivity();
		assertEquals(PictureViewActivity.class.getName(), viewer.getComponent().getClassName());
		// The viewer gets the tapped file's full path in the SELECTED_IMAGE_PATH_FLAG extra.
		assertEquals(old.getPath(), viewer.getStringExtra("SELECTED_IMAGE_PATH_FLAG"));
	}

	@Test
	public void selectModeDeletesSeveralPhotos() throws Exception {
		File a = put("UFO_Photo", "IMG_1.png", DAY1, 8);
		File b = put("UFO_Photo", "IMG_2.png", DAY1, 8);
		File c = put("UFO_Photo", "IMG_3.png", DAY2, 8);
		gx_List_PhotoActivity photos = open(R.id.lw_list_photo, gx_List_PhotoActivity.class);
		ExpandableListView list = (ExpandableListView) photos.findViewById(R.id.LPhoto);
		TextView delete = (TextView) photos.findViewById(R.id.delete_button);
		// Enters select mode, so the two taps below mark rows rather than open the viewer.
		delete.performClick();
		List<String> rows = rows(list);
		tap(list, row(rows, "IMG_1.png"));
		tap(list, row(rows, "IMG_2.png"));
		assertTrue(delete.getText().toString(), delete.getText().toString().endsWith("(2)"));
		delete.performClick();
		confirm();
		assertFalse(a.exists() || b.exists());
		assertTrue(c.exists());
		rows = rows(list);
		// IMG_1 and IMG_2 made up the whole DAY1 group, so that group goes too, leaving the DAY2
		// header and IMG_3.png.
		assertEquals(rows.toString(), 2, rows.size());
		// row throws if IMG_3.png is missing, so this call is itself the check.
		row(rows, "IMG_3.png");
	}

	@Test
	public void photoViewerStartsAtTappedPhotoSwipesZoomsAndGoesBack() throws Exception {
		put("UFO_Photo", "IMG_1.png", DAY1, 60);
		// Dated one second after IMG_1.png and days before IMG_3.png, this file sits between them.
		File middle = put("UFO_Photo", "IMG_2.png", DAY1 + 1000, 60);
		put("UFO_Photo", "IMG_3.png", DAY2, 60);
		gx_List_PhotoActivity photos = open(R.id.lw_list_photo, gx_List_PhotoActivity.class);
		ExpandableListView list = (ExpandableListView) photos.findViewById(R.id.LPhoto);
		List<String> rows = rows(list);
		tap(list, row(rows, "IMG_2.png"));
		PictureViewActivity viewer = AppStart.next(photos, PictureViewActivity.class);
		PicGallery gallery = (PicGallery) viewer.findViewById(R.id.pic_gallery);
		// The gallery fills in the background, so this polls for up to about 2 s until its adapter
		// has items.
		for (int i = 0; i < 100 && gallery.getCount() == 0; i++) {
			Thread.sleep(20);
			idle();
		}
		assertEquals(3, gallery.getCount());
		// The selected view shows the 60 px image at its full width.
		assertEquals(60, shown((MyImageView) gallery.getSelectedView()).getWidth());
		// The gallery's items are paths, and the viewer starts at the tapped one, which is
		// position 1.
		assertEquals(middle.getPath(), gallery.getSelectedItem());
		assertEquals(1, gallery.getSelectedItemPosition());
		// swipe left: the next (older) photo
		long t = SystemClock.uptimeMillis();
		int y = gallery.getHeight() / 2, w = gallery.getWidth();
		// These three events move the finger from 80% to 20% of the gallery width within 40 ms, a
		// leftward fling.
		gallery.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.8f, y, 0));
		gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, w * 0.5f, y, 0));
		gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, w * 0.2f, y, 0));
		// 60 frames of 16 ms give the settling animation time to stop at the next position.
		frames(60);
		assertEquals(2, gallery.getSelectedItemPosition());
		// double tap zooms in
		MyImageView image = (MyImageView) gallery.getSelectedView();
		t = SystemClock.uptimeMillis();
		for (int i = 0; i < 2; i++) {
			// Two taps 100 ms apart at the centre form a double tap.
			gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_DOWN, w / 2, y, 0));
			gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100 + 10, MotionEvent.ACTION_UP, w / 2, y, 0));
		}
		idle();
		// The scale must match the maximum zoom within 0.01.
		assertEquals(image.getMaxZoom(), image.getScale(), 0.01f);
		viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back starts the photo list again.
		assertEquals(gx_List_PhotoActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void playbackControlsPauseChangeSpeedAndSeek() throws Exception {
		put("UFO_Video", "Media_2.h264", DAY2, 100);
		gx_List_MediaActivity media = open(R.id.lw_list_media, gx_List_MediaActivity.class);
		ExpandableListView list = (ExpandableListView) media.findViewById(R.id.LMedia);
		// The layout made by rows(list) is in place before tap looks up the only video.
		tap(list, row(rows(list), "Media_2.h264"));
		gxSelectUFOActivity player = AppStart.next(media, gxSelectUFOActivity.class);
		idle();
		// pause, continue, faster, back to normal
		ImageView play = (ImageView) player.findViewById(R.id.btnPBPlay);
		TextView speed = (TextView) player.findViewById(R.id.tvPBSpeed);
		play.performClick();
		assertTrue(gxSelectUFOActivity.playbackPaused);
		// While paused the button shows the pause drawable, and once running again it shows the
		// play drawable.
		assertEquals(R.drawable.btn_pb_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
		play.performClick();
		assertFalse(gxSelectUFOActivity.playbackPaused);
		assertEquals(R.drawable.btn_pb_play, shadowOf(play.getDrawable()).getCreatedFromResId());
		player.findViewById(R.id.btnPBSpeedUp).performClick();
		assertEquals("x2", speed.getText().toString());
		player.findViewById(R.id.btnPBSpeedDown).performClick();
		// Speed up shows "x2", and speed down returns to normal speed, shown as empty text.
		assertEquals("", speed.getText().toString());
		// the seek bar keeps the finger's place while held; released, the player jumps there
		SeekBar bar = (SeekBar) player.findViewById(R.id.seekBarProgress);
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2, 30, 0));
		// Idling 2 s with the finger still down lets the player's periodic updates run, yet the
		// bar must keep the touched place.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// A touch at half the bar's width gives progress 5000.
		assertEquals(5000, bar.getProgress());
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, bar.getWidth() / 2, 30, 0));
		// The position reaches the player only on release, read back through the static
		// getRecProgress.
		assertEquals(5000, gxSelectUFOActivity.getRecProgress());
		// Clears the static playback flag so the next test does not start in playback.
		gxSelectUFOActivity.isPlayBack = 0;
	}
}
