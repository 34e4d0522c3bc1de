/*
 * Builds and immediately shows an alert dialog from the builder it extends. Two constructors
 * inflate a layout (the about layout or one given by resource ID) and pass it to InitShow, which
 * sets it as the dialog view with an OK button, shows the dialog and starts the logo animation.
 * The third constructor shows a plain title, icon and message dialog instead. Every constructor
 * ends by showing the dialog, so callers need not call show().
 */
package com.calnera.apps.animalspeaker.dog.about;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calnera.apps.animalspeaker.dog.R;

public class myDialog extends AlertDialog.Builder {

	private LayoutInflater inflater;
	private LinearLayout layout;
	private ImageView about_Logo;
	private Animation aboutLogoAnim;

	// This dialog is shown for about function
	public myDialog(Context context) {
		super(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The cast requires the root of the layout to be a LinearLayout, and InitShow then expects
		// it to hold a view with the about_Logo ID.
		layout = (LinearLayout) inflater.inflate(R.layout.about, null);
		InitShow(context);
	}

	public myDialog(Context context, int layoutID) {
		super(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = (LinearLayout) inflater.inflate(layoutID, null);
		InitShow(context);
	}

	public myDialog(Context context, Drawable icon, String title, String message) {
		super(context);
		setTitle(title);
		setIcon(icon);
		setMessage(message);
		// With an empty listener, pressing OK only closes the dialog.
		setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// DO Nothing
			}
		});
		show();
	}

	private void InitShow(Context context) {
		about_Logo = (ImageView) layout.findViewById(R.id.about_Logo);
		aboutLogoAnim = AnimationUtils.loadAnimation(context,
				R.anim.dialog_logo);

		this.setView(layout);
		this.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				// DO Nothing
			}
		});

		this.show();

		// The animation starts after show(), once the logo view is part of the visible dialog.
		about_Logo.startAnimation(aboutLogoAnim);
	}
}
