package com.tellarex.tr7pro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInTR7PRO;

import java.util.List;

/**
 * Starts the app in its host here, Robolectric, the way Android does when the TR7-PRO is plugged
 * in, with the stand-in attached, and prints what the screen shows and what the stand-in received.
 * Run it with the command in README.md; it is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class TR7PROStart {

	@Test
	public void start() throws Exception {
		StandInTR7PRO device = StandInTR7PRO.plugIn("2.0");
		Intent attached = new Intent(UsbManager.ACTION_USB_ACCESSORY_ATTACHED)
				.putExtra(UsbManager.EXTRA_ACCESSORY, device.accessory)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(attached, 0);
		attached.setClassName(target.activityInfo.packageName, target.activityInfo.name);
		System.out.println("Started: " + target.activityInfo.name);

		TR7PROMain main = Robolectric.buildActivity(TR7PROMain.class, attached).setup().get();
		List<byte[]> packets = device.packets(1);
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("Title: " + main.getTitle());
		System.out.println("Status: " + ((TextView) main.findViewById(R.id.notifyText)).getText());
		for (byte[] packet : packets) {
			StringBuilder hex = new StringBuilder();
			for (byte b : packet) {
				hex.append(String.format("%02X ", b));
			}
			System.out.println("TR7-PRO received " + packet.length + " bytes: " + hex.toString().trim());
		}
	}
}
