/*
 * Drives the files screen under Robolectric. Each activity is built with a callId extra after the
 * test creates that device's snapshot or recording folder on the shadowed external storage. The
 * tests cover tab highlighting and paging, the back button returning to the monitor, scaled
 * snapshot cells, playing a tapped recording, and a device without folders.
 */
package com.landalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import com.cot_pro.R;
import com.landalia.MonitorActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoniterFileActoivityTest {
	private File folder(String kind) {
		// Folders follow the pattern kind/callId, such as imagescreen/cam1, and mkdirs makes any
		// missing parents so files can be written straight away.
		File folder = new File(Environment.getExternalStorageDirectory(), kind + "/cam1");
		folder.mkdirs();
		return folder;
	}

	private MoniterFileActoivity open(String callId) {
		return Robolectric.buildActivity(MoniterFileActoivity.class,
				new Intent().putExtra("callId", callId)).setup().get();
	}

	private String name(View cell) {
		return ((TextView) cell.findViewById(R.id.tv_name)).getText().toString();
	}

	/**
	 * The chosen tab must have radar_blue text and a radar_blue underline, while the other tab's
	 * text is radar_hui.
	 */
	private void assertHighlighted(MoniterFileActoivity activity, int text, int line, int other) {
		int blue = activity.getResources().getColor(R.color.radar_blue);
		assertEquals(blue, ((TextView) activity.findViewById(text)).getCurrentTextColor());
		assertEquals(blue, ((ColorDrawable) activity.findViewById(line).getBackground()).getColor());
		assertEquals(activity.getResources().getColor(R.color.radar_hui),
				((TextView) activity.findViewById(other)).getCurrentTextColor());
	}

	@Test
	public void tabsSwitchAndBackReturnsToMonitor() {
		MoniterFileActoivity activity = open("cam1");
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
		assertHighlighted(activity, R.id.tv_image, R.id.v_image_line, R.id.tv_video);
		activity.findViewById(R.id.ll_video).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertHighlighted(activity, R.id.tv_video, R.id.v_video_line, R.id.tv_image);
		// Swiping the pager, rather than clicking a tab, must also move the highlight back, so
		// both routes have to update the tabs.
		pager.setCurrentItem(0);
		assertHighlighted(activity, R.id.tv_image, R.id.v_image_line, R.id.tv_video);
		activity.findViewById(R.id.iv_back).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MonitorActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("cam1", started.getStringExtra("callId"));
		// getFlags must equal NEW_TASK exactly, so any extra flag fails the test.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
		assertTrue(activity.isFinishing());
		activity.onDestroy();
		// A second activity is set up without a callId and then recreated, and the next assertion
		// shows the earlier start intent was already consumed.
		MoniterFileActoivity other = Robolectric.buildActivity(MoniterFileActoivity.class, new Intent()).setup().recreate().get();
		assertNull(shadowOf(activity).getNextStartedActivity());
		other.onBackPressed();
		other.onDestroy();
		// Only the second activity's back press and destroy happen between the null check and this
		// check, so together they must start an activity.
		assertTrue(shadowOf(activity).getNextStartedActivity() != null);
	}

	@Test
	public void snapshotGridShowsScaledPicturesWithNames() throws Exception {
		File folder = folder("imagescreen");
		// Both pictures are 4:3, one far larger than a cell and one smaller, so the check width*3
		// == height*4 confirms that scaling by whole factors keeps the shape: 800x600 at factor 4
		// gives 200x150.
		ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "a.png"));
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "b.png"));
		AdapterView grid = (AdapterView) open("cam1").findViewById(R.id.gv_list_grid);
		assertEquals(2, grid.getAdapter().getCount());
		for (int i = 0; i < 2; i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			assertTrue(new File(folder, name(cell)).exists());
			Bitmap picture = ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.iv_pic)).getDrawable()).getBitmap();
			assertEquals(picture.getWidth() * 3, picture.getHeight() * 4);
			assertTrue(picture.getWidth() <= grid.getResources().getDisplayMetrics().widthPixels / 2);
		}
	}

	@Test
	public void recordingsListPlaysTappedMp4() throws Exception {
		File folder = folder("videorecode");
		// c.jpg sits in the same folder but must not be listed, which is why the expected count is
		// 2.
		for (String name : new String[] {"a.mp4", "b.mp4", "c.jpg"}) {
			new File(folder, name).createNewFile();
		}
		MoniterFileActoivity activity = open("cam1");
		AdapterView list = (AdapterView) activity.findViewById(R.id.lv_video_recode);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		row.performClick();
		Intent played = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, played.getAction());
		// The expected URI is rebuilt from the name the row shows, so the row's text and the file
		// that plays must match.
		assertEquals(Uri.fromFile(new File(folder, name(row))), played.getData());
		assertEquals("video/mp4", played.getType());
	}

	@Test
	public void deviceWithoutFoldersOpensEmpty() {
		// cam2 never gets folders in this test, so both adapters must handle a missing directory
		// and report zero items.
		MoniterFileActoivity activity = open("cam2");
		assertEquals(0, ((AdapterView) activity.findViewById(R.id.gv_list_grid)).getAdapter().getCount());
		assertEquals(0, ((AdapterView) activity.findViewById(R.id.lv_video_recode)).getAdapter().getCount());
	}
}
