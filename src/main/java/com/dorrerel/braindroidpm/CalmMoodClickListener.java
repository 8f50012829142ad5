package com.dorrerel.braindroidpm;

import android.content.Intent;
import android.view.View;

final class CalmMoodClickListener implements View.OnClickListener {
	
	// Instance Variables 
	private Main.ChooseMood activity;

    // Constructor
	CalmMoodClickListener(final Main.ChooseMood activity) {
		this.activity = activity;
	}
	
    // Set Mood to Calm and then launch the ChooseType Activity
    public final void onClick(final View v) {
        // The mood is stored in a static field rather than the Intent, so it must be assigned
        // before ChooseType starts; ChooseMood stays on the back stack.
        Main.mood = Mood.CALM;
        activity.startActivity(new Intent(activity, Main.ChooseType.class));
    }
}
