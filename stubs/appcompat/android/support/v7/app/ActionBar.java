/*
 * Stand-in for appcompat-v7's ActionBar, which no registry here serves: only the members that the
 * app calls, handing on to the platform's android.app.ActionBar.
 */
package android.support.v7.app;

import android.view.View;

/**
 * A concrete wrapper here; appcompat's ActionBar is abstract, with far more members.
 */
public class ActionBar {
	final android.app.ActionBar actionBar;

	ActionBar(android.app.ActionBar actionBar) {
		this.actionBar = actionBar;
	}

	public void setDisplayShowCustomEnabled(boolean enabled) {
		actionBar.setDisplayShowCustomEnabled(enabled);
	}

	public void setCustomView(View view) {
		actionBar.setCustomView(view);
	}
}
