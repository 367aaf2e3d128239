package com.landalia;

import android.app.Activity;

/**
 * Stand-in for the live view of the camera, a device that isn't here; the files screen returns to it.
 */
public class MonitorActivity extends Activity {
}
