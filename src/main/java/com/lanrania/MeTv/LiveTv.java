/*
 * Fetches a live stream address from a JSON service in a background task and plays it in a
 * WebView. onCreate starts LoadLiveUrl only when a connection exists. The task shows a loader and
 * downloads the JSON. Back on the main thread, it reads the address and loads it with JavaScript
 * enabled.
 */
package com.lanrania.MeTv;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import org.json.JSONObject;

public class LiveTv extends Activity {
	
	WebView webView;
	String liveUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_tv);
		webView = (WebView) findViewById(R.id.webView);
		
		if(Utility.checkInternetConnection(getApplicationContext()))
		{
			new LoadLiveUrl().execute();
		}
		else
		{
			Toast.makeText(getApplicationContext(), "Network Not available", Toast.LENGTH_LONG).show();
		}
	}
	

	@Override
	public void onBackPressed() 
	{
		// Back finishes this screen and starts Dashboard; the stream stops when the screen is destroyed.
		Intent i=new Intent(getApplicationContext(),Dashboard.class);
		finish();
		startActivity(i);
		
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		webView.destroy();
	}
	
	class LoadLiveUrl extends AsyncTask<String, Void, String>
	{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			Utility.showLoader(LiveTv.this);
		}

		@Override
		protected String doInBackground(String... params) 
		{
			return Utility.getJSONString(Utility.appLive());
		}
		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			Utility.hideLoader();
			
			try 
			{
				JSONObject jObject1 = new JSONObject(result);
				
				// optString returns an empty string, not null, for a missing key, so liveUrl ends
				// up holding either the key's value or an empty string.
				liveUrl=jObject1.optString("indian_live_url")!=null?jObject1.optString("indian_live_url"):" ";
				System.out.println("liveUrl"+liveUrl);
				
				

				System.out.println("liveUrl abcdeg"+liveUrl);
				// A plain WebViewClient keeps page navigation inside this WebView instead of
				// handing it to a browser.
				webView.setWebViewClient(new WebViewClient());
				webView.setWebChromeClient(new WebChromeClient());
				webView.getSettings().setJavaScriptEnabled(true);
				webView.loadUrl(liveUrl);
				webView.getSettings().setDomStorageEnabled(true);
				// Media may start without a tap, so the stream can begin as soon as the page
				// loads.
				webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
				
				
			} 
			catch (Exception e) 
			{
				// A parse failure is only printed; the loader is already hidden and the WebView
				// stays blank.
				e.printStackTrace();
			}
		}
	}

}
