package com.dorrerel.braindroidpm;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;

/**
 * Chooser for the four creative modes. Each button gets its own click listener.
 */
public class Main$ChooseCreative extends Activity {
	
	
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
		setContentView(R.layout.choose_creative);
		
        ImageButton creativeMeditate = (ImageButton)findViewById(R.id.creative_meditate);
        creativeMeditate.setOnClickListener(new CreativeMeditateClickListener(this));	
        
        ImageButton creativeDream = (ImageButton)findViewById(R.id.creative_dream);
        creativeDream.setOnClickListener(new CreativeDreamClickListener(this));		
        
        ImageButton creativeVisualisation = (ImageButton)findViewById(R.id.creative_visualisation);
        creativeVisualisation.setOnClickListener(new CreativeVisualisationClickListener(this));	 

        ImageButton creativeWakingDream = (ImageButton)findViewById(R.id.creative_wakingdream);
        creativeWakingDream.setOnClickListener(new CreativeWakingDreamClickListener(this));		
 		
		
		// One opacity value is shared by all four buttons. The int is widened to setViewAlpha's
		// float parameter.
		int depthAlpha = 1;
		
		Main.setViewAlpha(creativeMeditate,depthAlpha);
		Main.setViewAlpha(creativeDream,depthAlpha);
		Main.setViewAlpha(creativeVisualisation,depthAlpha);
		Main.setViewAlpha(creativeWakingDream,depthAlpha);		
	}
	
}
