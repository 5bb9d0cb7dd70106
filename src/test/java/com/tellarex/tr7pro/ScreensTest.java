/*
 * Checks that each TR7PROMain entry point starts the expected activity. A click is recorded by
 * Robolectric as the next started intent, whose component is compared with the expected class.
 * That activity is then built from the same intent, so its extras arrive.
 */
package com.tellarex.tr7pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each other screen opens from TR7PROMain's own button or menu item, with its extras. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private TR7PROMain main;

	@Before
	public void setUp() {
		main = Robolectric.buildActivity(TR7PROMain.class).setup().get();
	}

	/**
	 * Only Aboutus is an options-menu item and goes through the shadow's menu click; every other
	 * id is a view in the layout.
	 */
	private <T extends Activity> T open(Class<T> screen, int button) {
		if (button == R.id.Aboutus) {
			shadowOf(main).clickMenuItem(button);
		} else {
			main.findViewById(button).performClick();
		}
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	@Test
	public void outputButtonOpensConfigureOutputForItsWire() {
		// setOutput3's extras must make the screen name its wire Orange Output.
		TR7PROConfigureOutput output = open(TR7PROConfigureOutput.class, R.id.setOutput3);
		assertEquals("Orange Output", Screens.text(output, R.id.textView19));
	}

	@Test
	public void controlButtonOpensControl() {
		TR7PROControl control = open(TR7PROControl.class, R.id.Control);
		assertNotNull(control.findViewById(R.id.toggleButton4));
	}

	@Test
	public void menuItemOpensAboutUsAndGoBackClosesIt() {
		TR7PROAboutus about = open(TR7PROAboutus.class, R.id.Aboutus);
		// goback must finish the activity.
		about.findViewById(R.id.goback).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void scrollTestButtonOpensScrollTest() {
		TR7PROScrollTest scroll = open(TR7PROScrollTest.class, R.id.scrollTest);
		// ScrollTest's content root must be a ScrollView.
		ViewGroup content = scroll.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof ScrollView);
	}
}
