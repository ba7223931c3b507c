/*
 * Robolectric tests for the screens that fetch JSON, images and streams over HTTP from
 * ContentServer, which serves fixed data on the app's configured loopback port. Each test gets a
 * fresh server and a cleared Utility.pdialog. AsyncTask work runs inline, so building an activity
 * and idling the main looper delivers the fetched result before the assertions. One test drops
 * tasks instead, to leave a request unanswered. The last test uses its own HttpServer to see what
 * registration posts.
 */
package com.lanrania.MeTv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The screens that fetch from the content server, against the stand-in in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {
	ContentServer server;

	@Before
	public void start() throws Exception {
		// The server binds the port of metv.main_url, so stop in the After method must free that
		// port before the next test starts a new server.
		server = new ContentServer();
		// Cleared so that a loader dialog kept from an earlier test can't be the one a new screen
		// shows.
		Utility.pdialog = null;
		// Runs each AsyncTask's work at once on the thread that submits it, instead of on a
		// background pool.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stop() {
		server.stop();
	}

	static Login login(String categoryId) {
		Intent intent = new Intent().putExtra("Id", categoryId);
		Login login = Robolectric.buildActivity(Login.class, intent).setup().get();
		// Idling runs the main-thread steps the loader posts, such as filling the list.
		shadowOf(Looper.getMainLooper()).idle();
		return login;
	}

	@Test
	public void categoriesListTheServedOnesAndOpenTheirVideos() {
		CategoryList categories = Robolectric.buildActivity(CategoryList.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListAdapter adapter = categories.category_list.getAdapter();
		// Three categories are served; the one at position 1 is Sports, with id "2".
		assertEquals(3, adapter.getCount());
		TextView sports = (TextView) adapter.getView(1, null, categories.category_list);
		assertEquals("Sports", sports.getText().toString());
		sports.performClick();
		Intent opened = shadowOf(categories).getNextStartedActivity();
		// Tapping a category starts Login with the category's id in the "Id" extra.
		assertEquals(Login.class.getName(), opened.getComponent().getClassName());
		assertEquals("2", opened.getStringExtra("Id"));
		// the newest Sports video has no image, so its row shows the logo
		Login sportsVideos = login("2");
		View row = sportsVideos.catchup_videos_lv.getAdapter().getView(0, null, sportsVideos.catchup_videos_lv);
		assertEquals(R.drawable.logo, shadowOf(((ImageView) row.findViewById(R.id.program_img1)).getDrawable()).getCreatedFromResId());
		categories.findViewById(R.id.txt_categories).performClick();
		assertEquals(".CategoryList", AppTest.next(categories));
	}

	@Test
	public void loginListsTheCategorysVideosNewestFirstAndPlaysOne() throws Exception {
		Login login = login("1");
		ListAdapter adapter = login.catchup_videos_lv.getAdapter();
		assertEquals(2, adapter.getCount());
		View row = adapter.getView(0, null, login.catchup_videos_lv);
		assertEquals("Evening news", ((TextView) row.findViewById(R.id.program_name)).getText().toString());
		ImageView image = (ImageView) row.findViewById(R.id.program_img1);
		// Picasso fetches on its own threads, then hands on after a 200 ms batch on Robolectric's clock
		for (int n = 0; n < 50 && image.getDrawable() == null; n++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		image.performClick();
		Intent play = shadowOf(login).getNextStartedActivity();
		assertEquals(Login_Playvideo.class.getName(), play.getComponent().getClassName());
		// Tapping the image in the first, newest row starts the player with that video's address
		// in "VideoUrl".
		assertEquals("http://127.0.0.1:8099/video/3.mp4", play.getStringExtra("VideoUrl"));
		// the header stands in the action bar, and its menu button opens Login's drawer
		assertEquals(login.img_left_menu, login.getActionBar().getCustomView().findViewById(R.id.img_left_menu));
		assertTrue(AppTest.menu(login));
		login.findViewById(R.id.txt_contactus).performClick();
		assertEquals(".Contactus", AppTest.next(login));
		// Login finishes itself once a drawer item starts another screen.
		assertTrue(login.isFinishing());
	}

	@Test
	public void aCategoryWithoutVideosSaysSo() {
		Login login = login("3");
		assertEquals("No video in this category is available", ShadowToast.getTextOfLatestToast());
		// With no rows, the list gets no adapter at all.
		assertNull(login.catchup_videos_lv.getAdapter());
		login.onBackPressed();
		assertEquals(".Dashboard", AppTest.next(login));
	}

	@Test
	public void liveTvLoadsTheServedStream() {
		LiveTv live = Robolectric.buildActivity(LiveTv.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://127.0.0.1:8099/video/live.mp4", shadowOf(live.webView).getLastLoadedUrl());
		// The stream address is loaded into a WebView with JavaScript on.
		assertEquals(true, live.webView.getSettings().getJavaScriptEnabled());
	}

	@Test
	public void aLoaderLeftByAScreenThatWasLeftIsNotReused() {
		// the server has not answered yet when the user leaves LiveTv for the categories
		ShadowPausedAsyncTask.overrideExecutor(task -> {});
		LiveTv live = Robolectric.buildActivity(LiveTv.class).setup().get();
		Dialog left = ShadowDialog.getLatestDialog();
		live.onBackPressed();
		Robolectric.buildActivity(CategoryList.class).setup();
		// CategoryList must show a new dialog, not the one LiveTv left behind.
		assertNotSame(left, ShadowDialog.getLatestDialog());
	}

	@Test
	public void noAnswerLeavesTheListsEmpty() {
		// an error status hands on the reply's body, here an empty one
		assertEquals("", Utility.getJSONString(Utility.MAIN_URL + "Nothing"));
		// With the server gone, every request fails and both screens end with empty lists.
		server.stop();
		CategoryList categories = Robolectric.buildActivity(CategoryList.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, categories.category_list.getAdapter().getCount());
		login("1");
		assertEquals("No video in this category is available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registrationPostsTheJsonAndReturnsTheReply() throws Exception {
		// Port 0 lets the system pick a free port, which getAddress reads back.
		HttpServer registry = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		registry.createContext("/register", exchange -> {
			try (InputStream in = exchange.getRequestBody()) {
				JSONObject posted = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
				// The reply echoes the posted MobileNo and the request's Content-type header, so
				// one comparison checks both the body and the header.
				byte[] reply = ("registered " + posted.getString("MobileNo") + " as "
						+ exchange.getRequestHeaders().getFirst("Content-type")).getBytes("UTF-8");
				exchange.sendResponseHeaders(200, reply.length);
				exchange.getResponseBody().write(reply);
			} catch (Exception e) {
				// If reading, parsing or answering throws, the reply is status 500 with no body.
				exchange.sendResponseHeaders(500, -1);
			}
			exchange.close();
		});
		registry.start();
		try {
			String url = "http://127.0.0.1:" + registry.getAddress().getPort() + "/register";
			JSONObject post = new JSONObject().put("MobileNo", "5550100");
			assertEquals("registered 5550100 as application/json",
					Utility.apigetRegistrationResponse(url, post, null));
		} finally {
			// Stopped in finally so the server shuts down even when the assertion fails.
			registry.stop(0);
		}
	}
}
