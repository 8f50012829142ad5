package com.dorrerel.braindroidpm;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;

/**
 * Chooser for the four sleep lengths.
 */
public class Main$ChooseSleep extends Activity {
	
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
		setContentView(R.layout.choose_sleep);
		
        // The Z to ZZZZ buttons map, in order, to short nap, long nap, standard and deep sleep.
        ImageButton sleepZ = (ImageButton)findViewById(R.id.sleep_Z);
        sleepZ.setOnClickListener(new SleepShortNapClickListener(this));
        
        ImageButton sleepZZ = (ImageButton)findViewById(R.id.sleep_ZZ);
        sleepZZ.setOnClickListener(new SleepLongNapClickListener(this));
        
        ImageButton sleepZZZ = (ImageButton)findViewById(R.id.sleep_ZZZ);
        sleepZZZ.setOnClickListener(new SleepStandardClickListener(this));
        
        ImageButton sleepZZZZ = (ImageButton)findViewById(R.id.sleep_ZZZZ);
        sleepZZZZ.setOnClickListener(new DeepSleepStartListener(this));		
	}
	
}
