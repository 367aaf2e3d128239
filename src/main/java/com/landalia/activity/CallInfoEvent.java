/*
 * Carries a device's callId and a width and height, fixed by the constructor and read through
 * public final fields.
 */
package com.landalia.activity;

import android.content.Context;

/**
 * Posted by the files screen: the device and the screen size that its pages show it in.
 */
public class CallInfoEvent {
	public final int width, height;
	public final String callId;

	public CallInfoEvent(Context context, int width, int height, String callId) {
		this.width = width;
		this.height = height;
		this.callId = callId;
	}
}
