package com.dorrerel.braindroidpm;

import android.view.View;

final class FocusStudyClickListener implements View.OnClickListener {
	
	// Constructor
	FocusStudyClickListener(final Main.ChooseFocus activity) { }

	// On Click, set Mode and launch Player Activity with the appropriate session
    public final void onClick(final View v) {
    	// The mode is static shared state, not an Intent extra, so set it before launching Player.
    	Main.mode = Mode.FOCUS_STUDY;
    	Main.launchAndFinish(v.getContext(), Main.Player.class);
    }
}
