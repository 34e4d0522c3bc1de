/*
 * Builds an about-style dialog and shows it at once. Either constructor inflates a layout, and
 * InitShow then finds its about_Logo image, sets the layout as the dialog view, adds an OK button,
 * shows the dialog and starts the buttonbig animation on the logo.
 */
package com.calnera.apps.animalspeaker.dog.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calnera.apps.animalspeaker.dog.R;

public class DialogUtil extends AlertDialog.Builder{

	private LayoutInflater inflater;
	private LinearLayout layout;
	private ImageView about_Logo;
	private Animation aboutLogoAnim;
	
	
	public DialogUtil(Context context) {
		super(context);
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = (LinearLayout) inflater.inflate(R.layout.about, null);	
		
		InitShow(context);
		
	}
	
	/**
	 * The given layout must have a LinearLayout root holding an ImageView with id about_Logo,
	 * because this constructor casts the root and InitShow animates that image.
	 */
	public DialogUtil(Context context, int layoutID) {
		super(context);
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = (LinearLayout) inflater.inflate(layoutID, null);	
		
		InitShow(context);
		
	}
	
	private void InitShow(Context context){
		about_Logo = (ImageView) layout.findViewById(R.id.about_Logo);
		aboutLogoAnim = AnimationUtils.loadAnimation(context,R.anim.buttonbig);
		setView(layout);
		// The listener does nothing, so pressing OK only closes the dialog.
		setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				
			}
		});
	    show();

	    about_Logo.startAnimation(aboutLogoAnim);
		
	}

}
