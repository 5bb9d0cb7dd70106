/*
 * Drives TR7PROControl, started with an attached intent for a protocol 2.0 device, and reads the
 * packets the device received. setUp takes the first packet, the connect packet, so the tests
 * count from packet 2. Byte 1 holds the switch mask and byte 2 the override mask, one bit per
 * wire: 1, 2, 4 and 8 for wires 1 to 4. Override packets carry 3 in byte 0, and a touch button
 * drives its wire's switch only while that wire's box is checked.
 */
package com.tellarex.tr7pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInTR7PRO;

import java.util.List;

/** The Control screen's packets and widgets, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ControlTest {

	private StandInTR7PRO device;
	private ActivityController<TR7PROControl> controller;
	private TR7PROControl control;

	@Before
	public void setUp() throws Exception {
		device = StandInTR7PRO.plugIn("2.0");
		controller = Robolectric.buildActivity(TR7PROControl.class, Screens.attached(device)).setup();
		control = controller.get();
		device.packets(1);
	}

	/** The packet with this number, counting from 1, once the main looper has run. */
	private byte[] packet(int number) throws Exception {
		// Idling first lets posted work send its packet. packets(number) holds every packet so
		// far, possibly fewer than asked, which the size check catches.
		Screens.idle();
		List<byte[]> packets = device.packets(number);
		assertTrue(packets.size() >= number);
		return packets.get(number - 1);
	}

	private void touch(View button, int action) {
		// Sends an event with only its action set, at time and position zero.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	private int background(int id) {
		// The drawable's source resource tells the pressed and resting colours apart.
		return shadowOf(control.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void connectsOnResumeAndDisconnectsOnPause() throws Exception {
		assertEquals(control.getString(R.string.connected), control.getTitle().toString());
		assertEquals((byte) 0xFE, device.packets(1).get(0)[0]);
		controller.pause();
		// Pausing sends 0xFF as the second packet.
		assertEquals((byte) 0xFF, device.packets(2).get(1)[0]);
	}

	@Test
	public void overrideToggleAndTouchButtonSendTheirBits() throws Exception {
		CheckBox box = control.findViewById(R.id.checkBox1);
		ToggleButton toggle = control.findViewById(R.id.toggleButton1);
		View brown = control.findViewById(R.id.brownButton);

		box.setChecked(true);
		assertEquals(3, packet(2)[0]);
		assertEquals(1, packet(2)[2]);
		toggle.setChecked(true);
		assertEquals(1, packet(3)[1]);
		toggle.setChecked(false);
		assertEquals(0, packet(4)[1]);

		touch(brown, MotionEvent.ACTION_DOWN);
		assertEquals(1, packet(5)[1]);
		// While pressed the button shows orange_button; once released it shows brown_button again.
		assertEquals(R.drawable.orange_button, background(R.id.brownButton));
		touch(brown, MotionEvent.ACTION_UP);
		assertEquals(0, packet(6)[1]);
		assertEquals(R.drawable.brown_button, background(R.id.brownButton));

		// Unchecked, the box sends the override without it, and the button sends nothing.
		box.setChecked(false);
		assertEquals(0, packet(7)[2]);
		touch(brown, MotionEvent.ACTION_DOWN);
		Screens.idle();
		assertEquals(7, device.packets(8).size());
	}

	@Test
	public void overrideAndSwitchMasksCarryOneBitPerWire() throws Exception {
		((CheckBox) control.findViewById(R.id.checkBox3)).setChecked(true);
		((CheckBox) control.findViewById(R.id.checkBox4)).setChecked(true);
		// Packets 2 and 3 come from the two boxes, and the third carries both bits: 4 + 8 = 12.
		assertEquals(12, packet(3)[2]);
		((ToggleButton) control.findViewById(R.id.toggleButton4)).setChecked(true);
		assertEquals(8, packet(4)[1]);
		touch(control.findViewById(R.id.darkButton), MotionEvent.ACTION_DOWN);
		// The dark button is wire 3, so pressing it adds 4 to toggle 4's 8.
		assertEquals(12, packet(5)[1]);
		// Unchecking a box also switches its wire off; the last one still sends command 3.
		((CheckBox) control.findViewById(R.id.checkBox4)).setChecked(false);
		// 12 - 8 leaves 4 in both the override mask (packet 6) and the switch mask (packet 7).
		assertEquals(4, packet(6)[2]);
		assertEquals(4, packet(7)[1]);
		((CheckBox) control.findViewById(R.id.checkBox3)).setChecked(false);
		assertEquals(3, packet(8)[0]);
		assertEquals(0, packet(8)[2]);
	}

	@Test
	public void uncheckingOverrideTurnsItsToggleOffAndButtonsRestInTheirColours() throws Exception {
		CheckBox box = control.findViewById(R.id.checkBox2);
		ToggleButton toggle = control.findViewById(R.id.toggleButton2);
		box.setChecked(true);
		toggle.setChecked(true);
		box.setChecked(false);
		assertFalse(toggle.isChecked());

		assertEquals(R.drawable.brown_button, background(R.id.brownButton));
		assertEquals(R.drawable.green_button, background(R.id.greenButton));
		assertEquals(R.drawable.dark_button, background(R.id.darkButton));
		assertEquals(R.drawable.purple_button, background(R.id.purpleButton));

		// Checked again, the box lets the touch button drive its switch.
		box.setChecked(true);
		touch(control.findViewById(R.id.greenButton), MotionEvent.ACTION_DOWN);
		// Packet 7 follows connect, the check, the toggle, the two packets sent on unchecking, and
		// the recheck. Green is wire 2, so its bit is 2.
		assertEquals(2, packet(7)[1]);
	}

	@Test
	public void configureClosesTheScreen() {
		control.findViewById(R.id.configure).performClick();
		assertTrue(control.isFinishing());
	}
}
