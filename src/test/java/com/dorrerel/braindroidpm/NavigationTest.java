/*
 * Drives the app's choosers under Robolectric. The tests click a button, read the next started
 * Intent from the shadow activity and build that activity from it. They then check the static mood
 * and mode on Main that the choosers set, which screens stay open, and the session that
 * Main.Player builds from the mood and mode. The arrays line up index by index: the n-th button id
 * goes with the n-th mood, chooser class or mode.
 */
package com.dorrerel.braindroidpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageButton;
import com.dorrerel.audio.Entry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	private static final int[] MOOD_BUTTONS = { R.id.imgStress, R.id.imgAlert, R.id.imgCalm, R.id.imgYawn };
	private static final Mood[] MOODS = { Mood.STRESSED, Mood.ALERT, Mood.CALM, Mood.SLEEPY };
	private static final int[] TYPE_BUTTONS = { R.id.imgTypeSleep, R.id.imgTypeLucid, R.id.imgTypeRelax, R.id.imgTypeFocus };
	private static final Class<?>[] CHOOSERS = { Main.ChooseSleep.class, Main.ChooseCreative.class,
			Main.ChooseRelax.class, Main.ChooseFocus.class };
	/**
	 * Rows follow the order of TYPE_BUTTONS and columns the four modes of each type, matching
	 * MODES cell for cell.
	 */
	private static final int[][] MODE_BUTTONS = {
			{ R.id.sleep_Z, R.id.sleep_ZZ, R.id.sleep_ZZZ, R.id.sleep_ZZZZ },
			{ R.id.creative_meditate, R.id.creative_dream, R.id.creative_visualisation, R.id.creative_wakingdream },
			{ R.id.relax_destress, R.id.relax_decompress, R.id.relax_meditation, R.id.relax_meditationplus },
			{ R.id.focus_creativity, R.id.focus_lecture, R.id.focus_problemsolver, R.id.focus_study } };
	private static final Mode[][] MODES = {
			{ Mode.SLEEP_SHORTNAP, Mode.SLEEP_LONGNAP, Mode.SLEEP_STANDARD, Mode.SLEEP_DEEPSLEEP },
			{ Mode.CREATIVE_MEDITATE, Mode.CREATIVE_DREAM, Mode.CREATIVE_VISUALISATION, Mode.CREATIVE_WAKINGDREAM },
			{ Mode.RELAX_DESTRESS, Mode.RELAX_DECOMPRESS, Mode.RELAX_MEDITATE, Mode.RELAX_MEDITATEPLUS },
			{ Mode.FOCUS_CREATIVITY, Mode.FOCUS_LECTURE, Mode.FOCUS_PROBLEMSOLVER, Mode.FOCUS_STUDY } };

	/** Clicks the button and returns the screen that it starts, created and shown. */
	private static Activity click(Activity screen, int buttonId, Class<?> expected) {
		ImageButton button = screen.findViewById(buttonId);
		// Fails with that message when the button shows no image.
		assertNotNull("placeholder image", button.getDrawable());
		button.performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		// Player is not built here, so clicking a mode only records the Intent and the caller gets
		// null.
		return expected == Main.Player.class ? null
				: Robolectric.buildActivity(expected.asSubclass(Activity.class), next).setup().get();
	}

	@Test
	public void continueThenMoodTypeAndModeReachPlayer() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(R.id.buttonContinue).performClick();
		Intent toMood = shadowOf(main).getNextStartedActivity();
		assertEquals(Main.ChooseMood.class.getName(), toMood.getComponent().getClassName());
		assertFalse(main.isFinishing());
		Activity moodScreen = Robolectric.buildActivity(Main.ChooseMood.class, toMood).setup().get();

		// Across the 16 runs each type and mode pair is visited once, and the mood is (type + m)
		// mod 4, so every mood meets every type once; for example, type 2 with m 3 picks mood 1,
		// ALERT.
		for (int type = 0; type < 4; type++) {
			for (int m = 0; m < 4; m++) {
				int mood = (type + m) % 4;
				// moodScreen is reused, while each pass builds a new type screen and mode screen
				// from the recorded Intents.
				Activity typeScreen = click(moodScreen, MOOD_BUTTONS[mood], Main.ChooseType.class);
				Activity modeScreen = click(typeScreen, TYPE_BUTTONS[type], CHOOSERS[type]);
				click(modeScreen, MODE_BUTTONS[type][m], Main.Player.class);
				assertEquals(MOODS[mood], Main.mood);
				assertEquals(MODES[type][m], Main.mode);
				// The mode chooser is expected to finish after starting Player, while the type and
				// mood screens stay open beneath it.
				assertTrue("the mode chooser closes", modeScreen.isFinishing());
				assertFalse(typeScreen.isFinishing());
				assertFalse(moodScreen.isFinishing());
			}
		}
	}

	@Test
	public void setViewAlphaDimsTheView() {
		Activity typeScreen = Robolectric.buildActivity(Main.ChooseType.class).setup().get();
		ImageButton relax = typeScreen.findViewById(R.id.imgTypeRelax);
		assertEquals(1.0f, relax.getAlpha(), 0);
		Main.setViewAlpha(relax, 0.5f);
		assertEquals(0.5f, relax.getAlpha(), 0);
	}

	/**
	 * Sums the entries' durations and converts them to minutes.
	 */
	private static double minutes(Iterable<Entry> entries) {
		double seconds = 0;
		for (Entry entry : entries)
			seconds += entry.durationSeconds;
		return seconds / 60;
	}

	@Test
	public void playerBuildsTheSessionOfMoodAndMode() {
		Main.mood = Mood.STRESSED;
		Main.mode = Mode.SLEEP_SHORTNAP;
		// Building Player reads Main.mood and Main.mode and leaves the built sequence in
		// Main.session.
		Robolectric.buildActivity(Main.Player.class).setup();
		assertEquals(7, Main.session.entries.size());
		// The small tolerance absorbs floating-point error from summing the durations.
		assertEquals(27.0, minutes(Main.session.entries), 1e-9);
		// For a stressed mood on a short nap, the session is expected to open at 12.5 Hz, and its
		// seventh entry to use an 80 Hz carrier.
		assertEquals(12.5, Main.session.entries.get(0).startFrequency, 0);
		assertEquals(80.0, Main.session.entries.get(6).carrier, 0);

		Main.mood = Mood.SLEEPY;
		Main.mode = Mode.SLEEP_DEEPSLEEP;
		Robolectric.buildActivity(Main.Player.class).setup();
		assertEquals(5, Main.session.entries.size());
		assertEquals(66.0, minutes(Main.session.entries), 1e-9);
		assertEquals(2.5, Main.session.entries.get(4).endFrequency, 0);
	}
}
