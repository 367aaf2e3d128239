/*
 * Opens the files screen in Robolectric against a real folder, then prints which tab is selected
 * and the name of every file each list holds.
 */
package com.landalia.activity;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;
import com.cot_pro.R;
import java.io.File;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** The start, hosted by Robolectric: mvn -q test -Dtest=Launch -DcallId=cam1 -Dsdcard=folder */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		// Without the sdcard property, Paths.get receives null and throws, so that property must
		// be passed.
		ShadowEnvironment.setExternalStorageDirectory(Paths.get(System.getProperty("sdcard")).toAbsolutePath());
		MoniterFileActoivity activity = Robolectric.buildActivity(MoniterFileActoivity.class,
				new Intent().putExtra("callId", System.getProperty("callId"))).setup().get();
		TextView image = (TextView) activity.findViewById(R.id.tv_image);
		// The selected tab is recognised by its text colour matching radar_blue; when it doesn't
		// match, the video tab is reported.
		boolean imageTab = image.getCurrentTextColor() == activity.getResources().getColor(R.color.radar_blue);
		System.out.println("tab: " + (imageTab ? image : (TextView) activity.findViewById(R.id.tv_video)).getText());
		for (int id : new int[] {R.id.gv_list_grid, R.id.lv_video_recode}) {
			AdapterView view = (AdapterView) activity.findViewById(id);
			for (int i = 0; i < view.getAdapter().getCount(); i++) {
				// Each line starts with the view's resource entry name, so grid entries and list
				// entries can be told apart.
				System.out.println(activity.getResources().getResourceEntryName(id) + ": "
						+ ((File) view.getAdapter().getItem(i)).getName());
			}
		}
	}
}
