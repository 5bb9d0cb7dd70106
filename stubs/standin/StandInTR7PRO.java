/*
 * Stand-in for the TR7-PRO USB accessory, a device that is not rebuilt here: under Robolectric it
 * plays the accessory's side of the USB link so that the app's own code can run against it.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.ParcelFileDescriptor;

import org.robolectric.RuntimeEnvironment;

import java.io.FileDescriptor;
import java.io.IOException;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Reports one attached accessory that matches res/xml/accessory_filter.xml, grants the app
 * permission, and hands openAccessory a connected Unix-domain socket whose far end it serves: it
 * keeps every 64-byte packet, answers a packet whose byte 0 is 1, 2 or 3 with {4, that byte}, and
 * ends the connection after a packet whose byte 0 is 0xFF.
 */
public class StandInTR7PRO {

	private static StandInTR7PRO plugged;

	public final UsbAccessory accessory;
	private final List<byte[]> packets = new ArrayList<byte[]>();
	private SocketChannel farEnd;

	private StandInTR7PRO(String version) {
		accessory = new UsbAccessory("Stand-in", "TR7-PRO", "TR7-PRO stand-in", version, null, "0");
	}

	/** Attaches a stand-in with the given firmware version, such as "2.0". */
	public static StandInTR7PRO plugIn(String version) {
		plugged = new StandInTR7PRO(version);
		shadowOf(usbManager()).setAttachedUsbAccessory(plugged.accessory);
		shadowOf(usbManager()).grantPermission(plugged.accessory);
		return plugged;
	}

	/** Detaches the stand-in the way Android does, with the USB_ACCESSORY_DETACHED broadcast. */
	public void unplug() {
		plugged = null;
		shadowOf(usbManager()).setAttachedUsbAccessory(null);
		hangUp();
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(UsbManager.ACTION_USB_ACCESSORY_DETACHED).putExtra(UsbManager.EXTRA_ACCESSORY, accessory));
	}

	/** The packets received so far, waiting up to two seconds for at least count of them. */
	public List<byte[]> packets(int count) throws InterruptedException {
		synchronized (packets) {
			long end = System.currentTimeMillis() + 2000;
			while (packets.size() < count && System.currentTimeMillis() < end) {
				packets.wait(50);
			}
			return new ArrayList<byte[]>(packets);
		}
	}

	/** Sends bytes to the app as the accessory would. */
	public synchronized void send(byte... bytes) throws IOException {
		farEnd.write(ByteBuffer.wrap(bytes));
	}

	/** Called by ShadowStandInUsbManager.openAccessory: a new connection to the plugged stand-in. */
	static ParcelFileDescriptor open(UsbAccessory accessory) {
		if (plugged == null || !plugged.accessory.equals(accessory)) {
			return null;
		}
		try {
			return plugged.connect();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static void reset() {
		if (plugged != null) {
			plugged.hangUp();
			plugged = null;
		}
	}

	private synchronized ParcelFileDescriptor connect() throws IOException {
		Path dir = Files.createTempDirectory("tr7pro");
		UnixDomainSocketAddress address = UnixDomainSocketAddress.of(dir.resolve("usb"));
		SocketChannel appEnd;
		try (ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX)) {
			server.bind(address);
			appEnd = SocketChannel.open(address);
			farEnd = server.accept();
		}
		Files.delete(dir.resolve("usb"));
		Files.delete(dir);
		final SocketChannel served = farEnd;
		Thread device = new Thread(new Runnable() {
			public void run() {
				serve(served);
			}
		});
		device.setDaemon(true);
		device.start();
		return new AppEnd(appEnd);
	}

	private void serve(SocketChannel channel) {
		try {
			ByteBuffer packet = ByteBuffer.allocate(64);
			while (channel.read(packet) != -1) {
				if (packet.hasRemaining()) {
					continue;
				}
				byte[] bytes = packet.array().clone();
				packet.clear();
				synchronized (packets) {
					packets.add(bytes);
					packets.notifyAll();
				}
				if (bytes[0] >= 1 && bytes[0] <= 3) {
					synchronized (this) {
						channel.write(ByteBuffer.wrap(new byte[] { 4, bytes[0] }));
					}
				} else if (bytes[0] == (byte) 0xFF) {
					break;
				}
			}
			channel.close();
		} catch (IOException e) {
			// The app closed its end.
		}
	}

	private synchronized void hangUp() {
		try {
			if (farEnd != null) {
				farEnd.close();
			}
		} catch (IOException e) {
			// Already closed.
		}
	}

	private static UsbManager usbManager() {
		return (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
	}

	/** The app's end of the channel, as the descriptor that openAccessory returns. */
	private static class AppEnd extends ParcelFileDescriptor {
		private final SocketChannel channel;
		private final FileDescriptor descriptor;

		AppEnd(SocketChannel channel) throws IOException {
			super((ParcelFileDescriptor) null);
			this.channel = channel;
			try {
				descriptor = (FileDescriptor) Class.forName("sun.nio.ch.SelChImpl").getMethod("getFD").invoke(channel);
			} catch (ReflectiveOperationException e) {
				throw new IOException(e);
			}
		}

		@Override
		public FileDescriptor getFileDescriptor() {
			return descriptor;
		}

		@Override
		public void close() throws IOException {
			// close(2) alone does not wake a read(2) blocked on the descriptor.
			if (channel.isOpen()) {
				channel.shutdownInput();
				channel.shutdownOutput();
			}
			channel.close();
		}
	}
}
