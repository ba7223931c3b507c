/*
 * Screen that only inflates the video categories layout when created.
 */
package com.lanrania.MeTv;

import android.app.Activity;
import android.os.Bundle;

public class VideoCategories extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_categories);
	}

}
