package com.dorrerel.braindroidpm;

import android.view.View;

final class RelaxDestressClickListener implements View.OnClickListener {
	
	// Constructor
	RelaxDestressClickListener(final Main.ChooseRelax activity) { }

	// On Click, set Mode and launch Player Activity with the appropriate session
    public final void onClick(final View v) {
    	// The mode is a static field, not an Intent extra, so it must be set before Player
    	// launches.
    	Main.mode = Mode.RELAX_DESTRESS;
    	Main.launchAndFinish(v.getContext(), Main.Player.class);
    }
}
