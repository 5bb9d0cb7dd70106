/*
 * Part of the stand-in for the TR7-PRO USB accessory: Robolectric's UsbManager with openAccessory
 * handing out a connection to the plugged StandInTR7PRO instead of a plain temp file.
 */
package standin;

import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowUsbManager;

@Implements(UsbManager.class)
public class ShadowStandInUsbManager extends ShadowUsbManager {

	@Implementation
	protected ParcelFileDescriptor openAccessory(UsbAccessory accessory) {
		return StandInTR7PRO.open(accessory);
	}

	@Resetter
	public static void reset() {
		ShadowUsbManager.reset();
		StandInTR7PRO.reset();
	}
}
