/*
 * Shows a splash screen. onCreate sets the flashscreen layout, loads the fade animation and starts
 * it on the logo. A background thread then counts down the splash time before opening MainItem and
 * finishing this activity. The thread checks every 100 ms, counts time only while m_bPaused is
 * false and ends its wait early if m_bSplashActive becomes false. Key down, up and multiple events
 * are logged by whichKey and all return true, so they are consumed rather than passed on.
 */
package com.calnera.apps.animalspeaker.dog.flashscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.calnera.apps.animalspeaker.dog.R;
import com.calnera.apps.animalspeaker.dog.mainitem.MainItem;
import com.calnera.apps.animalspeaker.dog.util.LogUtil;

public class EoeFlash extends Activity {

	private static final String TAG = "[EoeFlash]";
	protected Intent MaimMenuScreenItent;

	private boolean m_bPaused;
	private boolean m_bSplashActive;
	private long m_dwSplashTime;
	private ImageView eoeLogo;

	private Animation fadeIn_Out;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.ShowLog(TAG, "======[onCreate]======");

		// InitView and InitAnmation must run before StartFlashScreen, which starts fadeIn_Out on
		// eoeLogo.
		InitView();
		InitAnmation();

		StartFlashScreen();
	}

	private void StartFlashScreen() {
		LogUtil.ShowLog(TAG, "======[StartFlashScreen]======");
		eoeLogo.startAnimation(fadeIn_Out);
		m_bPaused = false;
		m_bSplashActive = true;
		m_dwSplashTime = 2000;// Set time play

		new Thread() {

			public void run() {
				try {
					// With 2000 ms, twenty unpaused 100 ms sleeps reach the limit, so the splash
					// lasts about two seconds.
					int waited = 0;
					// Splash screen pause time
					while (m_bSplashActive && (waited < m_dwSplashTime)) {
						sleep(100);
						if (!m_bPaused) {
							waited += 100;
						}
					}
					MaimMenuScreenItent = new Intent();
					MaimMenuScreenItent.setClass(EoeFlash.this, MainItem.class);
					startActivity(MaimMenuScreenItent);
					// Finishing keeps the splash out of the back stack, so going back from
					// MainItem does not return here.
					EoeFlash.this.finish();
				} catch (Exception e) {

				}
			}
		}.start();
	}

	private void InitAnmation() {
		fadeIn_Out = AnimationUtils.loadAnimation(this, R.anim.fade_in_out);
	}

	private void InitView() {
		setContentView(R.layout.flashscreen);
		eoeLogo = (ImageView) findViewById(R.id.eoeLogo);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		whichKey(keyCode);

		return true;
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		whichKey(keyCode);

		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		whichKey(keyCode);

		return true;
	}

	private void whichKey(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
			LogUtil.ShowLog("[keyCode]", "======KEYCODE_HOME======");
			break;
		case KeyEvent.KEYCODE_BACK:
			LogUtil.ShowLog("[keyCode]", "======KEYCODE_HOME======");
			break;
		default:
			break;
		}
	}

}
