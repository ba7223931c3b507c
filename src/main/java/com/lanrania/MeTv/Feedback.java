/*
 * Collects a subject and a message and hands them to an email app through a send intent, and wires
 * up a side drawer whose entries open other screens. onCreate looks up the views and registers
 * listeners. The send button and the live TV entry have their own anonymous listeners. The drawer
 * toggle and the other drawer entries share the activity's onClick, which switches on the view id.
 * Back closes the drawer or leaves, then returns to Dashboard.
 */
package com.lanrania.MeTv;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Feedback extends BaseActivity implements View.OnClickListener
{
	TextView send;
	EditText sub_message;
	EditText noti_message;
	/**
	 * subject and message hold the text read on the last send press; the intent reads both fields
	 * again instead of using these.
	 */
	String subject;
	String message;
	ImageView mirroring;	
	public DrawerLayout mDrawerLayout;
	public RelativeLayout mDrawerList;	
    TextView txt_schedule,txt_live,txt_lives,txt_categories,txt_contactus,txt_fb,txt_send,txt_share;
    ImageView img_left_menu;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		
		sub_message=(EditText) findViewById(R.id.sub_message);
		noti_message=(EditText) findViewById(R.id.noti_message);

		/*Live TV*/
		txt_lives=(TextView) findViewById(R.id.txt_lives);
		
		txt_lives.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Intent i=new Intent(getApplicationContext(),LiveTv.class);
				startActivity(i);
				
			}
		});
		
		send=(TextView) findViewById(R.id.txt_send);
		send.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				
				// With no connection nothing is checked or sent; only the Utility message is
				// shown.
				if (!checkInternetConnection()) 
				{
					ShowMessage(Utility.str_internet);
				} 
				else 
				{
					subject=sub_message.getText().toString();
					// matches("") is true only for an empty string, so a subject of a single space
					// passes and is sent.
					if(subject.matches(""))
					{
						Toast.makeText(Feedback.this, "You did not enter a Subject", Toast.LENGTH_SHORT).show();
					}
					else
					{
					message=noti_message.getText().toString();
					if(message.matches(""))
					{
						Toast.makeText(Feedback.this, "You did not enter a Message", Toast.LENGTH_SHORT).show();
					}
					else{
							// EXTRA_EMAIL takes an array because it carries a list of recipients;
							// the message/rfc822 type lets the chooser offer apps that handle
							// email.
							Intent i = new Intent();
							i.setAction(Intent.ACTION_SEND);
							i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mailbox.example"});
							i.putExtra(Intent.EXTRA_SUBJECT,sub_message.getText().toString());
							i.putExtra(Intent.EXTRA_TEXT, noti_message.getText().toString());
							i.setType("message/rfc822");
							
							startActivity(Intent.createChooser(i, "Select any Email Client ...."));
							// Clearing the fields does not change the mail, since the extras hold
							// String copies made by toString() before this point.
							noti_message.getText().clear();
							sub_message.getText().clear();
												
					}
				}
				}
				
			}
		});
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
	}

	@Override
	public void onClick(View view) 
	{
		Intent i;
		// Every view registered with this listener in onCreate has a case here. Entries start the
		// next screen without finishing this one, so back comes here again.
		switch(view.getId())
		{	
		case R.id.img_left_menu:
			// mDrawerList is the drawer panel itself, so the check and the open or close act on
			// that one panel.
			if (mDrawerLayout.isDrawerOpen(mDrawerList))
				mDrawerLayout.closeDrawer(mDrawerList);
			else
				mDrawerLayout.openDrawer(mDrawerList);
			break;
			
		case R.id.mirroring:
			Toast.makeText(getApplicationContext(), "You can enable Screen Mirroring Manually!",Toast.LENGTH_LONG).show();
			break;
			
		case R.id.txt_live:
			i=new Intent(getApplicationContext(),Dashboard.class);
			startActivity(i);
			break;
			
		
		case R.id.txt_categories:
			// The categories entry opens Feedback, so a new Feedback screen is stacked on top of
			// this one.
			Intent categoriesIntent = new Intent(getApplicationContext(),Feedback.class);
			startActivity(categoriesIntent);
			break;
			
		case R.id.txt_contactus:
			Intent contactIntent = new Intent(getApplicationContext(),Contactus.class);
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
	@Override
	public void onBackPressed() 
	{
		
		DrawerLayout drawer=(DrawerLayout)findViewById(R.id.drawer_layout);
		// The drawer is looked up by id again instead of through mDrawerLayout;
		// GravityCompat.START names the drawer on the start edge.
		if(drawer.isDrawerOpen(GravityCompat.START)){
			drawer.closeDrawer(GravityCompat.START);
		}else{
			
			super.onBackPressed();
		}
		// Both branches reach this step. A back press that only closes the drawer still finishes
		// this screen and starts Dashboard.
		Intent intent = new Intent(getApplicationContext(),Dashboard.class);
		finish();
		startActivity(intent);
	}
}
