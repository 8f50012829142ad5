/*
 * Checks PlayerControl under Robolectric. A listener captures the PCM written to the shadow
 * AudioTrack, and the tests decode it and count its pulses and zero crossings. render is called
 * directly to measure loudness, and the pause and play pair is checked to go on without writing
 * any frame twice. After each test the player is stopped, the Session is reset, and volume and
 * depth go back to their defaults, because all of these live in static fields that the tests
 * share.
 */
package com.dorrerel.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

@RunWith(RobolectricTestRunner.class)
public class PlayerControlTest {

	private static final int RATE = PlayerControl.SAMPLE_RATE;

	@After
	public void stopAudio() {
		PlayerControl.stop();
		Session.reset();
		PlayerControl.setVolume(1.0f);
		PlayerControl.setDepth((byte) 0);
	}

	/**
	 * Takes triples of start rate, end rate and seconds, one isochronic 80 Hz entry per triple; a
	 * count of numbers that is not a multiple of three ends in an ArrayIndexOutOfBoundsException.
	 */
	private static Sequence sequence(double... steps) {
		Sequence sequence = new Sequence();
		for (int i = 0; i < steps.length; i += 3) {
			Entry entry = new Entry();
			entry.beatType = BeatType.ISOCHRONIC;
			entry.carrier = 80;
			entry.startFrequency = steps[i];
			entry.endFrequency = steps[i + 1];
			entry.durationSeconds = steps[i + 2];
			sequence.entries.add(entry);
		}
		return sequence;
	}

	/** The left channel of 16-bit little-endian stereo PCM. */
	private static short[] left(byte[] pcm, int from, int to) {
		short[] samples = new short[to - from];
		for (int i = from; i < to; i++)
			samples[i - from] = (short) ((pcm[i * 4] & 0xff) | (pcm[i * 4 + 1] << 8));
		return samples;
	}

	/** Pulses: runs of sound that follow a silence of at least 100 samples. */
	private static int pulses(short[] samples) {
		// silent starts at 100, so sound on the very first sample counts as a pulse; the brief
		// zero samples at the carrier's crossings never reach 100 and do not split a pulse.
		int count = 0, silent = 100;
		for (short sample : samples) {
			if (sample != 0 && silent >= 100)
				count++;
			silent = sample == 0 ? silent + 1 : 0;
		}
		return count;
	}

	private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
		// Polls every 50 ms for up to 300 tries, about 15 seconds, then asserts, so a timeout
		// fails the test.
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void playsEachEntryAsAnEightyHertzTonePulsingAtItsRate() throws Exception {
		ByteArrayOutputStream written = new ByteArrayOutputStream();
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> written.write(data, 0, data.length));
		// Two entries: a steady 10 Hz for 1 s, then 4 to 8 Hz over 2 s, making 3 s in all.
		PlayerControl.play(sequence(10, 10, 1, 4, 8, 2));
		waitFor(() -> PlayerControl.getSessionPercentComplete() == 100);
		assertEquals(3, PlayerControl.getSessionPlaytime());

		byte[] pcm = written.toByteArray();
		// 3 s × 44100 frames × 4 bytes per 16-bit stereo frame = 529,200 bytes, so no frame was
		// written twice or left out.
		assertEquals(3 * RATE * 4, pcm.length);
		for (int i = 0; i < pcm.length; i += 4) {
			assertEquals(pcm[i], pcm[i + 2]);
			assertEquals(pcm[i + 1], pcm[i + 3]);
		}
		// At a steady 10 Hz, one second holds 10 pulses, each sounding for the first half of its
		// period.
		assertEquals(10, pulses(left(pcm, 0, RATE)));
		// 4 to 8 Hz over two seconds: 4 * 2 + 4 * 2 / 2 pulses.
		assertEquals(12, pulses(left(pcm, RATE, 3 * RATE)));

		// The first 50 ms is the sounding half of the first 10 Hz pulse; two rising zero crossings
		// of the carrier inside it give one period.
		short[] firstPulse = left(pcm, 0, RATE / 20);
		int firstRise = -1, period = -1;
		for (int i = 1; i < firstPulse.length && period < 0; i++) {
			if (firstPulse[i - 1] < 0 && firstPulse[i] >= 0) {
				if (firstRise < 0)
					firstRise = i;
				else
					period = i - firstRise;
			}
		}
		// 44100 / 80 = 551.25 samples per carrier cycle, allowed to be off by one sample.
		assertEquals(RATE / 80.0, period, 1.0);
	}

	private static double rms(short[] samples, int from, int to) {
		double sum = 0;
		for (int i = from; i < to; i++)
			sum += (double) samples[i] * samples[i];
		return Math.sqrt(sum / (to - from));
	}

	@Test
	public void volumeScalesTheSoundAndDepthMixesNoiseUnderIt() {
		Sequence tone = sequence(10, 10, 1);
		// 0.1 s of frames is exactly one period of the 10 Hz pulse.
		byte[] buffer = new byte[RATE / 10 * 4];
		// One pulse: sound in the first 50 ms, the gap in the next.
		int gap = RATE / 20;
		double[][] loudness = new double[3][2];
		float[] volumes = { 1.0f, 0.5f, 1.0f };
		byte[] depths = { 0, 0, 25 };
		for (int i = 0; i < 3; i++) {
			// A new Random with the same seed on each run gives the same noise; rendering starts
			// at frame 0 of the single entry.
			PlayerControl.render(tone, 0, buffer, volumes[i], depths[i], new Random(1));
			short[] samples = left(buffer, 0, RATE / 10);
			loudness[i][0] = rms(samples, 0, gap);
			loudness[i][1] = rms(samples, gap, 2 * gap);
		}
		// Half the volume halves the RMS of the sounding half.
		assertEquals(0.5, loudness[1][0] / loudness[0][0], 0.01);
		// At depth 0 the noise term is multiplied by zero, so the gap is exactly silent.
		assertEquals(0.0, loudness[0][1], 0);
		assertEquals(0.0, loudness[1][1], 0);
		// Uniform noise at 0.4 of full scale has an RMS of 0.4 / sqrt(3) of it.
		assertEquals(0.4 / Math.sqrt(3) * Short.MAX_VALUE, loudness[2][1], 300);
	}

	@Test
	public void pauseHoldsThePlaceAndPlayGoesOnFromIt() throws Exception {
		AtomicLong bytes = new AtomicLong();
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> bytes.addAndGet(data.length));
		// An hour-long entry, so the session cannot end during the test.
		Sequence hour = sequence(10, 10, 3600);
		PlayerControl.play(hour);
		waitFor(() -> PlayerControl.getSessionPlaytime() > 0);
		PlayerControl.pause();
		// pause joins the writer, so framesWritten no longer moves once pause returns.
		long pausedAt = Session.framesWritten;
		int percent = PlayerControl.getSessionPercentComplete();
		Thread.sleep(200);
		assertEquals(pausedAt, Session.framesWritten);
		assertEquals(percent, PlayerControl.getSessionPercentComplete());
		// Each frame the session counts reached the track once: the byte count is four times the
		// frame count.
		assertEquals(pausedAt * 4, bytes.get());

		// The same Sequence object, so play keeps the Session's position instead of setting it
		// back to 0.
		PlayerControl.play(hour);
		waitFor(() -> Session.framesWritten > pausedAt + RATE);
		PlayerControl.stop();
		long stoppedAt = Session.framesWritten;
		// Every frame reached the track once: play went on and did not start over.
		assertEquals(stoppedAt * 4, bytes.get());
		Thread.sleep(100);
		// stop also joins the writer, so no frame is added after it returns.
		assertEquals(stoppedAt, Session.framesWritten);

		Session.reset();
		// With the sequence cleared, the percentage falls back to 0 through its null check.
		assertEquals(0, PlayerControl.getSessionPercentComplete());
		assertEquals(0, PlayerControl.getSessionPlaytime());
	}
}
