package com.tellarex.tr7pro;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.Arrays;

public class TR7PROControl extends Activity {

	//accessory and usb protocol devices
	public static final int APP_CONNECT = 0xFE;
	public static final int APP_DISCONNECT = 0xFF;
	/**
	 * Byte 0 is the command, byte 1 is the switch-on mask and byte 2 is the override mask. The
	 * same array is reused for every write.
	 */
	public byte[] inputs = new byte[64];									//for any inputs from buttons/checkbox to toggles and checkbox to update onscreen

	//checkbox and toggle variable
	int[] checks = new int[4];
	/**
	 * This holds one entry per switch, 1 while that switch is on. It is packed into inputs[1]
	 * before each SEND write.
	 */
	int[] switchOn = new int[4];
	/**
	 * Holding a switch on through its toggle blocks the touch button for the same switch.
	 */
	int[] toggleOn = new int[4];											//'1' while the toggle button holds that switch on
	int count = 0;

	private boolean deviceAttached = false;
	private int firmwareProtocol = 0;

	private USBAccessoryManager accessoryManager;							//necessary for send/receive USB data

	//Variables of the LOG method
	private String TAG = "MICROCHIP";

	//assign what every button does if pushed
	Button brown;
	Button configure;
	Button green;
	Button grey;
	Button purple;
	TextView BROWN;
	TextView GREEN;
	TextView GREY;
	TextView PURPLE;

	//configuration for if configure button is pressed then close this screen
	private OnClickListener configureButton = new OnClickListener() {
		public void onClick(View v) {
			// Closing this screen returns to the previous activity; onPause then runs the
			// disconnect steps.
			finish();
		}
	};

	//where each 0/1 settings are kept
	CheckBox first;
	CheckBox second;
	CheckBox third;
	CheckBox fourth;

	//checkbox override on or off states
	private OnCheckedChangeListener check1 = new OnCheckedChangeListener() {

		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (isChecked) {
				checks[0] = 1;
				// checks[0] is set first, so the mask written by overrideInput includes this box.
				overrideInput();
			} else {
				checks[0] = 0;
				switchOn[0] = 0;
				unoverrideInput();
				// Clearing the toggle fires toggle1 with checks[0] already 0. That queues a SEND
				// with switch 0 off after the unoverride write above.
				one.setChecked(false);

			}

		}
	};
	private OnCheckedChangeListener check2 = new OnCheckedChangeListener() {

		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (isChecked) {
				checks[1] = 1;
				overrideInput();

			} else {
				checks[1] = 0;
				switchOn[1] = 0;
				// checks[1] and switchOn[1] are cleared before unoverrideInput, so the mask it sends
				// already leaves out switch 1.
				unoverrideInput();
				two.setChecked(false);
			}

		}
	};
	private OnCheckedChangeListener check3 = new OnCheckedChangeListener() {

		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (isChecked) {
				checks[2] = 1;
				overrideInput();

			} else {
				checks[2] = 0;
				switchOn[2] = 0;
				// checks[2] and switchOn[2] are cleared before unoverrideInput, so the mask it sends
				// already leaves out switch 2.
				unoverrideInput();
				three.setChecked(false);
			}

		}
	};
	private OnCheckedChangeListener check4 = new OnCheckedChangeListener() {

		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (isChecked) {
				checks[3] = 1;
				overrideInput();

			} else {
				checks[3] = 0;
				switchOn[3] = 0;
				// checks[3] and switchOn[3] are cleared before unoverrideInput, so the mask it sends
				// already leaves out switch 3.
				unoverrideInput();
				four.setChecked(false);
			}

		}
	};

	//connect to the touch push buttons on the android(click)
	public OnTouchListener brownWire = new OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			Message status_message;
			status_message = Message.obtain(handler, SEND);

			// The view is looked up again on each touch, to change its background between pressed
			// and released.
			BROWN = findViewById(R.id.brownButton);

			// A press only drives switch 0 while its checkbox is checked and the toggle is not
			// holding it on. Otherwise the event is swallowed with no change.
			if (checks[0] == 1 && toggleOn[0] == 0) {
				switch (event.getAction()) {
				// DOWN sets the switch on and UP clears it, so the switch stays on only while the
				// finger is down. Each change is queued as a SEND message instead of being written
				// here.
				case MotionEvent.ACTION_DOWN:
					Log.d("Action Down", "Down");
					switchOn[0] = 1;
					handler.sendMessage(status_message);
					BROWN.setBackgroundResource(R.drawable.orange_button);
					break;

				case MotionEvent.ACTION_UP:
					Log.d("Action Up", "Up");
					switchOn[0] = 0;
					handler.sendMessage(status_message);
					BROWN.setBackgroundResource(R.drawable.brown_button);
					break;

				case MotionEvent.ACTION_MOVE:
					Log.d("Action Move", "Move");
					break;
				}
			}
			// Returning true consumes ACTION_DOWN even when nothing was sent. Without it, the
			// later ACTION_UP would not reach this listener.
			return true;
		}
	};
	public OnTouchListener greenWire = new OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			Message status_message;
			status_message = Message.obtain(handler, SEND);

			GREEN = findViewById(R.id.greenButton);

			if (checks[1] == 1 && toggleOn[1] == 0) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					Log.d("Action Down", "Down");
					switchOn[1] = 1;
					handler.sendMessage(status_message);
					GREEN.setBackgroundResource(R.drawable.orange_button);
					break;

				case MotionEvent.ACTION_UP:
					Log.d("Action Up", "Up");
					switchOn[1] = 0;
					handler.sendMessage(status_message);
					GREEN.setBackgroundResource(R.drawable.green_button);
					break;

				case MotionEvent.ACTION_MOVE:
					Log.d("Action Move", "Move");
					break;
				}
			}

			return true;
		}
	};
	public OnTouchListener greyWire = new OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			Message status_message;
			status_message = Message.obtain(handler, SEND);

			GREY = findViewById(R.id.darkButton);

			if (checks[2] == 1 && toggleOn[2] == 0) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					Log.d("Action Down", "Down");
					switchOn[2] = 1;
					handler.sendMessage(status_message);
					GREY.setBackgroundResource(R.drawable.orange_button);
					break;

				case MotionEvent.ACTION_UP:
					Log.d("Action Up", "Up");
					switchOn[2] = 0;
					handler.sendMessage(status_message);
					GREY.setBackgroundResource(R.drawable.dark_button);
					break;

				case MotionEvent.ACTION_MOVE:
					Log.d("Action Move", "Move");
					break;
				}

			}
			return true;
		}
	};

	public OnTouchListener purpleWire = new OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			Message status_message;
			status_message = Message.obtain(handler, SEND);

			PURPLE = findViewById(R.id.purpleButton);

			if (checks[3] == 1 && toggleOn[3] == 0) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					Log.d("Action Down", "Down");
					switchOn[3] = 1;
					handler.sendMessage(status_message);
					PURPLE.setBackgroundResource(R.drawable.orange_button);
					break;

				case MotionEvent.ACTION_UP:
					Log.d("Action Up", "Up");
					switchOn[3] = 0;
					handler.sendMessage(status_message);
					PURPLE.setBackgroundResource(R.drawable.purple_button);
					break;

				case MotionEvent.ACTION_MOVE:
					Log.d("Action Move", "Move");
					break;
				}

			}
			return true;
		}
	};

	//toggle for the first switch
	ToggleButton one;
	private OnCheckedChangeListener toggle1 = new OnCheckedChangeListener() {

		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			Message status_message;
			status_message = Message.obtain(handler, SEND);
			// With the checkbox unchecked, the toggle can only force the switch off, and no longer
			// holds it.
			if (checks[0] == 1) {
				if (isChecked) {
					toggleOn[0] = 1;
					switchOn[0] = 1;
					handler.sendMessage(status_message);
				} else {
					toggleOn[0] = 0;
					switchOn[0] = 0;
					handler.sendMessage(status_message);
				}
			} else {
				toggleOn[0] = 0;
				switchOn[0] = 0;
				handler.sendMessage(status_message);
			}
		}
	};

	//toggle for the second switch
	ToggleButton two;
	private OnCheckedChangeListener toggle2 = new OnCheckedChangeListener() {

		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			Message status_message;
			status_message = Message.obtain(handler, SEND);
			if (checks[1] == 1) {
				if (isChecked) {
					toggleOn[1] = 1;
					switchOn[1] = 1;
					handler.sendMessage(status_message);
				} else {
					toggleOn[1] = 0;
					switchOn[1] = 0;
					handler.sendMessage(status_message);
				}
			} else {
				toggleOn[1] = 0;
				switchOn[1] = 0;
				handler.sendMessage(status_message);
			}
		}
	};

	//toggle for the third switch
	ToggleButton three;
	private OnCheckedChangeListener toggle3 = new OnCheckedChangeListener() {

		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			Message status_message;
			status_message = Message.obtain(handler, SEND);
			if (checks[2] == 1) {
				if (isChecked) {
					toggleOn[2] = 1;
					switchOn[2] = 1;
					handler.sendMessage(status_message);
				} else {
					toggleOn[2] = 0;
					switchOn[2] = 0;
					handler.sendMessage(status_message);
				}
			} else {
				toggleOn[2] = 0;
				switchOn[2] = 0;
				handler.sendMessage(status_message);
			}
		}
	};

	//toggle for the fourth switch
	ToggleButton four;
	private OnCheckedChangeListener toggle4 = new OnCheckedChangeListener() {

		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			Message status_message;
			status_message = Message.obtain(handler, SEND);
			if (checks[3] == 1) {
				if (isChecked) {
					toggleOn[3] = 1;
					switchOn[3] = 1;
					handler.sendMessage(status_message);
				} else {
					toggleOn[3] = 0;
					switchOn[3] = 0;
					handler.sendMessage(status_message);
				}
			} else {
				toggleOn[3] = 0;
				switchOn[3] = 0;
				handler.sendMessage(status_message);
			}
		}
	};

	//on create for the tr7pro controls
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.control);

		//make the application be landscape
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		//accessory start up
		accessoryManager = new USBAccessoryManager(handler,
				USBAccessoryWhat);

		// within the UI for button pressed or not on touch screen
		brown = findViewById(R.id.brownButton);
		brown.setOnTouchListener(brownWire);
		green = findViewById(R.id.greenButton);
		green.setOnTouchListener(greenWire);
		grey = findViewById(R.id.darkButton);
		grey.setOnTouchListener(greyWire);
		purple = findViewById(R.id.purpleButton);
		purple.setOnTouchListener(purpleWire);

		//configuration and the checkbox for each switch
		configure = findViewById(R.id.configure);
		configure.setOnClickListener(configureButton);
		first = findViewById(R.id.checkBox1);
		first.setOnCheckedChangeListener(check1);
		second = findViewById(R.id.checkBox2);
		second.setOnCheckedChangeListener(check2);
		third = findViewById(R.id.checkBox3);
		third.setOnCheckedChangeListener(check3);
		fourth = findViewById(R.id.checkBox4);
		fourth.setOnCheckedChangeListener(check4);

		//what happens when a toggle is pressed
		one = findViewById(R.id.toggleButton1);
		one.setOnCheckedChangeListener(toggle1);
		two = findViewById(R.id.toggleButton2);
		two.setOnCheckedChangeListener(toggle2);
		three = findViewById(R.id.toggleButton3);
		three.setOnCheckedChangeListener(toggle3);
		four = findViewById(R.id.toggleButton4);
		four.setOnCheckedChangeListener(toggle4);
	}

	//what happens when onResume is pressed: turns on accessory manager
	@Override
	protected void onResume() {
		super.onResume();
		// The accessory is enabled on every resume, paired with the disable in onPause.
		accessoryManager.enable(this, getIntent());

	}

	//on start: goes fullscreen and prevents screen from being turned off
	@Override
	protected void onStart() {
		// Keep the screen from dimming
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStart();
	}

	@SuppressWarnings("unused")
	@Override
	protected void onPause() {
		/*
		 * protocol 2 firmware is told that the app is going away
		 */
		switch (firmwareProtocol) {
		// After the write, this case falls through into default, which only breaks.
		case 2: {
			inputs[0] = (byte) APP_DISCONNECT;
			accessoryManager.write(inputs);
			Log.d("Pause", "case");

		}
		default:
			break;
		}

		/*
		 * wait until the accessory manager reports it is closed
		 */

		try {
			while (accessoryManager.isClosed() == false) {
				Log.d("Pause", "while");
				Thread.sleep(2000);
			}
		} catch (InterruptedException e) {
			Log.d("Pause", "catch");
			e.printStackTrace();
		}
		// The wait for the manager to close is done before super.onPause and before disable, so a
		// closing byte written above has time to go out first.
		super.onPause();
		Log.d("Pause", "disable");
		accessoryManager.disable(this);
		disconnectAccessory();
	}

	//message codes for the handler
	private static final int USBAccessoryWhat = 0;
	/**
	 * SEND is the only message the screen posts to itself. USBAccessoryWhat is the code passed to
	 * the accessory manager.
	 */
	private static final int SEND = 1;

	//sets inputs[2] to the bit mask of the checked boxes and writes it to the accessory
	public void overrideInput() {
		String Checks = Arrays.toString(checks);
		Checks = Checks.replace(",", "");
		// Bit i of inputs[2] is set when checks[i] is 1, so [1 0 1 0] gives 1 + 4 = 5. No box
		// checked sends command byte 0, and any checked box sends command byte 3.
		if (Checks.equals("[0 0 0 0]")) {
			inputs[0] = 0;
			inputs[2] = 0;
		}
		if (Checks.equals("[0 0 0 1]")) {
			inputs[0] = 3;
			inputs[2] = 8;
		}
		if (Checks.equals("[0 0 1 0]")) {
			inputs[0] = 3;
			inputs[2] = 4;
		}
		if (Checks.equals("[0 0 1 1]")) {
			inputs[0] = 3;
			inputs[2] = 12;
		}
		if (Checks.equals("[0 1 0 0]")) {
			inputs[0] = 3;
			inputs[2] = 2;
		}
		if (Checks.equals("[0 1 0 1]")) {
			inputs[0] = 3;
			inputs[2] = 10;
		}
		if (Checks.equals("[0 1 1 0]")) {
			inputs[0] = 3;
			inputs[2] = 6;
		}
		if (Checks.equals("[0 1 1 1]")) {
			inputs[0] = 3;
			inputs[2] = 14;
		}
		if (Checks.equals("[1 0 0 0]")) {
			inputs[0] = 3;
			inputs[2] = 1;
		}
		if (Checks.equals("[1 0 0 1]")) {
			inputs[0] = 3;
			inputs[2] = 9;
		}
		if (Checks.equals("[1 0 1 0]")) {
			inputs[0] = 3;
			inputs[2] = 5;
		}
		if (Checks.equals("[1 0 1 1]")) {
			inputs[0] = 3;
			inputs[2] = 13;
		}
		if (Checks.equals("[1 1 0 0]")) {
			Log.d("I am here", "1100");
			inputs[0] = 3;
			inputs[2] = 3;
		}
		if (Checks.equals("[1 1 0 1]")) {
			inputs[0] = 3;
			inputs[2] = 11;
		}
		if (Checks.equals("[1 1 1 0]")) {
			inputs[0] = 3;
			inputs[2] = 7;
		}
		if (Checks.equals("[1 1 1 1]")) {
			inputs[0] = 3;
			inputs[2] = 15;
		}

		accessoryManager.write(inputs);
		Log.e("Inputs[0]", "" + inputs[0] + inputs[2]);

	}

	//same as overrideInput, but with no box checked it still sends command 3
	public void unoverrideInput() {
		String Checks = Arrays.toString(checks);
		Checks = Checks.replace(",", "");

		if (Checks.equals("[0 0 0 0]")) {
			inputs[0] = 3;
			inputs[2] = 0;
		}
		if (Checks.equals("[0 0 0 1]")) {
			inputs[0] = 3;
			inputs[2] = 8;
		}
		if (Checks.equals("[0 0 1 0]")) {
			inputs[0] = 3;
			inputs[2] = 4;
		}
		if (Checks.equals("[0 0 1 1]")) {
			inputs[0] = 3;
			inputs[2] = 12;
		}
		if (Checks.equals("[0 1 0 0]")) {
			inputs[0] = 3;
			inputs[2] = 2;
		}
		if (Checks.equals("[0 1 0 1]")) {
			inputs[0] = 3;
			inputs[2] = 10;
		}
		if (Checks.equals("[0 1 1 0]")) {
			inputs[0] = 3;
			inputs[2] = 6;
		}
		if (Checks.equals("[0 1 1 1]")) {
			inputs[0] = 3;
			inputs[2] = 14;
		}
		if (Checks.equals("[1 0 0 0]")) {
			inputs[0] = 3;
			inputs[2] = 1;
		}
		if (Checks.equals("[1 0 0 1]")) {
			inputs[0] = 3;
			inputs[2] = 9;
		}
		if (Checks.equals("[1 0 1 0]")) {
			inputs[0] = 3;
			inputs[2] = 5;
		}
		if (Checks.equals("[1 0 1 1]")) {
			inputs[0] = 3;
			inputs[2] = 13;
		}
		if (Checks.equals("[1 1 0 0]")) {
			Log.d("I am here", "1100");
			inputs[0] = 3;
			inputs[2] = 3;
		}
		if (Checks.equals("[1 1 0 1]")) {
			inputs[0] = 3;
			inputs[2] = 11;
		}
		if (Checks.equals("[1 1 1 0]")) {
			inputs[0] = 3;
			inputs[2] = 7;
		}
		if (Checks.equals("[1 1 1 1]")) {
			inputs[0] = 3;
			inputs[2] = 15;
		}

		accessoryManager.write(inputs);
		Log.e("Inputs[0]", "" + inputs[0] + inputs[2]);

	}

	//sets inputs[1] to the bit mask of the switches currently on
	public void toSendInput1() {

		String Number = Arrays.toString(switchOn);
		Number = Number.replace(",", "");
		if (Number.equals("[0 0 0 0]")) {
			inputs[1] = 0;
		}
		if (Number.equals("[0 0 0 1]")) {
			inputs[1] = 8;
		}
		if (Number.equals("[0 0 1 0]")) {
			inputs[1] = 4;
		}
		if (Number.equals("[0 0 1 1]")) {
			inputs[1] = 12;
		}
		if (Number.equals("[0 1 0 0]")) {
			inputs[1] = 2;
		}
		if (Number.equals("[0 1 0 1]")) {
			inputs[1] = 10;
		}
		if (Number.equals("[0 1 1 0]")) {
			inputs[1] = 6;
		}
		if (Number.equals("[0 1 1 1]")) {
			inputs[1] = 14;
		}
		if (Number.equals("[1 0 0 0]")) {
			inputs[1] = 1;
		}
		if (Number.equals("[1 0 0 1]")) {
			inputs[1] = 9;
		}
		if (Number.equals("[1 0 1 0]")) {
			inputs[1] = 5;
		}
		if (Number.equals("[1 0 1 1]")) {
			inputs[1] = 13;
		}
		if (Number.equals("[1 1 0 0]")) {
			Log.d("I am here", "1100");
			inputs[1] = 3;
		}
		if (Number.equals("[1 1 0 1]")) {
			inputs[1] = 11;
		}
		if (Number.equals("[1 1 1 0]")) {
			inputs[1] = 7;
		}
		if (Number.equals("[1 1 1 1]")) {
			inputs[1] = 15;
		}
	}

	//handler to send things through usb
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case USBAccessoryWhat: {
				switch (((USBAccessoryManagerMessage) msg.obj).type) {
				case DISCONNECTED: {
					disconnectAccessory();
					break;
				}
				case READY: {
					setTitle(R.string.connected);
					String version = (((USBAccessoryManagerMessage) msg.obj).accessory)
							.getVersion();
					firmwareProtocol = getFirmwareProtocol(version);

					switch (firmwareProtocol) {
					case 1: {
						deviceAttached = true;
						break;
					}
					case 2: {
						deviceAttached = true;
						// The cast stores 0xFE in a signed byte, which is -2. Only protocol 2 gets
						// this greeting, and only protocols 1 and 2 mark the device as attached.
						inputs[0] = (byte) APP_CONNECT;
						accessoryManager.write(inputs);
						break;
					}
					default:
						break;
					}
					break;
				}
				default:
					break;
				}
				break;
			}
			case SEND: {

				// inputs[1] is rebuilt from switchOn before every write. The whole 64-byte buffer is
				// sent, so bytes 0 and 2 carry whatever the last checkbox change stored there.
				toSendInput1();
				accessoryManager.write(inputs);
				Log.e("Inputs[0]", "" + inputs[0]);
				Log.e("Inputs[1]", "" + inputs[1]);
				Log.e("Inputs[2]", "" + inputs[2]);
				break;
			}
			default:
				break;
			}
		}
	};

	//show the not connected title once a device had been attached
	private void disconnectAccessory() {
		// The not connected title is set only if a protocol 1 or 2 accessory had connected in this
		// activity.
		if (deviceAttached) {
			setTitle(R.string.not_connected);
		}
	}

	//major version number of the accessory firmware
	private int getFirmwareProtocol(String version) {
		// Only the text before the first dot counts, so "2.1" gives 2. A version with no dot gives
		// 0, even "2", and 0 sends no connect or disconnect byte. A non-numeric major part throws
		// NumberFormatException.
		String major = "0";
		int positionOfDot = version.indexOf('.');
		if (positionOfDot != -1) {
			major = version.substring(0, positionOfDot);
		}
		// new Integer parses the major text in base 10.
		return new Integer(major).intValue();
	}

}
