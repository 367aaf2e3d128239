/*
 * Keeps only files whose names end in .mp4; the match is case-sensitive, so a name ending in .MP4
 * is rejected.
 */
package com.landalia.fragment;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the recordings of VideoRecodeFragment's folder: the .mp4 files.
 */
public class VideoFileFilter implements FileFilter {
	public VideoFileFilter(VideoRecodeFragment fragment) {
	}

	@Override
	public boolean accept(File file) {
		return file.getName().endsWith(".mp4");
	}
}
