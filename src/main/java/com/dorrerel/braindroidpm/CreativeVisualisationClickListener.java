package com.dorrerel.braindroidpm;

import android.view.View;

final class CreativeVisualisationClickListener implements View.OnClickListener {
	
	// Constructor
	CreativeVisualisationClickListener(final Main.ChooseCreative activity) { }

	// On Click, set Mode and launch Player Activity with the appropriate session
    public final void onClick(final View v) {
    	// The mode is a static field, not an Intent extra, so it must be set before Player
    	// launches.
    	Main.mode = Mode.CREATIVE_VISUALISATION;
    	Main.launchAndFinish(v.getContext(), Main.Player.class);
    }
}
