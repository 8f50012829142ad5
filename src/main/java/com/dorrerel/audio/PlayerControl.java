package com.dorrerel.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import java.util.Random;

/**
 * Plays a Sequence: a thread writes 16-bit stereo PCM to a streaming AudioTrack, entry after
 * entry, and the Session keeps how far it has got.
 */
public final class PlayerControl {

	/**
	 * Frames per second; entry lengths in frames and playtime in seconds are both worked out from
	 * it.
	 */
	static final int SAMPLE_RATE = 44100;

	/** Frames in one write. */
	private static final int CHUNK_FRAMES = 4096;

	/** The depth at which the noise is loudest. */
	private static final int MAX_DEPTH = 25;

	/** Shares of full scale for the tone and for the noise at full depth; they add up to 1. */
	private static final double TONE_LEVEL = 0.6;
	private static final double NOISE_LEVEL = 0.4;

	/**
	 * Volatile because the writer thread reads volume and depth once per chunk, so a change is
	 * heard from the next chunk.
	 */
	private static volatile float volume = 1.0f;
	private static volatile byte depth = 0;
	private static boolean trialEnabled;
	private static ChannelMode entrainmentType = ChannelMode.TYPE1;

	private static AudioTrack track;
	private static Writer writer;

	private PlayerControl() { }

	public static void setTrialEnabled(boolean enabled) {
		trialEnabled = enabled;
	}

	public static void setEntrainmentType(ChannelMode type) {
		entrainmentType = type;
	}

	/** Sets the background noise mixed under the tone: 0 (none) to 25. */
	public static void setDepth(byte newDepth) {
		depth = newDepth;
	}

	public static byte getDepth() {
		return depth;
	}

	/** Sets the volume: 0.0 to 1.0. */
	public static void setVolume(float newVolume) {
		volume = newVolume;
	}

	public static float getVolume() {
		return volume;
	}

	/** Whole seconds of the session played. */
	public static long getSessionPlaytime() {
		// Integer division floors: 66149 frames is still 1 second.
		return Session.framesWritten / SAMPLE_RATE;
	}

	/** 0 to 100; 100 once the last entry has played. */
	public static int getSessionPercentComplete() {
		Sequence sequence = Session.sequence;
		if (sequence == null)
			return 0;
		long total = Session.totalFrames(sequence);
		long written = Session.framesWritten;
		// This also covers an empty sequence: total 0 returns 100 before any division by zero.
		if (written >= total)
			return 100;
		// For example, 66150 of 132300 frames gives 50.
		return (int) (written * 100 / total);
	}

	/**
	 * Plays the sequence from its start, or on from where it was paused if it is the one that
	 * the session holds.
	 */
	public static synchronized void play(Sequence sequence) {
		// A play while the writer still runs does nothing, so two threads never write to one
		// track.
		if (writer != null && writer.isAlive())
			return;
		// Identity, not equality: the same object resumes, and any other sequence starts at frame
		// 0.
		if (Session.sequence != sequence) {
			Session.sequence = sequence;
			Session.framesWritten = 0;
		}
		// Made once and kept through pauses; only stop releases it. The buffer holds at least one
		// chunk: 4096 frames of 4 bytes.
		if (track == null) {
			int minBuffer = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO,
					AudioFormat.ENCODING_PCM_16BIT);
			track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO,
					AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, CHUNK_FRAMES * 4), AudioTrack.MODE_STREAM);
		}
		track.play();
		writer = new Writer(sequence, track);
		writer.start();
	}

	/** Stops writing and holds the place, so that play goes on from there. */
	public static synchronized void pause() {
		// The join comes before track.pause, so no chunk reaches the track afterwards and
		// framesWritten is final.
		endWriter();
		if (track != null)
			track.pause();
	}

	/** Ends the writing thread and releases the track. */
	public static synchronized void stop() {
		endWriter();
		if (track != null) {
			track.stop();
			track.release();
			track = null;
		}
	}

	private static void endWriter() {
		if (writer == null)
			return;
		// The writer sees this at its next loop check, so the join waits for the chunk in hand to
		// be written.
		writer.running = false;
		try {
			writer.join();
		} catch (InterruptedException e) {
			// Restores the interrupt flag that join cleared.
			Thread.currentThread().interrupt();
		}
		writer = null;
	}

	/**
	 * Fills buffer with the frames of the sequence from position on, and returns how many it
	 * filled: fewer than the buffer holds at the end of an entry, 0 once the sequence is over.
	 */
	static int render(Sequence sequence, long position, byte[] buffer, float volume, byte depth,
			Random noise) {
		long start = 0;
		for (Entry entry : sequence.entries) {
			long length = Session.frames(entry);
			if (position < start + length) {
				// Capped by the buffer and by the end of this entry, so one call never spans two
				// entries.
				int count = (int) Math.min(buffer.length / 4, start + length - position);
				// Depth 25 gives the full 0.4 and depth 0 gives no noise.
				double noiseLevel = NOISE_LEVEL * depth / MAX_DEPTH;
				// For example, 4 to 8 Hz over 2 seconds changes by 2 Hz per second.
				double rateChange = (entry.endFrequency - entry.startFrequency) / entry.durationSeconds;
				for (int i = 0; i < count; i++) {
					// Time counts from the entry's own start, so each entry's pulse and carrier
					// begin at phase zero.
					double t = (double) (position - start + i) / SAMPLE_RATE;
					// The pulse's phase is the integral of its linearly moving rate.
					double pulsePhase = entry.startFrequency * t + rateChange * t * t / 2;
					double tone = (pulsePhase - Math.floor(pulsePhase)) < 0.5
							? Math.sin(2 * Math.PI * entry.carrier * t) : 0;
					// With volume up to 1 and depth up to 25 the value stays within ±1, so the
					// short cast does not wrap.
					double value = volume * (TONE_LEVEL * tone + noiseLevel * (2 * noise.nextDouble() - 1));
					short sample = (short) Math.round(value * Short.MAX_VALUE);
					// TYPE1: the same sample, little-endian, on the left and the right channel.
					buffer[i * 4] = buffer[i * 4 + 2] = (byte) sample;
					buffer[i * 4 + 1] = buffer[i * 4 + 3] = (byte) (sample >> 8);
				}
				return count;
			}
			start += length;
		}
		return 0;
	}

	/** Writes the sequence to the track until it is over or paused. */
	private static final class Writer extends Thread {

		/**
		 * Volatile so the false that endWriter sets is seen by this thread.
		 */
		volatile boolean running = true;
		private final Sequence sequence;
		private final AudioTrack track;

		Writer(Sequence sequence, AudioTrack track) {
			this.sequence = sequence;
			this.track = track;
		}

		@Override
		public void run() {
			// One buffer for the thread's life; only the first count frames of each render are
			// written.
			byte[] buffer = new byte[CHUNK_FRAMES * 4];
			Random noise = new Random();
			while (running) {
				long position = Session.framesWritten;
				int count = render(sequence, position, buffer, volume, depth, noise);
				if (count == 0)
					break;
				track.write(buffer, 0, count * 4);
				// Advanced only after the write, so a pause keeps exactly the frames that reached
				// the track.
				Session.framesWritten = position + count;
			}
		}
	}
}
