/*
 * Starts TR7PROMain from the launcher intent and from attached intents for protocol 2.0 and 1.0
 * devices. It checks the title, which packets were sent, and the title after unplugging. The title
 * resets only once the detach has been handled, so the tests poll with Screens.until before
 * asserting.
 */
package com.tellarex.tr7pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInTR7PRO;

import java.util.List;

/** Launch, connect on attach, disconnect on detach. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndConnectTest {

	@Test
	public void launcherOpensLandscapeNotConnectedWithNoPreset() {
		// No device is plugged in, so main has nothing to connect to.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.tellarex.tr7pro");
		TR7PROMain main = Robolectric.buildActivity(TR7PROMain.class, launch).setup().get();

		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
		assertEquals(main.getString(R.string.not_connected), main.getTitle().toString());
		assertEquals("No Preset Selected", Screens.text(main, R.id.notifyText));
	}

	@Test
	public void attachConnectsWithTheConnectPacketAndDetachDisconnects() throws Exception {
		StandInTR7PRO device = StandInTR7PRO.plugIn("2.0");
		TR7PROMain main = Robolectric.buildActivity(TR7PROMain.class, Screens.attached(device)).setup().get();

		List<byte[]> packets = device.packets(1);
		assertEquals(main.getString(R.string.connected), main.getTitle().toString());
		assertEquals(1, packets.size());
		// Exactly one packet of 64 bytes is sent, starting with 0xFE.
		assertEquals(64, packets.get(0).length);
		assertEquals((byte) 0xFE, packets.get(0)[0]);

		device.unplug();
		Screens.until(() -> main.getTitle().toString().equals(main.getString(R.string.not_connected)));
		assertEquals(main.getString(R.string.not_connected), main.getTitle().toString());
	}

	@Test
	public void protocolOneAccessoryIsAttachedButSentNothing() throws Exception {
		StandInTR7PRO device = StandInTR7PRO.plugIn("1.0");
		TR7PROMain main = Robolectric.buildActivity(TR7PROMain.class, Screens.attached(device)).setup().get();

		assertEquals(main.getString(R.string.connected), main.getTitle().toString());
		// A 1.0 device reads as connected but receives no packet, not even 0xFE.
		assertTrue(device.packets(1).isEmpty());
		// Only an attached device has its title reset on detach.
		device.unplug();
		Screens.until(() -> main.getTitle().toString().equals(main.getString(R.string.not_connected)));
		assertEquals(main.getString(R.string.not_connected), main.getTitle().toString());
	}
}
