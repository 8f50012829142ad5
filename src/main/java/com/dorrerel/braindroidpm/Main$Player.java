package com.dorrerel.braindroidpm;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import com.dorrerel.audio.PlayerControl;
import com.dorrerel.audio.Session;

/**
 * Plays the built session and shows its progress. Quitting closes this screen and flags the
 * choosers to close as well.
 */
public class Main$Player extends Activity {
	
	/**
	 * Background poller that reads completion every 500 ms and stops playback once it reaches 100.
	 */
	private class ProgressUpdater implements Runnable {

		private Activity getActivity( ) {
		      return Main$Player.this;
		}
		
		@Override
		public void run() {
			int mProgressBarState = 0;
			final long UPDATE_FREQUENCY = 500L;
			
			while (mProgressBarState < 100) {
				mProgressBarState = PlayerControl.getSessionPercentComplete();
				// Update the progress bar and time text from the UI thread
				final int progress = (int) (mProgressBarState);

				// Views may only be touched on the UI thread, so each update is posted there.
				// progress is copied into a final local for the inner Runnable.
				getActivity().runOnUiThread(new Runnable() {
					public void run() {
						progressBar.setProgress(progress);

						String time = "";
						// Playtime in seconds is shown as m:ss; for example, 125 gives "2:05".
						long minutes = PlayerControl.getSessionPlaytime() / 60;
						long seconds = PlayerControl.getSessionPlaytime() % 60;

						time += minutes;
						time += ":";
						if (seconds < 10)
							time += "0";
						time += seconds;

						timeText.setText(time);
					}
				});
				// An interrupt only cuts one wait short, and polling continues.
				try {
					Thread.sleep(UPDATE_FREQUENCY);
				} catch (InterruptedException e) {
				}
			}
			
			// Runs on the poller thread once completion reaches 100.
			stopPlayback();
		}
	}		
	
	protected final void stopPlayback() {
		PlayerControl.stop();
		
		Session.reset();

    	// Makes the mood and type choosers finish when they resume.
    	Main.exitRequested = true;
		finish();
	}
	
	/**
	 * Back asks before quitting. "No" has no listener and only dismisses the dialog.
	 */
	@Override
	public void onBackPressed() {
	    new AlertDialog.Builder(this)
	        .setIcon(android.R.drawable.ic_dialog_alert)
	        .setTitle("Quit")
	        .setMessage("Quit the player?")
	        .setPositiveButton("Yes", new StopDialogListener(this)
	    	)
	        .setNegativeButton("No", null)
	        .show();
	}	
	
	ProgressBar progressBar;
	TextView timeText;
	
	/**
	 * This placeholder is never started, so it only lets the isAlive check pass on first create.
	 */
	private Thread playerThread = new Thread();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.player); 

		// Clears session state before the new session is built.
		Session.reset();
		
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		timeText = (TextView) findViewById(R.id.textTime);
		
		TextView mainText = (TextView) findViewById(R.id.textPlayer);
		final ImageButton playPauseBtn = (ImageButton) findViewById(R.id.btnPlay);
		
		playPauseBtn.setOnClickListener(new PlayPauseClickListener(this, playPauseBtn, mainText));	

		SeekBar volumeControl = (SeekBar) findViewById(R.id.seekBarVolume);
		
		volumeControl.setMax(100);
		// Volume is scaled by 100 to fit the 0–100 bar; for example, 0.75 shows as 75.
		volumeControl.setProgress((int)(PlayerControl.getVolume() * 100.00f));
		volumeControl.setOnSeekBarChangeListener(new VolumeSeekListener(this));
		
        // Must run before depth is read below, because the build sets depth to 1.
        Main.buildAutogenSession();
        
        SeekBar depthControl = (SeekBar) findViewById(R.id.seekBarNoise);
        depthControl.setMax(25);
		depthControl.setProgress(PlayerControl.getDepth());
		depthControl.setOnSeekBarChangeListener(new DepthSeekListener(this));

		if (!playerThread.isAlive()) {
			playerThread = new Thread(new ProgressUpdater());
			playerThread.start();
		}
	}
	
	public void onStart() {
		super.onStart();
		com.a.a.a.a.n.a().a(this);		
	}

	public void onStop() {
	   super.onStop();
	   com.a.a.a.a.n.a().b(this);
	}	
	

}
