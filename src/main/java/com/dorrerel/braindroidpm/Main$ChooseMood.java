package com.dorrerel.braindroidpm;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;

/**
 * Mood chooser with one button per mood.
 */
public class Main$ChooseMood extends Activity {
	
	/**
	 * Runs on every start and is matched by the b call in onStop.
	 */
	public void onStart() {
		super.onStart();
		com.a.a.a.a.n.a().a(this);		
	}

	public void onStop() {
	   super.onStop();
	   com.a.a.a.a.n.a().b(this);
	}	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_mood);
		
        ImageButton imgStress = (ImageButton)findViewById(R.id.imgStress);
        imgStress.setOnClickListener(new StressedMoodClickListener(this));
        
        ImageButton imgAlert = (ImageButton)findViewById(R.id.imgAlert);
        imgAlert.setOnClickListener(new AlertMoodClickListener(this));
        
        ImageButton imgCalm = (ImageButton)findViewById(R.id.imgCalm);
        imgCalm.setOnClickListener(new CalmMoodClickListener(this));
        
        ImageButton imgSleepy = (ImageButton)findViewById(R.id.imgYawn);
        imgSleepy.setOnClickListener(new SleepyMoodClickListener(this));		
       
	}

	@Override
    protected void onResume() {
        super.onResume();
        // Once the player has quit and set exitRequested, this screen closes instead of showing
        // again.
        if (Main.exitRequested)
     	   finish();
	}		
	
}
