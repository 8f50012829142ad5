package com.dorrerel.braindroidpm;

import android.content.Intent;
import android.view.View;

/**
 * Sets the deep sleep mode on the sleep chooser and opens the player.
 */
final class DeepSleepStartListener implements View.OnClickListener {
	
	// Instance Variables
	private Main.ChooseSleep activity;
	
	// Constructor
	DeepSleepStartListener(final Main.ChooseSleep activity) {
		this.activity = activity;
	}
	
	// On Click set the appropriate mode and launch the Player activity
    public final void onClick(final View v) {
        // The mode is static, not sent in the Intent, so it must be set before Player starts.
        Main.mode = Mode.SLEEP_DEEPSLEEP;
        // The Intent carries no extras; the mode rides only on the static Main.mode.
        activity.startActivity(new Intent(activity, Main.Player.class));
        // Finishing removes ChooseSleep from the back stack, so Back from Player skips this
        // screen.
        activity.finish();
    }
}
