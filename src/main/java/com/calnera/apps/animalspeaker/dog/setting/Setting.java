/*
 * Settings screen with OK and Cancel whose behaviour depends on the EXTRA_FROM_SCREEN flag read at
 * start. With the flag false it returns RESULT_OK or RESULT_CANCELED to its caller and closes.
 * With it true, OK starts MainApp and closes, while Cancel or back asks before exiting.
 */
package com.calnera.apps.animalspeaker.dog.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.calnera.apps.animalspeaker.dog.R;
import com.calnera.apps.animalspeaker.dog.main.MainApp;

public class Setting extends Activity implements View.OnClickListener{
	/**
	 * onCreate replaces this initial true with the extra, which defaults to false when absent, so
	 * a launch without the extra takes the return-result path.
	 */
	private boolean isFrmoFlashScreen= true;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		// Runs before onCreate returns, and no click is handled until then, so the flag is set
		// before any button reads it.
		launchIntentHold();
	}
    private void launchIntentHold() {
	   Intent launchIntent =getIntent(); 
	   isFrmoFlashScreen = launchIntent.getBooleanExtra("EXTRA_FROM_SCREEN", false);
	}

	private void initViews() {
        setContentView(R.layout.setting);
        Button settingOk = (Button) findViewById(R.id.setting_OK);
        Button settingCancel =(Button) findViewById(R.id.setting_Cancel);
        settingOk.setOnClickListener(this);
        settingCancel.setOnClickListener(this);
		
	}
	
	
	public void onClick(View bt) {
		switch (bt.getId()) {
		case R.id.setting_OK:
			finishSetting();
			break;
		case R.id.setting_Cancel:
			cancelSetting();
			break;
		}		
	}

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean key = false;
		int myKeyCode = event.getKeyCode();
		// Back mirrors Cancel: a confirm dialog in the true case, RESULT_CANCELED and finish
		// otherwise; true is returned in both so the default handling is skipped.
		if(myKeyCode == KeyEvent.KEYCODE_BACK){
			if(isFrmoFlashScreen){
				reallyExit();
			}else{
				Intent backIntent = new Intent();
				setResult(RESULT_CANCELED, backIntent);
				finish();
			}
			key = true;
		}else {
			key = super.onKeyDown(keyCode, event);
		}
		return key;
	}

	private void finishSetting() {
		if(isFrmoFlashScreen)
		{
			Intent mainAppIntent  =new Intent();
			mainAppIntent.setClass(this, MainApp.class);
			startActivity(mainAppIntent);
			finish();
		}else{
	    	Intent backIntent = new Intent();
	    	setResult(RESULT_OK, backIntent);
	    	finish();
		}		
	}

	private void cancelSetting() {
		if(isFrmoFlashScreen){
			reallyExit();
		}else {
			Intent backIntent = new Intent();
	    	setResult(RESULT_CANCELED, backIntent);
	    	finish();
		}		
	}
	private void reallyExit() {
	    new AlertDialog.Builder(this)
	    .setTitle("Warning,Really want to Exit?")
	    .setMessage("Do you really want to exit this App??")
	    .setIcon(android.R.drawable.ic_dialog_alert)
	    .setPositiveButton("Sure", new DialogInterface.OnClickListener() {	
	        public void onClick(DialogInterface dialog, int whichButton) {
	           finish();
	        }
	    })
	    .setNegativeButton("No",  new DialogInterface.OnClickListener() {	
	        public void onClick(DialogInterface dialog, int whichButton) {
	                   
	        }
	     })
	    .show();

	  }
}
