/*
 * Lets the user set up one of four output wires, picked by the caller's extras, and hands that
 * wire's settings back as the activity result. onCreate reads the wire number, each wire's saved
 * flag and timing arrays and its input-check array, then fills defaults, labels the screen for the
 * chosen wire and copies its flags into the radio buttons and check boxes. onResume then copies
 * the caller's saved arrays in, once. While the screen is open, listeners write each choice into
 * the selected wire's 11-flag array and show or hide the matching fields. Accept parses and clamps
 * the timing fields into the 13-value array, checks one pulse rule, and then either finishes with
 * both arrays or shows a warning.
 */
package com.tellarex.tr7pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Arrays;

/**
 * One instance edits one wire but keeps a full set of arrays for all four. The wire field decides
 * which set the listeners, the capture methods and Accept touch. The other three flag sets only
 * hold what defaultWire1 to defaultWire4 give them, and their timing arrays stay at zero.
 */
public class TR7PROConfigureOutput extends Activity {
	
	/**
	 * Label views found in onCreate. The wireColor labels get the wire's colour name and the plain
	 * ones the caption for each setting. notification shows the input-wire message built by the
	 * setWireNNotification methods.
	 */
	TextView wireColorEnableDisable, enableDisable, wireColorPositiveNegative, positiveNegative, wireColorOutDelay, outDelay, wireColorPostDelay, postDelay, wireColorConstantPulse, constantPulse, wireColorInputTrigger, inputTrigger, notification, outputTitle;
	/**
	 * Radio buttons read back by loadWire1 to loadWire4 and by the visibility helpers. The three
	 * group listeners compare checkedId against these buttons' ids, so checking one from code can
	 * run those listeners and change the flag arrays.
	 */
	RadioButton output_disable_button, output_enable_button, output_positive_button, output_negative_button, output_constant_button, output_pulse_button, output_unlatch_button, output_toggle_button;
	/**
	 * Timing inputs: three pre-delay fields, three post-delay fields, a pulse count, and two
	 * minute, second and millisecond triples for the pulse time and the off time. The capture
	 * methods read an empty field as 0.
	 */
	EditText delayMinutes, delaySeconds, delayMilliseconds, postMinutes, postSeconds, postMilliseconds, numberOfPulses, minutes, seconds, milliseconds, offMinutes, offSeconds, offMilliseconds;
	Button delayOk, postOk, pulseOk, accept, save, load;
	/**
	 * cb1 turns the pre-delay on and off, cb2 the post-delay, and cb3 flag 10. Each one's listener
	 * writes its flag into the selected wire's array.
	 */
	CheckBox cb1, cb2, cb3;
	InputMethodManager imm;
	
	boolean toastNotify;
	// True once onResume has copied the caller's saved settings in.
	boolean savedLoaded;
	/**
	 * Wire number from the extras. In onCreate's switch, 1 to 4 pick Blue, White, Orange and Pink;
	 * any other value matches no case.
	 */
	int wireSelectNum;
	boolean wireSelectStatus;
	/**
	 * Selected wire, null until onCreate's switch sets it. Every listener and capture method
	 * switches on it, and a switch on a null enum throws NullPointerException, so it must be set
	 * before any button is checked from code.
	 */
	Wire wire;
	/**
	 * Named booleans used only to make the array initialisers below read as switch states.
	 */
	private final boolean on = true;
	private final boolean off = false;
	/**
	 * Matches wire numbers 1 to 4 in declaration order.
	 */
	public enum Wire {
		First, Second, Third, Fourth
	}
	
	/**
	 * Current flags, one array per wire, laid out as in the list below. The listeners keep [0]/[1]
	 * and [2]/[3] as exclusive pairs and set exactly one of [4], [5], [7] and [8]. Accept sends
	 * only the selected wire's array back.
	 */
	boolean[] outputWire1 = new boolean[] { off, off, off, off, off, off, off, off, off, off, off};
	boolean[] outputWire2 = new boolean[] { off, off, off, off, off, off, off, off, off, off, off};
	boolean[] outputWire3 = new boolean[] { off, off, off, off, off, off, off, off, off, off, off};
	boolean[] outputWire4 = new boolean[] { off, off, off, off, off, off, off, off, off, off, off};
	//outputWire[0] = disable
	//outputWire[1] = enable
	//outputWire[2] = positive
	//outputWire[3] = negative
	//outputWire[4] = constant
	//outputWire[5] = pulse
	//outputWire[6] = output delay
	//outputWire[7] = unlatch
	//outputWire[8] = toggle
	//outputWire[9] = post delay
	//outputWire[10] = final condition 
	
	boolean[] savedWire1 = new boolean[] { off, off, off, off, off, off, off, off, off, off, off};
	/**
	 * All four saved flag arrays are replaced in onCreate by the arrays from the extras, so these
	 * initial values only matter until then.
	 */
	boolean[] savedWire2 = new boolean[] { off, off, off, off, off, off, off, off, off, off, off};
	boolean[] savedWire3 = new boolean[] { off, off, off, off, off, off, off, off, off, off, off};
	boolean[] savedWire4 = new boolean[] { off, off, off, off, off, off, off, off, off, off, off};
	//outputWire[0] = disable
	//outputWire[1] = enable
	//outputWire[2] = positive
	//outputWire[3] = negative
	//outputWire[4] = constant
	//outputWire[5] = pulse
	//outputWire[6] = output delay
	//outputWire[7] = unlatch
	//outputWire[8] = toggle
	//outputWire[9] = post delay
	//outputWire[10] = final condition 
	
	boolean[] tempArray1 = new boolean[] { off, off, off, off, off, off };
	boolean[] tempArray2 = new boolean[] { off, off, off, off, off, off };
	boolean[] tempArray3 = new boolean[] { off, off, off, off, off, off };
	boolean[] tempArray4 = new boolean[] { off, off, off, off, off, off };
	
	/**
	 * Timing values per wire: [0..2] pre-delay minutes, seconds and milliseconds; [3] pulse count;
	 * [4..6] pulse time and [7..9] off time, each as minutes, seconds and milliseconds; [10..12]
	 * post-delay. The capture methods fill them from the fields, and loadWire1 to loadWire4 write
	 * them back into the fields.
	 */
	int[] outputWire1Pulse = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	int[] outputWire2Pulse = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	int[] outputWire3Pulse = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	int[] outputWire4Pulse = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	
	/**
	 * Caller's timing arrays, replaced from the extras in onCreate. On the first onResume they are
	 * copied into the matching outputWireNPulse when that wire's saved flags allow it.
	 */
	int[] savedWire1Pulse = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	int[] savedWire2Pulse = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	int[] savedWire3Pulse = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	int[] savedWire4Pulse = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

	/**
	 * Text for the notification label, chosen from the input-check arrays. If no pattern in the
	 * matching setWireNNotification fits, the initial text stays.
	 */
	String notificationMessage1 = "test";
	String notificationMessage2 = "test";
	String notificationMessage3 = "test";
	String notificationMessage4 = "test";
	
	/**
	 * One int per input wire, read from the extras. setWireNNotification treats indexes 0 to 3 as
	 * Brown, Green, Grey and Purple and expects each value to be 0 or 1.
	 */
	public int[] output1checks = new int[4];
	public int[] output2checks = new int[4];
	public int[] output3checks = new int[4];
	public int[] output4checks = new int[4];
	/**
	 * Opaque ARGB colours used for the notification and label text.
	 */
	private final int red = 0xFFFF0000;
	private final int white = 0xFFFFFFFF;

   	/**
   	 * Builds the screen for one wire, and the order of steps matters. Extras are read before
   	 * defaultWire1 to defaultWire4, whose notification methods read the check arrays. Views are
   	 * found before the defaults, which set hints on the EditTexts. wire is assigned in the switch
   	 * before loadWireN checks buttons, because those checks fire listeners that switch on wire.
   	 */
   	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.configure_output);
        
        // Looked up here but not read again anywhere in this class.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        
        // Locks the screen to landscape and keeps the soft keyboard hidden when the window opens.
        this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        //Obtain extras passed from activity
        Bundle wireSelect = this.getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so the caller has to supply
        // them. Missing boolean and int keys fall back to false and 0, and missing array keys give
        // null.
        toastNotify = wireSelect.getBoolean("Toast Notify");
        wireSelectNum = wireSelect.getInt("Output Wire Number");
        wireSelectStatus = wireSelect.getBoolean("Wire Status");

        // Must come before defaultWire1 to defaultWire4, which turn these arrays into message
        // text.
        output1checks = wireSelect.getIntArray("Output 1 Checks");
        output2checks = wireSelect.getIntArray("Output 2 Checks");
        output3checks = wireSelect.getIntArray("Output 3 Checks");
        output4checks = wireSelect.getIntArray("Output 4 Checks");
        
        // Saved state for all four wires is taken, but onResume only copies the set that matches
        // wire.
        savedWire1 = wireSelect.getBooleanArray("Output Wire 1");
        savedWire1Pulse = wireSelect.getIntArray("Output Wire 1 Pulse");
        
        savedWire2 = wireSelect.getBooleanArray("Output Wire 2");
        savedWire2Pulse = wireSelect.getIntArray("Output Wire 2 Pulse");
        
        savedWire3 = wireSelect.getBooleanArray("Output Wire 3");
        savedWire3Pulse = wireSelect.getIntArray("Output Wire 3 Pulse");
        
        savedWire4 = wireSelect.getBooleanArray("Output Wire 4");
        savedWire4Pulse = wireSelect.getIntArray("Output Wire 4 Pulse");
        
        // Listeners are attached before wire is known. Nothing checks a button from code until
        // loadWireN runs after the switch sets wire, so none of them can run with a null wire
        // during setup.
        RadioGroup positiveNegativeGroup = findViewById(R.id.outputPositiveNegative);
        positiveNegativeGroup.setOnCheckedChangeListener(pos_negGroup);
        
        RadioGroup enableDisableGroup = findViewById(R.id.outputEnableDisable);
        enableDisableGroup.setOnCheckedChangeListener(disable_enable);
        
        RadioGroup constantPulseGroup = findViewById(R.id.outputConstantPulse);
        constantPulseGroup.setOnCheckedChangeListener(constant_pulse);
        
        // Kept as fields so loadWire1 to loadWire4 can check them and the visibility helpers can
        // read their state.
        output_disable_button = findViewById(R.id.outputDisable);
        output_enable_button = findViewById(R.id.outputEnable);
        output_positive_button = findViewById(R.id.outputPositive);
        output_negative_button = findViewById(R.id.outputNegative);
        output_constant_button = findViewById(R.id.outputConstant);
        output_pulse_button = findViewById(R.id.outputPulse);
        output_unlatch_button = findViewById(R.id.outputUnlatch);
        output_toggle_button = findViewById(R.id.outputToggle);
        
        cb1 = findViewById(R.id.checkBox1);
        cb1.setOnCheckedChangeListener(outputDelay);
        
        cb2 = findViewById(R.id.checkBox2);
        cb2.setOnCheckedChangeListener(postOutDelay);

        cb3 = findViewById(R.id.checkBox3);
        cb3.setOnCheckedChangeListener(outputFinal);
        
        // The layout ids differ from the field names. The visibility helpers below look up these
        // same ids again by number.
        wireColorEnableDisable = findViewById(R.id.textView19);
        enableDisable = findViewById(R.id.textView3);
        wireColorPositiveNegative = findViewById(R.id.textView20);
        positiveNegative = findViewById(R.id.textView4);
        wireColorOutDelay = findViewById(R.id.textView22);
        outDelay = findViewById(R.id.textView5);
        wireColorPostDelay = findViewById(R.id.textView24);
        postDelay = findViewById(R.id.textView25);
        wireColorConstantPulse = findViewById(R.id.textView21);
        constantPulse = findViewById(R.id.textView10);
        wireColorInputTrigger = findViewById(R.id.textView23);
        inputTrigger = findViewById(R.id.textView17);
        notification = findViewById(R.id.textView18);
        outputTitle = findViewById(R.id.textView1);
        
        delayMinutes = findViewById(R.id.editText1);
        delaySeconds = findViewById(R.id.editText2);
        delayMilliseconds = findViewById(R.id.editText3);		
    
        postMinutes = findViewById(R.id.editText8);
        postSeconds = findViewById(R.id.editText9);
        postMilliseconds = findViewById(R.id.editText10);
        
        numberOfPulses = findViewById(R.id.editText4);
        minutes = findViewById(R.id.EditText03);
        seconds = findViewById(R.id.EditText01);
        milliseconds = findViewById(R.id.EditText02);
        offMinutes = findViewById(R.id.editText5);
        offSeconds = findViewById(R.id.editText6);
        offMilliseconds = findViewById(R.id.editText7);
        
        // Only Accept gets a click listener. save and load are found but given none here.
        accept = findViewById(R.id.outputAccept);
        accept.setOnClickListener(acceptButton);
        
        save = findViewById(R.id.outputSave);
        load = findViewById(R.id.outputLoad);
        
        // Resets all four flag arrays to their defaults, fills the four notification messages and
        // sets "0" hints on every timing field. The field texts stay as the layout gives them
        // until loadWireN or onResume fill them.
        defaultWire1();
        defaultWire2();
		defaultWire3();
		defaultWire4();
		
		
	    // Labels the screen with the wire's colour name and selects its array set. A number
	    // outside 1 to 4 falls through every case, leaving wire null and the labels as the layout
	    // gives them.
	    switch(wireSelectNum) {
	    case 1:
	    	wire = Wire.First;
	    	// The title bar takes the wire's colour, given as an opaque ARGB constant.
	    	outputTitle.setBackgroundColor(0xFF0000FF);
	    	wireColorEnableDisable.setText("Blue Output");
	    	wireColorEnableDisable.setTextColor(white);
	    	enableDisable.setText(": Enable or Disable");
	    	wireColorPositiveNegative.setText("Blue Output");
	    	wireColorPositiveNegative.setTextColor(white);
	    	positiveNegative.setText(": Positive or Negative");
	    	wireColorConstantPulse.setText("Blue Output");
	    	wireColorConstantPulse.setTextColor(white);
	    	constantPulse.setText(": Constant or Pulse");
	    	wireColorOutDelay.setText("Blue Output");
	    	wireColorOutDelay.setTextColor(white);
	    	outDelay.setText(": Pre-Delay  ");
	    	wireColorPostDelay.setText("Blue Output");
	    	wireColorPostDelay.setTextColor(white);
	    	postDelay.setText(": Post-Delay  ");
	    	wireColorInputTrigger.setText("Blue Output");
	    	wireColorInputTrigger.setTextColor(white);
	    	inputTrigger.setText(" is triggered by: ");
	    	// The message was built by defaultWire1 above. setNotificationColor turns it red only
	    	// for the no-input text.
	    	notification.setText(notificationMessage1);
	    	setNotificationColor(notificationMessage1);
	    	// After defaultWire1, this leaves [0] and [1] both true. loadWire1 handles [0] before
	    	// [1], and a check that fires disable_enable rewrites both flags before [1] is read.
	    	outputWire1[1] = on;
	    	// Runs only after wire is set, because the button checks inside it can fire listeners
	    	// that switch on wire.
	    	loadWire1();
	    	break;
	    	
	    case 2:
	    	// Same steps as case 1, using the second array set and a white title.
	    	wire = Wire.Second;
	    	outputTitle.setBackgroundColor(white);
	    	wireColorEnableDisable.setText("White Output");
	    	wireColorEnableDisable.setTextColor(white);
	    	enableDisable.setText(": Enable or Disable");
	    	wireColorPositiveNegative.setText("White Output");
	    	wireColorPositiveNegative.setTextColor(white);
	    	positiveNegative.setText(": Positive or Negative");
	    	wireColorConstantPulse.setText("White Output");
	    	wireColorConstantPulse.setTextColor(white);
	    	constantPulse.setText(": Constant or Pulse");
	    	wireColorOutDelay.setText("White Output");
	    	wireColorOutDelay.setTextColor(white);
	    	outDelay.setText(": Pre-Delay  ");
	    	wireColorPostDelay.setText("White Output");
	    	wireColorPostDelay.setTextColor(white);
	    	postDelay.setText(": Post-Delay  ");
	    	wireColorInputTrigger.setText("White Output");
	    	wireColorInputTrigger.setTextColor(white);
	    	inputTrigger.setText(" is triggered by: ");
	    	notification.setText(notificationMessage2);
	    	setNotificationColor(notificationMessage2);
	    	outputWire2[1] = on;
	    	loadWire2();
	    	break;
	    	
	    case 3:
	    	// Same steps, using the third array set and this case's title colour constant.
	    	wire = Wire.Third;
	    	outputTitle.setBackgroundColor(0xFFF53D00);
	    	wireColorEnableDisable.setText("Orange Output");
	    	wireColorEnableDisable.setTextColor(white);
	    	enableDisable.setText(": Enable or Disable");
	    	wireColorPositiveNegative.setText("Orange Output");
	    	wireColorPositiveNegative.setTextColor(white);
	    	positiveNegative.setText(": Positive or Negative");
	    	wireColorConstantPulse.setText("Orange Output");
	    	wireColorConstantPulse.setTextColor(white);
	    	constantPulse.setText(": Constant or Pulse");
	    	wireColorOutDelay.setText("Orange Output");
	    	wireColorOutDelay.setTextColor(white);
	    	outDelay.setText(": Pre-Delay  ");
	    	wireColorPostDelay.setText("Orange Output");
	    	wireColorPostDelay.setTextColor(white);
	    	postDelay.setText(": Post-Delay  ");
	    	wireColorInputTrigger.setText("Orange Output");
	    	wireColorInputTrigger.setTextColor(white);
	    	inputTrigger.setText(" is triggered by: ");
	    	notification.setText(notificationMessage3);
	    	setNotificationColor(notificationMessage3);
	    	outputWire3[1] = on;
	    	loadWire3();
	    	break;
	    	
	    case 4:
	    	// Same steps, using the fourth array set.
	    	wire = Wire.Fourth;
	    	outputTitle.setBackgroundColor(0xFFFF80BF);
	    	wireColorEnableDisable.setText("Pink Output");
	    	wireColorEnableDisable.setTextColor(white);
	    	enableDisable.setText(": Enable or Disable");
	    	wireColorPositiveNegative.setText("Pink Output");
	    	wireColorPositiveNegative.setTextColor(white);
	    	positiveNegative.setText(": Positive or Negative");
	    	wireColorConstantPulse.setText("Pink Output");
	    	wireColorConstantPulse.setTextColor(white);
	    	constantPulse.setText(": Constant or Pulse");
	    	wireColorOutDelay.setText("Pink Output");
	    	wireColorOutDelay.setTextColor(white);
	    	outDelay.setText(": Pre-Delay  ");
	    	wireColorPostDelay.setText("Pink Output");
	    	wireColorPostDelay.setTextColor(white);
	    	postDelay.setText(": Post-Delay  ");
	    	wireColorInputTrigger.setText("Pink Output");
	    	wireColorInputTrigger.setTextColor(white);
	    	inputTrigger.setText(" is triggered by: ");
	    	notification.setText(notificationMessage4);
	    	setNotificationColor(notificationMessage4);
	    	outputWire4[1] = on;
	    	loadWire4();
	    	break;
	    } 
	}
	
	/**
	 * Copies the caller's saved configuration over the defaults on the first resume, but only when
	 * disable or enable is set in the saved array. Later resumes keep the user's edits. An
	 * all-false array counts as "nothing saved". The saved arrays must hold at least 11 flags and
	 * 13 timing values. If the extras were missing they are null, and reading them throws here.
	 */
	protected void onResume() {
		super.onResume();
		Log.e("Message","Resume");
		// Debug output, at error level, of the first six saved flags of wires 1 and 2, whichever
		// wire is selected.
		Log.e("Saved Wire 1","" + savedWire1[0] + savedWire1[1] + savedWire1[2] + savedWire1[3] + savedWire1[4] +  savedWire1[5]);
		Log.e("Saved Wire 2","" + savedWire2[0] + savedWire2[1] + savedWire2[2] + savedWire2[3] + savedWire2[4] +  savedWire2[5]);
		Log.e("Message","" + wire);
		// Only the selected wire's saved arrays are considered, and a null wire makes this switch
		// throw.
		switch(wire) {
		
		case First:
			// The test reads only indexes 0 and 1. A saved array with, for example, [5] and [6]
			// set but [0] and [1] both false is skipped, and loadWire1 runs on the defaults.
			if(!savedLoaded && (savedWire1[0] || savedWire1[1])) {
				// Copies value by value into the existing array, so outputWire1 never refers to
				// the saved array, and later listener writes leave savedWire1 unchanged.
				for(int i = 0; i < 11; i++) {
					outputWire1[i] = savedWire1[i];
					Log.d("Saved Wire 1", "Loaded");
				}
				// All 13 values are copied even when flags such as [5] or [6] are off. loadWire1
				// then fills only the groups whose flags are set, and the rest wait in the array
				// until Accept overwrites them from the fields.
				for(int j = 0; j < 13; j++){
					outputWire1Pulse[j] = savedWire1Pulse[j];
				}
				
			}
			
			// Runs on every resume, whether or not anything was copied, and re-checks buttons from
			// the current array. Because it only ever checks, a false flag leaves its control as
			// it was.
			loadWire1();
			break;
			
		case Second:
			if(!savedLoaded && (savedWire2[0] || savedWire2[1])) {
				for(int i = 0; i < 11; i++) {
					outputWire2[i] = savedWire2[i];
					Log.d("Saved Wire 2", "Loaded");
				}
				for(int j = 0; j < 13; j++){
					outputWire2Pulse[j] = savedWire2Pulse[j];
				}
				
			}
			
			loadWire2();
			break;
			
		case Third:
			if(!savedLoaded && (savedWire3[0] || savedWire3[1])) {
				for(int i = 0; i < 11; i++) {
					outputWire3[i] = savedWire3[i];
					Log.d("Saved Wire 3", "Loaded");
				}
				for(int j = 0; j < 13; j++){
					outputWire3Pulse[j] = savedWire3Pulse[j];
				}
				
			}
			
			loadWire3();
			break;
			
		case Fourth:
			if(!savedLoaded && (savedWire4[0] || savedWire4[1])) {
				for(int i = 0; i < 11; i++) {
					outputWire4[i] = savedWire4[i];
					Log.d("Saved Wire 4", "Loaded");
				}
				for(int j = 0; j < 13; j++){
					outputWire4Pulse[j] = savedWire4Pulse[j];
				}
				
			}
			loadWire4();
			break;
		}
		// Set after the switch so the first resume can still copy. From then on the copy is
		// skipped for the life of this instance.
		savedLoaded = true;
	}
	
	/**
	 * Adds the keep-screen-on and fullscreen window flags each time the activity starts. addFlags
	 * ORs them into the flags already set.
	 */
	@Override
	protected void onStart() {
	    super.onStart();
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON 
	                | WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	}
	
	/**
	 * Copies the positive/negative group into flags 2 and 3 of the selected wire, leaving exactly
	 * one of them true. A checkedId that matches neither button, such as -1 when the group is
	 * cleared, leaves both flags as they were.
	 */
	private RadioGroup.OnCheckedChangeListener pos_negGroup = new RadioGroup.OnCheckedChangeListener() {
		
	    @Override
	    public void onCheckedChanged(RadioGroup group, int checkedId) {
	        // Separate ifs rather than else, but the ids differ, so at most one branch runs per
	        // call.
	        if (checkedId == R.id.outputPositive) {
	        	switch(wire) {
	        	case First:
	        		outputWire1[2] = true;
	        		outputWire1[3] = false;
	        		break;
	        		
	        	case Second:
	        		outputWire2[2] = true;
	        		outputWire2[3] = false;
	        		break;
	        		
	        	case Third:
	            	outputWire3[2] = true;
	            	outputWire3[3] = false;
	            	break;
	            	
	        	case Fourth:
	            	outputWire4[2] = true;
	            	outputWire4[3] = false;
	            	break;
	        	}
	        } 
	        if (checkedId == R.id.outputNegative) {
	        	switch(wire){
	        	case First:
	        		outputWire1[2] = false;
	        		outputWire1[3] = true;
	        		break;
	        		
	        	case Second:
	            	outputWire2[2] = false;
	            	outputWire2[3] = true;
	            	break;
	            	
	        	case Third:
	            	outputWire3[2] = false;
	            	outputWire3[3] = true;
	            	break;
	            	
	           	case Fourth:
	           		outputWire4[2] = false;
	           		outputWire4[3] = true;
	            	break;
	        	}
	        }
	    }
	};
	
	/**
	 * Keeps exactly one of flag 4 (constant), 5 (pulse), 7 (unlatch) and 8 (toggle) true for the
	 * selected wire, and changes which timing rows are shown. Constant and unlatch offer the
	 * post-delay row; pulse and toggle remove it and clear cb2.
	 */
	private RadioGroup.OnCheckedChangeListener constant_pulse = new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			
			if(checkedId == R.id.outputConstant) {

				switch(wire) {
				
				case First:
					outputWire1[4] = true;
              		outputWire1[5] = false;
              		outputWire1[7] = false;
              		outputWire1[8] = false;
              		break;
              		
				case Second:
					outputWire2[4] = true;
              		outputWire2[5] = false;
              		outputWire2[7] = false;
              		outputWire2[8] = false;
              		break;
              		
           		case Third:
           			outputWire3[4] = true;
              		outputWire3[5] = false;
              		outputWire3[7] = false;
              		outputWire3[8] = false;
              		break;
              		
           		case Fourth:
           			outputWire4[4] = true;
              		outputWire4[5] = false;
              		outputWire4[7] = false;
              		outputWire4[8] = false;
              		break;
				}
          		// The pulse timers are hidden but keep their text, so capturePulseSettings still
          		// parses it on Accept.
          		setPulseTimersInvisible();
          		setPostDelayVisible();
			} 
			
			if(checkedId == R.id.outputPulse) {
				
				switch(wire) {
				
				case First:
					outputWire1[4] = false;
              		outputWire1[5] = true;
              		outputWire1[7] = false;
              		outputWire1[8] = false;
              		break;
              		
				case Second:
					outputWire2[4] = false;
              		outputWire2[5] = true;
              		outputWire2[7] = false;
              		outputWire2[8] = false;
              		break;
              		
           		case Third:
           			outputWire3[4] = false;
              		outputWire3[5] = true;
              		outputWire3[7] = false;
              		outputWire3[8] = false;
              		break;
              		
           		case Fourth:
           			outputWire4[4] = false;
              		outputWire4[5] = true;
              		outputWire4[7] = false;
              		outputWire4[8] = false;
              		break;
				}
          		// If cb2 was checked, unchecking it fires postOutDelay, which clears flag 9 and
          		// resets the post-delay fields to "0" before the whole row is hidden. This keeps a
          		// pulse output from carrying a post-delay value.
          		setPulseTimersVisible();
          		cb2.setChecked(false);
          		setPostDelayInvisible();
			} 
			
			if(checkedId == R.id.outputUnlatch) {

				switch(wire) {
				
				case First:
					outputWire1[4] = false;
              		outputWire1[5] = false;
              		outputWire1[7] = true;
              		outputWire1[8] = false;
              		break;
              		
				case Second:
					outputWire2[4] = false;
              		outputWire2[5] = false;
              		outputWire2[7] = true;
              		outputWire2[8] = false;
              		break;
              		
           		case Third:
           			outputWire3[4] = false;
              		outputWire3[5] = false;
              		outputWire3[7] = true;
              		outputWire3[8] = false;
              		break;
              		
           		case Fourth:
           			outputWire4[4] = false;
              		outputWire4[5] = false;
              		outputWire4[7] = true;
              		outputWire4[8] = false;
              		break;
				}
          		// Same visibility as constant: the post-delay row comes back, and its fields come
          		// back too if cb2 is still checked.
          		setPulseTimersInvisible();
          		setPostDelayVisible();
			} 
			
			if(checkedId == R.id.outputToggle) {

				switch(wire) {
				
				case First:
					outputWire1[4] = false;
              		outputWire1[5] = false;
              		outputWire1[7] = false;
              		outputWire1[8] = true;
              		break;
              		
				case Second:
					outputWire2[4] = false;
              		outputWire2[5] = false;
              		outputWire2[7] = false;
              		outputWire2[8] = true;
              		break;
              		
           		case Third:
           			outputWire3[4] = false;
              		outputWire3[5] = false;
              		outputWire3[7] = false;
              		outputWire3[8] = true;
              		break;
              		
           		case Fourth:
           			outputWire4[4] = false;
              		outputWire4[5] = false;
              		outputWire4[7] = false;
              		outputWire4[8] = true;
              		break;
				}
          		// Toggle hides both the pulse timers and the post-delay row, and clears cb2 and
          		// its fields the same way as pulse.
          		setPulseTimersInvisible();
          		cb2.setChecked(false);
          		setPostDelayInvisible();
			} 
		}
	};
	
	/**
	 * Copies the enable/disable group into flags 0 and 1. Enabling restores the controls that the
	 * current checks call for. Disabling hides the other settings without changing their flags, so
	 * they come back as they were when the wire is enabled again.
	 */
	private RadioGroup.OnCheckedChangeListener disable_enable = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			
			if(checkedId == R.id.outputEnable) {

				switch(wire) {
				
				case First:
					outputWire1[0] = false;
              		outputWire1[1] = true;
              		break;
              		
				case Second:
					outputWire2[0] = false;
              		outputWire2[1] = true;
              		break;
              		
           		case Third:
           			outputWire3[0] = false;
              		outputWire3[1] = true;
              		break;
              		
           		case Fourth:
           			outputWire4[0] = false;
              		outputWire4[1] = true;
              		break;
				}
          		// Visibility is rebuilt from the current check states of cb1, cb2 and the mode
          		// buttons, not from the flag array.
          		setPosNegGroupOutputDelayVisible();
          	
			} 
			
			if(checkedId == R.id.outputDisable) {

				switch(wire) {
				
				case First:
					outputWire1[0] = true;
              		outputWire1[1] = false;
              		break;
              		
				case Second:
					outputWire2[0] = true;
              		outputWire2[1] = false;
              		break;
              		
           		case Third:
           			outputWire3[0] = true;
              		outputWire3[1] = false;
              		break;
              		
           		case Fourth:
           			outputWire4[0] = true;
              		outputWire4[1] = false;
              		break;
				}
          		// The post-delay fields are hidden by a second call because the group helper hides
          		// the post-delay caption and cb2 but not textView26 to textView29 or editText8 to
          		// editText10.
          		setPosNegGroupOutputDelayInvisible();
          		setPostOutputDelayInvisible();
		}
	}	
	};
	
	
	/**
	 * Flag 6 follows cb1. Checking it shows the pre-delay fields. Unchecking it clears the flag,
	 * writes "0" into the three fields and hides them.
	 */
	private CompoundButton.OnCheckedChangeListener outputDelay = new CompoundButton.OnCheckedChangeListener() {
		
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
			if(isChecked) {

				switch(wire) {
				
				case First:
					outputWire1[6] = true;
              		break;
              		
				case Second:
					outputWire2[6] = true;
              		break;
              		
           		case Third:
           			outputWire3[6] = true;
              		break;
              		
           		case Fourth:
           			outputWire4[6] = true;
              		break;		
				}
          		
          		setOutputDelayVisible();
			}
			
			if(!isChecked) {

				switch(wire) {
				
				case First:
					outputWire1[6] = false;
              		break;
              		
				case Second:
					outputWire2[6] = false;
              		break;
              		
           		case Third:
           			outputWire3[6] = false;
              		break;
              		
           		case Fourth:
           			outputWire4[6] = false;
              		break;
				}
          		// The text is reset, not just hidden, because captureDelaySettings parses the text
          		// whatever flag 6 says. Without this, an old delay would be sent back after the
          		// box was cleared.
          		delayMinutes.setText("0");
          		delaySeconds.setText("0");
          		delayMilliseconds.setText("0");
          		setOutputDelayInvisible();
			}
		}
	};
	
	/**
	 * Flag 9 follows cb2, with the same show, reset and hide steps for the post-delay fields. It
	 * also runs when constant_pulse unchecks cb2 for pulse or toggle.
	 */
	private CompoundButton.OnCheckedChangeListener postOutDelay = new CompoundButton.OnCheckedChangeListener() {
	
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
			if(isChecked) {

				switch(wire) {
				
				case First:
					outputWire1[9] = true;
              		break;
              		
				case Second:
					outputWire2[9] = true;
              		break;
              		
           		case Third:
           			outputWire3[9] = true;
              		break;
              		
           		case Fourth:
           			outputWire4[9] = true;
              		break;		
				}
				setPostOutputDelayVisible();
          		
			}
			
			if(!isChecked) {

				switch(wire) {
				
				case First:
					outputWire1[9] = false;
              		break;
              		
				case Second:
					outputWire2[9] = false;
              		break;
              		
           		case Third:
           			outputWire3[9] = false;
              		break;
              		
           		case Fourth:
           			outputWire4[9] = false;
              		break;
				}
          		setPostOutputDelayInvisible();
          		// The zeros written here are what capturePostDelaySettings stores into [10..12] on
          		// Accept.
          		postMinutes.setText("0");
          		postSeconds.setText("0");
          		postMilliseconds.setText("0");
			}
		}
	};
	
	/**
	 * Flag 10 follows cb3, with no visibility change. Accept refuses a pulse count of 1 while this
	 * flag is set.
	 */
	private CompoundButton.OnCheckedChangeListener outputFinal = new CompoundButton.OnCheckedChangeListener() {
	
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
			if(isChecked) {

				switch(wire) {
				
				case First:
					outputWire1[10] = true;
              		break;
              		
				case Second:
					outputWire2[10] = true;
              		break;
              		
           		case Third:
           			outputWire3[10] = true;
              		break;
              		
           		case Fourth:
           			outputWire4[10] = true;
              		break;		
				}
          		
			}
			
			if(!isChecked) {

				switch(wire) {
				
				case First:
					outputWire1[10] = false;
              		break;
              		
				case Second:
					outputWire2[10] = false;
              		break;
              		
           		case Third:
           			outputWire3[10] = false;
              		break;
              		
           		case Fourth:
           			outputWire4[10] = false;
              		break;
				}
          		
			}
		}
	};
	
	/**
	 * Captures the three timing groups for the selected wire, packs its flag and timing arrays
	 * into a bundle under the same keys onCreate reads, and then either returns them or warns. The
	 * captures write into the live arrays and may rewrite some fields, so clamped values remain
	 * even when Accept is refused.
	 */
	private View.OnClickListener acceptButton = new View.OnClickListener() {
		
		public void onClick(View v) {
			// caseNumber becomes the result code: 1 to 4 for the wire. These differ from RESULT_OK
			// (-1) and RESULT_CANCELED (0), which leaving with Back gives.
			int caseNumber = 0;
			boolean okFlag = true;
			// All three captures run whatever mode is chosen, so hidden fields are read as well.
			// The pre-delay and post-delay fields hold "0" once their check box has been cleared,
			// while the pulse fields keep whatever text they last had.
			captureDelaySettings();
			capturePostDelaySettings();
			capturePulseSettings();
			Bundle b = new Bundle();
			
			
			// Puts only the selected wire's pair of arrays in the bundle, under keys matching the
			// ones read in onCreate.
			switch(wire){
			case First:
				b.putBooleanArray("Output Wire 1", outputWire1);
				b.putIntArray("Output Wire 1 Pulse", outputWire1Pulse);
				caseNumber = 1;
				// One pulse with flag 10 set is refused. Example: a count field of "1" with cb3
				// checked sets okFlag to false; "0" or "2" passes, and so does "1" with cb3 clear.
				if(outputWire1Pulse[3] == 1 && outputWire1[10]) 
					okFlag = false;
				else
					okFlag = true;
				break;
				
			case Second:
				b.putBooleanArray("Output Wire 2", outputWire2);
				b.putIntArray("Output Wire 2 Pulse", outputWire2Pulse);
				caseNumber = 2;
				if(outputWire2Pulse[3] == 1 && outputWire2[10]) 
					okFlag = false;
				else
					okFlag = true;
				break;
				
			case Third:
				b.putBooleanArray("Output Wire 3", outputWire3);
				b.putIntArray("Output Wire 3 Pulse", outputWire3Pulse);
				caseNumber = 3;
				if(outputWire3Pulse[3] == 1 && outputWire3[10]) 
					okFlag = false;
				else
					okFlag = true;
				break;
				
			case Fourth:
				b.putBooleanArray("Output Wire 4", outputWire4);
				b.putIntArray("Output Wire 4 Pulse", outputWire4Pulse);
				caseNumber = 4;
				if(outputWire4Pulse[3] == 1 && outputWire4[10]) 
					okFlag = false;
				else
					okFlag = true;
				break;
			}
			
			// The intent is built either way but is used only when okFlag is true.
			Intent intent = new Intent();
			intent.putExtras(b);
			
			if(okFlag) {
				// Only an accepted configuration goes back. Backing out after the warning
				// returns none.
				setResult(caseNumber, intent);
				finish();
			}
			else {
				// The dialog's OK handler is empty, so the user stays on this screen with every
				// edit kept and can change the pulse count and press Accept again.
				new AlertDialog.Builder(TR7PROConfigureOutput.this)
				.setTitle("Warning")
				.setMessage("For pulse output(s) set up to stay on after the last pulse, the number of pulses must be set to greater than 1.")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
					}
				}).show();
			}
				
			
		}
		
	};
	
	
	/**
	 * Reads the three pre-delay fields into [0..2] of the selected wire, in the order minutes,
	 * seconds, milliseconds. Minutes end up 0 to 4, seconds at most 59, and at 4 minutes the total
	 * is capped at 4:15.000. The minutes step may rewrite the later two fields before they are
	 * read.
	 */
	public void captureDelaySettings() {
		
		switch(wire){
		
		case First:
			// Empty text counts as 0. compareTo returns 0 only when the two strings are equal.
			if(delayMinutes.getText().toString().compareTo("") == 0) {
				outputWire1Pulse[0] = 0;
			}
			else {
				outputWire1Pulse[0] = Integer.parseInt(delayMinutes.getText().toString());
				// Example: minutes "7" becomes 4, and the seconds and milliseconds fields are set
				// to "15" and "0", so the next two reads give 15 and 0, for 4:15.000. Only 5 or
				// more triggers this; a typed 4 keeps the typed seconds, subject to the cap below.
				if(outputWire1Pulse[0] >= 5) {
					outputWire1Pulse[0] = 4;
					outputWire1Pulse[1] = 15;
					delaySeconds.setText("15");
					outputWire1Pulse[2] = 0;
					delayMilliseconds.setText("0");
				}
			}
			if(delaySeconds.getText().toString().compareTo("") == 0) {
				outputWire1Pulse[1] = 0;
			}
			else {
				outputWire1Pulse[1] = Integer.parseInt(delaySeconds.getText().toString());
				// Example: seconds "75" with minutes 2 gives 59.
				if(outputWire1Pulse[1] > 59) {
					outputWire1Pulse[1] = 59;
				}
				// Uses [0] as already set by the minutes step. Example: minutes 4 and seconds "30"
				// give 15, while with minutes 3 the value 30 stays.
				if(outputWire1Pulse[0] == 4 && outputWire1Pulse[1] > 15) {
					outputWire1Pulse[1] = 15;
				}
			}
			if(delayMilliseconds.getText().toString().compareTo("") == 0) {
				outputWire1Pulse[2] = 0;
			}
			else {
				// Milliseconds go to 999 at most. A nonzero value under 100 is raised to 100; for
				// example, 40 becomes 100. Zero stays 0. At 4 minutes they are 0.
				outputWire1Pulse[2] = Integer.parseInt(delayMilliseconds.getText().toString());
				if(outputWire1Pulse[2] > 999) {
					outputWire1Pulse[2] = 999;
				}
				else if(outputWire1Pulse[2] < 100 && outputWire1Pulse[2] != 0) {
					outputWire1Pulse[2] = 100;
				}
				if(outputWire1Pulse[0] == 4) {
					outputWire1Pulse[2] = 0;
				}
			}
			break;
		
		// Same rules for the second wire. Example: minutes empty, seconds "8" and milliseconds
		// "1500" give 0, 8 and 999.
		case Second:
			if(delayMinutes.getText().toString().compareTo("") == 0) {
				outputWire2Pulse[0] = 0;
			}
			else {
				outputWire2Pulse[0] = Integer.parseInt(delayMinutes.getText().toString());
				if(outputWire2Pulse[0] >= 5) {
					outputWire2Pulse[0] = 4;
					outputWire2Pulse[1] = 15;
					delaySeconds.setText("15");
					outputWire2Pulse[2] = 0;
					delayMilliseconds.setText("0");
				}
			}
			if(delaySeconds.getText().toString().compareTo("") == 0) {
				outputWire2Pulse[1] = 0;
			}
			else {
				outputWire2Pulse[1] = Integer.parseInt(delaySeconds.getText().toString());
				if(outputWire2Pulse[1] > 59) {
					outputWire2Pulse[1] = 59;
				}
				if(outputWire2Pulse[0] == 4 && outputWire2Pulse[1] > 15) {
					outputWire2Pulse[1] = 15;
				}
			}
			if(delayMilliseconds.getText().toString().compareTo("") == 0) {
				outputWire2Pulse[2] = 0;
			}
			else {
				outputWire2Pulse[2] = Integer.parseInt(delayMilliseconds.getText().toString());
				if(outputWire2Pulse[2] > 999) {
					outputWire2Pulse[2] = 999;
				}
				else if(outputWire2Pulse[2] < 100 && outputWire2Pulse[2] != 0) {
					outputWire2Pulse[2] = 100;
				}
				if(outputWire2Pulse[0] == 4) {
					outputWire2Pulse[2] = 0;
				}
			}
			break;
			
		// Third wire. Example: minutes "4", seconds "10" and milliseconds "250" give 4, 10 and 0,
		// since any milliseconds are dropped at 4 minutes.
		case Third:
			if(delayMinutes.getText().toString().compareTo("") == 0) {
				outputWire3Pulse[0] = 0;
			}
			else {
				outputWire3Pulse[0] = Integer.parseInt(delayMinutes.getText().toString());
				if(outputWire3Pulse[0] >= 5) {
					outputWire3Pulse[0] = 4;
					outputWire3Pulse[1] = 15;
					delaySeconds.setText("15");
					outputWire3Pulse[2] = 0;
					delayMilliseconds.setText("0");
				}
			}
			if(delaySeconds.getText().toString().compareTo("") == 0) {
				outputWire3Pulse[1] = 0;
			}
			else {
				outputWire3Pulse[1] = Integer.parseInt(delaySeconds.getText().toString());
				if(outputWire3Pulse[1] > 59) {
					outputWire3Pulse[1] = 59;
				}
				if(outputWire3Pulse[0] == 4 && outputWire3Pulse[1] > 15) {
					outputWire3Pulse[1] = 15;
				}
			}
			if(delayMilliseconds.getText().toString().compareTo("") == 0) {
				outputWire3Pulse[2] = 0;
			}
			else {
				outputWire3Pulse[2] = Integer.parseInt(delayMilliseconds.getText().toString());
				if(outputWire3Pulse[2] > 999) {
					outputWire3Pulse[2] = 999;
				}
				else if(outputWire3Pulse[2] < 100 && outputWire3Pulse[2] != 0) {
					outputWire3Pulse[2] = 100;
				}
				if(outputWire3Pulse[0] == 4) {
					outputWire3Pulse[2] = 0;
				}
			}
			break;
		
		// Fourth wire. Example: milliseconds "-3" is under 100 and not zero, so it becomes 100.
		case Fourth:
			if(delayMinutes.getText().toString().compareTo("") == 0) {
				outputWire4Pulse[0] = 0;
			}
			else {
				outputWire4Pulse[0] = Integer.parseInt(delayMinutes.getText().toString());
				if(outputWire4Pulse[0] >= 5) {
					outputWire4Pulse[0] = 4;
					outputWire4Pulse[1] = 15;
					delaySeconds.setText("15");
					outputWire4Pulse[2] = 0;
					delayMilliseconds.setText("0");
				}
			}
			if(delaySeconds.getText().toString().compareTo("") == 0) {
				outputWire4Pulse[1] = 0;
			}
			else {
				outputWire4Pulse[1] = Integer.parseInt(delaySeconds.getText().toString());
				if(outputWire4Pulse[1] > 59) {
					outputWire4Pulse[1] = 59;
				}
				if(outputWire4Pulse[0] == 4 && outputWire4Pulse[1] > 15) {
					outputWire4Pulse[1] = 15;
				}
			}
			if(delayMilliseconds.getText().toString().compareTo("") == 0) {
				outputWire4Pulse[2] = 0;
			}
			else {
				outputWire4Pulse[2] = Integer.parseInt(delayMilliseconds.getText().toString());
				if(outputWire4Pulse[2] > 999) {
					outputWire4Pulse[2] = 999;
				}
				else if(outputWire4Pulse[2] < 100 && outputWire4Pulse[2] != 0) {
					outputWire4Pulse[2] = 100;
				}
				if(outputWire4Pulse[0] == 4) {
					outputWire4Pulse[2] = 0;
				}
			}
			break;
			
		}
	}
	
	/**
	 * Same parsing, order and limits as captureDelaySettings, applied to the three post-delay
	 * fields and stored in [10..12] of the selected wire's timing array.
	 */
	public void capturePostDelaySettings() {
			
		switch(wire){
	
		case First:
			if(postMinutes.getText().toString().compareTo("") == 0) {
				outputWire1Pulse[10] = 0;
			}
			else {
				outputWire1Pulse[10] = Integer.parseInt(postMinutes.getText().toString());
				// Example: post minutes "9" gives 4, and postSeconds and postMilliseconds are
				// rewritten to "15" and "0" before they are read, for a 4:15.000 post-delay.
				if(outputWire1Pulse[10] >= 5) {
					outputWire1Pulse[10] = 4;
					outputWire1Pulse[11] = 15;
					postSeconds.setText("15");
					outputWire1Pulse[12] = 0;
					postMilliseconds.setText("0");
				}
			}
			if(postSeconds.getText().toString().compareTo("") == 0) {
				outputWire1Pulse[11] = 0;
			}
			else {
				outputWire1Pulse[11] = Integer.parseInt(postSeconds.getText().toString());
				if(outputWire1Pulse[11] > 59) {
					outputWire1Pulse[11] = 59;
				}
				// The 4-minute cap on seconds uses [10], which the minutes step above has already
				// set, so the two steps must stay in this order.
				if(outputWire1Pulse[10] == 4 && outputWire1Pulse[11] > 15) {
					outputWire1Pulse[11] = 15;
				}
			}
			if(postMilliseconds.getText().toString().compareTo("") == 0) {
				outputWire1Pulse[12] = 0;
			}
				else {
				outputWire1Pulse[12] = Integer.parseInt(postMilliseconds.getText().toString());
				if(outputWire1Pulse[12] > 999) {
					outputWire1Pulse[12] = 999;
				}
				else if(outputWire1Pulse[12] < 100 && outputWire1Pulse[12] != 0) {
					outputWire1Pulse[12] = 100;
				}
				// At 4 minutes the milliseconds are forced to 0, even when the field held a value
				// such as 500.
				if(outputWire1Pulse[10] == 4) {
					outputWire1Pulse[12] = 0;
				}
			}
			break;
			
		// Second wire. Example: "2", "61" and "50" give 2, 59 and 100.
		case Second:
			if(postMinutes.getText().toString().compareTo("") == 0) {
				outputWire2Pulse[10] = 0;
			}
			else {
				outputWire2Pulse[10] = Integer.parseInt(postMinutes.getText().toString());
				if(outputWire2Pulse[10] >= 5) {
					outputWire2Pulse[10] = 4;
					outputWire2Pulse[11] = 15;
					postSeconds.setText("15");
					outputWire2Pulse[12] = 0;
					postMilliseconds.setText("0");
				}
			}
			if(postSeconds.getText().toString().compareTo("") == 0) {
				outputWire2Pulse[11] = 0;
			}
			else {
				outputWire2Pulse[11] = Integer.parseInt(postSeconds.getText().toString());
				if(outputWire2Pulse[11] > 59) {
					outputWire2Pulse[11] = 59;
				}
				if(outputWire2Pulse[10] == 4 && outputWire2Pulse[11] > 15) {
					outputWire2Pulse[11] = 15;
				}
			}
			if(postMilliseconds.getText().toString().compareTo("") == 0) {
				outputWire2Pulse[12] = 0;
			}
				else {
				outputWire2Pulse[12] = Integer.parseInt(postMilliseconds.getText().toString());
				if(outputWire2Pulse[12] > 999) {
					outputWire2Pulse[12] = 999;
				}
				else if(outputWire2Pulse[12] < 100 && outputWire2Pulse[12] != 0) {
					outputWire2Pulse[12] = 100;
				}
				if(outputWire2Pulse[10] == 4) {
					outputWire2Pulse[12] = 0;
				}
			}
			break;
			
		// Third wire. Example: all three fields empty give 0, 0 and 0.
		case Third:
			if(postMinutes.getText().toString().compareTo("") == 0) {
				outputWire3Pulse[10] = 0;
			}
			else {
				outputWire3Pulse[10] = Integer.parseInt(postMinutes.getText().toString());
				if(outputWire3Pulse[10] >= 5) {
					outputWire3Pulse[10] = 4;
					outputWire3Pulse[11] = 15;
					postSeconds.setText("15");
					outputWire3Pulse[12] = 0;
					postMilliseconds.setText("0");
				}
			}
			if(postSeconds.getText().toString().compareTo("") == 0) {
				outputWire3Pulse[11] = 0;
			}
			else {
				outputWire3Pulse[11] = Integer.parseInt(postSeconds.getText().toString());
				if(outputWire3Pulse[11] > 59) {
					outputWire3Pulse[11] = 59;
				}
				if(outputWire3Pulse[10] == 4 && outputWire3Pulse[11] > 15) {
					outputWire3Pulse[11] = 15;
				}
			}
			if(postMilliseconds.getText().toString().compareTo("") == 0) {
				outputWire3Pulse[12] = 0;
			}
				else {
				outputWire3Pulse[12] = Integer.parseInt(postMilliseconds.getText().toString());
				if(outputWire3Pulse[12] > 999) {
					outputWire3Pulse[12] = 999;
				}
				else if(outputWire3Pulse[12] < 100 && outputWire3Pulse[12] != 0) {
					outputWire3Pulse[12] = 100;
				}
				if(outputWire3Pulse[10] == 4) {
					outputWire3Pulse[12] = 0;
				}
			}
			break;
			
		// Fourth wire, the same steps in the same order.
		case Fourth:
			if(postMinutes.getText().toString().compareTo("") == 0) {
				outputWire4Pulse[10] = 0;
			}
			else {
				outputWire4Pulse[10] = Integer.parseInt(postMinutes.getText().toString());
				if(outputWire4Pulse[10] >= 5) {
					outputWire4Pulse[10] = 4;
					outputWire4Pulse[11] = 15;
					postSeconds.setText("15");
					outputWire4Pulse[12] = 0;
					postMilliseconds.setText("0");
				}
			}
			if(postSeconds.getText().toString().compareTo("") == 0) {
				outputWire4Pulse[11] = 0;
			}
			else {
				outputWire4Pulse[11] = Integer.parseInt(postSeconds.getText().toString());
				if(outputWire4Pulse[11] > 59) {
					outputWire4Pulse[11] = 59;
				}
				if(outputWire4Pulse[10] == 4 && outputWire4Pulse[11] > 15) {
					outputWire4Pulse[11] = 15;
				}
			}
			if(postMilliseconds.getText().toString().compareTo("") == 0) {
				outputWire4Pulse[12] = 0;
			}
				else {
				outputWire4Pulse[12] = Integer.parseInt(postMilliseconds.getText().toString());
				if(outputWire4Pulse[12] > 999) {
					outputWire4Pulse[12] = 999;
				}
				else if(outputWire4Pulse[12] < 100 && outputWire4Pulse[12] != 0) {
					outputWire4Pulse[12] = 100;
				}
				if(outputWire4Pulse[10] == 4) {
					outputWire4Pulse[12] = 0;
				}
			}
			break;
			
		}
	}
	
	/**
	 * Reads the pulse count into [3] and two minute, second and millisecond groups: the pulse time
	 * into [4..6] and the off time into [7..9]. Each group follows the same limits as the delay
	 * groups, and a minutes value of 5 or more rewrites only that group's own seconds and
	 * milliseconds fields.
	 */
	public void capturePulseSettings() {
		
		switch(wire){
		
		case First:
			// An empty count gives 0, which the pulse rule in Accept lets through.
			if(numberOfPulses.getText().toString().compareTo("") == 0) {
				outputWire1Pulse[3] = 0;
			}
			else {
				// Counts above 255 become 255; for example, "300" gives 255. Smaller values,
				// including 0, pass unchanged.
				outputWire1Pulse[3] = Integer.parseInt(numberOfPulses.getText().toString());
				if(outputWire1Pulse[3] > 255) {
					outputWire1Pulse[3] = 255;
				}
			}
			if(minutes.getText().toString().compareTo("") == 0) {
				outputWire1Pulse[4] = 0;
			}
			else {
				outputWire1Pulse[4] = Integer.parseInt(minutes.getText().toString());
				// Example: pulse minutes "5" gives 4, with the seconds and milliseconds fields set
				// to "15" and "0", for 4:15.000 before the off time is read.
				if(outputWire1Pulse[4] >= 5) {
					outputWire1Pulse[4] = 4;
					outputWire1Pulse[5] = 15;
					seconds.setText("15");
					outputWire1Pulse[6] = 0;
					milliseconds.setText("0");
				}
			}
			if(seconds.getText().toString().compareTo("") == 0) {
				outputWire1Pulse[5] = 0;
			}
			else {
				outputWire1Pulse[5] = Integer.parseInt(seconds.getText().toString());
				if(outputWire1Pulse[5] > 59) {
					outputWire1Pulse[5] = 59;
				}
				if(outputWire1Pulse[4] == 4 && outputWire1Pulse[5] > 15) {
					outputWire1Pulse[5] = 15;
				}
			}
			if(milliseconds.getText().toString().compareTo("") == 0) {
				outputWire1Pulse[6] = 0;
			}
			else {
				outputWire1Pulse[6] = Integer.parseInt(milliseconds.getText().toString());
				if(outputWire1Pulse[6] > 999) {
					outputWire1Pulse[6] = 999;
				}
				else if(outputWire1Pulse[6] < 100 && outputWire1Pulse[6] != 0) {
					outputWire1Pulse[6] = 100;
				}
				if(outputWire1Pulse[4] == 4) {
					outputWire1Pulse[6] = 0;
				}
			}
			// The off-time group is handled on its own, so a large off-minutes value leaves the
			// pulse-time fields and [4..6] untouched.
			if(offMinutes.getText().toString().compareTo("") == 0) {
				outputWire1Pulse[7] = 0;
			}
			else {
				outputWire1Pulse[7] = Integer.parseInt(offMinutes.getText().toString());
				if(outputWire1Pulse[7] >= 5) {
					outputWire1Pulse[7] = 4;
					outputWire1Pulse[8] = 15;
					offSeconds.setText("15");
					outputWire1Pulse[9] = 0;
					offMilliseconds.setText("0");
				}
			}
			if(offSeconds.getText().toString().compareTo("") == 0) {
				outputWire1Pulse[8] = 0;
			}
			else {
				outputWire1Pulse[8] = Integer.parseInt(offSeconds.getText().toString());
				if(outputWire1Pulse[8] > 59) {
					outputWire1Pulse[8] = 59;
				}
				if(outputWire1Pulse[7] == 4 && outputWire1Pulse[8] > 15) {
					outputWire1Pulse[8] = 15;
				}
			}
			if(offMilliseconds.getText().toString().compareTo("") == 0) {
				outputWire1Pulse[9] = 0;
			}
			else {
				outputWire1Pulse[9] = Integer.parseInt(offMilliseconds.getText().toString());
				if(outputWire1Pulse[9] > 999) {
					outputWire1Pulse[9] = 999;
				}
				else if(outputWire1Pulse[9] < 100 && outputWire1Pulse[9] != 0) {
					outputWire1Pulse[9] = 100;
				}
				if(outputWire1Pulse[7] == 4) {
					outputWire1Pulse[9] = 0;
				}
			}
			break;
			
		// Second wire. Example: count "1", pulse time "0", "0", "50" and off time "0", "1", "0"
		// give [3]=1, [4..6]=0,0,100 and [7..9]=0,1,0.
		case Second:
			if(numberOfPulses.getText().toString().compareTo("") == 0) {
				outputWire2Pulse[3] = 0;
			}
			else {
				outputWire2Pulse[3] = Integer.parseInt(numberOfPulses.getText().toString());
				if(outputWire2Pulse[3] > 255) {
					outputWire2Pulse[3] = 255;
				}
			}
			if(minutes.getText().toString().compareTo("") == 0) {
				outputWire2Pulse[4] = 0;
			}
			else {
				outputWire2Pulse[4] = Integer.parseInt(minutes.getText().toString());
				if(outputWire2Pulse[4] >= 5) {
					outputWire2Pulse[4] = 4;
					outputWire2Pulse[5] = 15;
					seconds.setText("15");
					outputWire2Pulse[6] = 0;
					milliseconds.setText("0");
				}
			}
			if(seconds.getText().toString().compareTo("") == 0) {
				outputWire2Pulse[5] = 0;
			}
			else {
				outputWire2Pulse[5] = Integer.parseInt(seconds.getText().toString());
				if(outputWire2Pulse[5] > 59) {
					outputWire2Pulse[5] = 59;
				}
				if(outputWire2Pulse[4] == 4 && outputWire2Pulse[5] > 15) {
					outputWire2Pulse[5] = 15;
				}
			}
			if(milliseconds.getText().toString().compareTo("") == 0) {
				outputWire2Pulse[6] = 0;
			}
			else {
				outputWire2Pulse[6] = Integer.parseInt(milliseconds.getText().toString());
				if(outputWire2Pulse[6] > 999) {
					outputWire2Pulse[6] = 999;
				}
				else if(outputWire2Pulse[6] < 100 && outputWire2Pulse[6] != 0) {
					outputWire2Pulse[6] = 100;
				}
				if(outputWire2Pulse[4] == 4) {
					outputWire2Pulse[6] = 0;
				}
			}
			if(offMinutes.getText().toString().compareTo("") == 0) {
				outputWire2Pulse[7] = 0;
			}
			else {
				outputWire2Pulse[7] = Integer.parseInt(offMinutes.getText().toString());
				if(outputWire2Pulse[7] >= 5) {
					outputWire2Pulse[7] = 4;
					outputWire2Pulse[8] = 15;
					offSeconds.setText("15");
					outputWire2Pulse[9] = 0;
					offMilliseconds.setText("0");
				}
			}
			if(offSeconds.getText().toString().compareTo("") == 0) {
				outputWire2Pulse[8] = 0;
			}
			else {
				outputWire2Pulse[8] = Integer.parseInt(offSeconds.getText().toString());
				if(outputWire2Pulse[8] > 59) {
					outputWire2Pulse[8] = 59;
				}
				if(outputWire2Pulse[7] == 4 && outputWire2Pulse[8] > 15) {
					outputWire2Pulse[8] = 15;
				}
			}
			if(offMilliseconds.getText().toString().compareTo("") == 0) {
				outputWire2Pulse[9] = 0;
			}
			else {
				outputWire2Pulse[9] = Integer.parseInt(offMilliseconds.getText().toString());
				if(outputWire2Pulse[9] > 999) {
					outputWire2Pulse[9] = 999;
				}
				else if(outputWire2Pulse[9] < 100 && outputWire2Pulse[9] != 0) {
					outputWire2Pulse[9] = 100;
				}
				if(outputWire2Pulse[7] == 4) {
					outputWire2Pulse[9] = 0;
				}
			}
			break;
			
		// Third wire. Example: off minutes "4" with off seconds "40" gives 4 and 15, and the off
		// milliseconds become 0.
		case Third:
			if(numberOfPulses.getText().toString().compareTo("") == 0) {
				outputWire3Pulse[3] = 0;
			}
			else {
				outputWire3Pulse[3] = Integer.parseInt(numberOfPulses.getText().toString());
				if(outputWire3Pulse[3] > 255) {
					outputWire3Pulse[3] = 255;
				}
			}
			if(minutes.getText().toString().compareTo("") == 0) {
				outputWire3Pulse[4] = 0;
			}
			else {
				outputWire3Pulse[4] = Integer.parseInt(minutes.getText().toString());
				if(outputWire3Pulse[4] >= 5) {
					outputWire3Pulse[4] = 4;
					outputWire3Pulse[5] = 15;
					seconds.setText("15");
					outputWire3Pulse[6] = 0;
					milliseconds.setText("0");
				}
			}
			if(seconds.getText().toString().compareTo("") == 0) {
				outputWire3Pulse[5] = 0;
			}
			else {
				outputWire3Pulse[5] = Integer.parseInt(seconds.getText().toString());
				if(outputWire3Pulse[5] > 59) {
					outputWire3Pulse[5] = 59;
				}
				if(outputWire3Pulse[4] == 4 && outputWire3Pulse[5] > 15) {
					outputWire3Pulse[5] = 15;
				}
			}
			if(milliseconds.getText().toString().compareTo("") == 0) {
				outputWire3Pulse[6] = 0;
			}
			else {
				outputWire3Pulse[6] = Integer.parseInt(milliseconds.getText().toString());
				if(outputWire3Pulse[6] > 999) {
					outputWire3Pulse[6] = 999;
				}
				else if(outputWire3Pulse[6] < 100 && outputWire3Pulse[6] != 0) {
					outputWire3Pulse[6] = 100;
				}
				if(outputWire3Pulse[4] == 4) {
					outputWire3Pulse[6] = 0;
				}
			}
			if(offMinutes.getText().toString().compareTo("") == 0) {
				outputWire3Pulse[7] = 0;
			}
			else {
				outputWire3Pulse[7] = Integer.parseInt(offMinutes.getText().toString());
				if(outputWire3Pulse[7] >= 5) {
					outputWire3Pulse[7] = 4;
					outputWire3Pulse[8] = 15;
					offSeconds.setText("15");
					outputWire3Pulse[9] = 0;
					offMilliseconds.setText("0");
				}
			}
			if(offSeconds.getText().toString().compareTo("") == 0) {
				outputWire3Pulse[8] = 0;
			}
			else {
				outputWire3Pulse[8] = Integer.parseInt(offSeconds.getText().toString());
				if(outputWire3Pulse[8] > 59) {
					outputWire3Pulse[8] = 59;
				}
				if(outputWire3Pulse[7] == 4 && outputWire3Pulse[8] > 15) {
					outputWire3Pulse[8] = 15;
				}
			}
			if(offMilliseconds.getText().toString().compareTo("") == 0) {
				outputWire3Pulse[9] = 0;
			}
			else {
				outputWire3Pulse[9] = Integer.parseInt(offMilliseconds.getText().toString());
				if(outputWire3Pulse[9] > 999) {
					outputWire3Pulse[9] = 999;
				}
				else if(outputWire3Pulse[9] < 100 && outputWire3Pulse[9] != 0) {
					outputWire3Pulse[9] = 100;
				}
				if(outputWire3Pulse[7] == 4) {
					outputWire3Pulse[9] = 0;
				}
			}
			break;
			
		// Fourth wire, the same steps. The count has no lower bound, so "-1" stays -1.
		case Fourth:
			if(numberOfPulses.getText().toString().compareTo("") == 0) {
				outputWire4Pulse[3] = 0;
			}
			else {
				outputWire4Pulse[3] = Integer.parseInt(numberOfPulses.getText().toString());
				if(outputWire4Pulse[3] > 255) {
					outputWire4Pulse[3] = 255;
				}
			}
			if(minutes.getText().toString().compareTo("") == 0) {
				outputWire4Pulse[4] = 0;
			}
			else {
				outputWire4Pulse[4] = Integer.parseInt(minutes.getText().toString());
				if(outputWire4Pulse[4] >= 5) {
					outputWire4Pulse[4] = 4;
					outputWire4Pulse[5] = 15;
					seconds.setText("15");
					outputWire4Pulse[6] = 0;
					milliseconds.setText("0");
				}
			}
			if(seconds.getText().toString().compareTo("") == 0) {
				outputWire4Pulse[5] = 0;
			}
			else {
				outputWire4Pulse[5] = Integer.parseInt(seconds.getText().toString());
				if(outputWire4Pulse[5] > 59) {
					outputWire4Pulse[5] = 59;
				}
				if(outputWire4Pulse[4] == 4 && outputWire4Pulse[5] > 15) {
					outputWire4Pulse[5] = 15;
				}
			}
			if(milliseconds.getText().toString().compareTo("") == 0) {
				outputWire4Pulse[6] = 0;
			}
			else {
				outputWire4Pulse[6] = Integer.parseInt(milliseconds.getText().toString());
				if(outputWire4Pulse[6] > 999) {
					outputWire4Pulse[6] = 999;
				}
				else if(outputWire4Pulse[6] < 100 && outputWire4Pulse[6] != 0) {
					outputWire4Pulse[6] = 100;
				}
				if(outputWire4Pulse[4] == 4) {
					outputWire4Pulse[6] = 0;
				}
			}
			if(offMinutes.getText().toString().compareTo("") == 0) {
				outputWire4Pulse[7] = 0;
			}
			else {
				outputWire4Pulse[7] = Integer.parseInt(offMinutes.getText().toString());
				if(outputWire4Pulse[7] >= 5) {
					outputWire4Pulse[7] = 4;
					outputWire4Pulse[8] = 15;
					offSeconds.setText("15");
					outputWire4Pulse[9] = 0;
					offMilliseconds.setText("0");
				}
			}
			if(offSeconds.getText().toString().compareTo("") == 0) {
				outputWire4Pulse[8] = 0;
			}
			else {
				outputWire4Pulse[8] = Integer.parseInt(offSeconds.getText().toString());
				if(outputWire4Pulse[8] > 59) {
					outputWire4Pulse[8] = 59;
				}
				if(outputWire4Pulse[7] == 4 && outputWire4Pulse[8] > 15) {
					outputWire4Pulse[8] = 15;
				}
			}
			if(offMilliseconds.getText().toString().compareTo("") == 0) {
				outputWire4Pulse[9] = 0;
			}
			else {
				outputWire4Pulse[9] = Integer.parseInt(offMilliseconds.getText().toString());
				if(outputWire4Pulse[9] > 999) {
					outputWire4Pulse[9] = 999;
				}
				else if(outputWire4Pulse[9] < 100 && outputWire4Pulse[9] != 0) {
					outputWire4Pulse[9] = 100;
				}
				if(outputWire4Pulse[7] == 4) {
					outputWire4Pulse[9] = 0;
				}
			}
			break;
		}
	}
	
	/**
	 * Sets wire 1's flags to disabled, negative and constant, with no delays and flag 10 clear. It
	 * then refreshes the wire's notification message and sets "0" hints on all 13 timing fields,
	 * leaving outputWire1Pulse untouched.
	 */
	public void defaultWire1() {
		outputWire1[0] = true;
		outputWire1[1] = false;
		outputWire1[2] = false;
		outputWire1[3] = true;
		outputWire1[4] = true;
		outputWire1[5] = false;
		outputWire1[6] = false;
		outputWire1[7] = false;
		outputWire1[8] = false;
		outputWire1[9] = false;
		outputWire1[10] = false;
		setWire1Notification();
		// The timing fields are shared by all four wires, so each default method sets the same
		// hints. Only the flag array and the message differ between them.
		delayMinutes.setHint("0");
		delaySeconds.setHint("0");
		delayMilliseconds.setHint("0");
		postMinutes.setHint("0");
		postSeconds.setHint("0");
		postMilliseconds.setHint("0");
		numberOfPulses.setHint("0");
		minutes.setHint("0");
		seconds.setHint("0");
		milliseconds.setHint("0");
		offMinutes.setHint("0");
		offSeconds.setHint("0");
		offMilliseconds.setHint("0");
	}
	
	/**
	 * Same defaults for wire 2's flags and message.
	 */
	public void defaultWire2() {
		outputWire2[0] = true;
		outputWire2[1] = false;
		outputWire2[2] = false;
		outputWire2[3] = true;
		outputWire2[4] = true;
		outputWire2[5] = false;
		outputWire2[6] = false;
		outputWire2[7] = false;
		outputWire2[8] = false;
		outputWire2[9] = false;
		outputWire2[10] = false;
		setWire2Notification();
		delayMinutes.setHint("0");
		delaySeconds.setHint("0");
		delayMilliseconds.setHint("0");
		postMinutes.setHint("0");
		postSeconds.setHint("0");
		postMilliseconds.setHint("0");
		numberOfPulses.setHint("0");
		minutes.setHint("0");
		seconds.setHint("0");
		milliseconds.setHint("0");
		offMinutes.setHint("0");
		offSeconds.setHint("0");
		offMilliseconds.setHint("0");
	}
	
	/**
	 * Same defaults for wire 3's flags and message.
	 */
	public void defaultWire3() {
		outputWire3[0] = true;
		outputWire3[1] = false;
		outputWire3[2] = false;
		outputWire3[3] = true;
		outputWire3[4] = true;
		outputWire3[5] = false;	
		outputWire3[6] = false;
		outputWire3[7] = false;
		outputWire3[8] = false;
		outputWire3[9] = false;
		outputWire3[10] = false;
		setWire3Notification();	
		delayMinutes.setHint("0");
		delaySeconds.setHint("0");
		delayMilliseconds.setHint("0");
		postMinutes.setHint("0");
		postSeconds.setHint("0");
		postMilliseconds.setHint("0");
		numberOfPulses.setHint("0");
		minutes.setHint("0");
		seconds.setHint("0");
		milliseconds.setHint("0");
		offMinutes.setHint("0");
		offSeconds.setHint("0");
		offMilliseconds.setHint("0");
	}
	
	/**
	 * Same defaults for wire 4's flags and message.
	 */
	public void defaultWire4() {
		outputWire4[0] = true;
		outputWire4[1] = false;
		outputWire4[2] = false;
		outputWire4[3] = true;
		outputWire4[4] = true;
		outputWire4[5] = false;	
		outputWire4[6] = false;
		outputWire4[7] = false;
		outputWire4[8] = false;
		outputWire4[9] = false;
		outputWire4[10] = false;
		setWire4Notification();
		delayMinutes.setHint("0");
		delaySeconds.setHint("0");
		delayMilliseconds.setHint("0");
		postMinutes.setHint("0");
		postSeconds.setHint("0");
		postMilliseconds.setHint("0");
		numberOfPulses.setHint("0");
		minutes.setHint("0");
		seconds.setHint("0");
		milliseconds.setHint("0");
		offMinutes.setHint("0");
		offSeconds.setHint("0");
		offMilliseconds.setHint("0");
	}
	
	/**
	 * Turns output1checks into a message naming the selected input wires. The 16 patterns cover
	 * every 0/1 combination of four values, each in its own if, and at most one can match.
	 */
	public void setWire1Notification() {
		// Example: Arrays.toString gives "[1, 0, 1, 0]", and removing the commas leaves "[1 0 1
		// 0]", which matches the Brown and Grey case.
		String Number = Arrays.toString(output1checks).replace(",","");
		Log.e("Wire 1 Notify",""+Number);
		// A null array becomes "null" from Arrays.toString. That, a value other than 0 or 1, or a
		// length other than 4 matches nothing and leaves notificationMessage1 as it was.
		if(Number.equals("[0 0 0 0]")) {
			notificationMessage1 = ("NO INPUT WIRE(S) SELECTED!");
		}
		if(Number.equals("[0 0 0 1]")) {
			notificationMessage1 = ("Purple Input");
		}
		if(Number.equals("[0 0 1 0]")) {
			notificationMessage1 = ("Grey Input");
		}
		if(Number.equals("[0 0 1 1]")) {
			notificationMessage1 = ("Grey and Purple Input");
		}
		if(Number.equals("[0 1 0 0]")) {
			notificationMessage1 = ("Green Input");
		}
		if(Number.equals("[0 1 0 1]")) {
			notificationMessage1 = ("Green and Purple Input");
		}
		if(Number.equals("[0 1 1 0]")) {
			notificationMessage1 = ("Green and Grey Input");
		}
		if(Number.equals("[0 1 1 1]")) {
			notificationMessage1 = ("Green, Grey and Purple Input");
		}
		if(Number.equals("[1 0 0 0]")) {
			notificationMessage1 = ("Brown Input");
		}
		if(Number.equals("[1 0 0 1]")) {
			notificationMessage1 = ("Brown and Purple Input");
		}
		if(Number.equals("[1 0 1 0]")) {
			notificationMessage1 = ("Brown and Grey Input");
		}
		if(Number.equals("[1 0 1 1]")) {
			notificationMessage1 = ("Brown, Grey and Purple Input");
		}
		if(Number.equals("[1 1 0 0]")) {
			Log.d("I am here", "1100");
			notificationMessage1 = ("Brown and Green Input");
		}
		if(Number.equals("[1 1 0 1]")) {
			notificationMessage1 = ("Brown, Green and Purple Input");
		}
		if(Number.equals("[1 1 1 0]")) {
			notificationMessage1 = ("Brown, Green and Grey Input");
		}
		if(Number.equals("[1 1 1 1]")) {
			notificationMessage1 = ("Brown, Green, Grey and Purple Input");
		}
	}
	/**
	 * The same table, mapping output2checks to notificationMessage2.
	 */
	public void setWire2Notification() {
		String Number = Arrays.toString(output2checks).replace(",","");
		Log.e("Wire 2 Notify",""+Number);
		if(Number.equals("[0 0 0 0]")) {
			notificationMessage2 = ("NO INPUT WIRE(S) SELECTED!");
		}
		if(Number.equals("[0 0 0 1]")) {
			notificationMessage2 = ("Purple Input");
		}
		if(Number.equals("[0 0 1 0]")) {
			notificationMessage2 = ("Grey Input");
		}
		if(Number.equals("[0 0 1 1]")) {
			notificationMessage2 = ("Grey and Purple Input");
		}
		if(Number.equals("[0 1 0 0]")) {
			notificationMessage2 = ("Green Input");
		}
		if(Number.equals("[0 1 0 1]")) {
			notificationMessage2 = ("Green and Purple Input");
		}
		if(Number.equals("[0 1 1 0]")) {
			notificationMessage2 = ("Green and Grey Input");
		}
		if(Number.equals("[0 1 1 1]")) {
			notificationMessage2 = ("Green, Grey and Purple Input");
		}
		if(Number.equals("[1 0 0 0]")) {
			notificationMessage2 = ("Brown Input");
		}
		if(Number.equals("[1 0 0 1]")) {
			notificationMessage2 = ("Brown and Purple Input");
		}
		if(Number.equals("[1 0 1 0]")) {
			notificationMessage2 = ("Brown and Grey Input");
		}
		if(Number.equals("[1 0 1 1]")) {
			notificationMessage2 = ("Brown, Grey and Purple Input");
		}
		if(Number.equals("[1 1 0 0]")) {
			Log.d("I am here", "1100");
			notificationMessage2 = ("Brown and Green Input");
		}
		if(Number.equals("[1 1 0 1]")) {
			notificationMessage2 = ("Brown, Green and Purple Input");
		}
		if(Number.equals("[1 1 1 0]")) {
			notificationMessage2 = ("Brown, Green and Grey Input");
		}
		if(Number.equals("[1 1 1 1]")) {
			notificationMessage2 = ("Brown, Green, Grey and Purple Input");
		}
	}
	
	/**
	 * The same table, mapping output3checks to notificationMessage3.
	 */
	public void setWire3Notification() {
		String Number = Arrays.toString(output3checks).replace(",","");
		Log.e("Wire 3 Notify",""+Number);
		if(Number.equals("[0 0 0 0]")) {
			notificationMessage3 = ("NO INPUT WIRE(S) SELECTED!");
		}
		if(Number.equals("[0 0 0 1]")) {
			notificationMessage3 = ("Purple Input");
		}
		if(Number.equals("[0 0 1 0]")) {
			notificationMessage3 = ("Grey Input");
		}
		if(Number.equals("[0 0 1 1]")) {
			notificationMessage3 = ("Grey and Purple Input");
		}
		if(Number.equals("[0 1 0 0]")) {
			notificationMessage3 = ("Green Input");
		}
		if(Number.equals("[0 1 0 1]")) {
			notificationMessage3 = ("Green and Purple Input");
		}
		if(Number.equals("[0 1 1 0]")) {
			notificationMessage3 = ("Green and Grey Input");
		}
		if(Number.equals("[0 1 1 1]")) {
			notificationMessage3 = ("Green, Grey and Purple Input");
		}
		if(Number.equals("[1 0 0 0]")) {
			notificationMessage3 = ("Brown Input");
		}
		if(Number.equals("[1 0 0 1]")) {
			notificationMessage3 = ("Brown and Purple Input");
		}
		if(Number.equals("[1 0 1 0]")) {
			notificationMessage3 = ("Brown and Grey Input");
		}
		if(Number.equals("[1 0 1 1]")) {
			notificationMessage3 = ("Brown, Grey and Purple Input");
		}
		if(Number.equals("[1 1 0 0]")) {
			Log.d("I am here", "1100");
			notificationMessage3 = ("Brown and Green Input");
		}
		if(Number.equals("[1 1 0 1]")) {
			notificationMessage3 = ("Brown, Green and Purple Input");
		}
		if(Number.equals("[1 1 1 0]")) {
			notificationMessage3 = ("Brown, Green and Grey Input");
		}
		if(Number.equals("[1 1 1 1]")) {
			notificationMessage3 = ("Brown, Green, Grey and Purple Input");
		}
	}
	
	/**
	 * The same table, mapping output4checks to notificationMessage4.
	 */
	public void setWire4Notification() {
		String Number = Arrays.toString(output4checks).replace(",","");
		Log.e("Wire 4 Notify",""+Number);
		if(Number.equals("[0 0 0 0]")) {
			notificationMessage4 = ("NO INPUT WIRE(S) SELECTED!");
		}
		if(Number.equals("[0 0 0 1]")) {
			notificationMessage4 = ("Purple Input");
		}
		if(Number.equals("[0 0 1 0]")) {
			notificationMessage4 = ("Grey Input");
		}
		if(Number.equals("[0 0 1 1]")) {
			notificationMessage4 = ("Grey and Purple Input");
		}
		if(Number.equals("[0 1 0 0]")) {
			notificationMessage4 = ("Green Input");
		}
		if(Number.equals("[0 1 0 1]")) {
			notificationMessage4 = ("Green and Purple Input");
		}
		if(Number.equals("[0 1 1 0]")) {
			notificationMessage4 = ("Green and Grey Input");
		}
		if(Number.equals("[0 1 1 1]")) {
			notificationMessage4 = ("Green, Grey and Purple Input");
		}
		if(Number.equals("[1 0 0 0]")) {
			notificationMessage4 = ("Brown Input");
		}
		if(Number.equals("[1 0 0 1]")) {
			notificationMessage4 = ("Brown and Purple Input");
		}
		if(Number.equals("[1 0 1 0]")) {
			notificationMessage4 = ("Brown and Grey Input");
		}
		if(Number.equals("[1 0 1 1]")) {
			notificationMessage4 = ("Brown, Grey and Purple Input");
		}
		if(Number.equals("[1 1 0 0]")) {
			Log.d("I am here", "1100");
			notificationMessage4 = ("Brown and Green Input");
		}
		if(Number.equals("[1 1 0 1]")) {
			notificationMessage4 = ("Brown, Green and Purple Input");
		}
		if(Number.equals("[1 1 1 0]")) {
			notificationMessage4 = ("Brown, Green and Grey Input");
		}
		if(Number.equals("[1 1 1 1]")) {
			notificationMessage4 = ("Brown, Green, Grey and Purple Input");
		}
	}
	
	/**
	 * Red only for the exact no-input text. Any other message, including the initial one, is shown
	 * in white; for example, "Purple Input" gives white.
	 */
	public void setNotificationColor(String Message) {
		if(Message.equals("NO INPUT WIRE(S) SELECTED!"))
			notification.setTextColor(red);
		else
			notification.setTextColor(white);
	}
	
	
    /**
     * Pushes wire 1's flags into the controls. It only checks controls and never unchecks them, so
     * a false flag leaves its control as it was. Checking a button can fire a listener that writes
     * back into outputWire1, so flags read later in the method can differ from the ones present on
     * entry.
     */
    public void loadWire1() {
    	// Disabled: check disable and hide every optional group first. The later branches hide
    	// again anything their own checks reveal while [0] is still true.
    	if(outputWire1[0]) {
			output_disable_button.setChecked(true);
			setPosNegGroupOutputDelayInvisible();
			setPulseTimersInvisible();
			setPostOutputDelayInvisible();
			setOutputDelayInvisible();
		} 
		// Read after the [0] branch, so it sees whatever disable_enable wrote when disable was
		// checked.
		if(outputWire1[1]) {
			output_enable_button.setChecked(true);
		} 
		if(outputWire1[2]) {
			output_positive_button.setChecked(true);
		}
		if(outputWire1[3]) {
			output_negative_button.setChecked(true);
		}
	    if(outputWire1[4]) {
			output_constant_button.setChecked(true);
		} 
		// Pulse mode: fill the count, pulse-time and off-time fields from [3..9]. Checking pulse
		// can run constant_pulse, which shows the pulse timers, so they are hidden again below
		// while disabled.
		if(outputWire1[5]) {
			output_pulse_button.setChecked(true);
			numberOfPulses.setText(Integer.toString(outputWire1Pulse[3]));
			minutes.setText(Integer.toString(outputWire1Pulse[4]));
			seconds.setText(Integer.toString(outputWire1Pulse[5]));
			milliseconds.setText(Integer.toString(outputWire1Pulse[6]));
			offMinutes.setText(Integer.toString(outputWire1Pulse[7]));
			offSeconds.setText(Integer.toString(outputWire1Pulse[8]));
			offMilliseconds.setText(Integer.toString(outputWire1Pulse[9]));
			if(outputWire1[0]) {
				setPosNegGroupOutputDelayInvisible();
				setPulseTimersInvisible();
				setPostOutputDelayInvisible();
				setOutputDelayInvisible();
			}
		}
		// Pre-delay: check cb1 and fill [0..2]. Checking cb1 can show the pre-delay fields through
		// outputDelay, so they are hidden again while disabled.
		if(outputWire1[6]) {
			cb1.setChecked(true);
			delayMinutes.setText(Integer.toString(outputWire1Pulse[0]));
			delaySeconds.setText(Integer.toString(outputWire1Pulse[1]));
			delayMilliseconds.setText(Integer.toString(outputWire1Pulse[2]));
			if(outputWire1[0]) {
				setOutputDelayInvisible();
			}
		}
		if(outputWire1[7]) {
			output_unlatch_button.setChecked(true);
		}
		if(outputWire1[8]) {
			output_toggle_button.setChecked(true);
		}
		// Post-delay: check cb2 and fill [10..12], hiding the fields again while disabled for the
		// same reason as the pre-delay branch.
		if(outputWire1[9]) {
			cb2.setChecked(true);
			postMinutes.setText(Integer.toString(outputWire1Pulse[10]));
			postSeconds.setText(Integer.toString(outputWire1Pulse[11]));
			postMilliseconds.setText(Integer.toString(outputWire1Pulse[12]));
			if(outputWire1[0]) {
				setPostOutputDelayInvisible();
			}
		}
		// Flag 10 only checks cb3. Its visibility follows the pulse timers, not this branch.
		if(outputWire1[10]) {
			cb3.setChecked(true);
		}
	
	}
	
	
	/**
	 * The same steps and order for wire 2's arrays.
	 */
	public void loadWire2() {
    	if(outputWire2[0]) {
			output_disable_button.setChecked(true);
			setPosNegGroupOutputDelayInvisible();
			setPulseTimersInvisible();
			setPostOutputDelayInvisible();
			setOutputDelayInvisible();
		} 
		if(outputWire2[1]) {
			output_enable_button.setChecked(true);
		} 
		if(outputWire2[2]) {
			output_positive_button.setChecked(true);
		}
		if(outputWire2[3]) {
			output_negative_button.setChecked(true);
		}
	    if(outputWire2[4]) {
			output_constant_button.setChecked(true);
		} 
		if(outputWire2[5]) {
			output_pulse_button.setChecked(true);
			numberOfPulses.setText(Integer.toString(outputWire2Pulse[3]));
			minutes.setText(Integer.toString(outputWire2Pulse[4]));
			seconds.setText(Integer.toString(outputWire2Pulse[5]));
			milliseconds.setText(Integer.toString(outputWire2Pulse[6]));
			offMinutes.setText(Integer.toString(outputWire2Pulse[7]));
			offSeconds.setText(Integer.toString(outputWire2Pulse[8]));
			offMilliseconds.setText(Integer.toString(outputWire2Pulse[9]));
			if(outputWire2[0]) {
				setPosNegGroupOutputDelayInvisible();
				setPulseTimersInvisible();
				setPostOutputDelayInvisible();
				setOutputDelayInvisible();
			}
		}
		if(outputWire2[6]) {
			cb1.setChecked(true);
			delayMinutes.setText(Integer.toString(outputWire2Pulse[0]));
			delaySeconds.setText(Integer.toString(outputWire2Pulse[1]));
			delayMilliseconds.setText(Integer.toString(outputWire2Pulse[2]));
			if(outputWire2[0]) {
				setOutputDelayInvisible();
			}
		}
		if(outputWire2[7]) {
			output_unlatch_button.setChecked(true);
		}
		if(outputWire2[8]) {
			output_toggle_button.setChecked(true);
		}
		if(outputWire2[9]) {
			cb2.setChecked(true);
			postMinutes.setText(Integer.toString(outputWire2Pulse[10]));
			postSeconds.setText(Integer.toString(outputWire2Pulse[11]));
			postMilliseconds.setText(Integer.toString(outputWire2Pulse[12]));
			if(outputWire2[0]) {
				setPostOutputDelayInvisible();
			}
		}
		if(outputWire2[10]) {
			cb3.setChecked(true);
		}
	
	}
	
	/**
	 * The same steps and order for wire 3's arrays.
	 */
	public void loadWire3() {
    	if(outputWire3[0]) {
			output_disable_button.setChecked(true);
			setPosNegGroupOutputDelayInvisible();
			setPulseTimersInvisible();
			setPostOutputDelayInvisible();
			setOutputDelayInvisible();
		} 
		if(outputWire3[1]) {
			output_enable_button.setChecked(true);
		} 
		if(outputWire3[2]) {
			output_positive_button.setChecked(true);
		}
		if(outputWire3[3]) {
			output_negative_button.setChecked(true);
		}
	    if(outputWire3[4]) {
			output_constant_button.setChecked(true);
		} 
		if(outputWire3[5]) {
			output_pulse_button.setChecked(true);
			numberOfPulses.setText(Integer.toString(outputWire3Pulse[3]));
			minutes.setText(Integer.toString(outputWire3Pulse[4]));
			seconds.setText(Integer.toString(outputWire3Pulse[5]));
			milliseconds.setText(Integer.toString(outputWire3Pulse[6]));
			offMinutes.setText(Integer.toString(outputWire3Pulse[7]));
			offSeconds.setText(Integer.toString(outputWire3Pulse[8]));
			offMilliseconds.setText(Integer.toString(outputWire3Pulse[9]));
			if(outputWire3[0]) {
				setPosNegGroupOutputDelayInvisible();
				setPulseTimersInvisible();
				setPostOutputDelayInvisible();
				setOutputDelayInvisible();
			}
		}
		if(outputWire3[6]) {
			cb1.setChecked(true);
			delayMinutes.setText(Integer.toString(outputWire3Pulse[0]));
			delaySeconds.setText(Integer.toString(outputWire3Pulse[1]));
			delayMilliseconds.setText(Integer.toString(outputWire3Pulse[2]));
			if(outputWire3[0]) {
				setOutputDelayInvisible();
			}

		}
		if(outputWire3[7]) {
			output_unlatch_button.setChecked(true);
		}
		if(outputWire3[8]) {
			output_toggle_button.setChecked(true);
		}
		if(outputWire3[9]) {
			cb2.setChecked(true);
			postMinutes.setText(Integer.toString(outputWire3Pulse[10]));
			postSeconds.setText(Integer.toString(outputWire3Pulse[11]));
			postMilliseconds.setText(Integer.toString(outputWire3Pulse[12]));
			if(outputWire3[0]) {
				setPostOutputDelayInvisible();
			}
		}
		if(outputWire3[10]) {
			cb3.setChecked(true);
		}
	
	}
	
	/**
	 * The same steps and order for wire 4's arrays.
	 */
	public void loadWire4() {
    	if(outputWire4[0]) {
			output_disable_button.setChecked(true);
			setPosNegGroupOutputDelayInvisible();
			setPulseTimersInvisible();
			setPostOutputDelayInvisible();
			setOutputDelayInvisible();
		} 
		if(outputWire4[1]) {
			output_enable_button.setChecked(true);
		} 
		if(outputWire4[2]) {
			output_positive_button.setChecked(true);
		}
		if(outputWire4[3]) {
			output_negative_button.setChecked(true);
		}
	    if(outputWire4[4]) {
			output_constant_button.setChecked(true);
		} 
		if(outputWire4[5]) {
			output_pulse_button.setChecked(true);
			numberOfPulses.setText(Integer.toString(outputWire4Pulse[3]));
			minutes.setText(Integer.toString(outputWire4Pulse[4]));
			seconds.setText(Integer.toString(outputWire4Pulse[5]));
			milliseconds.setText(Integer.toString(outputWire4Pulse[6]));
			offMinutes.setText(Integer.toString(outputWire4Pulse[7]));
			offSeconds.setText(Integer.toString(outputWire4Pulse[8]));
			offMilliseconds.setText(Integer.toString(outputWire4Pulse[9]));
			if(outputWire4[0]) {
				setPosNegGroupOutputDelayInvisible();
				setPulseTimersInvisible();
				setPostOutputDelayInvisible();
				setOutputDelayInvisible();
			}
		}
		if(outputWire4[6]) {
			cb1.setChecked(true);
			delayMinutes.setText(Integer.toString(outputWire4Pulse[0]));
			delaySeconds.setText(Integer.toString(outputWire4Pulse[1]));
			delayMilliseconds.setText(Integer.toString(outputWire4Pulse[2]));
			if(outputWire4[0]) {
				setOutputDelayInvisible();
			}
		}
		if(outputWire4[7]) {
			output_unlatch_button.setChecked(true);
		}
		if(outputWire4[8]) {
			output_toggle_button.setChecked(true);
		}
		if(outputWire4[9]) {
			cb2.setChecked(true);
			postMinutes.setText(Integer.toString(outputWire4Pulse[10]));
			postSeconds.setText(Integer.toString(outputWire4Pulse[11]));
			postMilliseconds.setText(Integer.toString(outputWire4Pulse[12]));
			if(outputWire4[0]) {
				setPostOutputDelayInvisible();
			}
		}
		if(outputWire4[10]) {
			cb3.setChecked(true);
		}
	
	}
	
	/**
	 * Hides the settings controls: captions, cb1, cb2 and cb3, the positive/negative and
	 * constant/pulse groups, the pre-delay and pulse fields, the trigger labels and the
	 * notification. INVISIBLE keeps their layout space, so nothing shifts. The post-delay fields
	 * textView26 to textView29 and editText8 to editText10 are left to
	 * setPostOutputDelayInvisible.
	 */
	private void setPosNegGroupOutputDelayInvisible() {
		View tv4 = findViewById(R.id.textView4);
		tv4.setVisibility(View.INVISIBLE);
		View tv5 = findViewById(R.id.textView5);
		tv5.setVisibility(View.INVISIBLE);
		View tv22 = findViewById(R.id.textView22);
		tv22.setVisibility(View.INVISIBLE);
		View tv24 = findViewById(R.id.textView24);
		tv24.setVisibility(View.INVISIBLE);
		View tv25 = findViewById(R.id.textView25);
		tv25.setVisibility(View.INVISIBLE);
		View tv6 = findViewById(R.id.textView6);
		tv6.setVisibility(View.INVISIBLE);
		View et1 = findViewById(R.id.editText1);
		et1.setVisibility(View.INVISIBLE);
		// These locals shadow the cb1, cb2 and cb3 fields only inside this method. They look up
		// the same ids, so the same views are hidden.
		View cb1 = findViewById(R.id.checkBox1);
		cb1.setVisibility(View.INVISIBLE);
		View cb2 = findViewById(R.id.checkBox2);
		cb2.setVisibility(View.INVISIBLE);
		View PosNegRadioGroup = findViewById(R.id.outputPositiveNegative);
		PosNegRadioGroup.setVisibility(View.INVISIBLE);
		View tv7 = findViewById(R.id.textView7);
		tv7.setVisibility(View.INVISIBLE);
		View et2 = findViewById(R.id.editText2);
		et2.setVisibility(View.INVISIBLE);
		View tv8 = findViewById(R.id.textView8);
		tv8.setVisibility(View.INVISIBLE);
		View et3 = findViewById(R.id.editText3);
		et3.setVisibility(View.INVISIBLE);
		findViewById(R.id.textView9).setVisibility(View.INVISIBLE);
		View tv10 = findViewById(R.id.textView10);
		tv10.setVisibility(View.INVISIBLE);
		View ConstantPulseRadioGroup = findViewById(R.id.outputConstantPulse);
		ConstantPulseRadioGroup.setVisibility(View.INVISIBLE);
		View tv11 = findViewById(R.id.textView11);
		tv11.setVisibility(View.INVISIBLE);
		View tv12 = findViewById(R.id.textView12);
		tv12.setVisibility(View.INVISIBLE);
		View et4 = findViewById(R.id.editText4);
		et4.setVisibility(View.INVISIBLE);
		View tv01 = findViewById(R.id.TextView01);
		tv01.setVisibility(View.INVISIBLE);
		View et03 = findViewById(R.id.EditText03);
		et03.setVisibility(View.INVISIBLE);
		View tv04 = findViewById(R.id.TextView04);
		tv04.setVisibility(View.INVISIBLE);
		View et01 = findViewById(R.id.EditText01);
		et01.setVisibility(View.INVISIBLE);
		View tv02 = findViewById(R.id.TextView02);
		tv02.setVisibility(View.INVISIBLE);
		View et02 = findViewById(R.id.EditText02);
		et02.setVisibility(View.INVISIBLE);
		View tv03 = findViewById(R.id.TextView03);
		tv03.setVisibility(View.INVISIBLE);
		View tv13 = findViewById(R.id.textView13);
		tv13.setVisibility(View.INVISIBLE);
		View et5 = findViewById(R.id.editText5);
		et5.setVisibility(View.INVISIBLE);
		View tv14 = findViewById(R.id.textView14);
		tv14.setVisibility(View.INVISIBLE);
		View et6 = findViewById(R.id.editText6);
		et6.setVisibility(View.INVISIBLE);
		View tv15 = findViewById(R.id.textView15);
		tv15.setVisibility(View.INVISIBLE);
		View et7 = findViewById(R.id.editText7);
		et7.setVisibility(View.INVISIBLE);
		View tv16 = findViewById(R.id.textView16);
		tv16.setVisibility(View.INVISIBLE);
		View tv17 = findViewById(R.id.textView17);
		tv17.setVisibility(View.INVISIBLE);
		View tv23 = findViewById(R.id.textView23);
		tv23.setVisibility(View.INVISIBLE);
		View tv18 = findViewById(R.id.textView18);
		tv18.setVisibility(View.INVISIBLE);
		View tv20 = findViewById(R.id.textView20);
		tv20.setVisibility(View.INVISIBLE);
		View tv21 = findViewById(R.id.textView21);
		tv21.setVisibility(View.INVISIBLE);
		View tv2 = findViewById(R.id.textView2);
		tv2.setVisibility(View.INVISIBLE);
		View cb3 = findViewById(R.id.checkBox3);
		cb3.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Restores the controls the current choices need after enabling. The base rows always come
	 * back. The pre-delay fields come back only when cb1 is checked, the post-delay row only for
	 * constant or unlatch (its fields only if cb2 is also checked), and the pulse timers only for
	 * pulse.
	 */
	private void setPosNegGroupOutputDelayVisible() {
		View tv4 = findViewById(R.id.textView4);
		tv4.setVisibility(View.VISIBLE);
		View tv20 = findViewById(R.id.textView20);
		tv20.setVisibility(View.VISIBLE);
		findViewById(R.id.textView5).setVisibility(View.VISIBLE);
		View tv22 = findViewById(R.id.textView22);
		tv22.setVisibility(View.VISIBLE);
		View checkb1 = findViewById(R.id.checkBox1);
		checkb1.setVisibility(View.VISIBLE);
		View PosNegRadioGroup = findViewById(R.id.outputPositiveNegative);
		PosNegRadioGroup.setVisibility(View.VISIBLE);
		View tv10 = findViewById(R.id.textView10);
		tv10.setVisibility(View.VISIBLE);
		View tv21 = findViewById(R.id.textView21);
		tv21.setVisibility(View.VISIBLE);
		View ConstantPulseRadioGroup = findViewById(R.id.outputConstantPulse);
		ConstantPulseRadioGroup.setVisibility(View.VISIBLE);
		// The pulse button is looked up again by the same id that output_pulse_button was found
		// with in onCreate.
		RadioButton outputPulseButton = findViewById(R.id.outputPulse);
		View tv17 = findViewById(R.id.textView17);
		tv17.setVisibility(View.VISIBLE);
		View tv23 = findViewById(R.id.textView23);
		tv23.setVisibility(View.VISIBLE);
		View tv18 = findViewById(R.id.textView18);
		tv18.setVisibility(View.VISIBLE);
		
		if(cb1.isChecked()) {
			setOutputDelayVisible();
		}
		
		// The post-delay row belongs to constant and unlatch only, matching what constant_pulse
		// shows for those modes.
		if(output_constant_button.isChecked() || output_unlatch_button.isChecked()) {
			View tv24 = findViewById(R.id.textView24);
			tv24.setVisibility(View.VISIBLE);
			View tv25 = findViewById(R.id.textView25);
			tv25.setVisibility(View.VISIBLE);
			View checkbox2 = findViewById(R.id.checkBox2);
			checkbox2.setVisibility(View.VISIBLE);
			if(cb2.isChecked()) {
				setPostOutputDelayVisible();
			}
		}
		
		if(outputPulseButton.isChecked()) {
			View tv11 = findViewById(R.id.textView11);
			tv11.setVisibility(View.VISIBLE);
			View tv12 = findViewById(R.id.textView12);
			tv12.setVisibility(View.VISIBLE);
			View et4 = findViewById(R.id.editText4);
			et4.setVisibility(View.VISIBLE);
			View tv01 = findViewById(R.id.TextView01);
			tv01.setVisibility(View.VISIBLE);
			View et03 = findViewById(R.id.EditText03);
			et03.setVisibility(View.VISIBLE);
			View tv04 = findViewById(R.id.TextView04);
			tv04.setVisibility(View.VISIBLE);
			View et01 = findViewById(R.id.EditText01);
			et01.setVisibility(View.VISIBLE);
			View tv02 = findViewById(R.id.TextView02);
			tv02.setVisibility(View.VISIBLE);
			View et02 = findViewById(R.id.EditText02);
			et02.setVisibility(View.VISIBLE);
			View tv03 = findViewById(R.id.TextView03);
			tv03.setVisibility(View.VISIBLE);
			View tv13 = findViewById(R.id.textView13);
			tv13.setVisibility(View.VISIBLE);
			View et5 = findViewById(R.id.editText5);
			et5.setVisibility(View.VISIBLE);
			View tv14 = findViewById(R.id.textView14);
			tv14.setVisibility(View.VISIBLE);
			View et6 = findViewById(R.id.editText6);
			et6.setVisibility(View.VISIBLE);
			View tv15 = findViewById(R.id.textView15);
			tv15.setVisibility(View.VISIBLE);
			View et7 = findViewById(R.id.editText7);
			et7.setVisibility(View.VISIBLE);
			View tv16 = findViewById(R.id.textView16);
			tv16.setVisibility(View.VISIBLE);
			View tv2 = findViewById(R.id.textView2);
			tv2.setVisibility(View.VISIBLE);
			View cb3 = findViewById(R.id.checkBox3);
			cb3.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Hides the count, pulse-time and off-time fields with their captions, plus textView2 and cb3.
	 * Their text is kept.
	 */
	private void setPulseTimersInvisible() {
		View tv11 = findViewById(R.id.textView11);
		tv11.setVisibility(View.INVISIBLE);
		View tv12 = findViewById(R.id.textView12);
		tv12.setVisibility(View.INVISIBLE);
		View et4 = findViewById(R.id.editText4);
		et4.setVisibility(View.INVISIBLE);
		View tv01 = findViewById(R.id.TextView01);
		tv01.setVisibility(View.INVISIBLE);
		View et03 = findViewById(R.id.EditText03);
		et03.setVisibility(View.INVISIBLE);
		View tv04 = findViewById(R.id.TextView04);
		tv04.setVisibility(View.INVISIBLE);
		View et01 = findViewById(R.id.EditText01);
		et01.setVisibility(View.INVISIBLE);
		View tv02 = findViewById(R.id.TextView02);
		tv02.setVisibility(View.INVISIBLE);
		View et02 = findViewById(R.id.EditText02);
		et02.setVisibility(View.INVISIBLE);
		View tv03 = findViewById(R.id.TextView03);
		tv03.setVisibility(View.INVISIBLE);
		View tv13 = findViewById(R.id.textView13);
		tv13.setVisibility(View.INVISIBLE);
		View et5 = findViewById(R.id.editText5);
		et5.setVisibility(View.INVISIBLE);
		View tv14 = findViewById(R.id.textView14);
		tv14.setVisibility(View.INVISIBLE);
		View et6 = findViewById(R.id.editText6);
		et6.setVisibility(View.INVISIBLE);
		View tv15 = findViewById(R.id.textView15);
		tv15.setVisibility(View.INVISIBLE);
		View et7 = findViewById(R.id.editText7);
		et7.setVisibility(View.INVISIBLE);
		View tv16 = findViewById(R.id.textView16);
		tv16.setVisibility(View.INVISIBLE);
		findViewById(R.id.textView2).setVisibility(View.INVISIBLE);
		View cb3 = findViewById(R.id.checkBox3);
		cb3.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Shows the same views that setPulseTimersInvisible hides.
	 */
	private void setPulseTimersVisible() {
		View tv11 = findViewById(R.id.textView11);
		tv11.setVisibility(View.VISIBLE);
		View tv12 = findViewById(R.id.textView12);
		tv12.setVisibility(View.VISIBLE);
		View et4 = findViewById(R.id.editText4);
		et4.setVisibility(View.VISIBLE);
		View tv01 = findViewById(R.id.TextView01);
		tv01.setVisibility(View.VISIBLE);
		View et03 = findViewById(R.id.EditText03);
		et03.setVisibility(View.VISIBLE);
		View tv04 = findViewById(R.id.TextView04);
		tv04.setVisibility(View.VISIBLE);
		View et01 = findViewById(R.id.EditText01);
		et01.setVisibility(View.VISIBLE);
		View tv02 = findViewById(R.id.TextView02);
		tv02.setVisibility(View.VISIBLE);
		View et02 = findViewById(R.id.EditText02);
		et02.setVisibility(View.VISIBLE);
		View tv03 = findViewById(R.id.TextView03);
		tv03.setVisibility(View.VISIBLE);
		View tv13 = findViewById(R.id.textView13);
		tv13.setVisibility(View.VISIBLE);
		View et5 = findViewById(R.id.editText5);
		et5.setVisibility(View.VISIBLE);
		View tv14 = findViewById(R.id.textView14);
		tv14.setVisibility(View.VISIBLE);
		View et6 = findViewById(R.id.editText6);
		et6.setVisibility(View.VISIBLE);
		View tv15 = findViewById(R.id.textView15);
		tv15.setVisibility(View.VISIBLE);
		View et7 = findViewById(R.id.editText7);
		et7.setVisibility(View.VISIBLE);
		View tv16 = findViewById(R.id.textView16);
		tv16.setVisibility(View.VISIBLE);
		findViewById(R.id.textView2).setVisibility(View.VISIBLE);
		View cb3 = findViewById(R.id.checkBox3);
		cb3.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Shows the three pre-delay fields and their captions, textView6 to textView9.
	 */
	private void setOutputDelayVisible() {
		View tv6 = findViewById(R.id.textView6);
		tv6.setVisibility(View.VISIBLE);
		View et1 = findViewById(R.id.editText1);
		et1.setVisibility(View.VISIBLE);
		View tv7 = findViewById(R.id.textView7);
		tv7.setVisibility(View.VISIBLE);
		View et2 = findViewById(R.id.editText2);
		et2.setVisibility(View.VISIBLE);
		View tv8 = findViewById(R.id.textView8);
		tv8.setVisibility(View.VISIBLE);
		View et3 = findViewById(R.id.editText3);
		et3.setVisibility(View.VISIBLE);
		View tv9 = findViewById(R.id.textView9);
		tv9.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Hides the same views that setOutputDelayVisible shows. Their text is kept unless outputDelay
	 * has just reset it.
	 */
	private void setOutputDelayInvisible() {
		View tv6 = findViewById(R.id.textView6);
		tv6.setVisibility(View.INVISIBLE);
		View et1 = findViewById(R.id.editText1);
		et1.setVisibility(View.INVISIBLE);
		View tv7 = findViewById(R.id.textView7);
		tv7.setVisibility(View.INVISIBLE);
		View et2 = findViewById(R.id.editText2);
		et2.setVisibility(View.INVISIBLE);
		View tv8 = findViewById(R.id.textView8);
		tv8.setVisibility(View.INVISIBLE);
		View et3 = findViewById(R.id.editText3);
		et3.setVisibility(View.INVISIBLE);
		View tv9 = findViewById(R.id.textView9);
		tv9.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Shows only the three post-delay fields and their captions. The row holding cb2 is handled by
	 * setPostDelayVisible.
	 */
	private void setPostOutputDelayVisible() {
		View tv26 = findViewById(R.id.textView26);
		tv26.setVisibility(View.VISIBLE);
		View et8 = findViewById(R.id.editText8);
		et8.setVisibility(View.VISIBLE);
		View tv27 = findViewById(R.id.textView27);
		tv27.setVisibility(View.VISIBLE);
		View et9 = findViewById(R.id.editText9);
		et9.setVisibility(View.VISIBLE);
		View tv28 = findViewById(R.id.textView28);
		tv28.setVisibility(View.VISIBLE);
		View et10 = findViewById(R.id.editText10);
		et10.setVisibility(View.VISIBLE);
		View tv29 = findViewById(R.id.textView29);
		tv29.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Hides the post-delay fields but leaves cb2 and its row labels as they are.
	 */
	private void setPostOutputDelayInvisible() {
		View tv26 = findViewById(R.id.textView26);
		tv26.setVisibility(View.INVISIBLE);
		View et8 = findViewById(R.id.editText8);
		et8.setVisibility(View.INVISIBLE);
		View tv27 = findViewById(R.id.textView27);
		tv27.setVisibility(View.INVISIBLE);
		View et9 = findViewById(R.id.editText9);
		et9.setVisibility(View.INVISIBLE);
		View tv28 = findViewById(R.id.textView28);
		tv28.setVisibility(View.INVISIBLE);
		View et10 = findViewById(R.id.editText10);
		et10.setVisibility(View.INVISIBLE);
		View tv29 = findViewById(R.id.textView29);
		tv29.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Shows the post-delay row (its labels and cb2) and, only when cb2 is checked, its three
	 * fields.
	 */
	private void setPostDelayVisible() {
		View tv24 = findViewById(R.id.textView24);
		tv24.setVisibility(View.VISIBLE);
		View tv25 = findViewById(R.id.textView25);
		tv25.setVisibility(View.VISIBLE);
		View checkbox2 = findViewById(R.id.checkBox2);
		checkbox2.setVisibility(View.VISIBLE);
		if(cb2.isChecked()) {
			setPostOutputDelayVisible();
		}
	}
	
	/**
	 * Hides the whole post-delay row and its fields in one step, without changing cb2 or flag 9.
	 */
	private void setPostDelayInvisible() {
		View tv24 = findViewById(R.id.textView24);
		tv24.setVisibility(View.INVISIBLE);
		View tv25 = findViewById(R.id.textView25);
		tv25.setVisibility(View.INVISIBLE);
		View checkbox2 = findViewById(R.id.checkBox2);
		checkbox2.setVisibility(View.INVISIBLE);
		View tv26 = findViewById(R.id.textView26);
		tv26.setVisibility(View.INVISIBLE);
		View et8 = findViewById(R.id.editText8);
		et8.setVisibility(View.INVISIBLE);
		View tv27 = findViewById(R.id.textView27);
		tv27.setVisibility(View.INVISIBLE);
		View et9 = findViewById(R.id.editText9);
		et9.setVisibility(View.INVISIBLE);
		View tv28 = findViewById(R.id.textView28);
		tv28.setVisibility(View.INVISIBLE);
		View et10 = findViewById(R.id.editText10);
		et10.setVisibility(View.INVISIBLE);
		View tv29 = findViewById(R.id.textView29);
		tv29.setVisibility(View.INVISIBLE);
	}
	
	
	

}
