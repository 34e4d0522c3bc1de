/*
 * Start screen that sends six buttons to the sound board, settings, help, an about dialog, a
 * PcMain screen, or an exit confirmation. The back key and the exit button share one confirm
 * dialog, which finishes the activity only on the positive answer. The sound board, settings and
 * help are started for a result; the returned codes are matched but cause no action.
 */
package com.calnera.apps.animalspeaker.dog.mainitem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.calnera.apps.animalspeaker.dog.R;
import com.calnera.apps.animalspeaker.dog.about.myDialog;
import com.calnera.apps.animalspeaker.dog.help.HelpMe;
import com.calnera.apps.animalspeaker.dog.main.MainApp;
import com.calnera.apps.animalspeaker.dog.setting.Setting;
import com.calnera.lib.pclib.PcMain;

public class MainItem extends Activity implements View.OnClickListener{
	
	/**
	 * Request codes for startActivityForResult; each one is matched in onActivityResult below.
	 */
	private static final int GO_TO_MAINAPP = 17;
	private static final int GO_TO_SETTING = 20;
	private static final int GO_TO_HELP = 21;
	private static final int GO_TO_ABOUT = 22;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
		setContentView(R.layout.mainitem);
		Button toMainApp = (Button) findViewById(R.id.main_app);
		Button toSetting = (Button) findViewById(R.id.main_setting);
		Button toHelp = (Button) findViewById(R.id.main_help);
		Button toAbout = (Button) findViewById(R.id.main_about);
		Button toPc = (Button) findViewById(R.id.main_pc);
		Button toExit = (Button) findViewById(R.id.main_exit);
		toMainApp.setOnClickListener(this);
		toSetting.setOnClickListener(this);
		toHelp.setOnClickListener(this);
		toAbout.setOnClickListener(this);
		toPc.setOnClickListener(this);
		toExit.setOnClickListener(this);
	}
	/**
	 * Consumes the back key by returning true, so the default finish does not run and the dialog
	 * decides instead; other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean key = false;
		int myKeyCode = event.getKeyCode();
		if(myKeyCode == KeyEvent.KEYCODE_BACK){
			reallyExit();
			key = true;
		}else {
			key = super.onKeyDown(keyCode, event);
		}
		return key;
	}


	@Override
	public void onClick(View bt) {
		switch (bt.getId()) {
		case R.id.main_app:
			goMainApp();
			break;
		case R.id.main_setting:
			goSetting();
			break;
		case R.id.main_help:
			goHelp();
			break;
		case R.id.main_about:
			goAbout();
			break;
		case R.id.main_pc:
			goPc();
			break;
		case R.id.main_exit:
			goExit();
			break;
		}
		
	}

	/**
	 * Started without a request code, so nothing comes back to onActivityResult from it.
	 */
	private void goPc() {
		Intent intent = new Intent(this,PcMain.class);
		startActivity(intent);		
	}

	private void goMainApp() {
		Intent mainAppIntent  = new Intent();
		mainAppIntent.setClass(this, MainApp.class);
		startActivityForResult(mainAppIntent, GO_TO_MAINAPP);
	}

	private void goSetting() {
		 Intent goSettingIntent  = new Intent();
		 goSettingIntent.setClass(this, Setting.class);
		 // With false, Setting returns to this screen: OK gives RESULT_OK, and Cancel or back
		 // gives RESULT_CANCELED, rather than starting MainApp or asking to exit.
		 goSettingIntent.putExtra("EXTRA_FROM_SCREEN", false);
		 startActivityForResult(goSettingIntent, GO_TO_SETTING);
	}

	private void goHelp() {
		 Intent helpIntent  = new Intent();
		 helpIntent.setClass(this, HelpMe.class);
		 startActivityForResult(helpIntent, GO_TO_HELP);		
	}

	private void goAbout() {
		new myDialog(this);
	}

	private void goExit() {
		reallyExit();
	}
    /**
     * The only positive action is finish; the empty negative handler lets the dialog's default
     * dismiss close it with the activity still running.
     */
    private void reallyExit() {
    new AlertDialog.Builder(this)
    .setTitle(R.string.wait)
    .setMessage(R.string.really)
    .setIcon(R.drawable.is_exit)
    .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {	
        public void onClick(DialogInterface dialog, int which) {
           finish();
        }
    })
    .setNegativeButton(R.string.no,  new DialogInterface.OnClickListener() {	
        public void onClick(DialogInterface dialog, int which) {
                   
        }
     })
    .show();

  }

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// All cases only break, so results from the sound board (RESULT_CANCELED from its Back
		// item), settings or help change nothing here.
		switch (requestCode) {
		case GO_TO_MAINAPP:
			switch(resultCode){
			case RESULT_OK:
			break;
			}
			break;
		case GO_TO_SETTING:
			switch(resultCode){
			case Activity.RESULT_OK:
			break;
			}
			break;
		case GO_TO_HELP:
			switch(resultCode){
			case Activity.RESULT_OK:
			break;
			}
			break;
		case GO_TO_ABOUT:
			switch(resultCode){
			case Activity.RESULT_OK:
			break;
			}
			break;
		}
	}


}
