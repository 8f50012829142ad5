package com.dorrerel.braindroidpm;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class ResetRatePromptListener implements DialogInterface.OnClickListener {
	
	private final Context context;
	
	// Constructor
	ResetRatePromptListener(ProblemsListener problemsListener, Context context) {
		this.context = context;	
	}
	
    // Log a "no feedback" event and reset the rate prompt counters
    @Override
	public final void onClick(DialogInterface dialog, int which) {
    	com.a.a.a.a.n.b().a("feedback", "problems", "no feedback", (long) 0);
    	// Private mode: only this app can read the "apprater" file.
    	SharedPreferences.Editor editor = context.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();
    	editor.putLong("launch_count", 0);
    	// Zeroing the count and restarting the first-launch time from now go together, so
    	// both counters start over.
    	editor.putLong("date_firstlaunch", System.currentTimeMillis());
    	// commit() writes synchronously and blocks the UI thread until the file is saved.
    	editor.commit();
    	// Dismissal happens only after the preferences are written.
    	dialog.dismiss();
    }
}
