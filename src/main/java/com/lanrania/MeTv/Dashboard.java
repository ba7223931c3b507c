/*
 * Sets up the home screen's layout, finds its buttons and drawer items, and routes every tap
 * through one onClick that switches on the tapped view's id. Most items start another screen with
 * an explicit intent. The menu button toggles the side drawer, the mirroring button only shows a
 * toast, and the share item hands a text to the system chooser.
 */
package com.lanrania.MeTv;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Home screen opened by the splash: Live TV and the video categories, with the side drawer menu.
 */
public class Dashboard extends BaseActivity
{
	ImageView img_left_menu, mirroring;
	public DrawerLayout mDrawerLayout;
	public RelativeLayout mDrawerList;
	TextView txt_lives, txt_category_list, txt_live, txt_categories, txt_contactus, txt_share, txt_fb;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dashboard);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (RelativeLayout) findViewById(R.id.left_drawer);

		// Each view registers this activity as its listener, so a view with no case in onClick
		// does nothing when tapped.
		img_left_menu = (ImageView) findViewById(R.id.img_left_menu);
		img_left_menu.setOnClickListener(this);
		mirroring = (ImageView) findViewById(R.id.mirroring);
		mirroring.setOnClickListener(this);
		txt_lives = (TextView) findViewById(R.id.txt_lives);
		txt_lives.setOnClickListener(this);
		txt_category_list = (TextView) findViewById(R.id.txt_category_list);
		txt_category_list.setOnClickListener(this);
		txt_live = (TextView) findViewById(R.id.txt_live);
		txt_live.setOnClickListener(this);
		txt_categories = (TextView) findViewById(R.id.txt_categories);
		txt_categories.setOnClickListener(this);
		txt_contactus = (TextView) findViewById(R.id.txt_contactus);
		txt_contactus.setOnClickListener(this);
		txt_share = (TextView) findViewById(R.id.txt_share);
		txt_share.setOnClickListener(this);
		txt_fb = (TextView) findViewById(R.id.txt_fb);
		txt_fb.setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		Intent i;
		switch (view.getId())
		{
		case R.id.img_left_menu:
			// Checking the drawer's state first lets the same button both open and close it.
			if (mDrawerLayout.isDrawerOpen(mDrawerList))
				mDrawerLayout.closeDrawer(mDrawerList);
			else
				mDrawerLayout.openDrawer(mDrawerList);
			break;

		case R.id.mirroring:
			Toast.makeText(getApplicationContext(), "You can enable Screen Mirroring Manually!", Toast.LENGTH_LONG).show();
			break;

		case R.id.txt_lives:
			i = new Intent(getApplicationContext(), LiveTv.class);
			startActivity(i);
			break;

		case R.id.txt_category_list:
			i = new Intent(getApplicationContext(), CategoryList.class);
			startActivity(i);
			break;

		case R.id.txt_live:
			// Starts Dashboard again with a plain intent; no flags are set here.
			i = new Intent(getApplicationContext(), Dashboard.class);
			startActivity(i);
			break;

		case R.id.txt_categories:
			// The txt_categories item opens the Feedback screen.
			i = new Intent(getApplicationContext(), Feedback.class);
			startActivity(i);
			break;

		case R.id.txt_contactus:
			i = new Intent(getApplicationContext(), Contactus.class);
			startActivity(i);
			break;

		case R.id.txt_share:
			// An implicit send intent carrying a subject and the store link, so any app that
			// accepts text/plain can take it.
			i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(Intent.EXTRA_SUBJECT, "99Tv PlayStore Link");
			i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.lanrania.Tv99&hl=en");
			// Wrapping the intent in a chooser asks the user each time instead of reusing a
			// default app.
			startActivity(Intent.createChooser(i, "Share via"));
			break;

		case R.id.txt_fb:
			i = new Intent(getApplicationContext(), Fb.class);
			startActivity(i);
			break;
		}
	}
}
