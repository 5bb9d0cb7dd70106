/*
 * Checks leaving and returning to TR7PROMain. Pause sends 0xFF and shows not connected, and resume
 * sends 0xFE again. Pause returns quickly with no device or with a protocol 1.0 device. Wire
 * arrays and checkbox state survive recreation while a device is attached.
 */
package com.tellarex.tr7pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInTR7PRO;

import java.util.List;

/** Leaving TR7PROMain and coming back. */
@RunWith(RobolectricTestRunner.class)
public class LeaveAndReturnTest {

	@Test
	public void pauseDisconnectsAndResumeConnectsAgain() throws Exception {
		StandInTR7PRO device = StandInTR7PRO.plugIn("2.0");
		ActivityController<TR7PROMain> controller =
				Robolectric.buildActivity(TR7PROMain.class, Screens.attached(device)).setup();
		device.packets(1);

		// The pause happens as main leaves for the Control screen.
		controller.get().findViewById(R.id.Control).performClick();
		controller.pause().stop();
		List<byte[]> packets = device.packets(2);
		assertEquals((byte) 0xFF, packets.get(1)[0]);
		assertEquals(controller.get().getString(R.string.not_connected), controller.get().getTitle().toString());

		controller.restart().resume();
		Screens.idle();
		packets = device.packets(3);
		// Exactly three packets: connect, disconnect on pause, and connect on resume.
		assertEquals(3, packets.size());
		assertEquals((byte) 0xFE, packets.get(2)[0]);
		assertEquals(controller.get().getString(R.string.connected), controller.get().getTitle().toString());
	}

	@Test
	public void pauseNeverWaitsWithNoAccessoryNorWithProtocolOne() {
		// null means no device. The second pass plugs in a 1.0 device, which stays plugged in from
		// then on.
		for (String version : new String[] { null, "1.0" }) {
			if (version != null) {
				StandInTR7PRO.plugIn(version);
			}
			ActivityController<TR7PROMain> controller = Robolectric.buildActivity(TR7PROMain.class).setup();
			// Built with no intent, main still shows connected whenever a device is plugged in.
			assertEquals(version != null, controller.get().getTitle().toString()
					.equals(controller.get().getString(R.string.connected)));
			long start = System.currentTimeMillis();
			controller.pause();
			// In both cases the pause must return in under a second.
			assertTrue(System.currentTimeMillis() - start < 1000);
		}
	}

	@Test
	public void settingsSurviveRecreationWhileAttached() throws Exception {
		StandInTR7PRO device = StandInTR7PRO.plugIn("2.0");
		ActivityController<TR7PROMain> controller =
				Robolectric.buildActivity(TR7PROMain.class, Screens.attached(device)).setup();
		device.packets(1);
		TR7PROMain main = controller.get();
		main.inputWire3 = new boolean[] { false, true, false, true, false, true, true };
		main.inputWire3Pulse = new int[] { 5, 1, 20, 300 };
		// Slot 12 is the last of the thirteen output numbers.
		main.outputWire4Pulse[12] = 900;
		((CheckBox) main.findViewById(R.id.checkBox7)).setChecked(true);

		TR7PROMain recreated = controller.recreate().get();
		assertArrayEquals(new boolean[] { false, true, false, true, false, true, true }, recreated.inputWire3);
		assertArrayEquals(new int[] { 5, 1, 20, 300 }, recreated.inputWire3Pulse);
		assertEquals(900, recreated.outputWire4Pulse[12]);
		// Checking checkBox7 set idArray[6] to 1, and recreation keeps it.
		assertEquals(1, recreated.idArray[6]);
	}

	@Test
	public void recreationWithNoAccessoryStartsAgain() {
		// With nothing attached, the recreated screen shows not connected.
		TR7PROMain recreated = Robolectric.buildActivity(TR7PROMain.class).setup().recreate().get();
		assertEquals(recreated.getString(R.string.not_connected), recreated.getTitle().toString());
	}
}
