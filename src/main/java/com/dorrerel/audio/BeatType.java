package com.dorrerel.audio;

/**
 * How an entry's beat is made. ISOCHRONIC switches one tone on and off in even pulses.
 */
public enum BeatType {
	/**
	 * Each pulse cycle carries the tone in its first half and is silent in its second.
	 */
	ISOCHRONIC
}
