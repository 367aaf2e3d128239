/*
 * Lists the files in the device's imagescreen folder on external storage and shows each one as a
 * downsampled picture above its file name. The constructor fixes a per-cell size limit and the
 * file array once. getView then reads the picture's bounds, picks a sample size and decodes the
 * file again each time a cell is drawn.
 */
package com.landalia.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cot_pro.R;

import java.io.File;

/**
 * The snapshots of one device, each decoded no larger than its share of the screen.
 */
public class ImageGridAdapter extends BaseAdapter {
	private Context context;
	private File[] imageFiles;
	private int maxWidth, maxHeight;

	public ImageGridAdapter(Context context, String callId, int width,
			int height, int columns) {
		this.context = context;
		// Both sides are divided by the column count, so a 1080x1920 screen with 2 columns caps
		// each cell at 540x960.
		maxWidth = width / columns;
		maxHeight = height / columns;
		imageFiles = new File(Environment.getExternalStorageDirectory()
				.getPath() + "/imagescreen/" + callId).listFiles();
		// A device without snapshots has no folder yet.
		if (imageFiles == null) {
			imageFiles = new File[0];
		}
	}

	@Override
	public int getCount() {
		return imageFiles.length;
	}

	@Override
	public Object getItem(int position) {
		return imageFiles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_image_video_filelist, null);
		}
		String path = imageFiles[position].getPath();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// The sample size doubles until both sides fit. For 800x600 under 540x960, 800/1 exceeds
		// 540, while 800/2=400 and 600/2=300 fit, so the picture decodes at 400x300.
		while (options.outWidth / options.inSampleSize > maxWidth
				|| options.outHeight / options.inSampleSize > maxHeight) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		((ImageView) convertView.findViewById(R.id.iv_pic))
				.setImageBitmap(BitmapFactory.decodeFile(path, options));
		((TextView) convertView.findViewById(R.id.tv_name))
				.setText(imageFiles[position].getName());
		return convertView;
	}
}
