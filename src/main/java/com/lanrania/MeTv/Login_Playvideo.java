package com.lanrania.MeTv;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the catch-up video whose address Login hands on as the "VideoUrl" extra.
 */
public class Login_Playvideo extends Activity
{
	VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_playvideo);
		videoView = (VideoView) findViewById(R.id.videoView);
		videoView.setMediaController(new MediaController(this));
		// Without a VideoUrl extra, getStringExtra gives null and Uri.parse throws, so callers
		// must always set it.
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("VideoUrl")));
		videoView.start();
	}
}
