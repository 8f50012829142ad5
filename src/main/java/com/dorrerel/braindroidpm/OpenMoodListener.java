package com.dorrerel.braindroidpm;

import android.content.Intent;
import android.view.View;

/**
 * Opens the mood chooser from Main without finishing Main.
 */
final class OpenMoodListener implements View.OnClickListener {
	
	// Instance Variables
	private Main activity;
	
	// Constructor
	OpenMoodListener(final Main activity) {
		this.activity = activity;
	}
	
	// Launch the ChooseMood Activity; Main stays on the back stack
	public final void onClick(final View v) {
		activity.startActivity(new Intent(activity, Main.ChooseMood.class));
	}
}
