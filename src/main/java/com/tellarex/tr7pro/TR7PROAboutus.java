/*
 * Shows the about_us layout locked to portrait orientation, and closes the activity when the
 * goback button is tapped.
 */
package com.tellarex.tr7pro;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class TR7PROAboutus  extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		   setContentView(R.layout.about_us);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		Button goback = findViewById(R.id.goback);
		goback.setOnClickListener(gobackButton);

	}
	 /**
	  * As a field initializer, this runs before onCreate, so the listener already exists when
	  * attached to the button.
	  */
	 private View.OnClickListener gobackButton = new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		 };

}
