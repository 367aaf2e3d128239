/*
 * Lists the recording files in one device folder on external storage and opens the tapped file in
 * whatever app handles video. The folder name is the call id taken from the sticky CallInfoEvent,
 * which onEvent stores before the path is built in onCreateView. The inner adapter reads the
 * shared recordFiles array for both the row count and each row's name and click target.
 */
package com.landalia.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cot_pro.R;
import com.landalia.activity.CallInfoEvent;
import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileFilter;

public class VideoRecodeFragment extends Fragment {
	private ListView listView;
	File[] recordFiles;
	VideoListAdapter adapter;
	Context context;
	String deviceName;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_videorecode,
				container, false);
		context = getActivity();
		// Delivers the sticky CallInfoEvent at once, so deviceName is set before the next line
		// builds the path; with no event posted it stays null and the path ends in "null".
		EventBus.getDefault().registerSticky(this);
		// For a call id "cam1", this gives <external storage path>/videorecode/cam1.
		String filePath = Environment.getExternalStorageDirectory().getPath()
				+ "/videorecode/" + deviceName;
		FileFilter ff = new VideoFileFilter(this);
		File file = new File(filePath);
		// Read once per view creation, so files recorded later appear only when the view is
		// rebuilt. listFiles gives null if the folder is missing or unreadable, which lists
		// nothing, and an empty array if nothing matches.
		recordFiles = file.listFiles(ff);
		listView = (ListView) rootView.findViewById(R.id.lv_video_recode);
		adapter = new VideoListAdapter();
		listView.setAdapter(adapter);
		return rootView;
	}

	/* listView适配器 */
	private class VideoListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null array from listFiles counts as zero rows, so the other adapter methods are
			// never asked for a position.
			return recordFiles == null ? 0 : recordFiles.length;
		}

		@Override
		public Object getItem(int position) {
			// Valid only for 0 to getCount() - 1, which the ListView keeps to.
			return recordFiles[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a new view is inflated only when none is handed back, and its
			// child lookups are cached in the tag.
			ViewHolder vh = null;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adapter_image_video_filelist, null);
				vh.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
				vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			vh.tv_name.setText(recordFiles[position].getName());
			// The listener is set again on every bind, so a recycled row plays the file for its
			// current position, not the one it first showed.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					playVideo(recordFiles[position]);

				}
			});
			return convertView;
		}

		final class ViewHolder {
			public ImageView iv_pic;
			public TextView tv_name;
		}
	}

	/**
	 * Sends the file's URI with the type fixed to video/mp4, whatever the file's real extension,
	 * and leaves the choice of player to the system.
	 */
	final void playVideo(File file) {
		/* 调用系统播放器 */
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setDataAndType(Uri.fromFile(file), "video/mp4");
		startActivity(intent);
	}

	public void onEvent(CallInfoEvent event) {
		// The call id serves as the folder name under videorecode.
		deviceName = event.callId;
	}

	@Override
	public void onStop() {
		// Pairs with registerSticky in onCreateView.
		EventBus.getDefault().unregister(this);
		super.onStop();
	}
}
