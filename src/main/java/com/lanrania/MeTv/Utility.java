/*
 * Shares network and loading-dialog helpers across the app: a connectivity check, one static
 * progress dialog, and HTTP calls that return response bodies as strings. The URL builders join
 * MAIN_URL or MAIN_URL1 with fixed paths, and a caller can pass the result to getJSONString.
 * showLoader and hideLoader share pdialog, so each show should be followed by a hide, which clears
 * the field for the next show.
 */
package com.lanrania.MeTv;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;

import java.io.IOException;
import java.util.zip.DataFormatException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Utility {
	static Context context;
	public static ProgressDialog pdialog;
	/**
	 * Read from the system property when the class loads, falling back to the given base.
	 */
	static String MAIN_URL = System.getProperty("metv.main_url", "http://tvapp.vendor.example/ods/");
	static String MAIN_URL1 = System.getProperty("metv.main_url1", "http://api.tvapp.example/");
	public static String str_error_msg = "Sorry, something went wrong.Please try again";
	public static String str_internet = "Sorry, Please check your Internet Connection!";

	/**
	 * Returns true at the first network in the CONNECTED state; a null manager, a null list or no
	 * connected entry gives false.
	 */
	public static boolean checkInternetConnection(Context context) {

		boolean connected = false;
		// Get Connectivity Manager class object from Systems Service
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Get Network Info from connectivity Manager
		if (cm != null) {
			NetworkInfo[] info = cm.getAllNetworkInfo();

			if (info != null) {
				for (int i = 0; i < info.length; i++) {

					// Check for network state, if connected, return true
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						connected = true;
						return connected;
					}
				}

				// If no connectivity, return false
				return connected;
			} else {
				// If no connectivity, return false
				return connected;
			}

		} else {
			return connected;
		}
	}

	/**
	 * The context must be an Activity, because it is cast to one to own the dialog.
	 */
	public static void showLoader(Context con) {
		// A dialog is reused only on the screen it was made for; a screen left since has lost its window.
		if (pdialog == null || pdialog.getOwnerActivity() != con) {
			pdialog = new ProgressDialog(con);
			pdialog.setOwnerActivity((Activity) con);
		}
		pdialog.setMessage("Loading ...");
		pdialog.getWindow().setGravity(Gravity.BOTTOM);
		pdialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
		pdialog.setCancelable(false);
		pdialog.show();
	}

	/**
	 * Only a dialog on screen is cancelled and dropped; if cancel throws, the exception is
	 * swallowed and pdialog keeps its old reference.
	 */
	public static void hideLoader() {
		if (pdialog != null && pdialog.isShowing()) {
			try {
				pdialog.cancel();
				pdialog = null;
			} catch (Exception e) {
			}

		}
	}

	/**
	 * Any failure, including a null postData whose toString throws inside the try, is printed and
	 * yields null.
	 */
	public static String apigetRegistrationResponse(String url,
			JSONObject postData, Context context) throws DataFormatException {

		System.out.println("url===" + url);
		System.out.println("postData===" + postData);

		String response = null;
		try {

			response = postRegistration(url, postData.toString(), context);

			if (response != null && !response.equalsIgnoreCase("")) {

			}

			System.out.println("response===" + response);

		} catch (Exception e) {

			e.printStackTrace();

		}
		return response;
	}

	/**
	 * A new client is built per call, and the body is returned whatever the status code.
	 */
	private static String postRegistration(String url, String postData,
			Context context) throws IOException {

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);
		httppost.setHeader("Content-type", "application/json");
		httppost.setEntity(new StringEntity(postData, "UTF-8"));
		return EntityUtils.toString(httpclient.execute(httppost).getEntity());
	}

	public static String apiCatchupVideos() {

		// Orders results by Id descending; %20 encodes the space.
		return MAIN_URL + "Vedios?$orderby=Id%20desc";
	}

	public static String live() {
		return MAIN_URL1 + "live_istream";
	}

	/**
	 * Returns the body for any status, not only 200; the branches differ only in logging. A failed
	 * request or body read leaves null.
	 */
	public static String getJSONString(String url) {

		String result = null;
		HttpClient httpclient = new DefaultHttpClient();
		System.out.println("url is" + url);
		HttpGet httpget = new HttpGet(url);
		httpget.setHeader("Content-type", "application/json");

		try {
			HttpResponse httpResponse = httpclient.execute(httpget);

				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

					try {
						System.out.println("status code"
								+ httpResponse.getStatusLine().getStatusCode());

						result = EntityUtils.toString(httpResponse.getEntity());

					} catch (ParseException e1) {
						e1.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

				} else {
					System.out.println("status code"
							+ httpResponse.getStatusLine().getStatusCode());
					result = EntityUtils.toString(httpResponse.getEntity());

					System.out.println("Status Code is====>>>>>"
							+ httpResponse.getStatusLine().getStatusCode());
				}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Runs after both success and failure, releasing this call's connections.
		httpclient.getConnectionManager().shutdown();

		return result;

	}

	public static String apiVideoCategories() {

		return MAIN_URL + "Videocategories";
	}

	public static String appLive() {
		// Has its own property instead of building on MAIN_URL or MAIN_URL1.
		return System.getProperty("metv.live_url", "http://apps.channel.example/live_istream");
	}

	public static String getAppVersion() {
		  return "http://version.vendor.example/api_version?filter=99Tv%20Local";
	}
}
