package com.dorrerel.audio;

import java.util.ArrayList;
import java.util.List;

/**
 * A session to play: its entries, played one after another, and the words that describe it.
 */
public class Sequence {
	public String title;
	public String artist;
	public String album;
	public String tag;
	public int repeatCount;
	/**
	 * Played in list order; an empty list gives a session of zero frames.
	 */
	public final List<Entry> entries = new ArrayList<Entry>();
}
