/*
 * Stand-in for the analytics tracker that the app reports to. The real service can't be had
 * here: this class keeps only the members that the app calls, and each call writes one line to
 * android.util.Log under the tag "Analytics".
 */
package com.a.a.a.a;

import android.app.Activity;
import android.util.Log;

public final class n {

	private static final String TAG = "Analytics";

	private static final n tracker = new n();

	/** The tracker that screens report their start and stop to. */
	public static n a() {
		return tracker;
	}

	/** The tracker that events are sent to. */
	public static n b() {
		return tracker;
	}

	/** A screen has started. */
	public void a(Activity activity) {
		Log.i(TAG, "start " + activity.getClass().getName());
	}

	/** A screen has stopped. */
	public void b(Activity activity) {
		Log.i(TAG, "stop " + activity.getClass().getName());
	}

	/** One event. */
	public void a(String category, String action, String label, long value) {
		Log.i(TAG, "event " + category + "/" + action + "/" + label + "/" + value);
	}
}
