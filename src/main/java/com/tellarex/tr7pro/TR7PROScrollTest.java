/*
 * Displays the scroll_test layout on creation and adds no behavior of its own.
 */
package com.tellarex.tr7pro;

import android.app.Activity;
import android.os.Bundle;

public class TR7PROScrollTest extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.scroll_test);
	}

}
