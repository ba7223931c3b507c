package com.lanrania.MeTv;

import android.os.Bundle;

/**
 * Shows the channel's contact address; a tap on it writes a mail.
 */
public class Contactus extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout's text carries the mailto link; no listener is set here.
		setContentView(R.layout.activity_contactus);
	}
}
