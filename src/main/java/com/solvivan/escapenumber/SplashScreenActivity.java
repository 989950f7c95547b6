/*
 * Shows the splash screen's two logo images, fades them in and out over three seconds, then closes
 * itself and opens the main menu. Tapping the screen skips ahead. The fade end and the tap both go
 * through exitSplash, whose flag lets only the first caller finish the activity and start the
 * menu.
 */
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
			ImageView logoText = findViewById(R.id.Splash_LogoText);
			ImageView logoRam = findViewById(R.id.Splash_LogoRam);
			// Stops both animations before exiting. If the fade listener still reaches exitSplash
			// afterwards, mSplashDone makes that later call do nothing.
			logoRam.clearAnimation();
			logoText.clearAnimation();
			
			exitSplash();
			
			// Return so event will be consumed
			return true;
		}
		return false;
	}
    
	private synchronized void exitSplash()
	{
		if (!mSplashDone)
		{
			mSplashDone = true;
			
			ImageView logoText = findViewById(R.id.Splash_LogoText);
			ImageView logoRam = findViewById(R.id.Splash_LogoRam);
			
			logoText.setVisibility(View.GONE);
			logoRam.setVisibility(View.GONE);
			
			// The splash closes itself before it launches the menu by explicit package and class
			// name, so it is not left on the back stack.
			finish();
			 
			Intent launch = new Intent();
			launch.setClassName( "com.solvivan.escapenumber", 
		             "com.solvivan.escapenumber.MainMenu" );
			startActivity(launch);
		}
	}
	
	private void fadeIn()
	{
	   AlphaAnimation textFadeIn = new AlphaAnimation(0.0f, 1.0f); 
	   AlphaAnimation logoFadeIn = new AlphaAnimation(0.0f, 1.0f);
	   // Timeline in milliseconds: the logo fades in over 0–1000 and the text over 500–1500. Both
	   // fade out over 2500–3000.
	   textFadeIn.setDuration(1000);
	   textFadeIn.setStartOffset(500);
	   logoFadeIn.setDuration(1000);
	   
	   AlphaAnimation fadeout = new AlphaAnimation(1.0f, 0.0f);
	   fadeout.setDuration(500);
	   fadeout.setStartOffset(2500);
	   
	   AnimationSet logoAnimSet = new AnimationSet(true);
	   logoAnimSet.addAnimation(logoFadeIn);
	   logoAnimSet.addAnimation(fadeout);
	   AnimationSet textAnimSet = new AnimationSet(true);
	   textAnimSet.addAnimation(textFadeIn);
	   textAnimSet.addAnimation(fadeout);
	   // Only the text set has the listener, so the exit is driven by that set ending at about
	   // 3000 ms.
	   textAnimSet.setAnimationListener(mFadeListener);
		
	   ImageView logoText = findViewById(R.id.Splash_LogoText);
	   ImageView logoRam = findViewById(R.id.Splash_LogoRam);

	   logoText.startAnimation(textAnimSet);
	   logoRam.startAnimation(logoAnimSet);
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
