// Stand-in for the bundled YouTube player activity, which plays video: it shows the id of the
// video from its ytv:// data instead of playing it.
package com.keyes.youtube;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OpenYouTubePlayerActivity extends Activity {

	TextView videoId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		videoId = new TextView(this);
		videoId.setText(getIntent().getData().getSchemeSpecificPart().replace("//", ""));
		setContentView(videoId);
	}
}
