package com.dorrerel.braindroidpm;

/**
 * The mood picked on the mood chooser. It sets where the session's opening ramp starts.
 */
public enum Mood {
	/**
	 * Listed in the order of the chooser's four mood buttons.
	 */
	STRESSED, ALERT, CALM, SLEEPY
}
