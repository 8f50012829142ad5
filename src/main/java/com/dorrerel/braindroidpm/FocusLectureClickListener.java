package com.dorrerel.braindroidpm;

import android.view.View;

final class FocusLectureClickListener implements View.OnClickListener {
	
	// Constructor
	FocusLectureClickListener(final Main.ChooseFocus activity) { }

	// Launches Player Activity with the appropriate mode
    public final void onClick(final View v) {
    	// The mode is static shared state, not an Intent extra, so set it before launching Player.
    	Main.mode = Mode.FOCUS_LECTURE;
    	Main.launchAndFinish(v.getContext(), Main.Player.class);
    }
}
