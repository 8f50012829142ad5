package com.dorrerel.braindroidpm;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;

/**
 * Chooser for the four focus modes. Each button gets its own click listener.
 */
public class Main$ChooseFocus extends Activity {
	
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
		setContentView(R.layout.choose_focus);
		
        ImageButton FocusCreativity = (ImageButton)findViewById(R.id.focus_creativity);
        FocusCreativity.setOnClickListener(new FocusCreativityClickListener(this));	
        
        ImageButton FocusLecture = (ImageButton)findViewById(R.id.focus_lecture);
        FocusLecture.setOnClickListener(new FocusLectureClickListener(this));		
        
        ImageButton FocusProblem = (ImageButton)findViewById(R.id.focus_problemsolver);
        FocusProblem.setOnClickListener(new FocusProblemSolverClickListener(this));	 

        ImageButton FocusStudy = (ImageButton)findViewById(R.id.focus_study);
        FocusStudy.setOnClickListener(new FocusStudyClickListener(this));		
 		
		
		// One opacity value is shared by all four buttons. The int is widened to the float
		// parameter.
		int depthAlpha = 1;
		
		Main.setViewAlpha(FocusCreativity,depthAlpha);
		Main.setViewAlpha(FocusLecture,depthAlpha);
		Main.setViewAlpha(FocusProblem,depthAlpha);
		Main.setViewAlpha(FocusStudy,depthAlpha);		
	}
	
}
