/*
 * Shows fourteen buttons that each play one sound of an Animal with a short vibration, plus a menu
 * for settings, help, an about dialog and back. The Animal is built on a worker thread while the
 * buttons are wired to this activity. A click becomes a number from 1 to 14 in playID and is
 * posted to a Handler, which plays it only once isInit is true and mAnimal is set. Settings and
 * help are started for a result, and their results change nothing.
 */
package com.calnera.apps.animalspeaker.dog.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.calnera.apps.animalspeaker.dog.R;
import com.calnera.apps.animalspeaker.dog.about.myDialog;
import com.calnera.apps.animalspeaker.dog.help.HelpMe;
import com.calnera.apps.animalspeaker.dog.setting.Setting;
import com.calnera.apps.animalspeaker.dog.sounder.Animal;

public class MainApp extends Activity implements   android.view.View.OnClickListener{

	private static final int GO_TO_SETTING = 4;
	private static final int GO_TO_HELP = 7;
	private static final int GO_TO_ABOUT =8;
	/**
	 * Public and static, so it is shared by every instance and can outlive one opening of this
	 * screen; the handler checks it before playing.
	 */
	public static volatile boolean isInit =false;
	
	/**
	 * Static number of the last button pressed; onClick overwrites it before each send, and it
	 * starts at 1.
	 */
	private static  int playID = 1;
	//sounder construction
	private volatile Animal		 mAnimal = null;
	private Vibrator mVibrator = null;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.animal_speaker);
		
		// the sounds are loaded on a background thread
		initAnimal();
		initButton();
		InitVibrator();

	}
    /**
     * Returns at once, so mAnimal stays null for a while after onCreate; the null check skips a
     * second load when one is already set. mAnimal is volatile so the handler on the UI thread
     * sees the object the worker thread wrote.
     */
    private void initAnimal() {
    	if(mAnimal == null)
    	{
    		new Thread(new Runnable(){
				public void run() {
					mAnimal = new Animal(MainApp.this);
				}
			}
    		).start();
    	}
    }
    private void InitVibrator() {
    	mVibrator=(Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

/**
 * All fourteen buttons share this activity as their listener, and onClick tells them apart by view
 * id.
 */
private void initButton() {
	Button play1=(Button) findViewById(R.id.bt_play_1);
	Button play2=(Button) findViewById(R.id.bt_play_2);
	Button play3=(Button) findViewById(R.id.bt_play_3);
	Button play4=(Button) findViewById(R.id.bt_play_4);
	Button play5=(Button) findViewById(R.id.bt_play_5);
	Button play6=(Button) findViewById(R.id.bt_play_6);
	Button play7=(Button) findViewById(R.id.bt_play_7);
	Button play8=(Button) findViewById(R.id.bt_play_8);
	Button play9=(Button) findViewById(R.id.bt_play_9);
	Button play10=(Button) findViewById(R.id.bt_play_10);
	Button play11=(Button) findViewById(R.id.bt_play_11);
	Button play12=(Button) findViewById(R.id.bt_play_12);
	Button play13=(Button) findViewById(R.id.bt_play_13);
	Button play14=(Button) findViewById(R.id.bt_play_14);
	
	play1.setOnClickListener(this);
	play2.setOnClickListener(this);
	play3.setOnClickListener(this);
	play4.setOnClickListener(this);
	play5.setOnClickListener(this);
	play6.setOnClickListener(this);
	play7.setOnClickListener(this);
	play8.setOnClickListener(this);
	play9.setOnClickListener(this);
	play10.setOnClickListener(this);
	play11.setOnClickListener(this);
	play12.setOnClickListener(this);
	play13.setOnClickListener(this);
	play14.setOnClickListener(this);

	
}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater =getMenuInflater();
		inflater.inflate(R.menu.animal_main_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
    // After its action runs, every item, listed or not, still returns the superclass result.
    switch (menuItem.getItemId()) {
        case R.id.item_MENU_ABOUT:
            goAbout();
            break;
        case R.id.item_MENU_BACK:
        	goBack();
            break;
        case R.id.item_MENU_SETTING:
        	goSetting();
            break;
        case R.id.item_MENU_HELP:
        	goHelp();
            break;

     }
   return super.onOptionsItemSelected(menuItem);

	}
	

	private void goSetting() {
	  	 Intent goSettingIntent = new Intent();
	  	 goSettingIntent.putExtra("EXTRA_FROM_SCREEN", false);
	  	 goSettingIntent.setClass(this, Setting.class);
		 startActivityForResult(goSettingIntent, GO_TO_SETTING);		
	}
	private void goHelp() {
		Intent helpIntent=new Intent();
		helpIntent.setClass(this, HelpMe.class);
		startActivityForResult(helpIntent, GO_TO_HELP);
	}
	/**
	 * The dialog shows itself from its constructor.
	 */
	private void goAbout() {
		new myDialog(this);
	}
	/**
	 * Gives RESULT_CANCELED with an empty Intent to a caller that used startActivityForResult,
	 * such as MainItem under GO_TO_MAINAPP, then closes this screen.
	 */
	private void goBack() {
		Intent backIntent  = new Intent();
		setResult(Activity.RESULT_CANCELED,backIntent);
		finish();
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each case only breaks, so coming back from settings or help leaves this screen as it
		// was.
		switch (requestCode) {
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

	/**
	 * Runs on the thread that created the activity. msg.what carries the button number, 1 to 14.
	 * isInit is static and may still be true from an earlier opening, so mAnimal is checked too.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) { 
        	if(isInit && mAnimal != null)
        	{
                // vibrate(100) lasts 100 milliseconds; a tap before loading completes is dropped,
                // not queued, giving no sound and no buzz.
                mAnimal.play(msg.what, 0);
        		mVibrator.vibrate(100);
        	}
			}       
	};
	public void onClick(View bt) {

	// Maps view id to button number, for example bt_play_7 sets playID to 7; an id outside these
	// cases keeps the previous playID, which is then sent again.
	switch (bt.getId()) {
	case R.id.bt_play_1:
		playID = 1;
		break;
	case R.id.bt_play_2:
		playID = 2;
		break;
	case R.id.bt_play_3:
		playID = 3;
		break;
	case R.id.bt_play_4:
		playID = 4;
		break;
	case R.id.bt_play_5:
		playID = 5;
		break;
	case R.id.bt_play_6:
		playID = 6;
		break;
	case R.id.bt_play_7:
		playID = 7;
		break;
	case R.id.bt_play_8:
		playID = 8;
		break;
	case R.id.bt_play_9:
		playID = 9;
		break;
	case R.id.bt_play_10:
		playID = 10;
		break;
	case R.id.bt_play_11:
		playID = 11;
		break;
	case R.id.bt_play_12:
		playID = 12;
		break;
	case R.id.bt_play_13:
		playID = 13;
		break;
	case R.id.bt_play_14:
		playID = 14;
		break;
    }
	// The number travels in the message's what field with no payload.
	handler.sendEmptyMessage(playID);
	}



}
