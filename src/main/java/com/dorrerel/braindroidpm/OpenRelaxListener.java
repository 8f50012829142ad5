package com.dorrerel.braindroidpm;

import android.content.Intent;
import android.view.View;

/**
 * Button on the type chooser that opens the relax mode chooser.
 */
final class OpenRelaxListener implements View.OnClickListener {
	
	// Instance Variables
	private Main.ChooseType activity;
	
	// Constructor
	OpenRelaxListener(final Main.ChooseType activity) {
		this.activity = activity;
	}
	
	// Launch the ChooseRelax Activity; ChooseType stays on the back stack
	public final void onClick(final View v) {
		activity.startActivity(new Intent(activity, Main.ChooseRelax.class));
	}
}
