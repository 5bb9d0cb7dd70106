/*
 * Lets the user edit the settings of one of four input wires and hands them back to the calling
 * activity. onCreate takes the wire number and each wire's saved flag and pulse arrays from the
 * intent extras. It resets the working arrays to defaults and shows the selected wire through its
 * loadWire method. The radio-group listeners write each choice straight into that wire's flag
 * array and show or hide the dependent controls. onResume copies the caller's settings in once,
 * unless a restored state came first. Accept clamps the pulse fields and returns the arrays as the
 * result.
 */
package com.tellarex.tr7pro;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class TR7PROConfigureInput extends Activity {
	/**
	 * Selected wire, set in onCreate from wire number 1 to 4 in that order. Every switch over the
	 * arrays uses it to pick the matching WireN and WireNPulse pair.
	 */
	public enum Wire
	{
		First,
		Second,
		Third,
		Fourth
	};
	private final boolean on = true;
	private final boolean off = false;
	// Array of booleans for each wire setting
	// Bit[0] == disable
	// Bit[1] == enable
	// Bit[2] == positive
	// Bit[3] == negative
	// Bit[4] == constant
	// Bit[5] == pulse
	// Bit[6] == pulse one time (false == continuous pulse)
	// Wire 1 is for the Brown input, Wire 2 is for the Green input
	boolean Wire1[] = new boolean[7];
	/**
	 * Only the array of the selected wire is edited and returned. The other three keep the
	 * defaults set in onCreate.
	 */
	boolean Wire2[] = new boolean[7];
	boolean Wire3[] = new boolean[7];
	boolean Wire4[] = new boolean[7];
	// Saved Booleans
	boolean savedWire1[] = new boolean[7];
	/**
	 * Replaced in onCreate by the caller's arrays from the intent extras. onResume copies the
	 * selected one into its working array.
	 */
	boolean savedWire2[] = new boolean[7];
	boolean savedWire3[] = new boolean[7];
	boolean savedWire4[] = new boolean[7];
	// Wire Pulse Number and times
	// Wire 1 is for the Brown input, Wire 2 is for the Green input
	int Wire1Pulse[] = new int[4];
	/**
	 * Index 0 holds the pulse count, 1 minutes, 2 seconds and 3 milliseconds. capturePulseSettings
	 * fills them from the four EditTexts, and loadWireN writes them back into those fields.
	 */
	int Wire2Pulse[] = new int[4];
	int Wire3Pulse[] = new int[4];
	int Wire4Pulse[] = new int[4];
	// Saved wire pulse number and times
	int savedWire1Pulse[] = new int[4];
	/**
	 * Replaced in onCreate by the caller's pulse arrays and copied together with the flag arrays
	 * in onResume.
	 */
	int savedWire2Pulse[] = new int[4];
	int savedWire3Pulse[] = new int[4];
	int savedWire4Pulse[] = new int[4];
	// Radio Buttons
	RadioButton disable_button;
	RadioButton enable_button;
	RadioButton constant_trigger_button;
	RadioButton one_trigger_button;
	RadioButton pulse_trigger_button;
	RadioButton cont_trigger_button;
	//TextViews
	TextView wireColorEnableDisable;
	TextView enableDisable;
	TextView wireColorPositiveNegative;
	TextView positiveNegative;
	TextView wireColorConstantPulse;
	TextView constantPulse;
	TextView inputTitle;
	TextView contOne;
	// EditTexts
	EditText numberOfPulses;
	EditText minutes;
	EditText seconds;
	EditText milliseconds;
	// Push Buttons
	Button accept;
	Button save;
	Button load;
	Button ok;
	// Check Boxes
	CheckBox outputWire1;
	CheckBox outputWire2;
	CheckBox outputWire3;
	CheckBox outputWire4;
	/**
	 * Wire number 1 to 4 from the intent. onCreate maps it to wire, while onRestoreInstanceState
	 * switches on the number directly.
	 */
	int wireSelectNum;
	boolean wireSelectStatus;
	/**
	 * Stays null if wireSelectNum is not 1 to 4, and a switch on a null enum throws
	 * NullPointerException, so the caller must pass a number in that range.
	 */
	Wire wire;
	boolean toastNotify;
	// True once the caller's saved settings were copied in or the edited ones restored.
	boolean savedLoaded;
	/**
	 * The three group listeners are registered before loadWireN runs. Each setChecked that changes
	 * a group's selection therefore fires its listener, which rewrites the selected wire's bits
	 * and the visibility of the dependent views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        
        setContentView(R.layout.configure_input);

        // Setting the Orientation to landscape
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        
        // Every key below is expected to be present. A missing array comes back null, and onResume
        // indexes savedWire1, savedWire2 and the selected wire's saved arrays.
        Bundle wireSelect = getIntent().getExtras();
        toastNotify = wireSelect.getBoolean("Toast Notify");
        Log.e("Toast is", ""+toastNotify);
        wireSelectNum = wireSelect.getInt("Input Wire Number");
        wireSelectStatus = wireSelect.getBoolean("Wire Status");
        // Each call replaces the preallocated array with the caller's own. onResume copies indexes
        // 0 to 6 and 0 to 3 from these, so they need at least that many elements.
        savedWire1 = wireSelect.getBooleanArray("Input Wire 1");
        savedWire1Pulse = wireSelect.getIntArray("Input Wire 1 Pulse");
        savedWire2 = wireSelect.getBooleanArray("Input Wire 2");
        savedWire2Pulse = wireSelect.getIntArray("Input Wire 2 Pulse");
        savedWire3 = wireSelect.getBooleanArray("Input Wire 3");
        savedWire3Pulse = wireSelect.getIntArray("Input Wire 3 Pulse");
        savedWire4 = wireSelect.getBooleanArray("Input Wire 4");
        savedWire4Pulse = wireSelect.getIntArray("Input Wire 4 Pulse");
        
        
        RadioGroup rGroup = findViewById(R.id.TypeTrigger);
        rGroup.setOnCheckedChangeListener(type_of_triggerGroup);
        rGroup = findViewById(R.id.DisableEnable);
        rGroup.setOnCheckedChangeListener(disable_enableGroup);
        rGroup = findViewById(R.id.contOneTime);
        rGroup.setOnCheckedChangeListener(cont_one_timeGroup);
        // assigning all of the radio buttons
        this.disable_button = findViewById(R.id.disableButton);
        this.enable_button = findViewById(R.id.enableButton); 
        this.constant_trigger_button = findViewById(R.id.constant_trigger);
        this.pulse_trigger_button = findViewById(R.id.pulse_trigger);
        this.cont_trigger_button = findViewById(R.id.continuous_trigger);
        this.one_trigger_button = findViewById(R.id.oneTime_trigger);
        //assigning all of the TextViews
        this.wireColorEnableDisable = findViewById(R.id.textView13);
        this.enableDisable = findViewById(R.id.textView11);
        this.wireColorPositiveNegative = findViewById(R.id.textView14);
        this.positiveNegative = findViewById(R.id.textView3);
        this.wireColorConstantPulse = findViewById(R.id.textView15);
        this.constantPulse = findViewById(R.id.textView4);
        this.inputTitle = findViewById(R.id.textView1);
        this.contOne = findViewById(R.id.textView16);
        //assigning all of the edittexts
        this.numberOfPulses = findViewById(R.id.NumberOfPulses);
        this.minutes = findViewById(R.id.Minutes);
        this.seconds = findViewById(R.id.Seconds);
        this.milliseconds = findViewById(R.id.Milliseconds);
        //assigning push buttons
        this.accept = findViewById(R.id.inputAccept);
        this.accept.setOnClickListener(acceptButton);
        this.save = findViewById(R.id.inputSave);
        this.load = findViewById(R.id.inputLoad);
        
        // setting default
        defaultWire1();
        defaultWire2();
        defaultWire3();
        defaultWire4();
        
        // Only 1 to 4 are handled. Each case labels the screen for its wire, sets the enable bit,
        // loads the wire into the controls and hides the one-time option.
        switch(wireSelectNum)
        {
        	case 1:
        	{
        		wire = Wire.First;
        		Log.v("wire", "Wire 1 is selected");
        		inputTitle.setBackgroundColor(0xff994D00);
        		wireColorEnableDisable.setText("Brown Input");
        		wireColorEnableDisable.setTextColor(0xffFFFFFF);
        		this.enableDisable.setText(": Enable or Disable");
        		wireColorConstantPulse.setText("Brown Input");
        		wireColorConstantPulse.setTextColor(0xffFFFFFF);
        		this.constantPulse.setText(": Constant or Pulse");
        		contOne.setText("Brown Input");
        		contOne.setTextColor(0xffFFFFFF);
        		// With the defaults, bits 0 and 1 are now both set. If checking disable in
        		// loadWire1 changes the group's selection, its listener clears bit 1 before the
        		// enable check runs; if disable was already checked, the enable branch runs and
        		// its listener clears bit 0 instead.
        		Wire1[1] = true;
        		loadWire1();
        		// Checking continuous fires cont_one_timeGroup, which clears bit 6 of the selected
        		// wire, whatever loadWire1 just checked.
        		setOneTimeInvisible();
        		break;
        	}
        	case 2:
        	{
        		wire = Wire.Second;
        		inputTitle.setBackgroundColor(0xff00ff00);
        		wireColorEnableDisable.setText("Green Input");
        		wireColorEnableDisable.setTextColor(0xffFFFFFF);
        		this.enableDisable.setText(": Enable or Disable");
        		wireColorConstantPulse.setText("Green Input");
        		wireColorConstantPulse.setTextColor(0xffFFFFFF);
        		this.constantPulse.setText(": Constant or Pulse");
        		contOne.setText("Green Input");
        		contOne.setTextColor(0xffFFFFFF);
        		Log.v("wire", "Wire 2 is selected");
        		Log.i("loadWire2", "load wire2 config");
        		Wire2[1] = true;
        		loadWire2();
        		setOneTimeInvisible();
        		
        		break;
        	}
        	case 3:
        	{
        		wire = Wire.Third;
        		wireColorEnableDisable.setText("Grey Input");
        		inputTitle.setBackgroundColor(0xffCCCCCC);
        		wireColorEnableDisable.setTextColor(0xffFFFFFF);
        		this.enableDisable.setText(": Enable or Disable");
        		wireColorConstantPulse.setText("Grey Input");
        		wireColorConstantPulse.setTextColor(0xffFFFFFF);
        		this.constantPulse.setText(": Constant or Pulse");
        		contOne.setText("Grey Input");
        		contOne.setTextColor(0xffFFFFFF);
        		Log.v("wire", "Wire 3 is selected");
        		Log.i("loadWire3", "load wire3 config");
        		Wire3[1] = true;
        		loadWire3();
        		setOneTimeInvisible();
        		break;
        	}
        	case 4:
        	{
        		wire = Wire.Fourth;
        		wireColorEnableDisable.setText("Purple Input");
        		inputTitle.setBackgroundColor(0xff990099);
        		wireColorEnableDisable.setTextColor(0xffFFFFFF);
        		this.enableDisable.setText(": Enable or Disable");
        		wireColorConstantPulse.setText("Purple Input");
        		wireColorConstantPulse.setTextColor(0xffFFFFFF);
        		this.constantPulse.setText(": Constant or Pulse");
        		contOne.setText("Purple Input");
        		contOne.setTextColor(0xffFFFFFF);
        		Log.v("wire", "Wire 4 is selected");
        		Log.i("loadWire4", "load wire4 config");
        		Wire4[1] = true;
        		loadWire4();
        		setOneTimeInvisible();
        		break;
        	}
        }
    }
    // Saving the settings of the selected wire
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		Log.e("Message", "Save State");
		// capturePulseSettings is not called here. The pulse array therefore holds what was last
		// copied in or defaulted, not text typed since.
		super.onSaveInstanceState(savedInstanceState);
		// Stores the arrays being edited. Restore reads them back under the same keys.
		switch (wire)
		{
			case First:
			{
				savedInstanceState.putBooleanArray("Save Wire 1", Wire1);
				savedInstanceState.putIntArray("Save Wire 1 Pulse", Wire1Pulse);
				break;
			}
			case Second:
			{
				savedInstanceState.putBooleanArray("Save Wire 2", Wire2);
				savedInstanceState.putIntArray("Save Wire 2 Pulse", Wire2Pulse);
				break;
			}
			case Third:
			{
				savedInstanceState.putBooleanArray("Save Wire 3", Wire3);
				savedInstanceState.putIntArray("Save Wire 3 Pulse", Wire3Pulse);
				break;
			}
			case Fourth:
			{
				savedInstanceState.putBooleanArray("Save Wire 4", Wire4);
				savedInstanceState.putIntArray("Save Wire 4 Pulse", Wire4Pulse);
				break;
			}
		}
	}
    /**
     * Logs each touch that reaches the activity and leaves all handling to the default
     * implementation.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	Log.e("TouchEvent", "Scroll View enabled");
        return super.onTouchEvent(event);
    }
	@Override
	protected void onStart() {
		super.onStart();
		// The fullscreen and keep-screen-on window flags are added again on every start.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		Log.e("Message", "Restore State");
		super.onRestoreInstanceState(savedInstanceState);
		// Android calls this after onStart and before onResume, so setting the flag here stops
		// onResume from overwriting the restored arrays with the caller's.
		savedLoaded = true;
		// Only the selected wire's keys are read, matching what onSaveInstanceState stored. The
		// controls are loaded here and again in onResume.
		switch(wireSelectNum)
		{
			case 1:
			{
				Wire1 = savedInstanceState.getBooleanArray("Save Wire 1");
				Wire1Pulse = savedInstanceState.getIntArray("Save Wire 1 Pulse");
				loadWire1();
				break;
			}
			case 2:
			{
				Wire2 = savedInstanceState.getBooleanArray("Save Wire 2");
				Wire2Pulse = savedInstanceState.getIntArray("Save Wire 2 Pulse");
				loadWire2();
				break;
			}
			case 3:
			{
				Wire3 = savedInstanceState.getBooleanArray("Save Wire 3");
				Wire3Pulse = savedInstanceState.getIntArray("Save Wire 3 Pulse");
				loadWire3();
				break;
			}
			case 4:
			{
				Wire4 = savedInstanceState.getBooleanArray("Save Wire 4");
				Wire4Pulse = savedInstanceState.getIntArray("Save Wire 4 Pulse");
				loadWire4();
				break;
			}
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.e("Message", "Resume");
		Log.e("Saved Wire 1", ""+savedWire1[0]+savedWire1[1]+savedWire1[2]+savedWire1[3]+savedWire1[4]+savedWire1[5]);
		Log.e("Saved Wire 2", ""+savedWire2[0]+savedWire2[1]+savedWire2[2]+savedWire2[3]+savedWire2[4]+savedWire2[5]);
		Log.e("Message", ""+wire);
		switch(wire)
		{
			case First:
			{
				// The saved settings are copied only if their disable or enable bit is set. An
				// all-false saved array leaves the values already in place. They are copied on the
				// first resume only, so a restored state and the user's edits are kept.
				if(!savedLoaded && ((savedWire1[0]==true) || (savedWire1[1]==true)))
				{
					for(int i=0;i<7;i++)
					{
						Wire1[i] = savedWire1[i];
					}
					for(int j=0; j<4;j++)
					{
						Wire1Pulse[j] = savedWire1Pulse[j];
					}
				}
				// Runs on every resume, so the controls are rebuilt from the working array each
				// time the activity comes back to the foreground.
				loadWire1();
				break;
			}
			case Second:
			{
				if(!savedLoaded && ((savedWire2[0]==true) || (savedWire2[1]==true)))
				{
					for(int i=0;i<7;i++)
					{
						Wire2[i] = savedWire2[i];
					}
					for(int j=0; j<4;j++)
					{
						Wire2Pulse[j] = savedWire2Pulse[j];
					}
				}
				loadWire2();
				break;
			}
			case Third:
			{
				if(!savedLoaded && ((savedWire3[0]==true) || (savedWire3[1]==true)))
				{
					for(int i=0;i<7;i++)
					{
						Wire3[i] = savedWire3[i];
					}
					for(int j=0; j<4;j++)
					{
						Wire3Pulse[j] = savedWire3Pulse[j];
					}
				}
				loadWire3();
				break;
			}
			case Fourth:
			{
				if(!savedLoaded && ((savedWire4[0]==true) || (savedWire4[1]==true)))
				{
					for(int i=0;i<7;i++)
					{
						Wire4[i] = savedWire4[i];
					}
					for(int j=0; j<4;j++)
					{
						Wire4Pulse[j] = savedWire4Pulse[j];
					}
				}
				loadWire4();
				break;
			}
		}
		savedLoaded = true;
	}
	/**
	 * Reads and clamps the pulse fields first so the arrays sent back include them. It then
	 * returns only the selected wire's arrays and closes the screen.
	 */
	private View.OnClickListener acceptButton = new View.OnClickListener() {
		
		public void onClick(View v) {
			int caseNumber = 0;
			capturePulseSettings();
			//create the intern message
			Bundle b = new Bundle();
			switch(wire)
			{
				case First:
				{
					// The flags go back under the same key they arrived with, but the pulses use
					// "Wire N Pulse" rather than the incoming "Input Wire N Pulse".
					b.putBooleanArray("Input Wire 1", Wire1);
					b.putIntArray("Wire 1 Pulse", Wire1Pulse);
					caseNumber = 1;
					break;
				}
				case Second:
				{
					b.putBooleanArray("Input Wire 2", Wire2);
					b.putIntArray("Wire 2 Pulse", Wire2Pulse);
					caseNumber = 2;
					break;
				}
				case Third:
				{
					b.putBooleanArray("Input Wire 3", Wire3);
					b.putIntArray("Wire 3 Pulse", Wire3Pulse);
					caseNumber = 3;
					break;
				}
				case Fourth:
				{
					b.putBooleanArray("Input Wire 4", Wire4);
					b.putIntArray("Wire 4 Pulse", Wire4Pulse);
					caseNumber = 4;
					break;
				}
			}
			Intent intent = new Intent();
			intent.putExtras(b);

			//set message to be sent back to the main activity 
			setResult(caseNumber, intent);
			
			//finish the current activity
			finish();
		}
	};
	//method to capture the pulse settings, if they exceed their requirements, put them in their proper range
	public void capturePulseSettings()
	{
		// Every wire follows the same steps. Empty text gives 0; other text goes through
		// Integer.parseInt, which throws NumberFormatException if it is not an integer, and only
		// upper bounds are applied. Fields are read in the order count, minutes, seconds,
		// milliseconds, because the minutes step can rewrite the two later fields.
		switch(wire)
		{
			case First:
			{
				if((numberOfPulses.getText().toString()).compareTo("") == 0)
				{
					Wire1Pulse[0] = 0;
				}
				else
				{
					// Counts above 255 become 255, so "300" is stored as 255.
					Wire1Pulse[0] = Integer.parseInt(numberOfPulses.getText().toString() );
					if(Wire1Pulse[0] > 255)
					{
						Wire1Pulse[0] = 255;
					}
				}
				if((minutes.getText().toString()).compareTo("") == 0)
				{
					Wire1Pulse[1] = 0;
				}
				else
				{
					// Five minutes or more resets the time to 4 min 15 s 0 ms and writes "15" and
					// "0" into the seconds and milliseconds fields, which are parsed again below.
					// For example, minutes "7", seconds "30" and milliseconds "250" end as 4, 15
					// and 0.
					Wire1Pulse[1] = Integer.parseInt(minutes.getText().toString());
					if(Wire1Pulse[1] >= 5)  // 5 minutes is disabled
					{
						Wire1Pulse[1] = 4;
						Wire1Pulse[2] = 15;
						seconds.setText("15");
						Wire1Pulse[3] = 0;
						milliseconds.setText("0");
					}
				}
				if((seconds.getText().toString()).compareTo("") == 0)
				{
					Wire1Pulse[2] = 0;
				}
				else
				{
					// Seconds above 59 become 59. At 4 minutes they are capped at 15, so the
					// longest time is 4 min 15 s; minutes "4" with seconds "40" stores 15 and
					// leaves the field text unchanged.
					Wire1Pulse[2] = Integer.parseInt(seconds.getText().toString());
					if( Wire1Pulse[2] > 59)
					{
						Wire1Pulse[2] = 59;
					}
					if(Wire1Pulse[1] == 4)
					{
						if(Wire1Pulse[2] > 15)
						{
							Wire1Pulse[2] = 15;
						}
					}
				}
				if((milliseconds.getText().toString()).compareTo("") == 0)
				{
					Wire1Pulse[3] = 0;
				}
				else
				{
					Wire1Pulse[3] = Integer.parseInt(milliseconds.getText().toString());
					if( Wire1Pulse[3] > 999)
					{
						Wire1Pulse[3] = 999;
					}
					else
					{
						// A nonzero value under 100 is raised to 100, so milliseconds end up as 0 or
						// 100–999. For example, "50" becomes 100. At 4 minutes they are 0.
						if(( Wire1Pulse[3] < 100) && ( Wire1Pulse[3] != 0))
						{
							Wire1Pulse[3] = 100;
						}
					}
					// At 4 minutes the milliseconds are always 0, even after the step above.
					// Minutes "4" with milliseconds "250" stores 0.
					if(Wire1Pulse[1] == 4)
					{
						Wire1Pulse[3] = 0;
					}
				}
				break;
			}
			case Second:
			{
				// Same steps and limits as the first wire, applied to Wire2Pulse.
				if((numberOfPulses.getText().toString()).compareTo("") == 0)
				{
					Wire2Pulse[0] = 0;
				}
				else
				{
					Wire2Pulse[0] = Integer.parseInt(numberOfPulses.getText().toString() );
					if(Wire2Pulse[0] > 255)
					{
						Wire2Pulse[0] = 255;
					}
				}
				if((minutes.getText().toString()).compareTo("") == 0)
				{
					Wire2Pulse[1] = 0;
				}
				else
				{
					Wire2Pulse[1] = Integer.parseInt(minutes.getText().toString());
					// For integers, ">= 5" here and "> 4" for wires 3 and 4 select the same
					// values.
					if(Wire2Pulse[1] >= 5)
					{
						Wire2Pulse[1] = 4;
						Wire2Pulse[2] = 15;
						seconds.setText("15");
						Wire2Pulse[3] = 0;
						milliseconds.setText("0");
					}
				}
				if((seconds.getText().toString()).compareTo("") == 0)
				{
					Wire2Pulse[2] = 0;
				}
				else
				{
					Wire2Pulse[2] = Integer.parseInt(seconds.getText().toString());
					if( Wire2Pulse[2] > 59)
					{
						Wire2Pulse[2] = 59;
					}
					if(Wire2Pulse[1] == 4)
					{
						if(Wire2Pulse[2] > 15)
						{
							Wire2Pulse[2] = 15;
						}
					}
				}
				if((milliseconds.getText().toString()).compareTo("") == 0)
				{
					Wire2Pulse[3] = 0;
				}
				else
				{
					Wire2Pulse[3] = Integer.parseInt(milliseconds.getText().toString());
					if( Wire2Pulse[3] > 999)
					{
						Wire2Pulse[3] = 999;
					}
					else
					{
						if(( Wire2Pulse[3] < 100) && ( Wire2Pulse[3] != 0))
						{
							Wire2Pulse[3] = 100;
						}
					}
					if(Wire2Pulse[1] == 4)
					{
						Wire2Pulse[3] = 0;
					}
				}
				break;
			}
			case Third:
			{
				// Same steps and limits as the first wire, applied to Wire3Pulse.
				if((numberOfPulses.getText().toString()).compareTo("") == 0)
				{
					Wire3Pulse[0] = 0;
				}
				else
				{
					Wire3Pulse[0] = Integer.parseInt(numberOfPulses.getText().toString() );
					if(Wire3Pulse[0] > 255)
					{
						Wire3Pulse[0] = 255;
					}
				}
				if((minutes.getText().toString()).compareTo("") == 0)
				{
					Wire3Pulse[1] = 0;
				}
				else
				{
					Wire3Pulse[1] = Integer.parseInt(minutes.getText().toString());
					if(Wire3Pulse[1] > 4)
					{
						Wire3Pulse[1] = 4;
						Wire3Pulse[2] = 15;
						seconds.setText("15");
						Wire3Pulse[3] = 0;
						milliseconds.setText("0");
					}
				}
				if((seconds.getText().toString()).compareTo("") == 0)
				{
					Wire3Pulse[2] = 0;
				}
				else
				{
					Wire3Pulse[2] = Integer.parseInt(seconds.getText().toString());
					if( Wire3Pulse[2] > 59)
					{
						Wire3Pulse[2] = 59;
					}
					if(Wire3Pulse[1] == 4)
					{
						if(Wire3Pulse[2] > 15)
						{
							Wire3Pulse[2] = 15;
						}
					}
				}
				if((milliseconds.getText().toString()).compareTo("") == 0)
				{
					Wire3Pulse[3] = 0;
				}
				else
				{
					Wire3Pulse[3] = Integer.parseInt(milliseconds.getText().toString());
					if( Wire3Pulse[3] > 999)
					{
						Wire3Pulse[3] = 999;
					}
					else
					{
						if(( Wire3Pulse[3] < 100) && ( Wire3Pulse[3] != 0))
						{
							Wire3Pulse[3] = 100;
						}
					}
					if(Wire3Pulse[1] == 4)
					{
						Wire3Pulse[3] = 0;
					}
				}
				break;
			}
			case Fourth:
			{
				// Same steps and limits as the first wire, applied to Wire4Pulse.
				if((numberOfPulses.getText().toString()).compareTo("") == 0)
				{
					Wire4Pulse[0] = 0;
				}
				else
				{
					Wire4Pulse[0] = Integer.parseInt(numberOfPulses.getText().toString() );
					if(Wire4Pulse[0] > 255)
					{
						Wire4Pulse[0] = 255;
					}
				}
				if((minutes.getText().toString()).compareTo("") == 0)
				{
					Wire4Pulse[1] = 0;
				}
				else
				{
					Wire4Pulse[1] = Integer.parseInt(minutes.getText().toString());
					if(Wire4Pulse[1] > 4)
					{
						Wire4Pulse[1] = 4;
						Wire4Pulse[2] = 15;
						seconds.setText("15");
						Wire4Pulse[3] = 0;
						milliseconds.setText("0");
					}
				}
				if((seconds.getText().toString()).compareTo("") == 0)
				{
					Wire4Pulse[2] = 0;
				}
				else
				{
					Wire4Pulse[2] = Integer.parseInt(seconds.getText().toString());
					if( Wire4Pulse[2] > 59)
					{
						Wire4Pulse[2] = 59;
					}
					if(Wire4Pulse[1] == 4)
					{
						if(Wire4Pulse[2] > 15)
						{
							Wire4Pulse[2] = 15;
						}
					}
				}
				if((milliseconds.getText().toString()).compareTo("") == 0)
				{
					Wire4Pulse[3] = 0;
				}
				else
				{
					Wire4Pulse[3] = Integer.parseInt(milliseconds.getText().toString());
					if( Wire4Pulse[3] > 999)
					{
						Wire4Pulse[3] = 999;
					}
					else
					{
						if(( Wire4Pulse[3] < 100) && ( Wire4Pulse[3] != 0))
						{
							Wire4Pulse[3] = 100;
						}
					}
					if(Wire4Pulse[1] == 4)
					{
						Wire4Pulse[3] = 0;
					}
				}
				break;
			}
		}
	}
	// default Wire 1
	public void defaultWire1()
	{
		// Exactly one bit of each pair 0/1, 2/3 and 4/5 is set: disabled, bit 3, and constant. Bit
		// 6 false means continuous.
		Wire1[0] = true;
		Wire1[1] = false;
		Wire1[2] = false;
		Wire1[3] = true;
		Wire1[4] = true;
		Wire1[5] = false;
		Wire1[6] = false;
		for(int i=0; i<4; i++)
		{
			Wire1Pulse[i] = 0;
		}
		// These are hints, not text, so the fields stay empty. capturePulseSettings reads them as
		// 0 unless loadWire or the user has filled them.
		numberOfPulses.setHint("0");
		minutes.setHint("0");
		seconds.setHint("0");
		milliseconds.setHint("0");
	}
	// default Wire 2
	public void defaultWire2()
	{
		// Same defaults as the first wire.
		Wire2[0] = true;
		Wire2[1] = false;
		Wire2[2] = false;
		Wire2[3] = true;
		Wire2[4] = true;
		Wire2[5] = false;
		Wire2[6] = false;
		for(int j=0; j<4; j++)
		{
			Wire2Pulse[j] = 0;
		}
		numberOfPulses.setHint("0");
		minutes.setHint("0");
		seconds.setHint("0");
		milliseconds.setHint("0");
	}
	// default Wire 3
	public void defaultWire3()
	{
		// Same defaults as the first wire.
		Wire3[0] = true;
		Wire3[1] = false;
		Wire3[2] = false;
		Wire3[3] = true;
		Wire3[4] = true;
		Wire3[5] = false;
		Wire3[6] = false;
		for(int i=0; i<4; i++)
		{
			Wire3Pulse[i] = 0;
		}
		numberOfPulses.setHint("0");
		minutes.setHint("0");
		seconds.setHint("0");
		milliseconds.setHint("0");
	}
	// default Wire 4
	public void defaultWire4()
	{
		// Same defaults as the first wire.
		Wire4[0] = true;
		Wire4[1] = false;
		Wire4[2] = false;
		Wire4[3] = true;
		Wire4[4] = true;
		Wire4[5] = false;
		Wire4[6] = false;
		for(int j=0; j<4; j++)
		{
			Wire4Pulse[j] = 0;
		}
		numberOfPulses.setHint("0");
		minutes.setHint("0");
		seconds.setHint("0");
		milliseconds.setHint("0");
	}
	private RadioGroup.OnCheckedChangeListener type_of_triggerGroup = new RadioGroup.OnCheckedChangeListener()
	{
		
		// Keeps bits 4 and 5 of the selected wire opposite. Pulse shows the timer fields, and
		// setOneTimeVisible then checks one-time, which sets bit 6 through cont_one_timeGroup.
		// Constant hides the fields and checks continuous, which clears bit 6. Any other id
		// changes nothing.
		public void onCheckedChanged(RadioGroup type_trigger, int checkedId) {
			
			if(checkedId == R.id.pulse_trigger)
			{
				switch(wire)
				{
					case First:
					{
						Wire1[4] = false;
						Wire1[5] = true;
						break;
					}
					case Second:
					{
						Wire2[4] = false;
						Wire2[5] = true;
						break;
					}
					case Third:
					{
						Wire3[4] = false;
						Wire3[5] = true;
						break;
					}
					case Fourth:
					{
						Wire4[4] = false;
						Wire4[5] = true;
						break;
					}
				}
				setPulseTimersVisible();
				setOneTimeVisible();
			}
			if(checkedId == R.id.constant_trigger)
			{
				switch(wire)
				{
					case First:
					{
						Wire1[4] = true;
						Wire1[5] = false;
						break;
					}
					case Second:
					{
						Wire2[4] = true;
						Wire2[5] = false;
						break;
					}
					case Third:
					{
						Wire3[4] = true;
						Wire3[5] = false;
						break;
					}
					case Fourth:
					{
						Wire4[4] = true;
						Wire4[5] = false;
						break;
					}
				}
				setPulseTimersInvisible();
				setOneTimeInvisible();				
			}
		}
	};
	private RadioGroup.OnCheckedChangeListener disable_enableGroup = new RadioGroup.OnCheckedChangeListener()
	{
		
		// Keeps bits 0 and 1 opposite. Enable shows the trigger and continuous/one-time groups,
		// but shows the pulse fields only if pulse is already checked. Disable hides everything
		// below the enable choice. Any other id, such as -1 when the group is cleared, changes
		// nothing.
		public void onCheckedChanged(RadioGroup disable_enable, int checkedId) {
			
			if(checkedId == R.id.enableButton)
			{
				switch(wire)
				{
					case First:
					{
						Wire1[0] = false;
						Wire1[1] = true;
						break;
					}
					case Second:
					{
						Wire2[0] = false;
						Wire2[1] = true;
						break;
					}
					case Third:
					{
						Wire3[0] = false;
						Wire3[1] = true;
						break;
					}
					case Fourth:
					{
						Wire4[0] = false;
						Wire4[1] = true;
						break;
					}
				}
				setPosNegGroupAndTypeOfTriggerVisible();
			}
			if(checkedId == R.id.disableButton)
			{
				switch(wire)
				{
					case First:
					{
						Wire1[0] = true;
						Wire1[1] = false;
						break;
					}
					case Second:
					{
						Wire2[0] = true;
						Wire2[1] = false;
						break;
					}
					case Third:
					{
						Wire3[0] = true;
						Wire3[1] = false;
						break;
					}
					case Fourth:
					{
						Wire4[0] = true;
						Wire4[1] = false;
						break;
					}
				}
				setPosNegGroupAndTypeOfTriggerInvisible();				
			}			
		}
	};
	private RadioGroup.OnCheckedChangeListener cont_one_timeGroup = new RadioGroup.OnCheckedChangeListener()
	{
		// Only bit 6 changes here. The visibility of the one-time button is handled by
		// setOneTimeVisible and setOneTimeInvisible.
		public void onCheckedChanged(RadioGroup cont_one_time, int checkedId) {
			
			if(checkedId == R.id.continuous_trigger)
			{
				switch(wire)
				{
					case First:
					{
						Wire1[6] = false;
						break;
					}
					case Second:
					{
						Wire2[6] = false;
						break;
					}
					case Third:
					{
						Wire3[6] = false;
						break;
					}
					case Fourth:
					{
						Wire4[6] = false;
						break;
					}
				}
			}
			if(checkedId == R.id.oneTime_trigger)
			{
				switch(wire)
				{
					case First:
					{
						Wire1[6] = true;
						break;
					}
					case Second:
					{
						Wire2[6] = true;
						break;
					}
					case Third:
					{
						Wire3[6] = true;
						break;
					}
					case Fourth:
					{
						Wire4[6] = true;
						break;
					}
				}
			}
		}
	};
	// Load Wire 1
	public void loadWire1()
	{
		// Checking pulse below can check one-time through its listener, so bit 6 is read first.
		boolean oneTime = Wire1[6];
		// The dependent views are hidden directly as well, because the disable listener only fires
		// when the selection actually changes.
		if(Wire1[0] == true)
		{
			this.disable_button.setChecked(true);
			Log.d("loadWire1", "Wire 1 disable is:"+this.disable_button.isEnabled());
			setPosNegGroupAndTypeOfTriggerInvisible();
			setPulseTimersInvisible();
		}
		if(Wire1[1] == true)
		{
			this.enable_button.setChecked(true);
			Log.d("loadWire1", "Wire 1 enable is:"+this.enable_button.isEnabled());
		}
		// Constant and pulse are checked from bits 4 and 5. Checking pulse fires its listener,
		// which shows the timers and checks one-time.
		if(Wire1[4] == true)
		{
			this.constant_trigger_button.setChecked(true);
			Log.d("loadWire1", "Wire 1 constant trigger is:"+this.constant_trigger_button.isEnabled());
		}
		if(Wire1[5] == true)
		{
			this.pulse_trigger_button.setChecked(true);
			Log.d("loadWire1", "Wire 1 pulse trigger is:"+this.pulse_trigger_button.isEnabled());
			// The fields get the stored values only for a pulse wire. For a constant wire they are
			// left as they were.
			numberOfPulses.setText(Integer.toString(Wire1Pulse[0]));
			minutes.setText(Integer.toString(Wire1Pulse[1]));
			seconds.setText(Integer.toString(Wire1Pulse[2]));
			milliseconds.setText(Integer.toString(Wire1Pulse[3]));
			// Pulse's listener has just shown the timers even on a disabled wire, so they are
			// hidden again here.
			if(Wire1[0] == true)
			{
				setPosNegGroupAndTypeOfTriggerInvisible();
				setPulseTimersInvisible();
			}
		}
		// When the value saved on entry was false, checking continuous clears bit 6 again through
		// its listener.
		if(oneTime == false)
		{
			this.cont_trigger_button.setChecked(true);
		}
		if(oneTime == true)
		{
			this.one_trigger_button.setChecked(true);
		}
	}
	// Load Wire 2
	public void loadWire2()
	{
		// Checking pulse below can check one-time through its listener, so bit 6 is read first.
		boolean oneTime = Wire2[6];
		// Same steps as loadWire1, applied to the second wire's arrays.
		if(Wire2[0] == true)
		{
			this.disable_button.setChecked(true);
			Log.d("loadWire2", "Wire 2 disable is:"+this.disable_button.isEnabled());
			setPosNegGroupAndTypeOfTriggerInvisible();
			setPulseTimersInvisible();
		}
		if(Wire2[1] == true)
		{
			this.enable_button.setChecked(true);
			Log.d("loadWire2", "Wire 2 enable is:"+this.enable_button.isEnabled());
		}
		if(Wire2[4] == true)
		{
			this.constant_trigger_button.setChecked(true);
			Log.d("loadWire2", "Wire 2 constant trigger is:"+this.constant_trigger_button.isEnabled());
		}
		if(Wire2[5] == true)
		{
			this.pulse_trigger_button.setChecked(true);
			Log.d("loadWire2", "Wire 2 pulse trigger is:"+this.pulse_trigger_button.isEnabled());
			numberOfPulses.setText(Integer.toString(Wire2Pulse[0]));
			minutes.setText(Integer.toString(Wire2Pulse[1]));
			seconds.setText(Integer.toString(Wire2Pulse[2]));
			milliseconds.setText(Integer.toString(Wire2Pulse[3]));
			if(Wire2[0] == true)
			{
				setPosNegGroupAndTypeOfTriggerInvisible();
				setPulseTimersInvisible();
			}
		}
		if( oneTime == false)
		{
			this.cont_trigger_button.setChecked(true);
		}
		if(oneTime == true)
		{
			this.one_trigger_button.setChecked(true);
		}
	}
	// Load Wire 3
	public void loadWire3()
	{
		// Checking pulse below can check one-time through its listener, so bit 6 is read first.
		boolean oneTime = Wire3[6];
		// Same steps as loadWire1, applied to the third wire's arrays.
		if(Wire3[0] == true)
		{
			this.disable_button.setChecked(true);
			Log.d("loadWire3", "Wire 3 disable is:"+this.disable_button.isEnabled());
			setPosNegGroupAndTypeOfTriggerInvisible();
			setPulseTimersInvisible();
			
		}
		if(Wire3[1] == true)
		{
			this.enable_button.setChecked(true);
			Log.d("loadWire3", "Wire 3 enable is:"+this.enable_button.isEnabled());
		}
		if(Wire3[4] == true)
		{
			this.constant_trigger_button.setChecked(true);
			Log.d("loadWire3", "Wire 3 constant trigger is:"+this.constant_trigger_button.isEnabled());
		}
		if(Wire3[5] == true)
		{
			this.pulse_trigger_button.setChecked(true);
			Log.d("loadWire3", "Wire 3 pulse trigger is:"+this.pulse_trigger_button.isEnabled());
			numberOfPulses.setText(Integer.toString(Wire3Pulse[0]));
			minutes.setText(Integer.toString(Wire3Pulse[1]));
			seconds.setText(Integer.toString(Wire3Pulse[2]));
			milliseconds.setText(Integer.toString(Wire3Pulse[3]));
			if(Wire3[0] == true)
			{
				setPosNegGroupAndTypeOfTriggerInvisible();
				setPulseTimersInvisible();
			}
		}
		if( oneTime == false)
		{
			this.cont_trigger_button.setChecked(true);
		}
		if(oneTime == true)
		{
			this.one_trigger_button.setChecked(true);
		}
	}
	// Load Wire 4
	public void loadWire4()
	{
		// Checking pulse below can check one-time through its listener, so bit 6 is read first.
		boolean oneTime = Wire4[6];
		// Same steps as loadWire1, applied to the fourth wire's arrays.
		if(Wire4[0] == true)
		{
			this.disable_button.setChecked(true);
			Log.d("loadWire4", "Wire 4 disable is:"+this.disable_button.isEnabled());
			setPosNegGroupAndTypeOfTriggerInvisible();
			setPulseTimersInvisible();
		}
		if(Wire4[1] == true)
		{
			this.enable_button.setChecked(true);
			Log.d("loadWire4", "Wire 4 enable is:"+this.enable_button.isEnabled());
		}
		if(Wire4[4] == true)
		{
			this.constant_trigger_button.setChecked(true);
			Log.d("loadWire4", "Wire 4 constant trigger is:"+this.constant_trigger_button.isEnabled());
		}
		if(Wire4[5] == true)
		{
			this.pulse_trigger_button.setChecked(true);
			Log.d("loadWire4", "Wire 4 pulse trigger is:"+this.pulse_trigger_button.isEnabled());
			numberOfPulses.setText(Integer.toString(Wire4Pulse[0]));
			minutes.setText(Integer.toString(Wire4Pulse[1]));
			seconds.setText(Integer.toString(Wire4Pulse[2]));
			milliseconds.setText(Integer.toString(Wire4Pulse[3]));
			if(Wire4[0] == true)
			{
				setPosNegGroupAndTypeOfTriggerInvisible();
				setPulseTimersInvisible();
			}
		}
		if( oneTime == false)
		{
			this.cont_trigger_button.setChecked(true);
		}
		if(oneTime == true)
		{
			this.one_trigger_button.setChecked(true);
		}
	}
	private void setOneTimeInvisible()
	{
		// Hides only the one-time button, not its group. Checking continuous clears bit 6 of the
		// selected wire through cont_one_timeGroup.
		one_trigger_button.setVisibility(View.INVISIBLE);
		cont_trigger_button.setChecked(true);
	}
	private void setOneTimeVisible()
	{
		
		// Checking one-time sets bit 6 through the listener, so choosing pulse starts as one-time.
		one_trigger_button.setVisibility(View.VISIBLE);
		one_trigger_button.setChecked(true);
	}
	private void setPosNegGroupAndTypeOfTriggerInvisible()
	{
		// Hides the constant/pulse labels and group, the pulse labels and fields, and the
		// continuous/one-time labels and group. INVISIBLE keeps their space in the layout, so the
		// rest of the screen does not shift.
		View tv = findViewById(R.id.textView4);
		tv.setVisibility(View.INVISIBLE);
		tv = findViewById(R.id.textView15);
		tv.setVisibility(View.INVISIBLE);
		View TypeOfTriggerGroup = findViewById(R.id.TypeTrigger);
		TypeOfTriggerGroup.setVisibility(View.INVISIBLE);
		tv = findViewById(R.id.textView5);
		tv.setVisibility(View.INVISIBLE);
		tv = findViewById(R.id.textView6);
		tv.setVisibility(View.INVISIBLE);
		tv = findViewById(R.id.textView7);
		tv.setVisibility(View.INVISIBLE);
		tv = findViewById(R.id.textView8);
		tv.setVisibility(View.INVISIBLE);
		tv = findViewById(R.id.textView9);
		tv.setVisibility(View.INVISIBLE);
		tv = findViewById(R.id.textView10);
		tv.setVisibility(View.INVISIBLE);
		View editMinutes = findViewById(R.id.Minutes);
		editMinutes.setVisibility(View.INVISIBLE);
		View editSeconds = findViewById(R.id.Seconds);
		editSeconds.setVisibility(View.INVISIBLE);
		View editNumberOfPulses = findViewById(R.id.NumberOfPulses);
		editNumberOfPulses.setVisibility(View.INVISIBLE);
		View editMilliseconds = findViewById(R.id.Milliseconds);
		editMilliseconds.setVisibility(View.INVISIBLE);
		
		tv = findViewById(R.id.textView16);
		tv.setVisibility(View.INVISIBLE);
		tv = findViewById(R.id.textView17);
		tv.setVisibility(View.INVISIBLE);
		
		View ContOneTimeRadioGroup = findViewById(R.id.contOneTime);
		ContOneTimeRadioGroup.setVisibility(View.INVISIBLE);
	}
	private void setPosNegGroupAndTypeOfTriggerVisible()
	{
		// Shows the groups that setPosNegGroupAndTypeOfTriggerInvisible hides. The pulse labels
		// and fields follow the pulse button's current checked state, and the one-time button's
		// own visibility is left as it is.
		View tv = findViewById(R.id.textView4);
		tv.setVisibility(View.VISIBLE);
		tv = findViewById(R.id.textView15);
		tv.setVisibility(View.VISIBLE);
		View TypeOfTriggerGroup = findViewById(R.id.TypeTrigger);
		TypeOfTriggerGroup.setVisibility(View.VISIBLE);
		RadioButton Pulse_button = findViewById(R.id.pulse_trigger);
		
		tv = findViewById(R.id.textView16);
		tv.setVisibility(View.VISIBLE);
		tv = findViewById(R.id.textView17);
		tv.setVisibility(View.VISIBLE);
		View ContOneTimeRadioGroup = findViewById(R.id.contOneTime);
		ContOneTimeRadioGroup.setVisibility(View.VISIBLE);
		
		if(Pulse_button.isChecked())
		{
			View tex = findViewById(R.id.textView5);
			tex.setVisibility(View.VISIBLE);
			tex = findViewById(R.id.textView6);
			tex.setVisibility(View.VISIBLE);
			tex = findViewById(R.id.textView7);
			tex.setVisibility(View.VISIBLE);
			tex = findViewById(R.id.textView8);
			tex.setVisibility(View.VISIBLE);
			tex = findViewById(R.id.textView9);
			tex.setVisibility(View.VISIBLE);
			tex = findViewById(R.id.textView10);
			tex.setVisibility(View.VISIBLE);
			View editMinutes = findViewById(R.id.Minutes);
			editMinutes.setVisibility(View.VISIBLE);
			View editSeconds = findViewById(R.id.Seconds);
			editSeconds.setVisibility(View.VISIBLE);
			View editNumberOfPulses = findViewById(R.id.NumberOfPulses);
			editNumberOfPulses.setVisibility(View.VISIBLE);
			View editMilliseconds = findViewById(R.id.Milliseconds);
			editMilliseconds.setVisibility(View.VISIBLE);
		}
	}
	private void setPulseTimersInvisible()
	{
		// Hides the pulse labels and the four pulse fields without touching their text or the
		// arrays.
		View tv = findViewById(R.id.textView5);
		tv.setVisibility(View.INVISIBLE);
		tv = findViewById(R.id.textView6);
		tv.setVisibility(View.INVISIBLE);
		tv = findViewById(R.id.textView7);
		tv.setVisibility(View.INVISIBLE);
		tv = findViewById(R.id.textView8);
		tv.setVisibility(View.INVISIBLE);
		tv = findViewById(R.id.textView9);
		tv.setVisibility(View.INVISIBLE);
		tv = findViewById(R.id.textView10);
		tv.setVisibility(View.INVISIBLE);
		View editMinutes = findViewById(R.id.Minutes);
		editMinutes.setVisibility(View.INVISIBLE);
		View editSeconds = findViewById(R.id.Seconds);
		editSeconds.setVisibility(View.INVISIBLE);
		View editNumberOfPulses = findViewById(R.id.NumberOfPulses);
		editNumberOfPulses.setVisibility(View.INVISIBLE);
		View editMilliseconds = findViewById(R.id.Milliseconds);
		editMilliseconds.setVisibility(View.INVISIBLE);
	}
	private void setPulseTimersVisible()
	{
		// Counterpart of setPulseTimersInvisible, called when pulse is chosen.
		View tex = findViewById(R.id.textView5);
		tex.setVisibility(View.VISIBLE);
		tex = findViewById(R.id.textView6);
		tex.setVisibility(View.VISIBLE);
		tex = findViewById(R.id.textView7);
		tex.setVisibility(View.VISIBLE);
		tex = findViewById(R.id.textView8);
		tex.setVisibility(View.VISIBLE);
		tex = findViewById(R.id.textView9);
		tex.setVisibility(View.VISIBLE);
		tex = findViewById(R.id.textView10);
		tex.setVisibility(View.VISIBLE);
		View editMinutes = findViewById(R.id.Minutes);
		editMinutes.setVisibility(View.VISIBLE);
		View editSeconds = findViewById(R.id.Seconds);
		editSeconds.setVisibility(View.VISIBLE);
		View editNumberOfPulses = findViewById(R.id.NumberOfPulses);
		editNumberOfPulses.setVisibility(View.VISIBLE);
		View editMilliseconds = findViewById(R.id.Milliseconds);
		editMilliseconds.setVisibility(View.VISIBLE);
	}
}
