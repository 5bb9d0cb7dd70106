/*
 * Runs TR7PROMain against StandInTR7PRO over a real socket. The device keeps each 64-byte packet
 * the app writes and answers packets starting with 1, 2 or 3 with {4, that byte`}`; tests also
 * push raw bytes through send. Tests cover the Alpine preset's packet bytes, the status set by
 * each acknowledgement, the dialog with no device, a version without a dot, and the byte layout
 * built by loadInputWire3 and loadOutputWire4 with no device at all. Waits use Screens.until and
 * packets(count), because the device answers on its own thread.
 */
package com.tellarex.tr7pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInTR7PRO;

import java.util.Arrays;
import java.util.List;

/** Send To TR7-PRO, the packets it builds, and the acknowledgements. */
@RunWith(RobolectricTestRunner.class)
public class SendAndAcknowledgeTest {

	private StandInTR7PRO device;

	/**
	 * With a dotted version the first packet is the connect packet, which packets(1) waits up to
	 * two seconds for, so the packets a test causes start at index 1.
	 */
	private TR7PROMain connected(String version) throws Exception {
		device = StandInTR7PRO.plugIn(version);
		TR7PROMain main = Robolectric.buildActivity(TR7PROMain.class, Screens.attached(device)).setup().get();
		device.packets(1);
		return main;
	}

	@Test
	public void sendWritesTheAlpinePresetAsInputsThenOutputs() throws Exception {
		TR7PROMain main = connected("2.0");
		Screens.choosePreset(main, 1, DialogInterface.BUTTON_POSITIVE);

		main.findViewById(R.id.sendToTR8).performClick();
		Screens.idle();
		// The connect packet, then inputs, then outputs.
		List<byte[]> packets = device.packets(3);
		assertEquals(3, packets.size());
		byte[] inputs = packets.get(1);
		byte[] outputs = packets.get(2);
		assertEquals(64, inputs.length);
		assertEquals(64, outputs.length);
		assertEquals(2, inputs[7]);
		assertEquals(3, inputs[12]);
		assertEquals(65, outputs[2]);
		assertEquals(1, outputs[3]);
		assertEquals(4, outputs[4]);
		assertEquals(1, outputs[6]);
		assertEquals(-127, outputs[16]);
		assertEquals(2, outputs[17]);
		assertEquals(1, outputs[18]);
		assertEquals(1, outputs[19]);
		assertEquals(2, outputs[20]);
		// The stand-in acknowledges both packets.
		Screens.until(() -> Screens.text(main, R.id.notifyText).equals("Inputs and Outputs Received"));
		assertEquals("Inputs and Outputs Received", Screens.text(main, R.id.notifyText));
	}

	@Test
	public void sendWithoutAccessoryShowsNotConnected() {
		// No attach intent, so no accessory is open; Send shows a dialog and leaves the status as
		// it was.
		TR7PROMain main = Robolectric.buildActivity(TR7PROMain.class).setup().get();

		main.findViewById(R.id.sendToTR8).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("TR7-PRO Not Connected", Screens.title(dialog));
		assertEquals("No Preset Selected", Screens.text(main, R.id.notifyText));
	}

	@Test
	public void acknowledgementsSetTheStatus() throws Exception {
		TR7PROMain main = connected("2.0");

		// Each pair is the second byte of a {4, n} acknowledgement and the status it should set; 0
		// also raises a toast.
		String[][] answers = { { "3", "Control Received" }, { "2", "Inputs and Outputs Received" },
				{ "0", "Inputs and Outputs NOT Received" } };
		for (String[] answer : answers) {
			device.send((byte) 4, Byte.parseByte(answer[0]));
			Screens.until(() -> Screens.text(main, R.id.notifyText).equals(answer[1]));
			assertEquals(answer[1], Screens.text(main, R.id.notifyText));
		}
		assertEquals("Inputs and Outputs Not Received", ShadowToast.getTextOfLatestToast());
		// A pair that does not start with 4 changes nothing, and neither does half a pair.
		device.send((byte) 5, (byte) 3, (byte) 4);
		Thread.sleep(200);
		Screens.idle();
		assertEquals("Inputs and Outputs NOT Received", Screens.text(main, R.id.notifyText));
		// Byte 1 completes the pending 4 as {4, 1}, which sets the received status.
		device.send((byte) 1);
		Screens.until(() -> Screens.text(main, R.id.notifyText).equals("Inputs and Outputs Received"));
		assertEquals("Inputs and Outputs Received", Screens.text(main, R.id.notifyText));
	}

	@Test
	public void versionWithoutDotIsProtocolZeroAndGetsNoConnectPacket() throws Exception {
		// "2" has no dot, so the app uses protocol 0: the title still reads connected, but no
		// packet arrives within packets' two-second wait.
		TR7PROMain main = connected("2");
		assertEquals(main.getString(R.string.connected), main.getTitle().toString());
		assertTrue(device.packets(1).isEmpty());
	}

	@Test
	public void inputAddressIsTheColumnReadFromTheLowestBit() {
		TR7PROMain main = Robolectric.buildActivity(TR7PROMain.class).setup().get();
		// Wire 3 enabled with boxes 3 and 15 (indexes 2 and 14) should give byte 18 the value 9.
		main.inputWire3[1] = true;
		main.idArray[2] = 1;
		main.idArray[14] = 1;

		main.loadInputWire3();
		assertEquals(9, main.inputs[18]);
		// Flag 6 raises byte 18 by 16 to 25; the test clears before each reload.
		main.inputWire3[6] = true;
		main.clearInputWire3();
		main.loadInputWire3();
		assertEquals(25, main.inputs[18]);
		// A disabled wire leaves its bytes cleared.
		main.inputWire3[1] = false;
		main.clearInputWire3();
		main.loadInputWire3();
		// Bytes 13 to 18 hold wire 3's input block.
		assertArrayEquals(new byte[6], Arrays.copyOfRange(main.inputs, 13, 19));
	}

	@Test
	public void outputModeByteCombinesTheFlags() {
		TR7PROMain main = Robolectric.buildActivity(TR7PROMain.class).setup().get();
		boolean[] wire = main.outputWire4;
		// Each row lists the flags to set beside the enable flag 1, then the mode byte expected at
		// outputs[44].
		int[][] flagsAndByte = { { 2, 4, 66 }, { 3, 4, 2 }, { 2, 7, 67 }, { 3, 8, 4 }, { 2, 5, 65 }, { 2, 5, 10, -63 },
				{ 3, 5, 10, -127 } };
		for (int[] row : flagsAndByte) {
			Arrays.fill(wire, false);
			wire[1] = true;
			for (int i = 0; i < row.length - 1; i++) {
				wire[row[i]] = true;
			}
			main.clearOutputWire4();
			main.loadOutputWire4();
			assertEquals(row[row.length - 1], main.outputs[44]);
		}
		// Flag 10 adds nothing outside the pulse branch.
		Arrays.fill(wire, false);
		// With flag 8 instead of 5, flag 10 leaves the byte at 68.
		wire[1] = wire[2] = wire[8] = wire[10] = true;
		main.clearOutputWire4();
		main.loadOutputWire4();
		assertEquals(68, main.outputs[44]);
		// Times: minutes * 60 + seconds in one byte, milliseconds as a low and a high byte.
		main.outputWire4Pulse[0] = 2;
		main.outputWire4Pulse[1] = 5;
		main.outputWire4Pulse[2] = 300;
		main.loadOutputWire4();
		assertEquals(125, main.outputs[48]);
		assertEquals(44, main.outputs[54]);
		assertEquals(1, main.outputs[55]);
		// Without the enable flag the wire's block stays empty.
		wire[1] = false;
		main.clearOutputWire4();
		main.loadOutputWire4();
		// Wire 4's block is bytes 44 to 57.
		assertArrayEquals(new byte[14], Arrays.copyOfRange(main.outputs, 44, 58));
	}
}
