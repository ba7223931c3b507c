/*
 * Robolectric tests that drive the screens needing no server: each test builds an activity, clicks
 * its views and reads what it started, toasted or loaded. ContentTest also uses the static
 * helpers. next and chosen pull started intents from the activity's shadow one at a time, so each
 * assertion pairs with the click just before it. offline changes the application-wide connectivity
 * shadow, so it must run before the screen that checks the network is set up.
 */
package com.lanrania.MeTv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** The screens that need no server: launch, home, drawer, feedback, contact, Facebook, player. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Returns the short class name of the next started intent, such as ".Dashboard", or null when
	 * nothing was started; each call consumes that intent.
	 */
	static String next(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getShortClassName();
	}

	/**
	 * Fails unless the next started intent is a chooser, then returns the intent the chooser
	 * wraps.
	 */
	static Intent chosen(Activity activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	/** Taps the menu button and lets support-v4's drawer slide, which it does only as it draws. */
	static boolean menu(Activity activity) {
		activity.findViewById(R.id.img_left_menu).performClick();
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		View list = activity.findViewById(R.id.left_drawer);
		// Runs at most 100 frames of 16 ms, about 1.6 s of the paused clock. computeScroll
		// advances the slide and idleFor runs what it posts. The method returns false if the
		// drawer never opened.
		for (int n = 0; n < 100 && !drawer.isDrawerOpen(list); n++) {
			drawer.computeScroll();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
		return drawer.isDrawerOpen(list);
	}

	/**
	 * Marks the default network inactive and removes both the mobile and Wi-Fi network info, so a
	 * connectivity check finds no network.
	 */
	static void offline() {
		Context app = RuntimeEnvironment.getApplication();
		ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
		cm.setDefaultNetworkActive(false);
		cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
	}

	@Test
	public void splashOpensDashboard() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Joining the splash thread makes sure its startActivity and finish have run before the
		// assertions.
		splash.splashThread.join();
		assertEquals(".Dashboard", next(splash));
		assertTrue(splash.isFinishing());
		// a saved password is kept only as its SHA-256 digest
		splash.pref.setPassword("secret");
		// 64 matches a 32-byte SHA-256 digest written as two hex characters per byte.
		assertEquals(64, splash.pref.getPassword().length());
	}

	@Test
	public void dashboardOpensLiveTvCategoriesAndTheDrawer() {
		Dashboard home = Robolectric.buildActivity(Dashboard.class).setup().get();
		home.findViewById(R.id.txt_lives).performClick();
		assertEquals(".LiveTv", next(home));
		home.findViewById(R.id.txt_category_list).performClick();
		assertEquals(".CategoryList", next(home));
		home.findViewById(R.id.mirroring).performClick();
		assertEquals("You can enable Screen Mirroring Manually!", ShadowToast.getTextOfLatestToast());
		// menu opens the drawer, whose items, such as txt_categories, are clicked next.
		assertTrue(menu(home));
		home.findViewById(R.id.txt_categories).performClick();
		assertEquals(".Feedback", next(home));
	}

	@Test
	public void drawerRoutesItsItemsAndBackGoesHome() {
		Feedback feedback = Robolectric.buildActivity(Feedback.class).setup().get();
		// Feedback carries the same drawer items, and each one starts its own screen.
		assertTrue(menu(feedback));
		feedback.findViewById(R.id.txt_contactus).performClick();
		assertEquals(".Contactus", next(feedback));
		feedback.findViewById(R.id.txt_fb).performClick();
		assertEquals(".Fb", next(feedback));
		feedback.findViewById(R.id.txt_live).performClick();
		assertEquals(".Dashboard", next(feedback));
		feedback.findViewById(R.id.txt_categories).performClick();
		assertEquals(".Feedback", next(feedback));
		feedback.findViewById(R.id.txt_share).performClick();
		// The share item's chooser wraps a send intent whose text holds the store link.
		assertTrue(chosen(feedback).getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.lanrania.Tv99"));
		// Pressing back on Feedback starts Dashboard and finishes Feedback.
		feedback.onBackPressed();
		assertEquals(".Dashboard", next(feedback));
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void liveTvWithoutNetworkSaysSoAndBackGoesHome() {
		// Called before setup because the network toast is already showing when setup returns.
		offline();
		LiveTv live = Robolectric.buildActivity(LiveTv.class).setup().get();
		assertEquals("Network Not available", ShadowToast.getTextOfLatestToast());
		live.onBackPressed();
		assertEquals(".Dashboard", next(live));
		assertTrue(live.isFinishing());
	}

	@Test
	public void feedbackSendsTheMailAndClearsTheFields() {
		Feedback feedback = Robolectric.buildActivity(Feedback.class).setup().get();
		feedback.sub_message.setText("Reception");
		feedback.noti_message.setText("The picture freezes");
		// A valid send opens a mail chooser and empties both fields.
		feedback.send.performClick();
		Intent mail = chosen(feedback);
		assertEquals("feedback@mailbox.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Reception", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("The picture freezes", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("", feedback.sub_message.getText().toString());
		assertEquals("", feedback.noti_message.getText().toString());
		feedback.txt_lives.performClick();
		assertEquals(".LiveTv", next(feedback));
	}

	@Test
	public void feedbackRefusesEmptyFieldsAndNoNetwork() {
		Feedback feedback = Robolectric.buildActivity(Feedback.class).setup().get();
		// The checks run in order: subject, then message, then network; each send stops at the
		// first failure.
		feedback.send.performClick();
		assertEquals("You did not enter a Subject", ShadowToast.getTextOfLatestToast());
		feedback.sub_message.setText("Reception");
		feedback.send.performClick();
		assertEquals("You did not enter a Message", ShadowToast.getTextOfLatestToast());
		feedback.noti_message.setText("The picture freezes");
		offline();
		feedback.send.performClick();
		assertEquals(Utility.str_internet, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// With no network the alert is shown and no mail intent is started.
		assertNull(next(feedback));
	}

	@Test
	public void contactFacebookAndPlayerShowTheirContent() {
		Contactus contact = Robolectric.buildActivity(Contactus.class).setup().get();
		TextView address = (TextView) ((ViewGroup) contact.findViewById(android.R.id.content)).getChildAt(0);
		// The contact text's first link is a mailto: URL.
		assertEquals("mailto:feedback@mailbox.example", address.getUrls()[0].getURL());
		Fb fb = Robolectric.buildActivity(Fb.class).setup().get();
		assertEquals("https://www.facebook.com/", shadowOf(fb.webView).getLastLoadedUrl());
		Intent play = new Intent().putExtra("VideoUrl", "http://127.0.0.1/video/1.mp4");
		Login_Playvideo player = Robolectric.buildActivity(Login_Playvideo.class, play).setup().get();
		assertEquals("http://127.0.0.1/video/1.mp4", shadowOf(player.videoView).getVideoURIString());
		// START shows that onCreate called start on the video view after setting its URI.
		assertEquals(ShadowVideoView.START, shadowOf(player.videoView).getCurrentVideoState());
	}
}
