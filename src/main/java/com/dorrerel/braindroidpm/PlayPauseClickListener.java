package com.dorrerel.braindroidpm;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import com.dorrerel.audio.PlayerControl;

final class PlayPauseClickListener implements View.OnClickListener {
	
	// Instance Variables
	private final ImageButton playPauseBtn;
	private final TextView mainText;
	/**
	 * Starts false, so the first click plays; the state is kept here, not read from PlayerControl.
	 */
	private boolean playing = false;
	
	// Constructor
	PlayPauseClickListener(final Main.Player activity, final ImageButton playPauseBtn, final TextView mainText) {
		this.playPauseBtn = playPauseBtn;
		this.mainText = mainText;
	}
	
	// Play the built session, or pause it; a later play goes on from where it paused
	public final void onClick(final View v) {
		if (playing) {
			PlayerControl.pause();
			playPauseBtn.setImageResource(R.drawable.btn_play);
			mainText.setText("Paused");
		} else {
			// Main.session is the same object each time, so play resumes it rather than starting
			// over.
			PlayerControl.play(Main.session);
			playPauseBtn.setImageResource(R.drawable.btn_pause);
			mainText.setText(Main.session.title);
		}
		playing = !playing;
	}
}
