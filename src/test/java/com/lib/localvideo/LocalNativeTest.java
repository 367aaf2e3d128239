/*
 * Checks that LocalNative writes the video and audio settings as text lines, then the frame and
 * audio bytes in the order they were written, and that Close returns 0.
 */
package com.lib.localvideo;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class LocalNativeTest {
	@Test
	public void recordsSettingsFramesAndAudioInOrder() throws Exception {
		File file = File.createTempFile("rec", ".mp4");
		LocalNative recorder = LocalNative.getInstance();
		long handle = recorder.OpenOutputFile(file.getPath());
		recorder.setVideo(handle, 640, 480, 25);
		recorder.setAudio(handle, 1, 7, 8000, 16);
		// WriteFrame and WriteAudio return the number of bytes taken: 2 for F1 and 1 for A.
		assertEquals(2, recorder.WriteFrame(handle, "F1".getBytes(), 0, 1));
		assertEquals(1, recorder.WriteAudio(handle, "A".getBytes(), 40));
		assertEquals(2, recorder.WriteFrame(handle, "F2".getBytes(), 40, 0));
		assertEquals(0, recorder.Close(handle));
		assertEquals("video 640 480 25\naudio 1 7 8000 16\nF1AF2",
				new String(Files.readAllBytes(file.toPath())));
		// A path under a regular file can't be opened as an output file, and that yields handle 0.
		assertEquals(0, recorder.OpenOutputFile(file.getPath() + "/none"));
	}
}
