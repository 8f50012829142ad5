package com.dorrerel.braindroidpm;

import android.content.Intent;
import android.view.View;

/**
 * Button on the type chooser that opens the focus mode chooser.
 */
final class OpenFocusListener implements View.OnClickListener {
	
	// Instance Variables
	private Main.ChooseType activity;
	
	// Constructor
	OpenFocusListener(final Main.ChooseType activity) {
		this.activity = activity;
	}
	
	// Launch the ChooseFocus Activity; ChooseType stays on the back stack
	public final void onClick(final View v) {
		activity.startActivity(new Intent(activity, Main.ChooseFocus.class));
	}
}
