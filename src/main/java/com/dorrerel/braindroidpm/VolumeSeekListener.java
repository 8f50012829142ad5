/*
 * Maps the Volume bar to PlayerControl's volume; the activity given to the constructor is not
 * kept.
 */
package com.dorrerel.braindroidpm;

import android.widget.SeekBar;
import com.dorrerel.audio.PlayerControl;

final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	// Constructor
	VolumeSeekListener(final Main.Player activity) { }
	
	// The bar runs 0 to 100 and the volume 0.0 to 1.0
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Dividing by 100.0f keeps the fraction: progress 40 gives 0.4f, where int division would
		// give 0.
		PlayerControl.setVolume(progress / 100.0f);
	}
	
	public final void onStartTrackingTouch(SeekBar seekBar) { }
	
	public final void onStopTrackingTouch(SeekBar seekBar) { }
}
