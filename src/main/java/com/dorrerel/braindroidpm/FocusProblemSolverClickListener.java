package com.dorrerel.braindroidpm;

import android.view.View;

final class FocusProblemSolverClickListener implements View.OnClickListener {
	
	// Constructor
	FocusProblemSolverClickListener(final Main.ChooseFocus activity) { }

	// Launches Player Activity with the appropriate mode
    public final void onClick(final View v) {
    	// The mode is static shared state, not an Intent extra, so set it before launching Player.
    	Main.mode = Mode.FOCUS_PROBLEMSOLVER;
    	Main.launchAndFinish(v.getContext(), Main.Player.class);
    }
}
