package com.dorrerel.braindroidpm;

import android.content.Intent;
import android.view.View;

/**
 * Button on the type chooser that opens the creative mode chooser.
 */
final class OpenCreativeListener implements View.OnClickListener {
	
	// Instance Variables
	private Main.ChooseType activity;
	
	// Constructor
	OpenCreativeListener(final Main.ChooseType activity) {
		this.activity = activity;
	}
	
	// Launch the ChooseCreative Activity; ChooseType stays on the back stack
	public final void onClick(final View v) {
		activity.startActivity(new Intent(activity, Main.ChooseCreative.class));
	}
}
