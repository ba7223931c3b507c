/*
 * Base Activity that fixes screens to portrait when created and gives subclasses shared helpers: a
 * progress dialog at the bottom of the screen that cannot be cancelled, a connectivity check, an
 * alert with an OK button, and a long toast. The progress dialog lives in one field. showLoader
 * reuses it if it is already set, and hideLoader cancels it and clears the field, so the next
 * showLoader builds a fresh one. The action-bar home item finishes the activity, and other menu
 * items go to the framework.
 */
package com.lanrania.MeTv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class BaseActivity extends Activity implements View.OnClickListener {

	ProgressDialog pdialog;
	public RelativeLayout mDrawerList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses call super.onCreate, so every screen built on this class is held in portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public void showLoader(Context con) {
		// A dialog left over from a showLoader call with no matching hideLoader is reused, and the
		// context passed in is then not used.
		if (pdialog == null)
			pdialog = new ProgressDialog(con);
		pdialog.setMessage("Loading ...");
		pdialog.getWindow().setGravity(Gravity.BOTTOM);
		pdialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
		pdialog.setCancelable(false);
		pdialog.show();
	}

	public void hideLoader() {
		// With no dialog, or one no longer showing, nothing happens. If cancel throws, the
		// exception is swallowed before the field is cleared, so the field keeps the old dialog.
		if (pdialog != null && pdialog.isShowing()) {
			try {
				pdialog.cancel();
				pdialog = null;

			} catch (Exception e) {
			}
		}
	}

	public boolean checkInternetConnection() {
		boolean isOnline = false;
		final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo netInfoMob = cm
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		final NetworkInfo netInfoWifi = cm
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Mobile is tested before Wi-Fi, so when both are up only the mobile message is logged. A
		// network that is still connecting counts as online.
		if ((netInfoMob != null && netInfoMob.isConnectedOrConnecting())) {
			Log.v("TAG", "Mobile Internet connected");
			isOnline = true;
		} else if (netInfoWifi != null && netInfoWifi.isConnectedOrConnecting()) {
			Log.v("TAG", "Wifi Internet connected");
			isOnline = true;
		} else
			isOnline = false;

		return isOnline;
	}

	public void ShowMessage(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Because the dialog cannot be cancelled, only its OK button closes it.
		builder.setMessage(msg).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	protected void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;
		switch (item.getItemId()) {

		// The action-bar home/up item closes this screen instead of returning true without acting.
		case android.R.id.home:
			finish();
			break;
		default:
			returnValue = super.onOptionsItemSelected(item);
			break;

		}
		return returnValue;
	}

	/**
	 * invoked when the activity may be temporarily destroyed, save the instance
	 * state here
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		System.out.println("base activity ***** onSaveInstanceState ********");
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onClick(View v) {

		// No view ids are handled here, so subclasses override onClick for their own views.
		switch (v.getId()) {

		default:
			break;
		}

	}

}
