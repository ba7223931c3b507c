/*
 * Lists the catch-up videos of one category, named by the intent extra "Id", and opens a player
 * when a thumbnail is tapped. onCreate starts LoadVideos, which downloads a JSON list off the main
 * thread. It keeps only entries whose VideoCategoryId equals that id and appends their fields to
 * six parallel lists. Once filled, the lists go to CustomAdapter, which draws one row per entry
 * and passes the chosen VideoUrl to Login_Playvideo. The drawer menu is wired to onClick.
 */
package com.lanrania.MeTv;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Login extends ActionBarActivity implements View.OnClickListener {

	private ActionBar actionBar;
	RelativeLayout one;
	/**
	 * The six lists are parallel: index i in each holds a field of the same video, so they must
	 * always be added to together.
	 */
	ArrayList<String> video_id;
	ArrayList<String> video_title;
	ArrayList<String> video_url;
	ArrayList<String> video_image;
	ArrayList<String> video_description;
	ArrayList<String> video_category_id;
	ListView catchup_videos_lv;
	String categoryId;
	PreferenceUtils pref;
	private ProgressBar mProgress;
	public DrawerLayout mDrawerLayout;
	public RelativeLayout mDrawerList;
	ImageView img_left_menu, mirroring;
	TextView txt_schedule, txt_live, txt_categories, txt_contactus, txt_fb,txt_share;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// The lists and categoryId are set later in this method. onPostExecute runs on the main
		// thread only after onCreate returns, so they exist by the time results arrive.
		if (Utility.checkInternetConnection(this)) 
		{
			new LoadVideos().execute();
		}
		else 
		{
			Toast.makeText(getApplicationContext(),
					"Network Not available", Toast.LENGTH_LONG).show();

		}

	   // custom action bar header

		actionBar = getSupportActionBar();
		actionBar.setDisplayShowCustomEnabled(true);
		LayoutInflater inflator = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflator.inflate(R.layout.header, null);
		actionBar.setCustomView(v);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (RelativeLayout) findViewById(R.id.left_drawer);
	
		img_left_menu = (ImageView) findViewById(R.id.img_left_menu);
		img_left_menu.setOnClickListener(this);
		
		mirroring= (ImageView) findViewById(R.id.mirroring);
		mirroring.setOnClickListener(this);
		
		txt_live= (TextView) findViewById(R.id.txt_live);
		txt_live.setOnClickListener(this);
	
		txt_categories= (TextView) findViewById(R.id.txt_categories);
		txt_categories.setOnClickListener(this);
		
		txt_contactus= (TextView) findViewById(R.id.txt_contactus);
		txt_contactus.setOnClickListener(this);
		
		txt_share= (TextView) findViewById(R.id.txt_share);
		txt_share.setOnClickListener(this);
		
		txt_fb= (TextView) findViewById(R.id.txt_fb);
		txt_fb.setOnClickListener(this);
		
		pref = new PreferenceUtils(this);
		// getStringExtra returns null when no "Id" was passed; then no entry matches the filter
		// and the no-video toast is shown.
		categoryId = getIntent().getStringExtra("Id");
		catchup_videos_lv = (ListView) findViewById(R.id.catchup_videos_lv);
		video_category_id = new ArrayList<String>();
		video_id = new ArrayList<String>();
		video_title = new ArrayList<String>();
		video_url = new ArrayList<String>();
		video_image = new ArrayList<String>();
		video_description = new ArrayList<String>();

	}
	@Override
	public void onBackPressed() 
	{
		
		// Back closes an open drawer or leaves, and in both cases then finishes and starts
		// Dashboard.
		DrawerLayout drawer=(DrawerLayout)findViewById(R.id.drawer_layout);
		if(drawer.isDrawerOpen(GravityCompat.START)){
			drawer.closeDrawer(GravityCompat.START);
		}else{
			
			super.onBackPressed();
		}
		Intent intent = new Intent(getApplicationContext(),Dashboard.class);
		finish();
		startActivity(intent);
	}
	@Override
	public void onClick(View view) 
	{
		Intent i;
		switch(view.getId())
		{
		case R.id.img_left_menu:
			if (mDrawerLayout.isDrawerOpen(mDrawerList))
				mDrawerLayout.closeDrawer(mDrawerList);
			else
				mDrawerLayout.openDrawer(mDrawerList);
			break;
			
		case R.id.mirroring:
			Toast.makeText(getApplicationContext(), "You can enable Screen Mirroring Manually!",Toast.LENGTH_LONG).show();
			break;
			
		// Navigation cases finish this screen before starting the next, so it leaves the back
		// stack; share and txt_fb keep it.
		case R.id.txt_live:
			 i = new Intent(getApplicationContext(),Dashboard.class);
			 finish();
			 startActivity(i);
			break;
		case R.id.txt_categories:
			// The categories entry goes to Feedback.
			Intent categoriesIntent = new Intent(getApplicationContext(),Feedback.class);
			finish();
			startActivity(categoriesIntent);
			break;
			
		case R.id.txt_contactus:
			Intent contactIntent = new Intent(getApplicationContext(),Contactus.class);
			finish();
			startActivity(contactIntent);
			break;	
			
		case R.id.txt_share:
		     Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		     String shareBody = "https://play.google.com/store/apps/details?id=com.lanrania.Tv99&hl=en";
		     sharingIntent.setType("text/plain");
		     sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "99Tv PlayStore Link");
		     sharingIntent.putExtra(Intent.EXTRA_TEXT,shareBody);
		     startActivity(Intent.createChooser(sharingIntent, "Share via"));
			 
			break;	
		case R.id.txt_fb:

			Intent fbIntent = new Intent(this, Fb.class);
			startActivity(fbIntent);

		}
		
	}

	class LoadVideos extends AsyncTask<String, Void, String> 
	{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Utility.showLoader(Login.this);
		}

		@Override
		protected String doInBackground(String... params) 
		{
			return Utility.getJSONString(Utility.apiCatchupVideos());
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			Utility.hideLoader();

			try {

				JSONArray jarray = null;
				JSONObject jObject1 = new JSONObject(result);
				// getJSONArray throws when "value" is missing or is not an array; the catch below
				// then leaves the lists empty.
				jarray = jObject1.getJSONArray("value");

				if (jarray.length() > 0) {

					for (int i = 0; i < jarray.length(); i++) {
						JSONObject jobj1 = jarray.getJSONObject(i);
						// Entries from other categories are skipped. Because String.equals is
						// false against null, a null categoryId skips every entry. Example: with
						// categoryId "3", an entry whose VideoCategoryId is "5" adds nothing.
						if (!jobj1.optString("VideoCategoryId").equals(categoryId))
							continue;
						// collect each video's fields from the server response
						video_category_id.add(jobj1
								.optString("VideoCategoryId"));
						video_id.add(jobj1.optString("Id"));
						video_title.add(jobj1.optString("Title"));
						video_url.add(jobj1.optString("VideoUrl"));
						video_image.add(jobj1.optString("ImageUrl"));
						video_description.add(jobj1
								.optString("Description"));
						System.out.println("video_url  List  ------"
								+ video_url);

					}
				}
			} catch (Exception e) {
				// A failure part-way through the array keeps the entries added before it, so the
				// list shows what was read.
				e.printStackTrace();
			}
			// A failed download, an empty array or no matching entry all end here, with the toast
			// shown and no adapter set.
			if (video_category_id.size() == 0) {
				Toast.makeText(Login.this,
						"No video in this category is available",
						Toast.LENGTH_LONG).show();
			} else {
				catchup_videos_lv
						.setAdapter(new CustomAdapter(Login.this,
								video_category_id, video_id,
								video_title, video_url, video_image,
								video_description));

			}
		}

	}
	public class CustomAdapter implements ListAdapter {

		ArrayList<String> videoId;
		ArrayList<String> videoTitle;
		ArrayList<String> videoCategoryId;
		ArrayList<String> videoUrl;
		ArrayList<String> videoImage;
		ArrayList<String> videoDescription;
		Context context;
		private LayoutInflater inflater = null;

		/**
		 * The lists are stored by reference, not copied, so they are the same objects the activity
		 * filled.
		 */
		public CustomAdapter(Login catchup,
				ArrayList<String> video_category_id,
				ArrayList<String> video_id, ArrayList<String> video_title,
				ArrayList<String> video_url,
				ArrayList<String> video_image,
				ArrayList<String> video_description) {
			videoCategoryId = video_category_id;
			videoId = video_id;
			videoTitle = video_title;
			videoUrl = video_url;
			videoImage = video_image;
			videoDescription = video_description;
			context = Login.this;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			for (int i = 0; i < videoCategoryId.size(); i++) {
				System.out.println("cropCategoryName1[" + i + "]"
						+ videoCategoryId.get(i));
				System.out.println("videoUrl is " + videoUrl);

			}

		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return false;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {

		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {

		}

		@Override
		public int getCount() {

			System.out
					.println("in custom adapter -trading.length :"
							+ videoCategoryId.size());
			// The count comes from the category id list. The other five lists have the same
			// length, because each match adds to all six.
			return videoCategoryId.size();

		}

		@Override
		public Object getItem(int position) {
			// The position serves as both item and id, since rows are looked up by index into the
			// lists.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Holder holder = new Holder();
			View rowView;
			// Each call inflates a new row, so no view is recycled and every row gets its own
			// Holder.
			rowView = inflater.inflate(R.layout.custom_catchup_videos_list,
					null);

			holder.img = (ImageView) rowView.findViewById(R.id.program_img1);
			holder.showname = (TextView) rowView.findViewById(R.id.program_name);
			holder.showname.setText(videoTitle.get(position));
			// Spaces in image URLs are encoded, e.g. "a b.jpg" becomes "a%20b.jpg"; the logo is
			// shown if the load fails or the video has no image.
			if (videoImage.get(position).isEmpty())
				holder.img.setImageResource(R.drawable.logo);
			else
				Picasso.with(context).load(videoImage.get(position).replace(" ", "%20")).error(R.drawable.logo).into(holder.img);

			// The tag carries the row position to the click listener. Example: a tap on the third
			// row reads tag 2 and sends videoUrl.get(2) as the "VideoUrl" extra.
			holder.img.setTag(position);
			
			holder.img.setOnClickListener(new View.OnClickListener() 
			{

				@Override
				public void onClick(View v)
				{
					
					int p = (Integer) holder.img.getTag();
					Intent i = new Intent(Login.this, Login_Playvideo.class);
					i.putExtra("VideoUrl",videoUrl.get(p));
					System.out.println("videoUrl.get(p) is:"+ videoUrl.get(p));
					startActivity(i);
				}
			});
			
			return rowView;
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			System.out.println("in custom adapter -cropCategoryName1.size :"
					+ videoTitle.size());
			return videoTitle.size();
		}

		@Override
		public boolean isEmpty() {
			// isEmpty always reports false, even when getCount is 0; the adapter is only set when
			// at least one video matched.
			return false;
		}

		public class Holder 
		{
			ImageView img;
			TextView showname;
		}

	}
}
