/*
 * An activity whose only work is inflating R.layout.help when created; it keeps no state and
 * overrides no input handling.
 */
package com.calnera.apps.animalspeaker.dog.help;

import android.app.Activity;
import android.os.Bundle;

import com.calnera.apps.animalspeaker.dog.R;

/**
 * Shows the help screen: its title, image and text.
 */
public class HelpMe extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
	}
}
