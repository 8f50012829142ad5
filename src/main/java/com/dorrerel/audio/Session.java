package com.dorrerel.audio;

/**
 * The playing state: the sequence being played and how many frames of it have been written.
 */
public final class Session {

	/**
	 * Volatile: the writer thread sets these and other threads read them for progress.
	 */
	static volatile Sequence sequence;
	static volatile long framesWritten;

	private Session() { }

	/** Clears the state, so that nothing has played. */
	public static void reset() {
		sequence = null;
		framesWritten = 0;
	}

	/** The number of frames that an entry lasts. */
	static long frames(Entry entry) {
		// Rounds to the nearest frame: 1.5 seconds is 66150 frames.
		return Math.round(entry.durationSeconds * PlayerControl.SAMPLE_RATE);
	}

	/** The number of frames that the whole sequence lasts. */
	static long totalFrames(Sequence sequence) {
		long total = 0;
		for (Entry entry : sequence.entries)
			total += frames(entry);
		return total;
	}
}
