package com.dorrerel.audio;

/**
 * One step of a sequence: a tone at carrier Hz, pulsing at a rate that moves linearly from
 * startFrequency to endFrequency over durationSeconds.
 */
public class Entry {
	public BeatType beatType;
	public double carrier;
	public double startFrequency;
	public double endFrequency;
	/**
	 * Rounded to whole frames; an entry that rounds to zero frames is never played.
	 */
	public double durationSeconds;
}
