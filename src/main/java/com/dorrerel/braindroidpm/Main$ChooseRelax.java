package com.dorrerel.braindroidpm;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;

/**
 * Chooser for the four relax modes. Each button gets its own click listener.
 */
public class Main$ChooseRelax extends Activity {
	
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
		setContentView(R.layout.choose_relax);
		
		ImageButton relaxDestress = (ImageButton)findViewById(R.id.relax_destress);
        relaxDestress.setOnClickListener(new RelaxDestressClickListener(this));	
        
        ImageButton relaxDecompress = (ImageButton)findViewById(R.id.relax_decompress);
        relaxDecompress.setOnClickListener(new RelaxDecompressClickListener(this));		
        
        ImageButton relaxMeditation = (ImageButton)findViewById(R.id.relax_meditation);
        relaxMeditation.setOnClickListener(new RelaxMeditateClickListener(this));	 

        ImageButton relaxMeditationPlus = (ImageButton)findViewById(R.id.relax_meditationplus);
        relaxMeditationPlus.setOnClickListener(new RelaxMeditatePlusClickListener(this));		
		
		// One opacity value is shared by all four buttons. The int is widened to the float
		// parameter.
		int depthAlpha = 1;
		
		Main.setViewAlpha(relaxDestress,depthAlpha);
		Main.setViewAlpha(relaxDecompress,depthAlpha);
		Main.setViewAlpha(relaxMeditation,depthAlpha);
		Main.setViewAlpha(relaxMeditationPlus,depthAlpha);		
	}
	
}
