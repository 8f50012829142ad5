package com.dorrerel.braindroidpm;

import android.content.DialogInterface;

/**
 * Yes ends the session; No leaves the audio playing and the player open.
 */
final class StopDialogListener implements DialogInterface.OnClickListener {
	
	// Instance Variables
	private final Main.Player activity;
	
	// Constructor
	StopDialogListener(final Main.Player activity) {
		this.activity = activity;
	}
	
	// Yes on the Quit dialog stops the audio and closes the player
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.stopPlayback();
	}
}
