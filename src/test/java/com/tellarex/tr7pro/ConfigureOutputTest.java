/*
 * Runs TR7PROConfigureOutput the way TR7PROMain starts it from an output button, keeping the
 * started intent so that receiveResult can feed the result back. Clicks, the three capture methods
 * and acceptance are checked against the eleven outputWireN flags and the thirteen
 * outputWireNPulse numbers. The field id arrays fill the pulse array in order: DELAY fills indices
 * 0 to 2, PULSE fills 3 to 9, and POST_DELAY fills 10 to 12.
 */
package com.tellarex.tr7pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Configure Output, opened and answered through TR7PROMain. */
@RunWith(RobolectricTestRunner.class)
public class ConfigureOutputTest {

	private TR7PROMain main;
	private Intent started;

	@Before
	public void setUp() {
		main = Robolectric.buildActivity(TR7PROMain.class).setup().get();
	}

	private TR7PROConfigureOutput open(int outputButton) {
		return start(outputButton).get();
	}

	private ActivityController<TR7PROConfigureOutput> start(int outputButton) {
		main.findViewById(outputButton).performClick();
		started = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(TR7PROConfigureOutput.class, started).setup();
	}

	private int visibility(TR7PROConfigureOutput output, int id) {
		return output.findViewById(id).getVisibility();
	}

	/** Types into the fields with these ids, in order. */
	private void type(TR7PROConfigureOutput output, int[] ids, String... texts) {
		// Texts pair with ids by position, so callers pass at least as many texts as ids.
		for (int i = 0; i < ids.length; i++) {
			((EditText) output.findViewById(ids[i])).setText(texts[i]);
		}
	}

	/**
	 * Runs all three captures, so a single call rewrites all thirteen pulse slots from the fields.
	 */
	private void capture(TR7PROConfigureOutput output) {
		output.captureDelaySettings();
		output.capturePostDelaySettings();
		output.capturePulseSettings();
	}

	private void captureEmptyFields(TR7PROConfigureOutput output) {
		type(output, DELAY, "", "", "");
		type(output, POST_DELAY, "", "", "");
		type(output, PULSE, "", "", "", "", "", "", "");
		capture(output);
	}

	private static final int[] DELAY = { R.id.editText1, R.id.editText2, R.id.editText3 };
	private static final int[] POST_DELAY = { R.id.editText8, R.id.editText9, R.id.editText10 };
	/**
	 * A count, then two groups of three values; timesAreCapped shows how each group is capped.
	 */
	private static final int[] PULSE = { R.id.editText4, R.id.EditText03, R.id.EditText01, R.id.EditText02,
			R.id.editText5, R.id.editText6, R.id.editText7 };

	@Test
	public void choicesSetTheirFlagsAndShowTheirFields() {
		TR7PROConfigureOutput output = open(R.id.setOutput1);
		boolean[] wire = output.outputWire1;
		// Default is enabled (1), flag 3 and constant (4). The post-delay box checkBox2 is shown
		// and the pulse fields are hidden.
		assertArrayEquals(new boolean[] { false, true, false, true, true, false, false, false, false, false, false }, wire);
		assertEquals(View.VISIBLE, visibility(output, R.id.checkBox2));
		assertEquals(View.INVISIBLE, visibility(output, R.id.editText4));

		// outputPositive swaps flag 3 for flag 2.
		output.findViewById(R.id.outputPositive).performClick();
		assertTrue(wire[2] && !wire[3]);
		output.findViewById(R.id.checkBox1).performClick();
		assertTrue(wire[6]);
		assertEquals(View.VISIBLE, visibility(output, R.id.editText1));
		output.findViewById(R.id.checkBox2).performClick();
		assertTrue(wire[9]);
		assertEquals(View.VISIBLE, visibility(output, R.id.editText8));

		// Pulse moves flag 4 to flag 5 and clears flag 9, hiding checkBox2 so that post-delay is
		// not offered with pulses.
		output.findViewById(R.id.outputPulse).performClick();
		assertTrue(wire[5] && !wire[4] && !wire[9]);
		assertEquals(View.VISIBLE, visibility(output, R.id.editText4));
		assertEquals(View.INVISIBLE, visibility(output, R.id.checkBox2));
		output.findViewById(R.id.checkBox3).performClick();
		assertTrue(wire[10]);
		// Unlatch (flag 7) leaves pulse mode, hiding the pulse fields and bringing checkBox2 back;
		// toggle (flag 8) then hides it again.
		output.findViewById(R.id.outputUnlatch).performClick();
		assertTrue(wire[7] && !wire[5]);
		assertEquals(View.INVISIBLE, visibility(output, R.id.editText4));
		assertEquals(View.VISIBLE, visibility(output, R.id.checkBox2));
		output.findViewById(R.id.outputToggle).performClick();
		assertTrue(wire[8] && !wire[7]);
		assertEquals(View.INVISIBLE, visibility(output, R.id.checkBox2));

		// Unticking checkBox1 clears flag 6 and resets the first delay field to "0" before hiding
		// it.
		output.findViewById(R.id.checkBox1).performClick();
		assertFalse(wire[6]);
		assertEquals("0", Screens.text(output, R.id.editText1));
		assertEquals(View.INVISIBLE, visibility(output, R.id.editText1));
		// Disable swaps flag 1 for flag 0 and hides the constant/pulse choice.
		output.findViewById(R.id.outputDisable).performClick();
		assertTrue(wire[0] && !wire[1]);
		assertEquals(View.INVISIBLE, visibility(output, R.id.outputConstantPulse));
	}

	@Test
	public void timesAreCapped() {
		TR7PROConfigureOutput output = open(R.id.setOutput1);
		type(output, DELAY, "7", "", "");
		type(output, POST_DELAY, "4", "40", "500");
		// A 7-minute delay and a 4:40.500 post-delay both become 4, 15, 0. Pulse count 300 becomes
		// 255, 75 becomes 59 with 50 raised to 100, and 1500 becomes 999.
		type(output, PULSE, "300", "2", "75", "50", "0", "0", "1500");
		capture(output);
		assertArrayEquals(new int[] { 4, 15, 0, 255, 2, 59, 100, 0, 0, 999, 4, 15, 0 }, output.outputWire1Pulse);
		// The capped delay is also written back to its second field.
		assertEquals("15", Screens.text(output, R.id.editText2));
	}

	@Test
	public void emptyFieldsCountAsZero() {
		int[] before = { 1, 20, 300, 9, 2, 30, 400, 3, 40, 500, 1, 10, 200 };
		TR7PROConfigureOutput first = open(R.id.setOutput1);
		// clone gives each screen its own array, so zeroing the first cannot clear the second's
		// preset.
		first.outputWire1Pulse = before.clone();
		captureEmptyFields(first);
		assertArrayEquals(new int[13], first.outputWire1Pulse);

		TR7PROConfigureOutput fourth = open(R.id.setOutput4);
		fourth.outputWire4Pulse = before.clone();
		captureEmptyFields(fourth);
		assertArrayEquals(new int[13], fourth.outputWire4Pulse);
	}

	@Test
	public void editsSurviveLeavingTheScreen() {
		main.outputWire1 = new boolean[] { false, true, false, true, true, false, false, false, false, false, false };
		ActivityController<TR7PROConfigureOutput> controller = start(R.id.setOutput1);
		controller.get().findViewById(R.id.outputPositive).performClick();
		controller.pause().stop().restart().resume();
		assertTrue(controller.get().outputWire1[2]);
	}

	@Test
	public void acceptReturnsTheWireAndMainStoresItUnderTheSameWire() {
		TR7PROConfigureOutput output = open(R.id.setOutput2);
		output.findViewById(R.id.outputPulse).performClick();
		type(output, PULSE, "3", "0", "2", "0", "0", "1", "500");

		output.findViewById(R.id.outputAccept).performClick();
		assertTrue(output.isFinishing());
		shadowOf(main).receiveResult(started, shadowOf(output).getResultCode(), shadowOf(output).getResultIntent());
		assertArrayEquals(new boolean[] { false, true, false, true, false, true, false, false, false, false, false },
				main.outputWire2);
		// The seven typed values land in slots 3 to 9, while delay and post-delay stay zero.
		assertArrayEquals(new int[] { 0, 0, 0, 3, 0, 2, 0, 0, 1, 500, 0, 0, 0 }, main.outputWire2Pulse);
	}

	@Test
	public void onePulseThatStaysOnWarnsAndKeepsTheScreenOpen() {
		TR7PROConfigureOutput output = open(R.id.setOutput3);
		output.findViewById(R.id.outputPulse).performClick();
		output.findViewById(R.id.checkBox3).performClick();
		// A pulse count of 1 with checkBox3 (flag 10) ticked makes accept show a "Warning" dialog
		// and leaves the screen open.
		type(output, PULSE, "1", "0", "1", "0", "0", "1", "0");

		output.findViewById(R.id.outputAccept).performClick();
		assertFalse(output.isFinishing());
		assertEquals("Warning", Screens.title((AlertDialog) ShadowDialog.getLatestDialog()));
		// Two pulses pass.
		type(output, PULSE, "2", "0", "1", "0", "0", "1", "0");
		output.findViewById(R.id.outputAccept).performClick();
		assertTrue(output.isFinishing());
	}
}
