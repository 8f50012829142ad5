/*
 * Handles Yes on the rate prompt. It stores a flag in the "apprater" preferences, which
 * RatePromptTest shows keeps the prompt from coming back. It then opens the app's page in the
 * store and closes the dialog.
 */
package com.dorrerel.braindroidpm;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

final class EnjoyingYesListener implements DialogInterface.OnClickListener {
	
	// Instance Variables
	private final Main activity;
	private final Context context;
	
	// Constructor
	EnjoyingYesListener(final Main activity, final Context context) {
		this.activity = activity;
		this.context = context;
	}
	
	// Never ask again, and open the app's page in the store
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SharedPreferences.Editor editor = context.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();
		editor.putBoolean("ratedDontAsk", true);
		// commit writes synchronously, so the flag is stored before the store page opens.
		editor.commit();
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + context.getPackageName())));
		dialog.dismiss();
	}
}
