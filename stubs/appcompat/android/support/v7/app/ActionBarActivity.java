/*
 * Stand-in for appcompat-v7's ActionBarActivity, which no registry here serves: only the member
 * that the app calls, handing on to the platform's action bar.
 */
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {

	public ActionBar getSupportActionBar() {
		// Each call wraps anew; appcompat returns one cached instance.
		return getActionBar() == null ? null : new ActionBar(getActionBar());
	}
}
