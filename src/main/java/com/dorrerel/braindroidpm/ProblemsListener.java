package com.dorrerel.braindroidpm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Answer on the rate prompt that leaves ratedDontAsk false, so the prompt can return.
 */
final class ProblemsListener implements DialogInterface.OnClickListener {
	
	// Instance Variables
	private final Main activity;
	private final Context context;
	
	// Constructor
	ProblemsListener(final Main activity, final Context context) {
		this.activity = activity;
		this.context = context;
	}
	
	// Show a second dialog whose button logs the answer and starts the rate prompt over
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The follow-up's OK resets launch_count and date_firstlaunch and logs the answer under
		// Analytics.
		new AlertDialog.Builder(activity)
			.setIcon(android.R.drawable.ic_dialog_info)
			.setTitle("Feedback")
			.setMessage("Sorry to hear that! We'll ask again in a few days.")
			.setPositiveButton("OK", new ResetRatePromptListener(this, context))
			.show();
	}
}
