/*
 * Runs TR7PROConfigureInput the way TR7PROMain starts it. Clicking one of main's input buttons
 * gives the started intent, which builds the configure screen and is kept in started so that a
 * result can be handed back to main. The tests preset main's inputWireN flags and pulse arrays,
 * then check four things: what the screen loads, how its choices rewrite the seven flags and show
 * or hide fields, how capturePulseSettings caps or zeroes typed values, and that accepting returns
 * the wire under its own number.
 */
package com.tellarex.tr7pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Configure Input, opened and answered through TR7PROMain. */
@RunWith(RobolectricTestRunner.class)
public class ConfigureInputTest {

	private TR7PROMain main;
	/**
	 * Holds the intent from the latest start call. receiveResult needs the intent from the same
	 * start that produced the result, so each start overwrites it.
	 */
	private Intent started;

	@Before
	public void setUp() {
		main = Robolectric.buildActivity(TR7PROMain.class).setup().get();
	}

	private TR7PROConfigureInput open(int inputButton) {
		return start(inputButton).get();
	}

	/**
	 * Main's arrays must be preset before this runs, since the screen shows what main held at the
	 * click. setup carries the new screen through create, start and resume.
	 */
	private ActivityController<TR7PROConfigureInput> start(int inputButton) {
		main.findViewById(inputButton).performClick();
		started = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(TR7PROConfigureInput.class, started).setup();
	}

	private boolean checked(TR7PROConfigureInput input, int id) {
		return ((RadioButton) input.findViewById(id)).isChecked();
	}

	private int visibility(TR7PROConfigureInput input, int id) {
		return input.findViewById(id).getVisibility();
	}

	/**
	 * Fields map in order to the four pulse slots: 0 is pulses, 1 minutes, 2 seconds and 3
	 * milliseconds.
	 */
	private void type(TR7PROConfigureInput input, String pulses, String minutes, String seconds, String milliseconds) {
		((EditText) input.findViewById(R.id.NumberOfPulses)).setText(pulses);
		((EditText) input.findViewById(R.id.Minutes)).setText(minutes);
		((EditText) input.findViewById(R.id.Seconds)).setText(seconds);
		((EditText) input.findViewById(R.id.Milliseconds)).setText(milliseconds);
	}

	@Test
	public void inputButtonOpensItsWireWithItsSavedSettings() {
		// Flag 6 set makes the screen open on the one-time trigger.
		main.inputWire3 = new boolean[] { false, true, false, true, false, true, true };
		main.inputWire3Pulse = new int[] { 5, 1, 20, 300 };

		TR7PROConfigureInput input = open(R.id.setInput3);
		assertEquals("Grey Input", Screens.text(input, R.id.textView13));
		assertEquals(0xFFCCCCCC, ((ColorDrawable) input.findViewById(R.id.textView1).getBackground()).getColor());
		assertTrue(checked(input, R.id.enableButton));
		assertTrue(checked(input, R.id.pulse_trigger));
		assertTrue(checked(input, R.id.oneTime_trigger));
		assertEquals("5", Screens.text(input, R.id.NumberOfPulses));
		assertEquals("1", Screens.text(input, R.id.Minutes));
		assertEquals("20", Screens.text(input, R.id.Seconds));
		assertEquals("300", Screens.text(input, R.id.Milliseconds));
	}

	@Test
	public void pulseWireSavedAsContinuousStaysContinuous() {
		main.inputWire2 = new boolean[] { false, true, false, true, false, true, false };
		TR7PROConfigureInput input = open(R.id.setInput2);
		// With flag 6 clear, a pulse wire opens on continuous, and opening does not set the flag.
		assertTrue(checked(input, R.id.continuous_trigger));
		assertFalse(input.Wire2[6]);
	}

	@Test
	public void editsSurviveLeavingAndRecreation() {
		main.inputWire1 = new boolean[] { false, true, false, true, true, false, false };
		ActivityController<TR7PROConfigureInput> controller = start(R.id.setInput1);
		controller.get().findViewById(R.id.pulse_trigger).performClick();
		boolean[] edited = { false, true, false, true, false, true, true };
		// The edited flags must outlast pause, stop, restart and resume, and then a full recreate.
		controller.pause().stop().restart().resume();
		assertArrayEquals(edited, controller.get().Wire1);
		assertArrayEquals(edited, controller.recreate().get().Wire1);
	}

	@Test
	public void choicesSetTheirFlagsAndShowTheirFields() {
		TR7PROConfigureInput input = open(R.id.setInput1);
		// This is the pattern for a wire main never set: enabled (1) and constant (4), with the
		// pulse fields hidden.
		assertArrayEquals(new boolean[] { false, true, false, true, true, false, false }, input.Wire1);
		assertEquals(View.INVISIBLE, visibility(input, R.id.NumberOfPulses));
		assertEquals(View.INVISIBLE, visibility(input, R.id.oneTime_trigger));

		input.findViewById(R.id.pulse_trigger).performClick();
		// Pulse moves the trigger from flag 4 to flag 5 and sets flag 6, the one-time choice.
		assertArrayEquals(new boolean[] { false, true, false, true, false, true, true }, input.Wire1);
		assertEquals(View.VISIBLE, visibility(input, R.id.NumberOfPulses));
		assertEquals(View.VISIBLE, visibility(input, R.id.oneTime_trigger));
		input.findViewById(R.id.continuous_trigger).performClick();
		assertEquals(false, input.Wire1[6]);

		input.findViewById(R.id.disableButton).performClick();
		// Disabling swaps flag 1 for flag 0 and keeps flag 5 but clears flag 6.
		assertArrayEquals(new boolean[] { true, false, false, true, false, true, false }, input.Wire1);
		assertEquals(View.INVISIBLE, visibility(input, R.id.TypeTrigger));
		assertEquals(View.INVISIBLE, visibility(input, R.id.Minutes));
		input.findViewById(R.id.enableButton).performClick();
		assertEquals(View.VISIBLE, visibility(input, R.id.TypeTrigger));
		assertEquals(View.VISIBLE, visibility(input, R.id.Minutes));

		input.findViewById(R.id.constant_trigger).performClick();
		// Constant restores the default pattern and hides the time fields again.
		assertArrayEquals(new boolean[] { false, true, false, true, true, false, false }, input.Wire1);
		assertEquals(View.INVISIBLE, visibility(input, R.id.Minutes));
	}

	@Test
	public void acceptReturnsTheWireAndMainStoresItUnderTheSameWire() {
		TR7PROConfigureInput input = open(R.id.setInput4);
		input.findViewById(R.id.pulse_trigger).performClick();
		type(input, "3", "0", "30", "250");

		input.findViewById(R.id.inputAccept).performClick();
		assertTrue(input.isFinishing());
		// The result code is the wire's number, 4 here, which tells main to store into inputWire4.
		assertEquals(4, shadowOf(input).getResultCode());
		shadowOf(main).receiveResult(started, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
		assertArrayEquals(new boolean[] { false, true, false, true, false, true, true }, main.inputWire4);
		assertArrayEquals(new int[] { 3, 0, 30, 250 }, main.inputWire4Pulse);
		// Wire 1's pulse array stays all zero, so the result reached no other wire.
		assertArrayEquals(new int[4], main.inputWire1Pulse);
	}

	@Test
	public void pulseSettingsAreCapped() {
		TR7PROConfigureInput input = open(R.id.setInput1);
		// Rows come in pairs, typed then kept: 300 pulses become 255; 7 minutes, or 4:40.500,
		// become 4 minutes 15 seconds 0 ms; 75 seconds become 59, with 50 ms raised to 100; 1500
		// ms become 999.
		String[][] typedAndKept = { { "300", "7", "", "" }, { "255", "4", "15", "0" },
				{ "1", "4", "40", "500" }, { "1", "4", "15", "0" },
				{ "1", "2", "75", "50" }, { "1", "2", "59", "100" },
				{ "1", "2", "5", "1500" }, { "1", "2", "5", "999" } };
		for (int i = 0; i < typedAndKept.length; i += 2) {
			String[] typed = typedAndKept[i];
			type(input, typed[0], typed[1], typed[2], typed[3]);
			input.capturePulseSettings();
			String[] kept = typedAndKept[i + 1];
			for (int j = 0; j < 4; j++) {
				assertEquals(Integer.parseInt(kept[j]), input.Wire1Pulse[j]);
			}
		}
		// The 5-minute cap writes its seconds and milliseconds back to the fields.
		type(input, "", "9", "", "");
		input.capturePulseSettings();
		// Nine minutes hit the same 4 minutes 15 seconds cap as seven did.
		assertEquals("15", Screens.text(input, R.id.Seconds));
		assertEquals("0", Screens.text(input, R.id.Milliseconds));
	}

	@Test
	public void emptyFieldsCountAsZero() {
		TR7PROConfigureInput first = open(R.id.setInput1);
		// Nonzero presets show that every slot was overwritten, not left as it was.
		first.Wire1Pulse = new int[] { 9, 3, 20, 400 };
		type(first, "", "", "", "");
		first.capturePulseSettings();
		assertArrayEquals(new int[4], first.Wire1Pulse);

		// This reuses the same main, and checks that wire 3 zeroes its own Wire3Pulse.
		TR7PROConfigureInput third = open(R.id.setInput3);
		third.Wire3Pulse = new int[] { 9, 3, 20, 400 };
		type(third, "", "", "", "");
		third.capturePulseSettings();
		assertArrayEquals(new int[4], third.Wire3Pulse);
	}
}
