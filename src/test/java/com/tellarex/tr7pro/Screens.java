package com.tellarex.tr7pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import standin.StandInTR7PRO;

import java.util.function.BooleanSupplier;

/** What the tests share: the intents Android would send, and waiting for the accessory. */
final class Screens {

	private Screens() {
	}

	static Intent attached(StandInTR7PRO device) {
		return new Intent(UsbManager.ACTION_USB_ACCESSORY_ATTACHED).putExtra(UsbManager.EXTRA_ACCESSORY, device.accessory);
	}

	/** Runs the main looper until the condition holds, for at most five seconds. */
	static void until(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		} while (System.currentTimeMillis() < end);
	}

	/** Picks a preset and answers its warning dialog with the given button. */
	static void choosePreset(TR7PROMain main, int position, int button) throws InterruptedException {
		main.spinner.setSelection(position);
		until(() -> ShadowDialog.getLatestDialog() != null);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String title(AlertDialog dialog) {
		return shadowOf(dialog).getTitle().toString();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
