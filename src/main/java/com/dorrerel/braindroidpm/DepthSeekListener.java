/*
 * Passes the Noise bar's position straight to PlayerControl as the noise depth; the activity given
 * to the constructor is not kept.
 */
package com.dorrerel.braindroidpm;

import android.widget.SeekBar;
import com.dorrerel.audio.PlayerControl;

final class DepthSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	// Constructor
	DepthSeekListener(final Main.Player activity) { }
	
	// The Noise bar runs 0 to 25, the depth's own range
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Runs on every change, whether from the user or from code, so a setProgress call also
		// sets the depth.
		PlayerControl.setDepth((byte) progress);
	}
	
	public final void onStartTrackingTouch(SeekBar seekBar) { }
	
	public final void onStopTrackingTouch(SeekBar seekBar) { }
}
