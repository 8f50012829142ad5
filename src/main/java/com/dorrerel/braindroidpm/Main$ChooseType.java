package com.dorrerel.braindroidpm;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;

/**
 * Chooser for the session type: sleep, creative, relax or focus.
 */
public class Main$ChooseType extends Activity {
	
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
		setContentView(R.layout.choose_type);
		
        ImageButton zBubble = (ImageButton)findViewById(R.id.imgTypeSleep);
        zBubble.setOnClickListener(new OpenSleepListener(this));
        
        // Despite its id, imgTypeLucid opens the creative chooser.
        ImageButton zzBubble = (ImageButton)findViewById(R.id.imgTypeLucid);
        zzBubble.setOnClickListener(new OpenCreativeListener(this));
        
        ImageButton zzzBubble = (ImageButton)findViewById(R.id.imgTypeRelax);
        zzzBubble.setOnClickListener(new OpenRelaxListener(this));
        
        ImageButton zzzzBubble = (ImageButton)findViewById(R.id.imgTypeFocus);
        zzzzBubble.setOnClickListener(new OpenFocusListener(this));	
		
		int depthAlpha = 1;
		
		// The opacity call is applied to the three non-sleep buttons only.
		Main.setViewAlpha(zzBubble,depthAlpha);
		Main.setViewAlpha(zzzBubble,depthAlpha);
		Main.setViewAlpha(zzzzBubble,depthAlpha);		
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
