package com.dorrerel.braindroidpm;

import android.view.View;

final class RelaxMeditatePlusClickListener implements View.OnClickListener {
	// Constructor
	RelaxMeditatePlusClickListener(final Main.ChooseRelax activity) { }

	// On Click, set Mode and launch Player Activity with the appropriate session
    public final void onClick(final View v) {
    	// The mode is a static field, not an Intent extra, so it must be set before Player
    	// launches.
    	Main.mode = Mode.RELAX_MEDITATEPLUS;
    	Main.launchAndFinish(v.getContext(), Main.Player.class);
    }
}
