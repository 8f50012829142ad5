/*
 * Checks the rate prompt that Main shows at launch. Each test seeds the "apprater" preferences
 * with a launch count and a first-launch time, then builds Main. ShadowAlertDialog.reset before
 * each launch makes getLatestAlertDialog return null unless that launch showed a dialog.
 */
package com.dorrerel.braindroidpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

	/**
	 * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	private static SharedPreferences prefs() {
		Context context = RuntimeEnvironment.getApplication();
		return context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
	}

	/** Stores the launches so far and the first launch's age, then launches Main once. */
	private static Main launch(long launchesBefore, long daysSinceFirst) {
		prefs().edit().putLong("launch_count", launchesBefore)
				.putLong("date_firstlaunch", System.currentTimeMillis() - daysSinceFirst * DAY).commit();
		return launch();
	}

	private static Main launch() {
		ShadowAlertDialog.reset();
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idles so that work posted by the click runs before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void promptShowsOnTheFifthLaunchAfterThreeDaysUnlessRated() {
		// Four stored launches plus this one make the fifth launch, three days after the first, so
		// the prompt shows; three stored launches, under three days, or the rated flag each keep
		// it away.
		launch(4, 3);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		launch(3, 10);
		assertNull("fourth launch", ShadowAlertDialog.getLatestAlertDialog());
		launch(10, 2);
		assertNull("before three days", ShadowAlertDialog.getLatestAlertDialog());
		prefs().edit().putBoolean("ratedDontAsk", true).commit();
		launch(10, 10);
		assertNull("rated", ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void yesStoresTheAnswerAndOpensTheStorePage() {
		Main main = launch(4, 3);
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(prefs().getBoolean("ratedDontAsk", false));
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The package name here is the app's own.
		assertEquals("market://details?id=com.dorrerel.braindroidpm", store.getDataString());
		launch();
		// After Yes, the next launch shows no prompt.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void problemsStartsTheCountersOverAndLogsTheEvent() {
		launch(4, 3);
		AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
		click(feedback, AlertDialog.BUTTON_NEGATIVE);
		AlertDialog followUp = ShadowAlertDialog.getLatestAlertDialog();
		// A new dialog follows rather than the first one staying open.
		assertFalse(followUp == feedback);
		long before = System.currentTimeMillis();
		click(followUp, AlertDialog.BUTTON_POSITIVE);
		// The follow-up's OK sets the launch count to 0 and the first-launch time to now, leaving
		// the rated flag unset, so the counting starts over.
		assertEquals(0, prefs().getLong("launch_count", -1));
		assertTrue(prefs().getLong("date_firstlaunch", 0) >= before);
		assertFalse(prefs().getBoolean("ratedDontAsk", false));
		boolean logged = false;
		// Searches the Analytics tag in ShadowLog for the logged event.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics"))
			logged |= item.msg.contains("feedback/problems/no feedback");
		assertTrue(logged);
	}
}
