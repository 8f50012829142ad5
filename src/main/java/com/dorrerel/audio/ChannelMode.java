package com.dorrerel.audio;

/**
 * How the signal is laid on the two channels. TYPE1 puts the same signal on both.
 */
public enum ChannelMode {
	/**
	 * render writes every sample twice, the same bytes on the left and right channels.
	 */
	TYPE1
}
