/*
 * Shows a rotating logo, then after a fixed wait opens Dashboard and closes itself. A background
 * thread does the waiting and the hand-off. It does so on interruption and on any other error too,
 * so the splash leaves in every path.
 */
package com.lanrania.MeTv;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class Splash extends BaseActivity implements Animation.AnimationListener 
{
	PreferenceUtils pref;
	Animation animRotate;	
	ImageView imgLogo;
	Thread splashThread;
	
	@Override
	public void onAttachedToWindow() 
	{
		super.onAttachedToWindow();
		Window window = getWindow();
		// Sets the window to a 32-bit RGBA pixel format.
		window.setFormat(PixelFormat.RGBA_8888);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
				
		pref = new PreferenceUtils(this);
		
		imgLogo = (ImageView) findViewById(R.id.imgLogo);

		animRotate = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotate);		
		animRotate.setAnimationListener(this);
		imgLogo.setVisibility(View.VISIBLE);
		imgLogo.startAnimation(animRotate);
		
		// A second animation loaded from the same resource is started on the logo, replacing
		// animRotate on that view.
		Animation animZoomin = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
		imgLogo.startAnimation(animZoomin);

		// thread for displaying the SplashScreen
		splashThread = new Thread()
		{
			@Override
			public void run() 
			{
				try 
				{
					int waited = 0;
					// Each pass sleeps 350 ms but adds only 100 to waited. The loop runs 7 times
					// (waited 0 to 600), so the wait is 2450 ms.
					while (waited < 700) 
					{
						sleep(350);
						waited += 100;
					}
				} 
				catch (InterruptedException e) 
				{
					// An interrupt skips the rest of the wait and goes straight to Dashboard.
					Intent i = new Intent(getApplicationContext(),
							Dashboard.class);
					startActivity(i);
					finish();
					hideLoader();
					return;
				} 
				catch (Throwable e) 
				{
					Intent i = new Intent(getApplicationContext(),
							Dashboard.class);
					startActivity(i);
					finish();
					hideLoader();
					// Other errors also open Dashboard before being rethrown.
					throw e;
				}
				// These calls run on the background thread; finish() removes the splash from the
				// back stack. A splash the user has left opens nothing.
				Intent i = new Intent(getApplicationContext(),
						Dashboard.class);
				if (!isFinishing())
					startActivity(i);
				finish();
				hideLoader();
			}
		};

		splashThread.start();

	}

	@Override
	public void onAnimationStart(Animation animation) 
	{
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation == animRotate) 
		{
		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) 
	{

	}

}
