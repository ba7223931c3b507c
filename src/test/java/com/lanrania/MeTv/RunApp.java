package com.lanrania.MeTv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start, no test: starts the content server stand-in, launches the app as its users
 * do (Splash, under Robolectric) and prints the screen that it reaches and its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void start() throws Exception {
		ContentServer server = new ContentServer();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Splash starts the next screen from its own thread; join so that intent exists.
		splash.splashThread.join();
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Builds whatever screen Splash started, with its intent, so extras arrive as on a device.
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, next).setup().get();
		System.out.println("Screen: " + screen.getSimpleName());
		print(activity.getWindow().getDecorView());
		server.stop();
	}

	/**
	 * Depth-first over the view tree; subclasses of TextView such as Button print too.
	 */
	static void print(View view) {
		if (view instanceof TextView)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
