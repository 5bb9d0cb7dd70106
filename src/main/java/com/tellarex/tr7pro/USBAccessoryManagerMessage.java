package com.tellarex.tr7pro;

import android.hardware.usb.UsbAccessory;

/**
 * The obj of every Message that USBAccessoryManager posts: what happened and to which accessory.
 */
public class USBAccessoryManagerMessage {

	public enum MessageType {
		READY, CONNECTED, DISCONNECTED, READ
	}

	public MessageType type;
	public UsbAccessory accessory;

	public USBAccessoryManagerMessage(MessageType type, UsbAccessory accessory) {
		this.type = type;
		this.accessory = accessory;
	}
}
