package com.tellarex.tr7pro;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.tellarex.tr7pro.USBAccessoryManagerMessage.MessageType;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * The app's link to the TR7-PRO accessory. Every event reaches the handler given to the
 * constructor as a Message with the given what and a USBAccessoryManagerMessage as obj.
 */
public class USBAccessoryManager {

	private static final String ACTION_USB_PERMISSION = "com.tellarex.tr7pro.USB_PERMISSION";
	private String TAG = "USBAccessoryManager";

	private final Handler handler;
	private final int what;

	private Context context;
	private boolean receiverRegistered = false;
	private boolean permissionRequested = false;

	private UsbAccessory accessory;
	private ParcelFileDescriptor parcelFileDescriptor;
	private FileOutputStream outputStream;
	private Thread readThread;
	/** Bytes read from the accessory and not yet taken by read. */
	private byte[] received = new byte[0];
	/**
	 * True from a written APP_CONNECT packet until the accessory ends the connection, is
	 * detached or the manager is disabled.
	 */
	private volatile boolean linkOpen = false;

	public USBAccessoryManager(Handler handler, int what) {
		this.handler = handler;
		this.what = what;
	}

	/**
	 * Opens the accessory from a USB_ACCESSORY_ATTACHED intent, or else the one attached, asking
	 * for permission when there is none, and starts reading. Does nothing while one is open.
	 */
	public void enable(Context context, Intent intent) {
		if (isConnected()) {
			return;
		}
		this.context = context;
		if (!receiverRegistered) {
			IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_ACCESSORY_DETACHED);
			filter.addAction(ACTION_USB_PERMISSION);
			context.registerReceiver(receiver, filter);
			receiverRegistered = true;
		}
		UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		UsbAccessory attached = null;
		if (intent != null && UsbManager.ACTION_USB_ACCESSORY_ATTACHED.equals(intent.getAction())) {
			attached = intent.getParcelableExtra(UsbManager.EXTRA_ACCESSORY);
		}
		UsbAccessory[] accessories = usbManager.getAccessoryList();
		if (attached == null && accessories != null && accessories.length > 0) {
			attached = accessories[0];
		}
		if (attached == null) {
			return;
		}
		if (!usbManager.hasPermission(attached)) {
			if (!permissionRequested) {
				permissionRequested = true;
				usbManager.requestPermission(attached,
						PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), 0));
			}
			return;
		}
		open(usbManager, attached);
	}

	/** Stops watching for the accessory and closes it and the read thread. */
	public void disable(Context context) {
		if (receiverRegistered) {
			context.unregisterReceiver(receiver);
			receiverRegistered = false;
		}
		close();
	}

	/** Writes the whole packet to the open accessory; nothing happens when none is open. */
	public void write(byte[] data) {
		if (outputStream == null) {
			return;
		}
		try {
			outputStream.write(data);
			if ((data[0] & 0xFF) == TR7PROMain.APP_CONNECT) {
				linkOpen = true;
			}
		} catch (IOException e) {
			Log.e(TAG, "write failed", e);
		}
	}

	public synchronized int available() {
		return received.length;
	}

	/** Takes up to buffer.length of the kept bytes, oldest first, and returns how many. */
	public synchronized int read(byte[] buffer) {
		int count = Math.min(buffer.length, received.length);
		System.arraycopy(received, 0, buffer, 0, count);
		received = Arrays.copyOfRange(received, count, received.length);
		return count;
	}

	public boolean isConnected() {
		return parcelFileDescriptor != null;
	}

	/** False only while the app-level link opened by APP_CONNECT lasts. */
	public boolean isClosed() {
		return !linkOpen;
	}

	private void open(UsbManager usbManager, UsbAccessory attached) {
		ParcelFileDescriptor descriptor = usbManager.openAccessory(attached);
		if (descriptor == null) {
			return;
		}
		accessory = attached;
		parcelFileDescriptor = descriptor;
		outputStream = new FileOutputStream(descriptor.getFileDescriptor());
		final FileInputStream inputStream = new FileInputStream(descriptor.getFileDescriptor());
		readThread = new Thread(new Runnable() {
			public void run() {
				byte[] buffer = new byte[1024];
				try {
					int count;
					while ((count = inputStream.read(buffer)) != -1) {
						keep(buffer, count);
						post(MessageType.READ);
					}
				} catch (IOException e) {
					Log.d(TAG, "read ended", e);
				}
				// The accessory ended the connection.
				linkOpen = false;
			}
		});
		readThread.start();
		post(MessageType.READY);
	}

	private void close() {
		linkOpen = false;
		if (parcelFileDescriptor != null) {
			try {
				parcelFileDescriptor.close();
			} catch (IOException e) {
				Log.e(TAG, "close failed", e);
			}
		}
		if (readThread != null) {
			readThread.interrupt();
		}
		parcelFileDescriptor = null;
		outputStream = null;
		readThread = null;
		accessory = null;
		synchronized (this) {
			received = new byte[0];
		}
	}

	private synchronized void keep(byte[] buffer, int count) {
		int kept = received.length;
		received = Arrays.copyOf(received, kept + count);
		System.arraycopy(buffer, 0, received, kept, count);
	}

	private void post(MessageType type) {
		handler.obtainMessage(what, new USBAccessoryManagerMessage(type, accessory)).sendToTarget();
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context receiverContext, Intent intent) {
			if (UsbManager.ACTION_USB_ACCESSORY_DETACHED.equals(intent.getAction())) {
				if (isConnected()) {
					UsbAccessory detached = accessory;
					close();
					handler.obtainMessage(what,
							new USBAccessoryManagerMessage(MessageType.DISCONNECTED, detached)).sendToTarget();
				}
			} else if (ACTION_USB_PERMISSION.equals(intent.getAction())) {
				permissionRequested = false;
				if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
					enable(context, null);
				}
			}
		}
	};
}
