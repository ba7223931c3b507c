/*
 * Screen that lists video categories fetched from a web API and opens Login with the chosen
 * category's id. onCreate wires up a side drawer and its links to other screens, then, when a
 * network is available, runs LoadCategories. That task shows a loader, fetches the JSON on a
 * background thread, and in onPostExecute fills two parallel lists, names and ids, index by index.
 * CustomAdapter reads both lists by row position, so the name at index i belongs with the id at
 * index i. When offline, only a toast appears and no adapter is ever set.
 */
package com.lanrania.MeTv;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryList extends BaseActivity {

	ListView category_list;
	ArrayList<String> category_name, category_id;
	TextView txt_live, txt_categories, txt_contactus, txt_advit;
	ImageView img_left_menu, img_right_menu;
	/**
	 * This field hides the one of the same name in BaseActivity, and only this one is assigned in
	 * onCreate.
	 */
	public RelativeLayout mDrawerList;
	PreferenceUtils pref;
	public DrawerLayout mDrawerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_list);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (RelativeLayout) findViewById(R.id.left_drawer);
		img_left_menu = (ImageView) findViewById(R.id.img_left_menu);
		img_left_menu.setOnClickListener(this);

		txt_live = (TextView) findViewById(R.id.txt_live);
		txt_live.setOnClickListener(this);
		txt_categories = (TextView) findViewById(R.id.txt_categories);
		txt_categories.setOnClickListener(this);
		txt_contactus = (TextView) findViewById(R.id.txt_contactus);
		txt_contactus.setOnClickListener(this);

		pref = new PreferenceUtils(this);

		category_list = (ListView) findViewById(R.id.category_list);
		// The two lists must stay the same length and in the same order, because rows are matched
		// to ids by index.
		category_name = new ArrayList<String>();
		category_id = new ArrayList<String>();
		if (Utility.checkInternetConnection(getApplicationContext())) {
			new LoadCategories().execute();

		} else {
			Toast.makeText(getApplicationContext(), "Network Not available",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The menu icon toggles the drawer between open and closed.
		case R.id.img_left_menu: {
			if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
				mDrawerLayout.closeDrawer(mDrawerList);
			} else
				mDrawerLayout.openDrawer(mDrawerList);
			break;
		}

		case R.id.txt_live: {
			Intent i = new Intent(getApplicationContext(), Dashboard.class);
			startActivity(i);
			break;
		}
		case R.id.txt_categories: {
			Intent i = new Intent(getApplicationContext(), CategoryList.class);
			startActivity(i);
			break;
		}
		case R.id.txt_contactus: {
			Intent i = new Intent(getApplicationContext(), Contactus.class);
			startActivity(i);
			break;
		}

		}
	}

	/**
	 * ListAdapter is implemented directly. The observer register and unregister methods do
	 * nothing, so the ListView is never told about later changes to the lists. The adapter is
	 * created only after they are filled.
	 */
	public class CustomAdapter implements ListAdapter {
		ArrayList<String> categoryName, categoryId;
		Context context;
		private LayoutInflater inflater = null;

		public CustomAdapter(CategoryList categoryList,
				ArrayList<String> category_name,
				ArrayList<String> category_id) {
			// Both lists are held by reference, and the context always comes from the enclosing
			// activity, not from the first parameter.
			categoryName = category_name;
			categoryId = category_id;
			context = CategoryList.this;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			for (int i = 0; i < categoryName.size(); i++) {
				System.out.println("cropCategoryName1[" + i + "]"
						+ categoryName.get(i));
			}
		}

		@Override
		public int getCount() {

			System.out.println("in custom adapter -trading.length :"
					+ categoryName.size());

			return categoryName.size();
		}

		@Override
		public Object getItem(int position) {

			// This returns the position itself, not the category, so getItem(3) gives 3.
			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public int getItemViewType(int position) {

			return 0;
		}

		public class Holder {
			TextView tv;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call without using convertView, so the Holder only
			// carries the TextView into the click listener.
			Holder holder = new Holder();
			View rowView;

			rowView = inflater.inflate(R.layout.custom_trading_live, null);
			holder.tv = (TextView) rowView.findViewById(R.id.trading_text);
			holder.tv.setText(categoryName.get(position));
			holder.tv.setTag(position);

			// the row position is kept in the tag to look up the category id on click
			holder.tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					int p = (Integer) holder.tv.getTag();
					// For example, tapping the row at position 2 reads tag 2 and sends
					// category_id.get(2) to Login as the "Id" extra.
					String c_id = categoryId.get(p);
					System.out.println("c_id" + c_id);
					Intent intent = new Intent(CategoryList.this, Login.class);
					intent.putExtra("Id", c_id);
					startActivity(intent);
				}
			});

			return rowView;
		}

		@Override
		public int getViewTypeCount() {
			System.out
					.println("in custom adapter -cropCategoryName1.size :"
							+ categoryName.size());

			// ListView rejects a view type count below one
			return Math.max(1, categoryName.size());
		}

		@Override
		public boolean hasStableIds() {

			return false;
		}

		@Override
		public boolean isEmpty() {

			return false;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {

		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {

		}

		@Override
		public boolean areAllItemsEnabled() {

			return false;
		}

		@Override
		public boolean isEnabled(int position) {

			return false;
		}

	}

	class LoadCategories extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The loader opens on the UI thread before the request. onPostExecute hides it before
			// parsing, so it closes even when parsing fails.
			Utility.showLoader(CategoryList.this);

		}

		@Override
		protected String doInBackground(String... params) {
			System.out.println("Trading Live id in trading ------"
					+ pref.getScheduleid());

			// Only the raw response text is returned from the background thread, and all parsing
			// and list changes happen in onPostExecute on the UI thread.
			return Utility.getJSONString(Utility.apiVideoCategories());

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Utility.hideLoader();

			try {

				// A result that is not a JSON object with a "value" array throws here. The
				// exception is printed, the lists are left unchanged, and the code goes on to set
				// the adapter.
				JSONObject jsonObject = new JSONObject(result);
				JSONArray jarray = jsonObject.getJSONArray("value");
				if (jarray.length() > 0) {
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject jobj1 = jarray.getJSONObject(i);

						// optString returns an empty string for a missing key, so each array item
						// still adds exactly one name and one id, and the lists keep the same
						// length.
						category_name.add(jobj1.optString("VedeoCategory"));
						category_id.add(jobj1.optString("Id"));

					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// The adapter is set even after a failed parse, so the list then shows whatever the
			// two lists hold, which may be nothing.
			category_list.setAdapter(new CustomAdapter(CategoryList.this,
					category_name, category_id));

		}

	}
}
