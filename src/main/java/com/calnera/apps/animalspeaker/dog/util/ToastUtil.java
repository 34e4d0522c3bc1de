/*
 * A Toast subclass whose constructors show a long-duration toast as soon as they run. The two text
 * constructors show a toast made by makeText. The no-argument-view constructor shows the about
 * layout with its logo animated, and the last one shows a view the caller supplies.
 */
package com.calnera.apps.animalspeaker.dog.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calnera.apps.animalspeaker.dog.R;

public class ToastUtil extends Toast{

	private LayoutInflater inflater;
	private LinearLayout layout;
	private ImageView about_Logo;
	private Animation aboutLogoAnim;
	
	public ToastUtil(Context context, String showMessage) {
		super(context);
        
		// makeText is static and returns a separate Toast, so it is that Toast that appears, not
		// the object being constructed.
		makeText(context, showMessage, Toast.LENGTH_LONG).show();
		
	}
	
	public ToastUtil(Context context, int showMessageID) {
		super(context);
        
		makeText(context, showMessageID, Toast.LENGTH_LONG).show();
		
	}

	public ToastUtil(Context context) {
		super(context);
        
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = (LinearLayout) inflater.inflate(R.layout.about, null);
		about_Logo = (ImageView) layout.findViewById(R.id.about_Logo);
		aboutLogoAnim = AnimationUtils.loadAnimation(context,R.anim.buttonbig);
		setDuration(Toast.LENGTH_LONG);
		setView(layout);
        show();
        // This relies on R.layout.about having a LinearLayout root that holds an ImageView with id
        // about_Logo.
        about_Logo.startAnimation(aboutLogoAnim);
		
	}
	
	public ToastUtil(Context context, View showView) {
		super(context);
		
		setDuration(Toast.LENGTH_LONG);
		setView(showView);
        show();
        
	}
	
}
