/*
 * Tests Main.Player with real audio threads under Robolectric. A listener counts the bytes that
 * reach the shadow AudioTrack, and waitFor sleeps and then drains the main looper so that updates
 * posted to it run. A test opens the player by setting Main's static mood and mode before building
 * the activity. PlayerControl.stop after each test ends the writer and releases the track, which
 * PlayerControl keeps in static fields.
 */
package com.dorrerel.braindroidpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import com.dorrerel.audio.PlayerControl;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	/**
	 * Written by the audio callback and read by the test thread, so it is atomic.
	 */
	private final AtomicLong bytes = new AtomicLong();
	private ActivityController<Main.Player> controller;
	private Main.Player player;

	@Before
	public void listen() {
		// Registered before each test so that every byte written during it is counted.
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> bytes.addAndGet(data.length));
	}

	@After
	public void stopAudio() {
		PlayerControl.stop();
	}

	private void open(Mood mood, Mode mode) {
		Main.mood = mood;
		Main.mode = mode;
		controller = Robolectric.buildActivity(Main.Player.class).setup();
		player = controller.get();
	}

	/** Waits, letting the main thread run what the poller posts, until the condition holds. */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			// Robolectric does not run what is posted to the main looper until the looper is
			// idled, so without this the progress bar and clock would never change.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private void clickPlay() {
		player.findViewById(R.id.btnPlay).performClick();
	}

	private String time() {
		return ((TextView) player.findViewById(R.id.textTime)).getText().toString();
	}

	private int shownImage() {
		// Reads the drawable resource the button's image was made from, which tells play from
		// pause.
		return shadowOf(((ImageButton) player.findViewById(R.id.btnPlay)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void playPausesAndGoesOn() throws Exception {
		open(Mood.SLEEPY, Mode.SLEEP_DEEPSLEEP);
		ProgressBar progress = player.findViewById(R.id.progressBar);
		TextView mainText = player.findViewById(R.id.textPlayer);
		assertEquals(R.drawable.btn_play, shownImage());

		clickPlay();
		assertEquals(R.drawable.btn_pause, shownImage());
		assertEquals(Main.session.title, mainText.getText().toString());
		// Waits for both the bar and the clock text to leave their starting values.
		waitFor(() -> progress.getProgress() > 0 && !time().equals("0:00"));

		clickPlay();
		assertEquals(R.drawable.btn_play, shownImage());
		assertEquals("Paused", mainText.getText().toString());
		long pausedBytes = bytes.get();
		// Two readings 600 ms apart, each after idling, show that the clock holds while paused.
		Thread.sleep(600);
		shadowOf(Looper.getMainLooper()).idle();
		String pausedTime = time();
		Thread.sleep(600);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(pausedTime, time());
		// No byte reached the track after pause.
		assertEquals(pausedBytes, bytes.get());

		clickPlay();
		assertEquals(R.drawable.btn_pause, shownImage());
		// Play goes on: more bytes arrive and the clock moves past where it paused.
		waitFor(() -> bytes.get() > pausedBytes && !time().equals(pausedTime));
		assertFalse(player.isFinishing());
	}

	@Test
	public void barsSetVolumeAndNoiseDepth() {
		open(Mood.CALM, Mode.FOCUS_STUDY);
		SeekBar volume = player.findViewById(R.id.seekBarVolume);
		SeekBar noise = player.findViewById(R.id.seekBarNoise);
		// The Noise bar's maximum is 25 and it starts at 1 here.
		assertEquals(25, noise.getMax());
		assertEquals(1, noise.getProgress());
		// setProgress fires the change listener just as a drag would.
		volume.setProgress(40);
		assertEquals(0.4f, PlayerControl.getVolume(), 1e-6);
		noise.setProgress(25);
		assertEquals(25, PlayerControl.getDepth());
	}

	@Test
	public void backAsksAndYesQuitsThenTheChoosersClose() throws Exception {
		// Mood and type choosers are built and paused, standing for the screens under the player.
		ActivityController<Main.ChooseMood> mood = Robolectric.buildActivity(Main.ChooseMood.class).setup().pause();
		ActivityController<Main.ChooseType> type = Robolectric.buildActivity(Main.ChooseType.class).setup().pause();
		open(Mood.ALERT, Mode.CREATIVE_DREAM);
		clickPlay();
		waitFor(() -> bytes.get() > 0);

		player.onBackPressed();
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		// No on the Quit dialog keeps the player open and the audio going, as the bytes that keep
		// arriving show.
		quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(player.isFinishing());
		long kept = bytes.get();
		waitFor(() -> bytes.get() > kept);

		player.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Yes finishes the player; no more bytes arrive afterwards, and playtime reads 0 from then
		// on.
		assertTrue(player.isFinishing());
		long stopped = bytes.get();
		Thread.sleep(200);
		assertEquals(stopped, bytes.get());
		assertEquals(0, PlayerControl.getSessionPlaytime());

		// Once resumed, the choosers are expected to be finishing, so Yes closes the whole path
		// back to Main.
		assertTrue(type.resume().get().isFinishing());
		assertTrue(mood.resume().get().isFinishing());

		// Reflection reaches the private playerThread field, to check that this thread ends when
		// the activity is destroyed.
		Field field = Main.Player.class.getDeclaredField("playerThread");
		field.setAccessible(true);
		Thread poller = (Thread) field.get(player);
		controller.pause().stop().destroy();
		poller.join(2000);
		assertFalse("the poller ends with its screen", poller.isAlive());
	}

	@Test
	public void sessionThatPlaysToItsEndClosesThePlayer() throws Exception {
		open(Mood.SLEEPY, Mode.RELAX_DESTRESS);
		ProgressBar progress = player.findViewById(R.id.progressBar);
		clickPlay();
		waitFor(() -> player.isFinishing());
		// SLEEPY with RELAX_DESTRESS lasts 21 minutes: 21 × 60 × 44100 frames × 4 bytes =
		// 222,264,000 bytes, all written before the player closes.
		assertEquals(21L * 60 * 44100 * 4, bytes.get());
		shadowOf(Looper.getMainLooper()).idle();
		// Idling runs the last progress update, which reads 100 once every frame is written.
		assertEquals(100, progress.getProgress());
	}
}
