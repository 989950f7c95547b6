package com.solvivan.escapenumber;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

public class SplashScreenActivity extends Activity {
	protected int SPLASHTIME = 3000;
	private boolean mSplashDone = false;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.splashscreen);        
        fadeIn();
    }
    
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			ImageView imView1 = (ImageView) findViewById(R.id.Splash_LogoText);
			ImageView imView2 = (ImageView) findViewById(R.id.Splash_LogoRam);
			imView2.clearAnimation();
			imView1.clearAnimation();
			
			exitSplash();
			
			// Return so event will be consumed
			return true;
		}
		return false;
	}
    
	/**
	 * Both the touch handler and the fade listener call this, so the flag makes sure MainMenu is
	 * launched only once, whichever comes first.
	 */
	private synchronized void exitSplash()
	{
		if (!mSplashDone)
		{
			mSplashDone = true;
			
			ImageView imView1 = (ImageView) findViewById(R.id.Splash_LogoText);
			ImageView imView2 = (ImageView) findViewById(R.id.Splash_LogoRam);
			
			// The logos are hidden before finishing so they do not flash back after their
			// animations are cleared.
			imView1.setVisibility(View.GONE);
			imView2.setVisibility(View.GONE);
			
			finish();
			 
			Intent launch = new Intent();
			launch.setClassName( "com.solvivan.escapenumber", 
		             "com.solvivan.escapenumber.MainMenu" );
			startActivity(launch);
		}
	}
	
	/**
	 * Timing: the logo fades in over 0-1000 ms and the text over 500-1500 ms, then both fade out
	 * over 2500-3000 ms. The listener on the text set leaves the splash at about 3000 ms.
	 */
	private void fadeIn()
	{
	   AlphaAnimation fadein1 = new AlphaAnimation(0.0f, 1.0f); 
	   AlphaAnimation fadein2 = new AlphaAnimation(0.0f, 1.0f);
	   fadein1.setDuration(1000);
	   fadein1.setStartOffset(500);
	   fadein2.setDuration(1000);
	   
	   AlphaAnimation fadeout = new AlphaAnimation(1.0f, 0.0f);
	   fadeout.setDuration(500);
	   fadeout.setStartOffset(2500);
	   
	   AnimationSet animset2 = new AnimationSet(true);
	   animset2.addAnimation(fadein2);
	   animset2.addAnimation(fadeout);
	   AnimationSet animset1 = new AnimationSet(true);
	   animset1.addAnimation(fadein1);
	   animset1.addAnimation(fadeout);
	   animset1.setAnimationListener(mFadeListener);
		
	   ImageView imView1 = (ImageView) findViewById(R.id.Splash_LogoText);
	   ImageView imView2 = (ImageView) findViewById(R.id.Splash_LogoRam);

	   imView1.startAnimation(animset1);
	   imView2.startAnimation(animset2);
	}
	
	private final Animation.AnimationListener mFadeListener = new Animation.AnimationListener()
	{
		public void onAnimationEnd(Animation animation) 
		{
			exitSplash();
		}


		public void onAnimationRepeat(Animation animation) 
		{
		}

		public void onAnimationStart(Animation animation) 
		{
		}
	};
}
