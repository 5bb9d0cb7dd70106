/*
 * Drives a landscape Android screen where the user links four input wires to four output wires of
 * a USB accessory, sets options for each wire, and sends the result as two 64-byte packets. Wire
 * flags and pulse values live in boolean and int arrays. Presets, the Clear All dialog and the
 * configure-input and configure-output child activities fill those arrays, while a 4x4 grid of
 * check boxes feeds idArray through setCheckbox. On Send, the clear and load methods rebuild the
 * inputs and outputs byte arrays from that state, and a SEND message on the handler writes both
 * through the USBAccessoryManager. The same handler receives accessory events: READY sets the
 * connection state from the firmware version, and READ turns two-byte acknowledgements into status
 * text. Lifecycle methods enable the manager on resume and, on pause, send a disconnect byte, wait
 * for the manager to close, then disable it.
 */
package com.tellarex.tr7pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;

/**
 * The listeners, lifecycle callbacks and the handler created in a field initializer all run on the
 * thread that builds the activity, so the shared arrays and flags below are read and written from
 * that one thread.
 */
public class TR7PROMain extends Activity {

	/***************************
	 * Communication Variables *
	 ****************************/
	private static final int USBAccessoryWhat = 0;

	// Messages
	public static final int APP_CONNECT = 254;
	public static final int APP_DISCONNECT = 255;
	/**
	 * Posted by the send paths so the actual writes of inputs and outputs happen later in
	 * handleMessage, after the current click or call has returned.
	 */
	private static final int SEND = 1;

	public int id; // ID of selected check box
	/**
	 * One 0 or 1 per check box, with checkBox1 to checkBox16 at indices 0 to 15. Indices 0-3 form
	 * the row copied for output wire 1, 4-7 for output wire 2, and so on. Each input wire reads
	 * one column: input wire 2, for example, reads indices 1, 5, 9 and 13.
	 */
	public int[] idArray = new int[16]; // Stores selected TR8 outputs from check
										// boxes
	public byte[] inputs = new byte[64]; // Array which goes to the TR8
	/**
	 * Output wire 1 sets bits in bytes 0 and 1, puts its mode byte at 2 and its pulse bytes at
	 * 3-15. Wire 2 uses 16-29, wire 3 uses 30-43 and wire 4 uses 44-57, each with its mode byte
	 * first.
	 */
	public byte[] outputs = new byte[64]; // Array which goes to the TR8
	/**
	 * Each tempArray is scratch space for one input wire's column of idArray. It is refilled on
	 * every load and turned into a string to choose that wire's address value.
	 */
	public int[] tempArray1 = new int[4]; // Used to determine outputs of TR8
	public int[] tempArray2 = new int[4]; // Used to determine outputs of TR8
	public int[] tempArray3 = new int[4]; // Used to determine outputs of TR8
	public int[] tempArray4 = new int[4]; // Used to determine outputs of TR8

	// Values tied to Save Instance
	public boolean[] inputWire1 = new boolean[7]; // boolean for pin 1 of TR8
	public boolean[] inputWire2 = new boolean[7]; // boolean for pin 2 of TR8
	public boolean[] inputWire3 = new boolean[7]; // boolean for pin 3 of TR8
	public boolean[] inputWire4 = new boolean[7]; // boolean for pin 4 of TR8
	/**
	 * Index 1 gates the whole mode and pulse block. Flag 2 or 3 decides whether 64 is added to the
	 * mode byte; flags 4, 5, 7 and 8 OR in 2, 1, 3 and 4; flag 10 adds 128, but only together with
	 * flag 5.
	 */
	public boolean[] outputWire1 = new boolean[11]; // boolean for pin 1 of TR8
	public boolean[] outputWire2 = new boolean[11]; // boolean for pin 2 of TR8
	public boolean[] outputWire3 = new boolean[11]; // boolean for pin 3 of TR8
	public boolean[] outputWire4 = new boolean[11]; // boolean for pin 4 of TR8

	/**
	 * Snapshots of idArray rows taken by sendCheckInfo just before the configure-output activity
	 * starts, so they lag behind the check boxes until an output button is pressed.
	 */
	public int[] output1checkBoxes = new int[4]; // Save values of check Boxes
													// for output 1
	public int[] output2checkBoxes = new int[4]; // Save values of check Boxes
													// for output 2
	public int[] output3checkBoxes = new int[4]; // Save values of check Boxes
													// for output 3
	public int[] output4checkBoxes = new int[4]; // Save values of check Boxes
													// for output 4

	public int[] inputWire1Pulse = new int[4]; // Save values of pulse for wire 1
	public int[] inputWire2Pulse = new int[4]; // Save values of pulse for wire 2
	public int[] inputWire3Pulse = new int[4]; // Save values of pulse for wire 3
	public int[] inputWire4Pulse = new int[4]; // Save values of pulse for wire 4

	/**
	 * Thirteen ints per output wire. The pairs (0,1), (4,5), (7,8) and (10,11) are each combined
	 * as first * 60 + second, index 3 is used alone, and indices 2, 6, 9 and 12 each become a
	 * 16-bit low/high byte pair.
	 */
	public int[] outputWire1Pulse = new int[13]; // Save values of pulse for wire
													// 1
	public int[] outputWire2Pulse = new int[13]; // Save values of pulse for wire
													// 2
	public int[] outputWire3Pulse = new int[13]; // Save values of pulse for wire
													// 3
	public int[] outputWire4Pulse = new int[13]; // Save values of pulse for wire
													// 4

	public String[] presets = new String[4];

	/**
	 * Set true on READY for firmware protocol 1 or 2 and never reset in this class; it gates both
	 * state saving and disconnectAccessory.
	 */
	private boolean deviceAttached = false;
	/**
	 * Major number parsed from the accessory version on READY, and 0 until then. Only the value 2
	 * leads to the connect byte on READY and the disconnect byte in onPause.
	 */
	private int firmwareProtocol = 0;
	private enum ErrorMessageCode {
		ERROR_OPEN_ACCESSORY_FRAMEWORK_MISSING, ERROR_FIRMWARE_PROTOCOL
	}

	
	/*****************
	 * Miscellaneous *
	 *****************/

	private static final boolean on = true;
	private static final boolean off = false;
	private String TAG = "MICROCHIP";
	/**
	 * Set true when onPause sends the disconnect byte, and passed under Toast Notify to both
	 * configure activities; nothing here sets it back to false.
	 */
	boolean toastNotify = false;
	// Connect flag
	boolean connection = false;
	/**
	 * Wire number 1-4 from the last input button pressed, put into the bundle for the
	 * configure-input activity. A click from any other view leaves the old value in place.
	 */
	private int inputWireSelected; // Input Wire Selected
	private int outputWireSelected; // Output Wire Selected

	
	
	/**************************
	 * Android User Interface *
	 **************************/
	Button send;
	Button control;
	Button clearAll;
	Button setUp;
	Button testScroll;
	TextView notifyText;
	CheckBox cb1, cb2, cb3, cb4, cb5, cb6, cb7, cb8, cb9, cb10, cb11, cb12,
	cb13, cb14, cb15, cb16;
	Spinner spinner;
	Toast toast;

	/**
	 * Created in onCreate with the handler, enabled in onCreate (on restore) and in onResume, and
	 * disabled in onPause.
	 */
	private USBAccessoryManager accessoryManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("OnCreate", "onCreate");

		// The screen-on and fullscreen flags are set here and again in onStart.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


		/* Get Version*/
		try {
			//Get package info
			getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
		}

		// setContentView must come before every findViewById below, or those lookups find no
		// views.
		setContentView(R.layout.main);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); 
		/* Picks up the handler for sending and receiving messages from USB */
		accessoryManager = new USBAccessoryManager(handler, USBAccessoryWhat);

		/************************************
		 * Set up Intent to Outputs/Inputs. *
		 * Also Set up Check Boxes.         *
		 ************************************/
		Button input1 = findViewById(R.id.setInput1);
		// All four input buttons share one listener, which tells them apart by view id; the output
		// buttons below do the same.
		input1.setOnClickListener(input);
		Button input2 = findViewById(R.id.setInput2);
		input2.setOnClickListener(input);
		Button input3 = findViewById(R.id.setInput3);
		input3.setOnClickListener(input);
		Button input4 = findViewById(R.id.setInput4);
		input4.setOnClickListener(input);
		Button output1 = findViewById(R.id.setOutput1);
		output1.setOnClickListener(output);
		Button output2 = findViewById(R.id.setOutput2);
		output2.setOnClickListener(output);
		Button output3 = findViewById(R.id.setOutput3);
		output3.setOnClickListener(output);
		Button output4 = findViewById(R.id.setOutput4);
		output4.setOnClickListener(output);

		// These locals shadow the cb fields of the same names and only attach listeners; the
		// fields are filled from the same ids further down. Every box reports to setCheckbox
		// through check_box.
		CheckBox cb1 = findViewById(R.id.checkBox1);
		cb1.setOnCheckedChangeListener(check_box);
		CheckBox cb2 = findViewById(R.id.checkBox2);
		cb2.setOnCheckedChangeListener(check_box);
		CheckBox cb3 = findViewById(R.id.checkBox3);
		cb3.setOnCheckedChangeListener(check_box);
		CheckBox cb4 = findViewById(R.id.checkBox4);
		cb4.setOnCheckedChangeListener(check_box);
		CheckBox cb5 = findViewById(R.id.checkBox5);
		cb5.setOnCheckedChangeListener(check_box);
		CheckBox cb6 = findViewById(R.id.checkBox6);
		cb6.setOnCheckedChangeListener(check_box);
		CheckBox cb7 = findViewById(R.id.checkBox7);
		cb7.setOnCheckedChangeListener(check_box);
		CheckBox cb8 = findViewById(R.id.checkBox8);
		cb8.setOnCheckedChangeListener(check_box);
		CheckBox cb9 = findViewById(R.id.checkBox9);
		cb9.setOnCheckedChangeListener(check_box);
		CheckBox cb10 = findViewById(R.id.checkBox10);
		cb10.setOnCheckedChangeListener(check_box);
		CheckBox cb11 = findViewById(R.id.checkBox11);
		cb11.setOnCheckedChangeListener(check_box);
		CheckBox cb12 = findViewById(R.id.checkBox12);
		cb12.setOnCheckedChangeListener(check_box);
		CheckBox cb13 = findViewById(R.id.checkBox13);
		cb13.setOnCheckedChangeListener(check_box);
		CheckBox cb14 = findViewById(R.id.checkBox14);
		cb14.setOnCheckedChangeListener(check_box);
		CheckBox cb15 = findViewById(R.id.checkBox15);
		cb15.setOnCheckedChangeListener(check_box);
		CheckBox cb16 = findViewById(R.id.checkBox16);
		cb16.setOnCheckedChangeListener(check_box);

		// The fields keep references so that presets and Clear All can change the boxes.
		// setChecked on them fires check_box, which keeps idArray in step with what is shown.
		this.cb1 = findViewById(R.id.checkBox1);
		this.cb2 = findViewById(R.id.checkBox2);
		this.cb3 = findViewById(R.id.checkBox3);
		this.cb4 = findViewById(R.id.checkBox4);
		this.cb5 = findViewById(R.id.checkBox5);
		this.cb6 = findViewById(R.id.checkBox6);
		this.cb7 = findViewById(R.id.checkBox7);
		this.cb8 = findViewById(R.id.checkBox8);
		this.cb9 = findViewById(R.id.checkBox9);
		this.cb10 = findViewById(R.id.checkBox10);
		this.cb11 = findViewById(R.id.checkBox11);
		this.cb12 = findViewById(R.id.checkBox12);
		this.cb13 = findViewById(R.id.checkBox13);
		this.cb14 = findViewById(R.id.checkBox14);
		this.cb15 = findViewById(R.id.checkBox15);
		this.cb16 = findViewById(R.id.checkBox16);

		/*************
		 * Buttons   *
		 *************/
		send = findViewById(R.id.sendToTR8);
		send.setOnClickListener(sendToTR8);

		control = findViewById(R.id.Control);
		control.setOnClickListener(controlTR8);

		clearAll = findViewById(R.id.buttonClearAll);
		clearAll.setOnClickListener(clearTR8);

		setUp = findViewById(R.id.setUp);
		setUp.setOnClickListener(setUpGuide);
		testScroll = findViewById(R.id.scrollTest);
		testScroll.setOnClickListener(scrollTest);

		/*************
		 * Presets   *
		 *************/
		presets[0] = "None";
		presets[1] = "Alpine";
		presets[2] = "Clarion";
		presets[3] = "Pioneer";

		/*************
		 * TextView  *
		 *************/
		notifyText = findViewById(R.id.notifyText);

		/*****************
		 * Spinner       *
		 *****************/
		spinner = findViewById(R.id.spinner1);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, presets);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// Selecting None here, before the listener, keeps the first layout from running presetNone
		// over the settings restored below.
		spinner.setSelection(0, false);
		// Position 0 clears everything through presetNone. Positions 1-3 first show a warning
		// dialog and apply the preset only on OK. Cancel moves the spinner back to 0, which, when
		// the selection actually changes, runs presetNone as well.
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int i, long l) {
				switch (i) {
				case 0:
					presetNone();
					break;
				case 1:
					alertAlpine();
					break;
				case 2:
					alertClarion();
					break;
				case 3:
					alertPioneer();
					break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});

		/***********************************************************
		 * Restore State of Application                            *
		 ***********************************************************/
		if (savedInstanceState != null && savedInstanceState.containsKey("savedInput1")) {
			// Application was destroyed restore state
			try {
				// These keys must match those written in onSaveInstanceState, which writes them
				// only while deviceAttached is true; a state saved without them is not read.
				inputWire1 = savedInstanceState.getBooleanArray("savedInput1");
				inputWire2 = savedInstanceState.getBooleanArray("savedInput2");
				inputWire3 = savedInstanceState.getBooleanArray("savedInput3");
				inputWire4 = savedInstanceState.getBooleanArray("savedInput4");
				outputWire1 = savedInstanceState
						.getBooleanArray("savedOutput1");
				outputWire2 = savedInstanceState
						.getBooleanArray("savedOutput2");
				outputWire3 = savedInstanceState
						.getBooleanArray("savedOutput3");
				outputWire4 = savedInstanceState
						.getBooleanArray("savedOutput4");

				inputWire1Pulse = savedInstanceState
						.getIntArray("savedInput1Pulse");
				inputWire2Pulse = savedInstanceState
						.getIntArray("savedInput2Pulse");
				inputWire3Pulse = savedInstanceState
						.getIntArray("savedInput3Pulse");
				inputWire4Pulse = savedInstanceState
						.getIntArray("savedInput4Pulse");

				outputWire1Pulse = savedInstanceState
						.getIntArray("savedOutput1Pulse");
				outputWire2Pulse = savedInstanceState
						.getIntArray("savedOutput2Pulse");
				outputWire3Pulse = savedInstanceState
						.getIntArray("savedOutput3Pulse");
				outputWire4Pulse = savedInstanceState
						.getIntArray("savedOutput4Pulse");

				output1checkBoxes = savedInstanceState
						.getIntArray("output1CheckBoxes");
				output2checkBoxes = savedInstanceState
						.getIntArray("output2CheckBoxes");
				output3checkBoxes = savedInstanceState
						.getIntArray("output3CheckBoxes");
				output4checkBoxes = savedInstanceState
						.getIntArray("output4CheckBoxes");
				// After a restore, the manager is enabled and a connect byte is written right here
				// rather than from the READY case. Any exception from this block is only printed.
				accessoryManager.enable(this, getIntent());


				inputs[0] = (byte) APP_CONNECT; // Connect Byte
				accessoryManager.write(inputs);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Log.e("Input Wire 1", "" + inputWire1[0] + inputWire1[1]
				+ inputWire1[2] + inputWire1[3] + inputWire1[4] + inputWire1[5]);
		Log.e("Input Wire 1", "" + outputWire1[0] + outputWire1[1]
				+ outputWire1[2] + outputWire1[3] + outputWire1[4]
						+ outputWire1[5]);
	}

	protected void onResume() {
		super.onResume();
		Log.d("Resume", "resume");
		// Enabling on every resume pairs with the disable call in onPause; the manager receives
		// the intent that started the activity.
		accessoryManager.enable(this, getIntent());
	}

	protected void onRestart() {
		Log.d("Restart", "restart");
		super.onRestart();

	}

	protected void onStop() {
		Log.d("Stop", "stop");
		super.onStop();
	}

	protected void onStart() {
		super.onStart();
		// The title set just below is reset to not connected on every start; only the READY case
		// of the handler changes it to connected.
		Log.d("Start", "start");
		/* Text in the top bar of the application for connection status */
		setTitle(R.string.not_connected);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/*
	 * Save state of application
	 */
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		// Everything below, including the superclass call, runs only while deviceAttached is true;
		// these keys are the ones onCreate reads back.
		if (deviceAttached) {
			savedInstanceState.putBooleanArray("savedInput1", inputWire1);
			savedInstanceState.putBooleanArray("savedInput2", inputWire2);
			savedInstanceState.putBooleanArray("savedInput3", inputWire3);
			savedInstanceState.putBooleanArray("savedInput4", inputWire4);
			savedInstanceState.putBooleanArray("savedOutput1", outputWire1);
			savedInstanceState.putBooleanArray("savedOutput2", outputWire2);
			savedInstanceState.putBooleanArray("savedOutput3", outputWire3);
			savedInstanceState.putBooleanArray("savedOutput4", outputWire4);
			savedInstanceState.putIntArray("savedInput1Pulse", inputWire1Pulse);
			savedInstanceState.putIntArray("savedInput2Pulse", inputWire2Pulse);
			savedInstanceState.putIntArray("savedInput3Pulse", inputWire3Pulse);
			savedInstanceState.putIntArray("savedInput4Pulse", inputWire4Pulse);
			savedInstanceState.putIntArray("savedOutput1Pulse",
					outputWire1Pulse);
			savedInstanceState.putIntArray("savedOutput2Pulse",
					outputWire2Pulse);
			savedInstanceState.putIntArray("savedOutput3Pulse",
					outputWire3Pulse);
			savedInstanceState.putIntArray("savedOutput4Pulse",
					outputWire4Pulse);
			savedInstanceState.putIntArray("output1CheckBoxes",
					output1checkBoxes);
			savedInstanceState.putIntArray("output2CheckBoxes",
					output2checkBoxes);
			savedInstanceState.putIntArray("output3CheckBoxes",
					output3checkBoxes);
			savedInstanceState.putIntArray("output4CheckBoxes",
					output4checkBoxes);

			super.onSaveInstanceState(savedInstanceState);
		}
	}

	protected void onPause() {
		Log.e("FPV Pause", ""+firmwareProtocol);
		// Only firmware protocol 2 gets a disconnect byte. The write sends the whole 64-byte
		// inputs array with byte 0 set to APP_DISCONNECT.
		switch (firmwareProtocol) {

		case 2:

			inputs[0] = (byte) APP_DISCONNECT; // Disconnect Byte
			toastNotify = true;
			accessoryManager.write(inputs); // Disconnect Message
			Log.d("Pause", "case");
			break;


		}

		try {
			// Blocks the calling thread, checking every 2000 ms, until the manager reports closed.
			// Only after that do super.onPause, disable and disconnectAccessory run.
			while (accessoryManager.isClosed() == false) {
				Log.d("Pause", "while");
				Thread.sleep(2000);
			}
		} catch (InterruptedException e) {
			Log.d("Pause", "catch");
			e.printStackTrace();
		}
		super.onPause();
		Log.d("Pause", "disable");
		// After the close wait the manager is disabled, and disconnectAccessory then resets the
		// title and connection flag if a device had been attached.
		accessoryManager.disable(this);

		disconnectAccessory();


	}

	/**************************************************
	 * Alert Methods - Displays Alert Before Selection*
	 **************************************************/
	void alertAlpine() {

		// Shows the warning text and applies presetAlpine only on OK. Cancel resets the spinner to
		// position 0, which runs presetNone through the spinner listener.
		new AlertDialog.Builder(this)
		.setTitle("Alpine Video Bypass Terms and Conditions")
		.setMessage(
				"Warning! It is dangerous (and illegal in most states) for the driver to watch the TV/Video monitor while driving the vehicle. The driver may be distracted from looking ahead and an accident could occur. Install the TR7-PRO only in RV and Marine applications where there is no parking/hand brake to interface to. DO NOT INSTALL the TR7-PRO where the driver may be able to view the monitor when driving. By selecting OK I agree to the terms and conditions.")
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				presetAlpine();
			}
		})
		.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				spinner.setSelection(0);
			}
		}).show();
	}

	/**
	 * Same dialog flow as alertAlpine, but OK applies presetClarion.
	 */
	void alertClarion() {
		new AlertDialog.Builder(this)
		.setTitle("Clarion Video Bypass Terms and Conditions")
		.setMessage(
				"Warning! It is dangerous (and illegal in most states) for the driver to watch the TV/Video monitor while driving the vehicle. The driver may be distracted from looking ahead and an accident could occur. Install the TR7-PRO only in RV and Marine applications where there is no parking/hand brake to interface to. DO NOT INSTALL the TR7-PRO where the driver may be able to view the monitor when driving. By selecting OK I agree to the terms and conditions.")
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				presetClarion();
			}
		})
		.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				spinner.setSelection(0);
			}
		}).show();
	}

	/**
	 * Same dialog flow as alertAlpine, but OK applies presetPioneer.
	 */
	void alertPioneer() {
		new AlertDialog.Builder(this)
		.setTitle("Pioneer Video Bypass Terms and Conditions")
		.setMessage(
				"Warning! It is dangerous (and illegal in most states) for the driver to watch the TV/Video monitor while driving the vehicle. The driver may be distracted from looking ahead and an accident could occur. Install the TR7-PRO only in RV and Marine applications where there is no parking/hand brake to interface to. DO NOT INSTALL the TR7-PRO where the driver may be able to view the monitor when driving. By selecting OK I agree to the terms and conditions.")
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				presetPioneer();
			}
		})
		.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				spinner.setSelection(0);
			}
		}).show();
	}

	/******************************************************************* 
	 * Preset methods, applied once the alert above is accepted.       *
	 *******************************************************************/
	void presetNone() {
		// Resets indices 0-5 of each input flag array (index 6 keeps its value), all pulse values
		// and all output flags. Unchecking all 16 boxes then sets every idArray entry to 0 through
		// check_box. The inputs and outputs byte arrays stay as they are until the next send.
		Log.d("Preset", "None");
		notifyText.setText("No Preset Selected");
		for (int i = 0; i < 6; i++) {
			inputWire1[i] = off;
			inputWire2[i] = off;
			inputWire3[i] = off;
			inputWire4[i] = off;
		}
		for (int i = 0; i < 4; i++) {

			inputWire1Pulse[i] = 0;
			inputWire2Pulse[i] = 0;
			inputWire3Pulse[i] = 0;
			inputWire4Pulse[i] = 0;

		}

		for (int i = 0; i < 11; i++) {
			outputWire1[i] = off;
			outputWire2[i] = off;
			outputWire3[i] = off;
			outputWire4[i] = off;

		}
		for (int i = 0; i < 13; i++) {

			outputWire1Pulse[i] = 0;
			outputWire2Pulse[i] = 0;
			outputWire3Pulse[i] = 0;
			outputWire4Pulse[i] = 0;

		}
		cb1.setChecked(false);
		cb2.setChecked(false);
		cb3.setChecked(false);
		cb4.setChecked(false);
		cb5.setChecked(false);
		cb6.setChecked(false);
		cb7.setChecked(false);
		cb8.setChecked(false);
		cb9.setChecked(false);
		cb10.setChecked(false);
		cb11.setChecked(false);
		cb12.setChecked(false);
		cb13.setChecked(false);
		cb14.setChecked(false);
		cb15.setChecked(false);
		cb16.setChecked(false);

	}

	void presetAlpine() {
		// Sets input wire 2's flags and output wires 1 and 2 in full. Input wires 1, 3 and 4
		// flags, input wire 2-4 pulses, and output wire 3 and 4 flags above index 5 keep their
		// earlier values. Checking cb2 and cb6 sets idArray[1] and idArray[5], linking input wire
		// 2 to outputs 1 and 2.
		Log.d("Preset", "Alpine");
		notifyText.setText("Alpine Preset Selected");

		// With index 1 on, loadInputWire2 takes its pulse branch, and index 4 on ORs 2 into
		// inputs[7], so that byte becomes 2 after clearing.
		inputWire2[0] = off;
		inputWire2[1] = on;
		inputWire2[2] = on;
		inputWire2[3] = off;
		inputWire2[4] = on;
		inputWire2[5] = off;

		for (int j = 0; j < 4; j++) {

			inputWire1Pulse[j] = 0;

		}

		// Flags 1, 2, 5 and 6 are on and 10 is off, so loadOutputWire1 takes the mode block and
		// ORs 64 + 1 into outputs[2], giving 65.
		outputWire1[0] = off;
		outputWire1[1] = on;
		outputWire1[2] = on;
		outputWire1[3] = off;
		outputWire1[4] = off;
		outputWire1[5] = on;
		outputWire1[6] = on;
		outputWire1[7] = off;
		outputWire1[8] = off;
		outputWire1[9] = off;
		outputWire1[10] = off;

		// pulse[5] = 4 lands in outputs[4] as 0 * 60 + 4 = 4. pulse[1] = 1 gives outputs[6] = 0 *
		// 60 + 1 = 1, and pulse[3] = 1 goes straight to outputs[3].
		outputWire1Pulse[0] = 0;
		outputWire1Pulse[1] = 1;
		outputWire1Pulse[2] = 0;
		outputWire1Pulse[3] = 1;
		outputWire1Pulse[4] = 0;
		outputWire1Pulse[5] = 4;
		outputWire1Pulse[6] = 0;
		outputWire1Pulse[7] = 0;
		outputWire1Pulse[8] = 0;
		outputWire1Pulse[9] = 0;
		outputWire1Pulse[10] = 0;
		outputWire1Pulse[11] = 0;
		outputWire1Pulse[12] = 0;



		// Flags 1, 3, 5, 6 and 10 are on, so loadOutputWire2 takes the flag-5 branch with flag 3
		// and flag 10. It ORs 128 + 1 = 129 into outputs[16], which is stored as the byte -127.
		outputWire2[0] = off;
		outputWire2[1] = on;
		outputWire2[2] = off;
		outputWire2[3] = on;
		outputWire2[4] = off;
		outputWire2[5] = on;
		outputWire2[6] = on;
		outputWire2[7] = off;
		outputWire2[8] = off;
		outputWire2[9] = off;
		outputWire2[10] = on;

		// Through loadOutputWire2: pulse[3] = 2 goes to outputs[17], pulse[5] = 1 gives
		// outputs[18] = 1, pulse[8] = 1 gives outputs[19] = 1, and pulse[1] = 2 gives outputs[20]
		// = 2.
		outputWire2Pulse[0] = 0;
		outputWire2Pulse[1] = 2;
		outputWire2Pulse[2] = 0;
		outputWire2Pulse[3] = 2;
		outputWire2Pulse[4] = 0;
		outputWire2Pulse[5] = 1;
		outputWire2Pulse[6] = 0;
		outputWire2Pulse[7] = 0;
		outputWire2Pulse[8] = 1;
		outputWire2Pulse[9] = 0;
		outputWire2Pulse[10] = 0;
		outputWire2Pulse[11] = 0;
		outputWire2Pulse[12] = 0;


		outputWire3[0] = off;
		outputWire3[1] = off;
		outputWire3[2] = off;
		outputWire3[3] = off;
		outputWire3[4] = off;
		outputWire3[5] = off;

		outputWire4[0] = off;
		outputWire4[1] = off;
		outputWire4[2] = off;
		outputWire4[3] = off;
		outputWire4[4] = off;
		outputWire4[5] = off;

		for (int i = 0; i < 13; i++) {

			outputWire3Pulse[i] = 0;
			outputWire4Pulse[i] = 0;

		}
		cb1.setChecked(false);
		cb2.setChecked(true);
		cb3.setChecked(false);
		cb4.setChecked(false);

		cb5.setChecked(false);
		cb6.setChecked(true);
		cb7.setChecked(false);
		cb8.setChecked(false);

		cb9.setChecked(false);
		cb10.setChecked(false);
		cb11.setChecked(false);
		cb12.setChecked(false);

		cb13.setChecked(false);
		cb14.setChecked(false);
		cb15.setChecked(false);
		cb16.setChecked(false);

	}

	void presetClarion() {
		// Sets the same input wire 2 flags as Alpine. Output wire 1 gets flags 1, 3, 5, 6 and 10,
		// so outputs[2] receives 128 + 1. Only indices 0-5 of output wires 2-4 are reset. Only cb2
		// is checked, so idArray[1] alone links input wire 2 to output 1.
		Log.d("Preset", "Clarion");
		notifyText.setText("Clarion Preset Selected");

		inputWire2[0] = off;
		inputWire2[1] = on;
		inputWire2[2] = on;
		inputWire2[3] = off;
		inputWire2[4] = on;
		inputWire2[5] = off;

		for (int j = 0; j < 4; j++) {

			inputWire1Pulse[j] = 0;

		}

		outputWire1[0] = off;
		outputWire1[1] = on;
		outputWire1[2] = off;
		outputWire1[3] = on;
		outputWire1[4] = off;
		outputWire1[5] = on;
		outputWire1[6] = on;
		outputWire1[7] = off;
		outputWire1[8] = off;
		outputWire1[9] = off;
		outputWire1[10] = on;

		// pulse[1] = 10 gives outputs[6] = 0 * 60 + 10 = 10. pulse[3] = 2 goes to outputs[3],
		// pulse[5] = 1 gives outputs[4] = 1, and pulse[8] = 1 gives outputs[5] = 1.
		outputWire1Pulse[0] = 0;
		outputWire1Pulse[1] = 10;
		outputWire1Pulse[2] = 0;
		outputWire1Pulse[3] = 2;
		outputWire1Pulse[4] = 0;
		outputWire1Pulse[5] = 1;
		outputWire1Pulse[6] = 0;
		outputWire1Pulse[7] = 0;
		outputWire1Pulse[8] = 1;
		outputWire1Pulse[9] = 0;
		outputWire1Pulse[10] = 0;
		outputWire1Pulse[11] = 0;
		outputWire1Pulse[12] = 0;


		outputWire2[0] = off;
		outputWire2[1] = off;
		outputWire2[2] = off;
		outputWire2[3] = off;
		outputWire2[4] = off;
		outputWire2[5] = off;

		outputWire3[0] = off;
		outputWire3[1] = off;
		outputWire3[2] = off;
		outputWire3[3] = off;
		outputWire3[4] = off;
		outputWire3[5] = off;

		outputWire4[0] = off;
		outputWire4[1] = off;
		outputWire4[2] = off;
		outputWire4[3] = off;
		outputWire4[4] = off;
		outputWire4[5] = off;

		for (int i = 0; i < 13; i++) {

			outputWire2Pulse[i] = 0;
			outputWire3Pulse[i] = 0;
			outputWire4Pulse[i] = 0;

		}
		cb1.setChecked(false);
		cb2.setChecked(true);
		cb3.setChecked(false);
		cb4.setChecked(false);

		cb5.setChecked(false);
		cb6.setChecked(false);
		cb7.setChecked(false);
		cb8.setChecked(false);

		cb9.setChecked(false);
		cb10.setChecked(false);
		cb11.setChecked(false);
		cb12.setChecked(false);

		cb13.setChecked(false);
		cb14.setChecked(false);
		cb15.setChecked(false);
		cb16.setChecked(false);


	}

	void presetPioneer() {
		// Sets the same input wire 2 flags as Alpine. Output wire 1 gets flags 1, 3, 4 and 6, so
		// the flag-4 branch with flag 3 ORs 2 into outputs[2]. As with Clarion, only cb2 is
		// checked, linking input wire 2 to output 1.
		Log.d("Preset", "Pioneer");
		notifyText.setText("Pioneer Preset Selected");

		inputWire2[0] = off;
		inputWire2[1] = on;
		inputWire2[2] = on;
		inputWire2[3] = off;
		inputWire2[4] = on;
		inputWire2[5] = off;

		for (int j = 0; j < 4; j++) {

			inputWire1Pulse[j] = 0;

		}

		outputWire1[0] = off;
		outputWire1[1] = on;
		outputWire1[2] = off;
		outputWire1[3] = on;
		outputWire1[4] = on;
		outputWire1[5] = off;
		outputWire1[6] = on;
		outputWire1[7] = off;
		outputWire1[8] = off;
		outputWire1[9] = off;
		outputWire1[10] = off;

		// The only non-zero pulse is pulse[1] = 5, which loadOutputWire1 turns into outputs[6] = 0
		// * 60 + 5 = 5.
		outputWire1Pulse[0] = 0;
		outputWire1Pulse[1] = 5;
		outputWire1Pulse[2] = 0;
		outputWire1Pulse[3] = 0;
		outputWire1Pulse[4] = 0;
		outputWire1Pulse[5] = 0;
		outputWire1Pulse[6] = 0;
		outputWire1Pulse[7] = 0;
		outputWire1Pulse[8] = 0;
		outputWire1Pulse[9] = 0;
		outputWire1Pulse[10] = 0;
		outputWire1Pulse[11] = 0;
		outputWire1Pulse[12] = 0;


		outputWire2[0] = off;
		outputWire2[1] = off;
		outputWire2[2] = off;
		outputWire2[3] = off;
		outputWire2[4] = off;
		outputWire2[5] = off;

		outputWire3[0] = off;
		outputWire3[1] = off;
		outputWire3[2] = off;
		outputWire3[3] = off;
		outputWire3[4] = off;
		outputWire3[5] = off;

		outputWire4[0] = off;
		outputWire4[1] = off;
		outputWire4[2] = off;
		outputWire4[3] = off;
		outputWire4[4] = off;
		outputWire4[5] = off;

		for (int i = 0; i < 13; i++) {

			outputWire2Pulse[i] = 0;
			outputWire3Pulse[i] = 0;
			outputWire4Pulse[i] = 0;

		}
		cb1.setChecked(false);
		cb2.setChecked(true);
		cb3.setChecked(false);
		cb4.setChecked(false);

		cb5.setChecked(false);
		cb6.setChecked(false);
		cb7.setChecked(false);
		cb8.setChecked(false);

		cb9.setChecked(false);
		cb10.setChecked(false);
		cb11.setChecked(false);
		cb12.setChecked(false);

		cb13.setChecked(false);
		cb14.setChecked(false);
		cb15.setChecked(false);
		cb16.setChecked(false);

	}

	/***************
	 * On Listeners*
	 ***************/
	private OnClickListener input = new OnClickListener() {
		// Bundles all four input wires, not just the selected one, along with the wire number. It
		// starts the configure-input activity with request code 0, which onActivityResult uses to
		// route the returned arrays back into the input fields.
		public void onClick(View v) {
			/* Use an intent to send the user to the Configure Input Activity */
			Intent intent = new Intent(TR7PROMain.this, TR7PROConfigureInput.class);
			switch (v.getId()) {

			case R.id.setInput1:
				inputWireSelected = 1; // Pin 1

				break;
			case R.id.setInput2:
				inputWireSelected = 2; // Pin 2

				break;
			case R.id.setInput3:
				inputWireSelected = 3; // Pin 3

				break;
			case R.id.setInput4:
				inputWireSelected = 4; // Pin 4

				break;

			}

			Bundle whichInput = new Bundle();
			whichInput.putBoolean("Toast Notify", toastNotify);
			whichInput.putInt("Input Wire Number", inputWireSelected);
			whichInput.putBoolean("Wire Status", on);
			whichInput.putBooleanArray("Input Wire 1", inputWire1);
			whichInput.putIntArray("Input Wire 1 Pulse", inputWire1Pulse);
			whichInput.putBooleanArray("Input Wire 2", inputWire2);
			whichInput.putIntArray("Input Wire 2 Pulse", inputWire2Pulse);
			whichInput.putBooleanArray("Input Wire 3", inputWire3);
			whichInput.putIntArray("Input Wire 3 Pulse", inputWire3Pulse);
			whichInput.putBooleanArray("Input Wire 4", inputWire4);
			whichInput.putIntArray("Input Wire 4 Pulse", inputWire4Pulse);
			intent.putExtras(whichInput); // Puts input wire and wire number to be parsed
			startActivityForResult(intent, 0); // Returns Input array and start the Configure Pin Activity
			Log.d("Input", "Input Activity Started");
		}
	};
	private OnClickListener scrollTest = new OnClickListener() {
		// Opens the scroll test screen with no extras and no result expected.
		public void onClick(View v) {
			/* Use an intent to send the user to the Scroll Test Activity */
			Intent intent_scroll = new Intent(TR7PROMain.this,
					TR7PROScrollTest.class);
			startActivity(intent_scroll);
		}
	};
	private OnClickListener output = new OnClickListener() {
		// Bundles the check box rows, the selected wire number and all four output wires. It
		// starts the configure-output activity with request code 1, whose results onActivityResult
		// stores in the output fields.
		public void onClick(View v) {

			/* Use an intent to send the user to the Configure Output Activity */
			Intent intent = new Intent(TR7PROMain.this, TR7PROConfigureOutput.class);
			switch (v.getId()) {

			case R.id.setOutput1:
				outputWireSelected = 1;

				break;
			case R.id.setOutput2:
				outputWireSelected = 2;

				break;
			case R.id.setOutput3:
				outputWireSelected = 3;

				break;
			case R.id.setOutput4:
				outputWireSelected = 4;

				break;
			}

			// Must run before the bundle is built, because the bundle carries the
			// outputNcheckBoxes rows that this call refreshes from idArray.
			sendCheckInfo(); // Sends Check Box status

			Bundle whichOutput = new Bundle();
			whichOutput.putBoolean("Toast Notify", toastNotify);
			whichOutput.putIntArray("Output 1 Checks", output1checkBoxes);
			whichOutput.putIntArray("Output 2 Checks", output2checkBoxes);
			whichOutput.putIntArray("Output 3 Checks", output3checkBoxes);
			whichOutput.putIntArray("Output 4 Checks", output4checkBoxes);
			whichOutput.putInt("Output Wire Number", outputWireSelected);
			whichOutput.putBoolean("Wire Status", on);
			whichOutput.putBooleanArray("Output Wire 1", outputWire1);
			whichOutput.putIntArray("Output Wire 1 Pulse", outputWire1Pulse);
			whichOutput.putBooleanArray("Output Wire 2", outputWire2);
			whichOutput.putIntArray("Output Wire 2 Pulse", outputWire2Pulse);
			whichOutput.putBooleanArray("Output Wire 3", outputWire3);
			whichOutput.putIntArray("Output Wire 3 Pulse", outputWire3Pulse);
			whichOutput.putBooleanArray("Output Wire 4", outputWire4);
			whichOutput.putIntArray("Output Wire 4 Pulse", outputWire4Pulse);
			// Bundle called whichOutput that includes all of the neccessary information to send to the Configure Output Activity
			intent.putExtras(whichOutput);

			startActivityForResult(intent, 1); // Returns an output array and then starts the Configure Pin Activity
		}
	};

	private OnCheckedChangeListener check_box = new OnCheckedChangeListener() {
		// Fires for user taps and also for setChecked calls from presets and Clear All, so idArray
		// always follows the visible boxes.
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			setCheckbox(buttonView.getId(), isChecked);
		}
	};

	private OnClickListener clearTR8 = new OnClickListener() {
		public void onClick(View v) {
			clearAllSettings();

		}

	};

	private OnClickListener setUpGuide = new OnClickListener() {
		public void onClick(View v) {
			quickGuide();
		}

	};

	private OnClickListener sendToTR8 = new OnClickListener() {

		// Without a protocol-2 connection, this only shows the not-connected alert. Otherwise each
		// wire's byte range is zeroed before loading, because the load methods set bits with |=
		// and bits from an earlier send would stay set.
		public void onClick(View v) {
			if ((connection == true)) {
				Toast.makeText(TR7PROMain.this, "Inputs and Outputs Sent",
						Toast.LENGTH_SHORT).show();
				notifyText.setText("Inputs and Outputs Sent");
				clearInputWire1();
				clearInputWire2();
				clearInputWire3();
				clearInputWire4();

				clearOutputWire1();
				clearOutputWire2();
				clearOutputWire3();
				clearOutputWire4();

				loadInputWire1();
				loadInputWire2();
				loadInputWire3();
				loadInputWire4();

				loadOutputWire1();
				loadOutputWire2();
				loadOutputWire3();
				loadOutputWire4();

				// The write happens later in handleMessage. Posting SEND means the bytes built
				// above are sent as they stand when that message is handled.
				Message status_message = Message.obtain(handler, SEND);
				handler.sendMessage(status_message);
			} else {
				tr8NotConnected();
			}
		}
	};

	private OnClickListener controlTR8 = new OnClickListener() {
		@Override
		public void onClick(View v) {

			/* Use an intent to send the user to the Control Activity */
			Intent intent = new Intent(TR7PROMain.this, TR7PROControl.class);
			startActivity(intent);

		}

	};

	/***********************************************************************
	 * Handler - gets messages from USB Accessory manager prefaced by .what*
	 ***********************************************************************/
	private Handler handler = new Handler() {
		// Created with no looper argument, so it is bound to the thread that constructs the
		// activity, and every case below runs on that thread.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// We've received a message from the android accessory manager
			case USBAccessoryWhat:
				Log.e("TR7PROMain",""+((USBAccessoryManagerMessage) msg.obj).type);

				// msg.obj is cast to USBAccessoryManagerMessage whenever what is USBAccessoryWhat;
				// its type picks the case below.
				switch (((USBAccessoryManagerMessage) msg.obj).type) {
				/* We connected to a USB device, and everything is OK */
				case READY:
					/* Change the title bar text to connected */
					
					setTitle(R.string.connected);
					Log.e("READY", "TR7-PRO is ready");
				
					// Protocol 1 only marks the device attached. Protocol 2 also writes the
					// connect byte and sets connection. Any other value leaves both flags
					// unchanged, while the title still switches to connected.
					String version = ((USBAccessoryManagerMessage) msg.obj).accessory.getVersion();
					firmwareProtocol = getFirmwareProtocol(version);
					Log.e("FPV USB",""+firmwareProtocol);
					switch (firmwareProtocol) {

					case 1:
						deviceAttached = true;
						break;

					case 2:
						deviceAttached = true;
						inputs[0] = (byte) APP_CONNECT; // Connect Byte
						accessoryManager.write(inputs); // Connect Message

						Log.e("TR7PROMain", "Connect Byte Sent");
						connection = true;
						Log.d("READY", "ready");

						break;

					}

					break;
				case CONNECTED:
					Log.e("CONNECTED", "TR7-PRO is connected");


					break;
				/* We disconnected from a USB device */
				case DISCONNECTED:
					Log.e("DISCONNECTED", "TR7-PRO is disconnected");
					// Resets the title and connection only if READY had set deviceAttached; the
					// manager itself is not disabled here.
					disconnectAccessory();
					break;

				/*
				 * Read acknowledgement packets and show their status in the
				 * text view.
				 */
				case READ:
					// Consumes data two bytes at a time while at least two are available, so a
					// single trailing byte waits for the next READ. Packets whose first byte is
					// not 4 are read and dropped without any UI change.
					if (accessoryManager.isConnected()) {
						while (accessoryManager.available() >= 2) {
							byte[] ack_packet = new byte[2];
							accessoryManager.read(ack_packet);

							// Perform action on packet received

							Log.e("TR7PROMain", "packet[0] is" + ack_packet[0]);
							Log.e("TR7PROMain", "packet[1] is" + ack_packet[1]);

							if (ack_packet[0] == 4) {

								// A second byte of 1 or 2 reports that inputs and outputs were
								// received, and 3 reports that control was received. Any other
								// value, including 0, shows the not-received toast and text.
								switch (ack_packet[1]) {

								case 0x01:
									notifyText.setText("Inputs and Outputs Received");
									break;

								case 0x02:
									notifyText.setText("Inputs and Outputs Received");
									break;

								case 0x03:
									notifyText.setText("Control Received");
									break;

								default:
									Toast.makeText(TR7PROMain.this,
											"Inputs and Outputs Not Received",
											Toast.LENGTH_SHORT).show();
									notifyText.setText("Inputs and Outputs NOT Received");
									break;
								}// switch (ack_packet[1])

							}
						}

					} else {
						// Can not read no connection
						Log.e("TR7PROMain", "Can not read no connection");
					}
					break;

				default:
					break;
				}
				break;

			case SEND:
				// Writes inputs before outputs as two separate full 64-byte writes. The loops
				// afterwards only log bytes 0-24 of inputs and 0-56 of outputs.
				accessoryManager.write(inputs); // Write input array which goes
												// to TR8
				accessoryManager.write(outputs); // Writes output array which
													// goes to TR8
				Log.e("SEND INPUT", "Input sent");
				for (int i = 0; i < 25; i++) {
					Log.e("Input[" + i + "]", "" + inputs[i]);
				}
				for (int j = 0; j < 57; j++) {
					Log.e("Output[" + j + "]", "" + outputs[j]);
				}
				break;

			}
		}
	};

	/***************************************************************************
	 * Alert when the user clicks send to TR8, but does not have the TR8 device
	 * connected
	 **************************************************************************/
	public void tr8NotConnected() {
		// Reached from the Send button whenever connection is false, including a protocol 1 device
		// that READY marked attached but never connected. OK only dismisses the dialog.
		new AlertDialog.Builder(this).setTitle("TR7-PRO Not Connected")

		.setMessage("Please connect the TR7-PRO")
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();

	}

	/**************************************************
	 * Sends the disconnect or connect byte to the TR7PRO
	 **************************************************/
	public void sendDisconnect() {
		// Zeros input bytes 0-24, puts APP_DISCONNECT in byte 0 and posts SEND. SEND also
		// writes the outputs array as it currently stands.
		clearInputWire1();
		clearInputWire2();
		clearInputWire3();
		clearInputWire4();

		inputs[0] = (byte) APP_DISCONNECT;

		Message status_message = Message.obtain(handler, SEND);
		handler.sendMessage(status_message);
		Log.d("Disconnect", "Disconnect Sent");

	}

	public void sendConnect() {
		// Same as sendDisconnect, but with APP_CONNECT in byte 0.
		clearInputWire1();
		clearInputWire2();
		clearInputWire3();
		clearInputWire4();

		inputs[0] = (byte) APP_CONNECT;
		Message status_message = Message.obtain(handler, SEND);
		handler.sendMessage(status_message);
		Log.d("Connect", "Connect Sent");
	}

	/*************************************************************************************
	 * Get data from the Input and Output Activity.Use request codes from the class to get OutputActivity array
	 *************************************************************************************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode 0 came from an input button and 1 from an output button; resultCode is the
		// wire number 1-4. Activity.RESULT_OK (-1) and RESULT_CANCELED (0) match no branch, so a
		// cancelled child leaves every array unchanged.
		switch (requestCode) {
		// Input data?
		case 0:

			// Receive data from pin 1 of the TR8
			if (resultCode == 1) {
				// Input results use the keys Wire N Pulse and output results Output Wire N Pulse.
				// The returned arrays replace the fields outright, so their lengths set which
				// indices the load methods can read.
				inputWire1 = data.getBooleanArrayExtra("Input Wire 1");
				inputWire1Pulse = data.getIntArrayExtra("Wire 1 Pulse");

			}
			// Receive data from pin 2 of the TR8
			if (resultCode == 2) {
				inputWire2 = data.getBooleanArrayExtra("Input Wire 2");
				inputWire2Pulse = data.getIntArrayExtra("Wire 2 Pulse");

			}
			// Receive data from pin 3 of the TR8
			if (resultCode == 3) {
				inputWire3 = data.getBooleanArrayExtra("Input Wire 3");
				inputWire3Pulse = data.getIntArrayExtra("Wire 3 Pulse");
			}
			// Receive data from pin 4 of the TR8
			if (resultCode == 4) {
				inputWire4 = data.getBooleanArrayExtra("Input Wire 4");
				inputWire4Pulse = data.getIntArrayExtra("Wire 4 Pulse");
			}

			break;

		// Output data?
		case 1:

			// Receive data from pin 1 of the TR8
			if (resultCode == 1) {
				outputWire1 = data.getBooleanArrayExtra("Output Wire 1");
				outputWire1Pulse = data
						.getIntArrayExtra("Output Wire 1 Pulse");
			}
			// Receive data from pin 2 of the TR8
			if (resultCode == 2) {
				outputWire2 = data.getBooleanArrayExtra("Output Wire 2");

				outputWire2Pulse = data
						.getIntArrayExtra("Output Wire 2 Pulse");

			}
			// Receive data from pin 3 of the TR8
			if (resultCode == 3) {
				outputWire3 = data.getBooleanArrayExtra("Output Wire 3");
				outputWire3Pulse = data
						.getIntArrayExtra("Output Wire 3 Pulse");
			}
			// Receive data from pin 4 of the TR8
			if (resultCode == 4) {

				outputWire4 = data.getBooleanArrayExtra("Output Wire 4");
				outputWire4Pulse = data
						.getIntArrayExtra("Output Wire 4 Pulse");
			}

			break;
		}

	}

	/**************************************************************************************************************
	 * Use a reference argument id, and a boolean status to get the current status of all 16 checkBoxes for setting an array of outputs to send
	 *************************************************************************************************************/
	public void setCheckbox(int id, boolean status) {
		// Maps each of the 16 check box ids to its idArray slot, storing 1 when checked and 0 when
		// unchecked. Ids not listed leave idArray as it was.
		switch (id) {
		case R.id.checkBox1:
			if (status == true) {
				idArray[0] = 1;
			}
			if (status == false) {
				idArray[0] = 0;
			}
			break;
		case R.id.checkBox2:
			if (status == true) {
				idArray[1] = 1;
			}
			if (status == false) {
				idArray[1] = 0;
			}
			break;
		case R.id.checkBox3:
			if (status == true) {
				idArray[2] = 1;
			}
			if (status == false) {
				idArray[2] = 0;
			}
			break;
		case R.id.checkBox4:
			if (status == true) {
				idArray[3] = 1;
			}
			if (status == false) {
				idArray[3] = 0;
			}
			break;
		case R.id.checkBox5:
			if (status == true) {
				idArray[4] = 1;
			}
			if (status == false) {
				idArray[4] = 0;
			}
			break;
		case R.id.checkBox6:
			if (status == true) {
				idArray[5] = 1;
			}
			if (status == false) {
				idArray[5] = 0;
			}
			break;
		case R.id.checkBox7:
			if (status == true) {
				idArray[6] = 1;
			}
			if (status == false) {
				idArray[6] = 0;
			}
			break;
		case R.id.checkBox8:
			if (status == true) {
				idArray[7] = 1;
			}
			if (status == false) {
				idArray[7] = 0;
			}
			break;

		case R.id.checkBox9:
			if (status == true) {
				idArray[8] = 1;
			}
			if (status == false) {
				idArray[8] = 0;
			}
			break;
		case R.id.checkBox10:
			if (status == true) {
				idArray[9] = 1;
			}
			if (status == false) {
				idArray[9] = 0;
			}
			break;
		case R.id.checkBox11:
			if (status == true) {
				idArray[10] = 1;
			}
			if (status == false) {
				idArray[10] = 0;
			}
			break;
		case R.id.checkBox12:
			if (status == true) {
				idArray[11] = 1;
			}
			if (status == false) {
				idArray[11] = 0;
			}
			break;
		case R.id.checkBox13:
			if (status == true) {
				idArray[12] = 1;
				Log.d("ID", "is" + idArray[12]);
			}
			if (status == false) {
				idArray[12] = 0;
				Log.d("ID", "is" + idArray[12]);
			}
			break;
		case R.id.checkBox14:
			if (status == true) {
				idArray[13] = 1;
			}
			if (status == false) {
				idArray[13] = 0;
			}
			break;
		case R.id.checkBox15:
			if (status == true) {
				idArray[14] = 1;
			}
			if (status == false) {
				idArray[14] = 0;
			}
			break;
		case R.id.checkBox16:
			if (status == true) {
				idArray[15] = 1;
			}
			if (status == false) {
				idArray[15] = 0;
			}
			break;
		}

		if ((idArray[0] + idArray[1] + idArray[2] + idArray[3]) >= 1) {
		}

		if ((idArray[4] + idArray[5] + idArray[6] + idArray[7]) >= 1) {
		}

		if ((idArray[8] + idArray[9] + idArray[10] + idArray[11]) >= 1) {
		}

		if ((idArray[12] + idArray[13] + idArray[14] + idArray[15]) >= 1) {
		}
	}

	public void sendCheckInfo() {
		// Splits idArray into four rows of four, one per output wire. For example, checkBox6
		// checked sets idArray[5], which lands in output2checkBoxes[1].
		for (int i = 0; i < 4; i++) {
			output1checkBoxes[i] = idArray[i];
			output2checkBoxes[i] = idArray[i + 4];
			output3checkBoxes[i] = idArray[i + 8];
			output4checkBoxes[i] = idArray[i + 12];

		}

	}

	public void setOutputVisible(int id) {
		// id 0-3 selects output buttons 1-4, and any other id does nothing. Neither this method
		// nor setOutputInvisible changes stored wire state.
		switch (id) {
		case 0:
			View blue = findViewById(R.id.setOutput1);
			blue.setVisibility(View.VISIBLE);
			break;

		case 1:
			View white = findViewById(R.id.setOutput2);
			white.setVisibility(View.VISIBLE);
			break;

		case 2:
			View orange = findViewById(R.id.setOutput3);
			orange.setVisibility(View.VISIBLE);
			break;

		case 3:
			View pink = findViewById(R.id.setOutput4);
			pink.setVisibility(View.VISIBLE);
			break;

		}

	}

	public void setOutputInvisible(int id) {
		switch (id) {
		case 0:
			View blue = findViewById(R.id.setOutput1);
			blue.setVisibility(View.INVISIBLE);
			break;

		case 1:
			View white = findViewById(R.id.setOutput2);
			white.setVisibility(View.INVISIBLE);
			break;

		case 2:
			View orange = findViewById(R.id.setOutput3);
			orange.setVisibility(View.INVISIBLE);
			break;

		case 3:
			View pink = findViewById(R.id.setOutput4);
			pink.setVisibility(View.INVISIBLE);
			break;

		}

	}

	/***********************************************
	 * Clear all Inputs for a specific output set
	 ***********************************************/
	public void clearInputWire1() {
		// Clears bytes 0-6, including command byte 0. loadInputWire1 must therefore run after this
		// for byte 0 to get its bit again.
		for (int i = 0; i < 7; i++) {
			inputs[i] = 0;
		}

	}

	public void clearInputWire2() {
		// Wire 2 bytes: first byte 7, pulse bytes 8-11 and address byte 12.
		for (int i = 7; i < 13; i++) {
			inputs[i] = 0;
		}

	}

	public void clearInputWire3() {
		// Wire 3 bytes: first byte 13, pulse bytes 14-17 and address byte 18.
		for (int i = 13; i < 19; i++) {
			inputs[i] = 0;
		}

	}

	public void clearInputWire4() {
		// Wire 4 bytes: first byte 19, pulse bytes 20-23 and address byte 24.
		for (int i = 19; i < 25; i++) {
			inputs[i] = 0;
		}

	}

	/******************************************
	 * Load the inputs array up for input wire
	 ******************************************/

	public void loadInputWire1() {

		// This bit goes into byte 0 even when the pulse branch below is skipped.
		inputs[0] |= 1; // Sets wire 1 high

		if (inputWire1[0] == true) {
			inputs[1] |= 0;
		}

		// Pulse Mode
		if (inputWire1[1] == true) {
			// Flags 4 and 5 OR 2 and 1 into byte 1, so both on gives 3.
			if (inputWire1[4] == true) {
				inputs[1] |= 2;
			}
			if (inputWire1[5] == true) {
				inputs[1] |= 1;
			}
			// Example: pulse {7, 2, 5, 300} gives byte 2 = 7, byte 3 = 2 * 60 + 5 = 125, byte 4 =
			// 300 & 0xFF = 44 and byte 5 = 300 >> 8 = 1. Results above 127 wrap when cast to byte:
			// 3 * 60 + 30 = 210 becomes -46.
			inputs[2] = (byte) (inputWire1Pulse[0]);
			inputs[3] = (byte) (inputWire1Pulse[1] * 60 + inputWire1Pulse[2]);
			inputs[4] = (byte) (inputWire1Pulse[3] & 0xFF);
			inputs[5] = (byte) ((inputWire1Pulse[3] >> 8) & 0xFF);

			// Input wire 1 reads column 0 of the check box grid, one entry per output wire.
			tempArray1[0] = idArray[0];
			tempArray1[1] = idArray[4];
			tempArray1[2] = idArray[8];
			tempArray1[3] = idArray[12];
			Log.e("temp Array", "is "+tempArray1[0]+tempArray2[1]+tempArray3[2]+tempArray4[3]);

			// Arrays.toString gives text such as [1, 0, 1, 1], and removing the commas yields [1 0
			// 1 1], which the sixteen comparisons below match. Because every idArray entry is 0 or
			// 1, exactly one branch runs.
			String Number = Arrays.toString(tempArray1);
			Number = Number.replace(",", "");
			Log.e("Numbers", "is: "+Number);
			Log.d("inputWire1[6]",""+inputWire1[6]);

			// Each branch ORs the pattern into byte 6, reading its first entry as the lowest bit,
			// and adds 16 when flag 6 is on. [0 0 1 1] gives 4 + 8 = 12, or 28 with flag 6; [1 1 0
			// 0] gives 3. The Address number in each branch is the pattern read left to right as
			// binary, plus one.
			if (Number.equals("[0 0 0 0]")) {
				if (inputWire1[6] == true) {
					// Address 1
					inputs[6] |= 16;
				} else {
					// Address 1
					inputs[6] |= 0;
				}

			}
			if (Number.equals("[0 0 0 1]")) {
				if (inputWire1[6] == true) {
					// Address 2
					inputs[6] |= 24;
				} else {
					// Address 2
					inputs[6] |= 8;
				}

			}
			if (Number.equals("[0 0 1 0]")) {
				if (inputWire1[6] == true) {
					// Address 3
					inputs[6] |= 20;
				} else {
					// Address 3
					inputs[6] |= 4;
				}

			}
			if (Number.equals("[0 0 1 1]")) {
				if (inputWire1[6] == true) {
					// Address 4
					inputs[6] |= 28;
				} else {
					// Address 4
					inputs[6] |= 12;
				}

			}
			if (Number.equals("[0 1 0 0]")) {
				if (inputWire1[6] == true) {
					// Address 5
					inputs[6] |= 18;
				} else {
					// Address 5
					inputs[6] |= 2;
				}

			}
			if (Number.equals("[0 1 0 1]")) {
				if (inputWire1[6] == true) {
					// Address 6
					inputs[6] |= 26;
				} else {
					// Address 6
					inputs[6] |= 10;
				}

			}
			if (Number.equals("[0 1 1 0]")) {
				if (inputWire1[6] == true) {
					// Address 7
					inputs[6] |= 22;
				} else {
					// Address 7
					inputs[6] |= 6;
				}

			}
			if (Number.equals("[0 1 1 1]")) {
				if (inputWire1[6] == true) {
					// Address 8
					inputs[6] |= 30;
				} else {
					// Address 8
					inputs[6] |= 14;
				}

			}
			if (Number.equals("[1 0 0 0]")) {
				if (inputWire1[6] == true) {
					// Address 9
					inputs[6] |= 17;
				} else {
					// Address 9
					inputs[6] |= 1;
				}

			}
			if (Number.equals("[1 0 0 1]")) {
				if (inputWire1[6] == true) {
					// Address 10
					inputs[6] |= 25;
				} else {
					// Address 10
					inputs[6] |= 9;
				}

			}
			if (Number.equals("[1 0 1 0]")) {
				if (inputWire1[6] == true) {
					// Address 11
					inputs[6] |= 21;
				} else {
					// Address 11
					inputs[6] |= 5;
				}

			}
			if (Number.equals("[1 0 1 1]")) {
				if (inputWire1[6] == true) {
					// Address 12
					inputs[6] |= 29;
				} else {
					// Address 12
					inputs[6] |= 13;
				}

			}
			if (Number.equals("[1 1 0 0]")) {
				Log.d("I am here", "1100");
				if (inputWire1[6] == true) {
					// Address 13
					inputs[6] |= 19;
				} else {
					// Address 13
					inputs[6] |= 3;
				}

			}
			if (Number.equals("[1 1 0 1]")) {
				if (inputWire1[6] == true) {
					// Address 14
					inputs[6] |= 27;
				} else {
					// Address 14
					inputs[6] |= 11;
				}

			}
			if (Number.equals("[1 1 1 0]")) {
				if (inputWire1[6] == true) {
					// Address 15
					inputs[6] |= 23;
				} else {
					// Address 15
					inputs[6] |= 7;
				}

			}
			if (Number.equals("[1 1 1 1]")) {
				if (inputWire1[6] == true) {
					// Address 16
					inputs[6] |= 31;
				} else {
					// Address 16
					inputs[6] |= 15;
				}

			}

		}
		Log.e("Input 1", "is "+inputs[1]);
		Log.e("Input 2", "is "+inputs[2]);
		Log.e("Input 3", "is "+inputs[3]);
		Log.e("Input 4", "is "+inputs[4]);
		Log.e("Input 5", "is "+inputs[5]);
		Log.e("Input 6", "is "+inputs[6]);
		

	}

	/**
	 * Same encoding as loadInputWire1, shifted to bytes 7-12 and column 1 of the grid (idArray 1,
	 * 5, 9, 13). Unlike wire 1, it leaves byte 0 alone.
	 */
	public void loadInputWire2() {

		if (inputWire2[0] == true) {
			inputs[7] |= 0;
		}

		// Pulse Mode
		if (inputWire2[1] == true) {
			if (inputWire2[4] == true) {
				inputs[7] |= 2;
			}
			if (inputWire2[5] == true) {
				inputs[7] |= 1;
			}
			inputs[8] = (byte) (inputWire2Pulse[0]);
			inputs[9] = (byte) (inputWire2Pulse[1] * 60 + inputWire2Pulse[2]);
			inputs[10] = (byte) (inputWire2Pulse[3] & 0xFF);
			inputs[11] = (byte) ((inputWire2Pulse[3] >> 8) & 0xFF);

			tempArray2[0] = idArray[1];
			tempArray2[1] = idArray[5];
			tempArray2[2] = idArray[9];
			tempArray2[3] = idArray[13];
			Log.e("temp Array", "is "+tempArray1[0]+tempArray2[1]+tempArray3[2]+tempArray4[3]);

			String Number = Arrays.toString(tempArray2);
			Number = Number.replace(",", "");
			Log.e("Numbers", "is: "+Number);
			// Example: with only cb2 and cb6 checked, as in the Alpine preset, the pattern is [1 1
			// 0 0], which ORs 3 into byte 12, or 19 if flag 6 is on.
			if (Number.equals("[0 0 0 0]")) {
				if (inputWire2[6] == true) {
					// Address 1
					inputs[12] |= 16;
				} else {
					// Address 1
					inputs[12] |= 0;
				}

			}
			if (Number.equals("[0 0 0 1]")) {
				if (inputWire2[6] == true) {
					// Address 2
					inputs[12] |= 24;
				} else {
					// Address 2
					inputs[12] |= 8;
				}

			}
			if (Number.equals("[0 0 1 0]")) {
				if (inputWire2[6] == true) {
					// Address 3
					inputs[12] |= 20;
				} else {
					// Address 3
					inputs[12] |= 4;
				}

			}
			if (Number.equals("[0 0 1 1]")) {
				if (inputWire2[6] == true) {
					// Address 4
					inputs[12] |= 28;
				} else {
					// Address 4
					inputs[12] |= 12;
				}

			}
			if (Number.equals("[0 1 0 0]")) {
				if (inputWire2[6] == true) {
					// Address 5
					inputs[12] |= 18;
				} else {
					// Address 5
					inputs[12] |= 2;
				}

			}
			if (Number.equals("[0 1 0 1]")) {
				if (inputWire2[6] == true) {
					// Address 6
					inputs[12] |= 26;
				} else {
					// Address 6
					inputs[12] |= 10;
				}

			}
			if (Number.equals("[0 1 1 0]")) {
				if (inputWire2[6] == true) {
					// Address 7
					inputs[12] |= 22;
				} else {
					// Address 7
					inputs[12] |= 6;
				}

			}
			if (Number.equals("[0 1 1 1]")) {
				if (inputWire2[6] == true) {
					// Address 8
					inputs[12] |= 30;
				} else {
					// Address 8
					inputs[12] |= 14;
				}

			}
			if (Number.equals("[1 0 0 0]")) {
				if (inputWire2[6] == true) {
					// Address 9
					inputs[12] |= 17;
				} else {
					// Address 9
					inputs[12] |= 1;
				}

			}
			if (Number.equals("[1 0 0 1]")) {
				if (inputWire2[6] == true) {
					// Address 10
					inputs[12] |= 25;
				} else {
					// Address 10
					inputs[12] |= 9;
				}

			}
			if (Number.equals("[1 0 1 0]")) {
				if (inputWire2[6] == true) {
					// Address 11
					inputs[12] |= 21;
				} else {
					// Address 11
					inputs[12] |= 5;
				}

			}
			if (Number.equals("[1 0 1 1]")) {
				if (inputWire2[6] == true) {
					// Address 12
					inputs[12] |= 29;
				} else {
					// Address 12
					inputs[12] |= 13;
				}

			}
			if (Number.equals("[1 1 0 0]")) {
				Log.d("I am here", "1100");
				if (inputWire2[6] == true) {
					// Address 13
					inputs[12] |= 19;
				} else {
					// Address 13
					inputs[12] |= 3;
				}

			}
			if (Number.equals("[1 1 0 1]")) {
				if (inputWire2[6] == true) {
					// Address 14
					inputs[12] |= 27;
				} else {
					// Address 14
					inputs[12] |= 11;
				}

			}
			if (Number.equals("[1 1 1 0]")) {
				if (inputWire2[6] == true) {
					// Address 15
					inputs[12] |= 23;
				} else {
					// Address 15
					inputs[12] |= 7;
				}

			}
			if (Number.equals("[1 1 1 1]")) {
				if (inputWire2[6] == true) {
					// Address 16
					inputs[12] |= 31;
				} else {
					// Address 16
					inputs[12] |= 15;
				}

			}

		}

	}

	/**
	 * Same encoding as loadInputWire1, using bytes 13-18 and column 2 of the grid (idArray 2, 6,
	 * 10, 14).
	 */
	public void loadInputWire3() {

		if (inputWire3[0] == true) {
			inputs[13] |= 0;
		}

		// Pulse Mode
		if (inputWire3[1] == true) {
			if (inputWire3[4] == true) {
				inputs[13] |= 2;
			}
			if (inputWire3[5] == true) {
				inputs[13] |= 1;
			}
			inputs[14] = (byte) (inputWire3Pulse[0]);
			inputs[15] = (byte) (inputWire3Pulse[1] * 60 + inputWire3Pulse[2]);
			inputs[16] = (byte) (inputWire3Pulse[3] & 0xFF);
			inputs[17] = (byte) ((inputWire3Pulse[3] >> 8) & 0xFF);

			tempArray3[0] = idArray[2];
			tempArray3[1] = idArray[6];
			tempArray3[2] = idArray[10];
			tempArray3[3] = idArray[14];
			Log.e("temp Array", "is "+tempArray1[0]+tempArray2[1]+tempArray3[2]+tempArray4[3]);

			String Number = Arrays.toString(tempArray3);
			Number = Number.replace(",", "");
			Log.e("Numbers", "is: "+Number);
			if (Number.equals("[0 0 0 0]")) {
				if (inputWire3[6] == true) {
					// Address 1
					inputs[18] |= 16;
				} else {
					// Address 1
					inputs[18] |= 0;
				}

			}
			if (Number.equals("[0 0 0 1]")) {
				if (inputWire3[6] == true) {
					// Address 2
					inputs[18] |= 24;
				} else {
					// Address 2
					inputs[18] |= 8;
				}

			}
			if (Number.equals("[0 0 1 0]")) {
				if (inputWire3[6] == true) {
					// Address 3
					inputs[18] |= 20;
				} else {
					// Address 3
					inputs[18] |= 4;
				}

			}
			if (Number.equals("[0 0 1 1]")) {
				if (inputWire3[6] == true) {
					// Address 4
					inputs[18] |= 28;
				} else {
					// Address 4
					inputs[18] |= 12;
				}

			}
			if (Number.equals("[0 1 0 0]")) {
				if (inputWire3[6] == true) {
					// Address 5
					inputs[18] |= 18;
				} else {
					// Address 5
					inputs[18] |= 2;
				}

			}
			if (Number.equals("[0 1 0 1]")) {
				if (inputWire3[6] == true) {
					// Address 6
					inputs[18] |= 26;
				} else {
					// Address 6
					inputs[18] |= 10;
				}

			}
			if (Number.equals("[0 1 1 0]")) {
				if (inputWire3[6] == true) {
					// Address 7
					inputs[18] |= 22;
				} else {
					// Address 7
					inputs[18] |= 6;
				}

			}
			if (Number.equals("[0 1 1 1]")) {
				if (inputWire3[6] == true) {
					// Address 8
					inputs[18] |= 30;
				} else {
					// Address 8
					inputs[18] |= 14;
				}

			}
			if (Number.equals("[1 0 0 0]")) {
				if (inputWire3[6] == true) {
					// Address 9
					inputs[18] |= 17;
				} else {
					// Address 9
					inputs[18] |= 1;
				}

			}
			if (Number.equals("[1 0 0 1]")) {
				if (inputWire3[6] == true) {
					// Address 10
					inputs[18] |= 25;
				} else {
					// Address 10
					inputs[18] |= 9;
				}

			}
			if (Number.equals("[1 0 1 0]")) {
				if (inputWire3[6] == true) {
					// Address 11
					inputs[18] |= 21;
				} else {
					// Address 11
					inputs[18] |= 5;
				}

			}
			if (Number.equals("[1 0 1 1]")) {
				if (inputWire3[6] == true) {
					// Address 12
					inputs[18] |= 29;
				} else {
					// Address 12
					inputs[18] |= 13;
				}

			}
			if (Number.equals("[1 1 0 0]")) {
				Log.d("I am here", "1100");
				if (inputWire3[6] == true) {
					// Address 13
					inputs[18] |= 19;
				} else {
					// Address 13
					inputs[18] |= 3;
				}

			}
			if (Number.equals("[1 1 0 1]")) {
				if (inputWire3[6] == true) {
					// Address 14
					inputs[18] |= 27;
				} else {
					// Address 14
					inputs[18] |= 11;
				}

			}
			if (Number.equals("[1 1 1 0]")) {
				if (inputWire3[6] == true) {
					// Address 15
					inputs[18] |= 23;
				} else {
					// Address 15
					inputs[18] |= 7;
				}

			}
			if (Number.equals("[1 1 1 1]")) {
				if (inputWire3[6] == true) {
					// Address 16
					inputs[18] |= 31;
				} else {
					// Address 16
					inputs[18] |= 15;
				}

			}

		}
	}

	/**
	 * Same encoding as loadInputWire1, using bytes 19-24 and column 3 of the grid (idArray 3, 7,
	 * 11, 15).
	 */
	public void loadInputWire4() {

		if (inputWire4[0] == true) {
			inputs[19] |= 0;
		}

		// Pulse Mode
		if (inputWire4[1] == true) {
			if (inputWire4[4] == true) {
				inputs[19] |= 2;
			}
			if (inputWire4[5] == true) {
				inputs[19] |= 1;
			}
			inputs[20] = (byte) (inputWire4Pulse[0]);
			inputs[21] = (byte) (inputWire4Pulse[1] * 60 + inputWire4Pulse[2]);
			inputs[22] = (byte) (inputWire4Pulse[3] & 0xFF);
			inputs[23] = (byte) ((inputWire4Pulse[3] >> 8) & 0xFF);

			tempArray4[0] = idArray[3];
			tempArray4[1] = idArray[7];
			tempArray4[2] = idArray[11];
			tempArray4[3] = idArray[15];
			Log.e("temp Array", "is "+tempArray1[0]+tempArray2[1]+tempArray3[2]+tempArray4[3]);

			String Number = Arrays.toString(tempArray4);
			Number = Number.replace(",", "");
			Log.e("Numbers", "is: "+Number);
			if (Number.equals("[0 0 0 0]")) {
				if (inputWire4[6] == true) {
					// Address 1
					inputs[24] |= 16;
				} else {
					// Address 1
					inputs[24] |= 0;
				}

			}
			if (Number.equals("[0 0 0 1]")) {
				if (inputWire4[6] == true) {
					// Address 2
					inputs[24] |= 24;
				} else {
					// Address 2
					inputs[24] |= 8;
				}

			}
			if (Number.equals("[0 0 1 0]")) {
				if (inputWire4[6] == true) {
					// Address 3
					inputs[24] |= 20;
				} else {
					// Address 3
					inputs[24] |= 4;
				}

			}
			if (Number.equals("[0 0 1 1]")) {
				if (inputWire4[6] == true) {
					// Address 4
					inputs[24] |= 28;
				} else {
					// Address 4
					inputs[24] |= 12;
				}

			}
			if (Number.equals("[0 1 0 0]")) {
				if (inputWire4[6] == true) {
					// Address 5
					inputs[24] |= 18;
				} else {
					// Address 5
					inputs[24] |= 2;
				}

			}
			if (Number.equals("[0 1 0 1]")) {
				if (inputWire4[6] == true) {
					// Address 6
					inputs[24] |= 26;
				} else {
					// Address 6
					inputs[24] |= 10;
				}

			}
			if (Number.equals("[0 1 1 0]")) {
				if (inputWire4[6] == true) {
					// Address 7
					inputs[24] |= 22;
				} else {
					// Address 7
					inputs[24] |= 6;
				}

			}
			if (Number.equals("[0 1 1 1]")) {
				if (inputWire4[6] == true) {
					// Address 8
					inputs[24] |= 30;
				} else {
					// Address 8
					inputs[24] |= 14;
				}

			}
			if (Number.equals("[1 0 0 0]")) {
				if (inputWire4[6] == true) {
					// Address 9
					inputs[24] |= 17;
				} else {
					// Address 9
					inputs[24] |= 1;
				}

			}
			if (Number.equals("[1 0 0 1]")) {
				if (inputWire4[6] == true) {
					// Address 10
					inputs[24] |= 25;
				} else {
					// Address 10
					inputs[24] |= 9;
				}

			}
			if (Number.equals("[1 0 1 0]")) {
				if (inputWire4[6] == true) {
					// Address 11
					inputs[24] |= 21;
				} else {
					// Address 11
					inputs[24] |= 5;
				}

			}
			if (Number.equals("[1 0 1 1]")) {
				if (inputWire4[6] == true) {
					// Address 12
					inputs[24] |= 29;
				} else {
					// Address 12
					inputs[24] |= 13;
				}

			}
			if (Number.equals("[1 1 0 0]")) {
				Log.d("I am here", "1100");
				if (inputWire4[6] == true) {
					// Address 13
					inputs[24] |= 19;
				} else {
					// Address 13
					inputs[24] |= 3;
				}

			}
			if (Number.equals("[1 1 0 1]")) {
				if (inputWire4[6] == true) {
					// Address 14
					inputs[24] |= 27;
				} else {
					// Address 14
					inputs[24] |= 11;
				}

			}
			if (Number.equals("[1 1 1 0]")) {
				if (inputWire4[6] == true) {
					// Address 15
					inputs[24] |= 23;
				} else {
					// Address 15
					inputs[24] |= 7;
				}

			}
			if (Number.equals("[1 1 1 1]")) {
				if (inputWire4[6] == true) {
					// Address 16
					inputs[24] |= 31;
				} else {
					// Address 16
					inputs[24] |= 15;
				}

			}

		}
	}

	/******************************************
	 * Clear Outputs
	 ******************************************/
	public void clearOutputWire1() {
		// Covers bytes 1-14. Byte 0 lies outside every clear range, so bits ORed into it stay set
		// between sends.
		for (int i = 1; i < 15; i++) {
			outputs[i] = 0;
		}
	}

	public void clearOutputWire2() {
		// sendToTR8 runs all four clears before any load, so overlapping ranges between
		// neighbouring wires never erase bytes that were just loaded.
		for (int i = 15; i < 29; i++) {
			outputs[i] = 0;
		}
	}

	public void clearOutputWire3() {
		for (int i = 29; i < 43; i++) {
			outputs[i] = 0;
		}
	}

	public void clearOutputWire4() {
		// Covers bytes 43-57, the block loadOutputWire4 fills.
		for (int i = 43; i < 58; i++) {
			outputs[i] = 0;
		}
	}

	/******************************************
	 * Load Outputs
	 ******************************************/
	public void loadOutputWire1() {

		// These bits are set unconditionally, before any flag is checked.
		outputs[0] |= 2;
		outputs[1] |= 1;

		if (outputWire1[0] == true) {
			outputs[2] |= 0;
		}

		// Mode byte of output wire 1
		if (outputWire1[1] == true) {

			// Flags 4, 5, 7 and 8 each OR a low value (2, 1, 3, 4) into the mode byte. Flag 2 adds
			// 64 and flag 3 does not; with neither on, nothing is added. Several flags combine: 4
			// and 7 with flag 2 give 66 | 67 = 67.
			if (outputWire1[4] == true) {
				if (outputWire1[2] == true) {
					outputs[2] |= 66;

				}
				if (outputWire1[3] == true) {
					outputs[2] |= 2;
				}

			}
			if (outputWire1[5] == true) {
				if (outputWire1[2] == true) {
					// Flag 10 adds 128 only in this flag-5 branch; 128 + 64 + 1 = 193 is stored as
					// the byte -63.
					if (outputWire1[10] == true) {
						outputs[2] |= 128 + 64 + 1;
					} else {
						outputs[2] |= 64 + 1;
					}

				}
				if (outputWire1[3] == true) {
					if (outputWire1[10] == true) {
						outputs[2] |= 128 + 1;
					} else {
						outputs[2] |= 1;
					}

				}

			}
			if (outputWire1[7] == true) {
				if (outputWire1[2] == true) {
					outputs[2] |= 67;

				}
				if (outputWire1[3] == true) {
					outputs[2] |= 3;
				}

			}

			if (outputWire1[8] == true) {
				if (outputWire1[2] == true) {
					outputs[2] |= 68;

				}
				if (outputWire1[3] == true) {
					outputs[2] |= 4;
				}

			}

			// Pulse values, 16-bit values split into low and high bytes
			outputs[3] = (byte) (outputWire1Pulse[3]);
			outputs[4] = (byte) (outputWire1Pulse[4] * 60 + outputWire1Pulse[5]);

			outputs[8] = (byte) (outputWire1Pulse[6] & 0xFF);
			outputs[9] = (byte) ((outputWire1Pulse[6] >> 8) & 0xFF);

			outputs[5] = (byte) (outputWire1Pulse[7] * 60 + outputWire1Pulse[8]);
			outputs[10] = (byte) (outputWire1Pulse[9] & 0xFF);
			outputs[11] = (byte) ((outputWire1Pulse[9] >> 8) & 0xFF);

			// For wire 1 the single bytes occupy 3-7 and the 16-bit pairs occupy 8-15.
			outputs[6] = (byte) (outputWire1Pulse[0] * 60 + outputWire1Pulse[1]);
			outputs[12] = (byte) (outputWire1Pulse[2] & 0xFF);
			outputs[13] = (byte) ((outputWire1Pulse[2] >> 8) & 0xFF);

			outputs[7] = (byte) (outputWire1Pulse[10] * 60 + outputWire1Pulse[11]);
			outputs[14] = (byte) (outputWire1Pulse[12] & 0xFF);
			outputs[15] = (byte) ((outputWire1Pulse[12] >> 8) & 0xFF);
		}
		Log.e("Output 1", "is "+outputs[1]);
		Log.e("Output 2", "is "+outputs[2]);
		Log.e("Output 3", "is "+outputs[3]);
		Log.e("Output 4", "is "+outputs[4]);
		Log.e("Output 5", "is "+outputs[5]);
		Log.e("Output 6", "is "+outputs[6]);
		Log.e("Output 7", "is "+outputs[7]);
		Log.e("Output 8", "is "+outputs[8]);
		Log.e("Output 10", "is "+outputs[10]);
		Log.e("Output 12", "is "+outputs[12]);
		Log.e("Output 14", "is "+outputs[14]);
	}

	/**
	 * Same flag encoding as loadOutputWire1, with the mode byte at 16 and nothing set in bytes 0
	 * or 1. Here the five single bytes come first at 17-21 and the four 16-bit pairs follow at
	 * 22-29, an order different from wire 1.
	 */
	public void loadOutputWire2() {
		if (outputWire2[0] == true) {
			outputs[16] |= 0;
		}

		// Mode byte of output wire 2
		if (outputWire2[1] == true) {

			if (outputWire2[4] == true) {
				if (outputWire2[2] == true) {
					outputs[16] |= 66;

				}
				if (outputWire2[3] == true) {
					outputs[16] |= 2;
				}

			}
			if (outputWire2[5] == true) {
				if (outputWire2[2] == true) {
					if (outputWire2[10] == true) {
						outputs[16] |= 128 + 64 + 1;
					} else {
						outputs[16] |= 64 + 1;
					}

				}
				if (outputWire2[3] == true) {
					if (outputWire2[10] == true) {
						outputs[16] |= 128 + 1;
					} else {
						outputs[16] |= 1;
					}

				}

			}
			if (outputWire2[7] == true) {
				if (outputWire2[2] == true) {
					outputs[16] |= 67;

				}
				if (outputWire2[3] == true) {
					outputs[16] |= 3;
				}

			}

			if (outputWire2[8] == true) {
				if (outputWire2[2] == true) {
					outputs[16] |= 68;

				}
				if (outputWire2[3] == true) {
					outputs[16] |= 4;
				}

			}

			outputs[17] = (byte) (outputWire2Pulse[3]);
			outputs[18] = (byte) (outputWire2Pulse[4] * 60 + outputWire2Pulse[5]);

			outputs[19] = (byte) (outputWire2Pulse[7] * 60 + outputWire2Pulse[8]);

			outputs[20] = (byte) (outputWire2Pulse[0] * 60 + outputWire2Pulse[1]);
			outputs[21] = (byte) (outputWire2Pulse[10] * 60 + outputWire2Pulse[11]);

			// 16-bit values split into low and high bytes
			outputs[22] = (byte) (outputWire2Pulse[6] & 0xFF);
			outputs[23] = (byte) ((outputWire2Pulse[6] >> 8) & 0xFF);

			outputs[24] = (byte) (outputWire2Pulse[9] & 0xFF);
			outputs[25] = (byte) ((outputWire2Pulse[9] >> 8) & 0xFF);

			outputs[26] = (byte) (outputWire2Pulse[2] & 0xFF);
			outputs[27] = (byte) ((outputWire2Pulse[2] >> 8) & 0xFF);

			outputs[28] = (byte) (outputWire2Pulse[12] & 0xFF);
			outputs[29] = (byte) ((outputWire2Pulse[12] >> 8) & 0xFF);
		}

	}

	/**
	 * Same layout as loadOutputWire2, moved to mode byte 30, single bytes 31-35 and 16-bit pairs
	 * 36-43.
	 */
	public void loadOutputWire3() {
		if (outputWire3[0] == true) {
			outputs[30] |= 0;
		}

		// Mode byte of output wire 3
		if (outputWire3[1] == true) {

			if (outputWire3[4] == true) {
				if (outputWire3[2] == true) {
					outputs[30] |= 66;

				}
				if (outputWire3[3] == true) {
					outputs[30] |= 2;
				}

			}
			if (outputWire3[5] == true) {
				if (outputWire3[2] == true) {
					if (outputWire3[10] == true) {
						outputs[30] |= 128 + 64 + 1;
					} else {
						outputs[30] |= 64 + 1;
					}

				}
				if (outputWire3[3] == true) {
					if (outputWire3[10] == true) {
						outputs[30] |= 128 + 1;
					} else {
						outputs[30] |= 1;
					}

				}

			}
			if (outputWire3[7] == true) {
				if (outputWire3[2] == true) {
					outputs[30] |= 67;

				}
				if (outputWire3[3] == true) {
					outputs[30] |= 3;
				}

			}

			if (outputWire3[8] == true) {
				if (outputWire3[2] == true) {
					outputs[30] |= 68;

				}
				if (outputWire3[3] == true) {
					outputs[30] |= 4;
				}

			}

			outputs[31] = (byte) (outputWire3Pulse[3]);
			outputs[32] = (byte) (outputWire3Pulse[4] * 60 + outputWire3Pulse[5]);

			outputs[33] = (byte) (outputWire3Pulse[7] * 60 + outputWire3Pulse[8]);

			outputs[34] = (byte) (outputWire3Pulse[0] * 60 + outputWire3Pulse[1]);
			outputs[35] = (byte) (outputWire3Pulse[10] * 60 + outputWire3Pulse[11]);

			// 16-bit values split into low and high bytes
			outputs[36] = (byte) (outputWire3Pulse[6] & 0xFF);
			outputs[37] = (byte) ((outputWire3Pulse[6] >> 8) & 0xFF);

			outputs[38] = (byte) (outputWire3Pulse[9] & 0xFF);
			outputs[39] = (byte) ((outputWire3Pulse[9] >> 8) & 0xFF);

			outputs[40] = (byte) (outputWire3Pulse[2] & 0xFF);
			outputs[41] = (byte) ((outputWire3Pulse[2] >> 8) & 0xFF);

			outputs[42] = (byte) (outputWire3Pulse[12] & 0xFF);
			outputs[43] = (byte) ((outputWire3Pulse[12] >> 8) & 0xFF);
		}

	}

	/**
	 * Same layout as loadOutputWire2, moved to mode byte 44, single bytes 45-49 and 16-bit pairs
	 * 50-57, the last bytes any load writes.
	 */
	public void loadOutputWire4() {
		if (outputWire4[0] == true) {
			outputs[44] |= 0;
		}

		// Mode byte of output wire 4
		if (outputWire4[1] == true) {

			if (outputWire4[4] == true) {
				if (outputWire4[2] == true) {
					outputs[44] |= 66;

				}
				if (outputWire4[3] == true) {
					outputs[44] |= 2;
				}

			}
			if (outputWire4[5] == true) {
				if (outputWire4[2] == true) {
					if (outputWire4[10] == true) {
						outputs[44] |= 128 + 64 + 1;
					} else {    
						outputs[44] |= 64 + 1;
					}

				}
				if (outputWire4[3] == true) {
					if (outputWire4[10] == true) {
						outputs[44] |= 128 + 1;
					} else {
						outputs[44] |= 1;
					}

				}

			}
			if (outputWire4[7] == true) {
				if (outputWire4[2] == true) {
					outputs[44] |= 67;

				}
				if (outputWire4[3] == true) {
					outputs[44] |= 3;
				}

			}

			if (outputWire4[8] == true) {
				if (outputWire4[2] == true) {
					outputs[44] |= 68;

				}
				if (outputWire4[3] == true) {
					outputs[44] |= 4;
				}

			}

			outputs[45] = (byte) (outputWire4Pulse[3]);
			outputs[46] = (byte) (outputWire4Pulse[4] * 60 + outputWire4Pulse[5]);

			outputs[47] = (byte) (outputWire4Pulse[7] * 60 + outputWire4Pulse[8]);

			outputs[48] = (byte) (outputWire4Pulse[0] * 60 + outputWire4Pulse[1]);
			outputs[49] = (byte) (outputWire4Pulse[10] * 60 + outputWire4Pulse[11]);

			// 16-bit values split into low and high bytes
			outputs[50] = (byte) (outputWire4Pulse[6] & 0xFF);
			outputs[51] = (byte) ((outputWire4Pulse[6] >> 8) & 0xFF);

			outputs[52] = (byte) (outputWire4Pulse[9] & 0xFF);
			outputs[53] = (byte) ((outputWire4Pulse[9] >> 8) & 0xFF);

			outputs[54] = (byte) (outputWire4Pulse[2] & 0xFF);
			outputs[55] = (byte) ((outputWire4Pulse[2] >> 8) & 0xFF);

			outputs[56] = (byte) (outputWire4Pulse[12] & 0xFF);
			outputs[57] = (byte) ((outputWire4Pulse[12] >> 8) & 0xFF);

		}
	}


	/*
	 * Marks the accessory as disconnected
	 */
	public void disconnectAccessory() {
		// Does nothing unless a device was attached. It never clears deviceAttached, so later
		// calls repeat the same title and flag reset.
		if (deviceAttached) {

			setTitle(R.string.not_connected);



			connection = false;
		}
	}

	/******************************************************
	 * Clears all settings after confirmation in an AlertBox
	 *****************************************************/

	private void clearAllSettings(){

		// Only OK resets state: all seven input flags per wire (index 6 too, unlike presetNone),
		// all pulse values, all output flags and all 16 boxes, whose listener zeroes idArray. The
		// byte arrays are rebuilt only on the next send, and the spinner keeps its current label.
		new AlertDialog.Builder(this).setTitle("Warning!")

		.setMessage("Are you sure you would like to Clear All settings?")
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				for (int i = 0; i < 7; i++) {
					inputWire1[i] = off;
					inputWire2[i] = off;
					inputWire3[i] = off;
					inputWire4[i] = off;
				}

				for (int i = 0; i < 4; i++) {

					inputWire1Pulse[i] = 0;
					inputWire2Pulse[i] = 0;
					inputWire3Pulse[i] = 0;
					inputWire4Pulse[i] = 0;

				}

				for (int i = 0; i < 11; i++) {
					outputWire1[i] = off;
					outputWire2[i] = off;
					outputWire3[i] = off;
					outputWire4[i] = off;

				}
				for (int i = 0; i < 13; i++) {

					outputWire1Pulse[i] = 0;
					outputWire2Pulse[i] = 0;
					outputWire3Pulse[i] = 0;
					outputWire4Pulse[i] = 0;

				}
				cb1.setChecked(false);
				cb2.setChecked(false);
				cb3.setChecked(false);
				cb4.setChecked(false);
				cb5.setChecked(false);
				cb6.setChecked(false);
				cb7.setChecked(false);
				cb8.setChecked(false);
				cb9.setChecked(false);
				cb10.setChecked(false);
				cb11.setChecked(false);
				cb12.setChecked(false);
				cb13.setChecked(false);
				cb14.setChecked(false);
				cb15.setChecked(false);
				cb16.setChecked(false);

				notifyText.setText("Cleared!");

			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
	}

	/*****************************************************************
	 * Basic Instructions
	 ****************************************************************/
	public void quickGuide() {
		// Informational only; OK just dismisses the dialog and changes no state.
		new AlertDialog.Builder(this)
		.setTitle("TR7-PRO Quick Start Guide")
		.setMessage("Step 1: Use the Check Boxes to Select the input(s) and output(s).\nStep 2: Configure input(s) to be used (Touch input button)\nStep 3: Configure output(s) to be used (Touch output button)\nStep 4: Hit 'Send To TR7-PRO' button")
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();

	}

	/**
	 * Create the action bar, and its items.
	 * 
	 * @return True if successfully created.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		/* Take our menu from it's XML resource file and place it in the menu */
		MenuInflater menuInflater = new MenuInflater(this);
		// The menu is inflated first, and the superclass result returned afterwards decides
		// whether it is shown.
		menuInflater.inflate(R.menu.main_menu, menu);

		return (super.onCreateOptionsMenu(menu));
	}

	/**
	 * Execute the selected action.
	 * 
	 * @return True if successfully executed.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		/*
		 * Check which options menu item was chosen and run the appropriate
		 * method
		 */
		if (item.getItemId() == R.id.Aboutus) {

			// The About us item starts TR7PROAboutus. The superclass result is returned for every
			// item, this one included.
			Intent intent = new Intent(this, TR7PROAboutus.class);
			startActivity(intent);
		}
		return (super.onOptionsItemSelected(item));
	}

	private int getFirmwareProtocol(String version) {
		// Takes the text before the first dot and parses it, so 2.1 gives 2 and 10.0 gives 10. A
		// version with no dot yields 0 whatever its digits, and a non-numeric major part makes new
		// Integer throw NumberFormatException, which nothing here catches.
		String major = "0";
		int positionOfDot = version.indexOf('.');
		if (positionOfDot != -1) {
			major = version.substring(0, positionOfDot);
		}
		return new Integer(major);

	}
}
