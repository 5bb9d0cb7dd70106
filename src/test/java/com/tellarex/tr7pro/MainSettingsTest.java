/*
 * Drives TR7PROMain under Robolectric through its checkbox grid, preset spinner, Clear All dialog
 * and Set Up guide. The tests assert on the activity's idArray, wire flag and pulse arrays, its
 * status text and the dialogs it shows. Each test starts from a fresh activity built in setUp.
 * Helpers check boxes, click an output button and build the ConfigureOutput screen from the intent
 * it started, or click a button and answer the newest dialog; presets go through
 * Screens.choosePreset, which waits for the warning dialog before answering it.
 */
package com.tellarex.tr7pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** TR7PROMain's grid, presets, Clear All and guide. */
@RunWith(RobolectricTestRunner.class)
public class MainSettingsTest {

	/**
	 * Grid checkboxes in idArray order, so BOXES[i] pairs with idArray[i] and the preset test can
	 * compare each box with its slot by one index.
	 */
	private static final int[] BOXES = { R.id.checkBox1, R.id.checkBox2, R.id.checkBox3, R.id.checkBox4, R.id.checkBox5,
			R.id.checkBox6, R.id.checkBox7, R.id.checkBox8, R.id.checkBox9, R.id.checkBox10, R.id.checkBox11,
			R.id.checkBox12, R.id.checkBox13, R.id.checkBox14, R.id.checkBox15, R.id.checkBox16 };

	private TR7PROMain main;

	@Before
	public void setUp() {
		// setup() runs create, start and resume, so views and listeners exist before a test
		// touches them; a new activity per test keeps array state from carrying over.
		main = Robolectric.buildActivity(TR7PROMain.class).setup().get();
	}

	/**
	 * Setting the box fires its listener; the grid test reads idArray right after without idling,
	 * so the update is expected at once.
	 */
	private void check(int box) {
		((CheckBox) main.findViewById(box)).setChecked(true);
	}

	/**
	 * Builds the started activity from the recorded intent so that the intent's extras reach
	 * TR7PROConfigureOutput; textView18 is the line naming the inputs that feed that output.
	 */
	private TextView triggeredBy(int outputButton) {
		main.findViewById(outputButton).performClick();
		TR7PROConfigureOutput output = Robolectric
				.buildActivity(TR7PROConfigureOutput.class, shadowOf(main).getNextStartedActivity()).setup().get();
		return (TextView) output.findViewById(R.id.textView18);
	}

	/**
	 * A which of 0 leaves the dialog open, because the DialogInterface button constants are all
	 * negative; otherwise the button is pressed and the main looper drained so that the handler's
	 * effects show.
	 */
	private AlertDialog answer(int button, int which) {
		main.findViewById(button).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		if (which != 0) {
			dialog.getButton(which).performClick();
			Screens.idle();
		}
		return dialog;
	}

	@Test
	public void gridFillsIdArrayByOutputRowAndInputColumn() {
		check(R.id.checkBox1);
		check(R.id.checkBox2);
		// Boxes 1, 2 and 7 land at indexes 0, 1 and 6; with four boxes per output row, boxes 1 and
		// 2 feed output 1 and index 6 falls in output 2's row, leaving output 4 empty.
		check(R.id.checkBox7);
		int[] expected = new int[16];
		expected[0] = expected[1] = expected[6] = 1;
		assertArrayEquals(expected, main.idArray);

		TextView wire1 = triggeredBy(R.id.setOutput1);
		assertEquals("Brown and Green Input", wire1.getText().toString());
		// A row with inputs shows white text; an empty row shows the warning in red (0xFFFF0000).
		assertEquals(0xFFFFFFFF, wire1.getCurrentTextColor());
		TextView wire4 = triggeredBy(R.id.setOutput4);
		assertEquals("NO INPUT WIRE(S) SELECTED!", wire4.getText().toString());
		assertEquals(0xFFFF0000, wire4.getCurrentTextColor());
	}

	@Test
	public void acceptedPresetSetsItsBoxesAndStatus() throws Exception {
		// Position 1 is the Alpine preset, applied only once its warning is accepted.
		Screens.choosePreset(main, 1, DialogInterface.BUTTON_POSITIVE);

		assertEquals("Alpine Preset Selected", Screens.text(main, R.id.notifyText));
		// Only indexes 1 and 5 (boxes 2 and 6) belong to this preset, and each box must agree with
		// its idArray slot.
		for (int i = 0; i < 16; i++) {
			assertEquals(i == 1 || i == 5, ((CheckBox) main.findViewById(BOXES[i])).isChecked());
			assertEquals(i == 1 || i == 5 ? 1 : 0, main.idArray[i]);
		}
		// The preset also sets wire flags outside the grid.
		assertTrue(main.inputWire2[1]);
		assertTrue(main.outputWire2[10]);
	}

	@Test
	public void cancelledPresetReturnsToNoneAndClearsEverything() throws Exception {
		// Box, flag and pulse values are set first so that the reset after cancelling can be seen.
		check(R.id.checkBox16);
		main.inputWire1[1] = true;
		main.outputWire3Pulse[4] = 2;

		// Cancelling returns the spinner to position 0 and clears every setting, not only the
		// preset's.
		Screens.choosePreset(main, 3, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(0, main.spinner.getSelectedItemPosition());
		assertEquals("No Preset Selected", Screens.text(main, R.id.notifyText));
		assertFalse(((CheckBox) main.findViewById(R.id.checkBox16)).isChecked());
		assertEquals(0, main.idArray[15]);
		assertFalse(main.inputWire1[1]);
		assertEquals(0, main.outputWire3Pulse[4]);
	}

	@Test
	public void clearAllResetsOnlyAfterOk() {
		check(R.id.checkBox9);
		main.inputWire4[6] = true;
		main.inputWire4Pulse[3] = 500;
		main.outputWire1[5] = true;
		main.outputWire1Pulse[12] = 7;

		// Cancel must leave the grid and the flags untouched.
		answer(R.id.buttonClearAll, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, main.idArray[8]);
		assertTrue(main.inputWire4[6]);

		// OK clears the boxes, idArray and each flag and pulse array set above.
		answer(R.id.buttonClearAll, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Cleared!", Screens.text(main, R.id.notifyText));
		assertFalse(((CheckBox) main.findViewById(R.id.checkBox9)).isChecked());
		assertArrayEquals(new int[16], main.idArray);
		assertFalse(main.inputWire4[6]);
		assertEquals(0, main.inputWire4Pulse[3]);
		assertFalse(main.outputWire1[5]);
		assertEquals(0, main.outputWire1Pulse[12]);
	}

	@Test
	public void setUpShowsTheQuickStartGuide() {
		// Passing 0 keeps the guide open so its state and title can be read.
		AlertDialog dialog = answer(R.id.setUp, 0);
		assertTrue(dialog.isShowing());
		assertEquals("TR7-PRO Quick Start Guide", Screens.title(dialog));
	}
}
