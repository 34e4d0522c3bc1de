/*
 * Installs a ViewBinder in the constructor that sets Bitmap values directly on their ImageView and
 * returns false for all else, so SimpleAdapter's own binding handles text and resource ids.
 */
package com.calnera.lib.pclib;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * The adapter of PcMain's rows. Titles, texts and images given as resource ids are bound as
 * SimpleAdapter binds them; an image given as a Bitmap (a similar app's icon) is bound here.
 */
public class UeAdapter extends SimpleAdapter
{
	public UeAdapter(Context context, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		setViewBinder(new ViewBinder()
		{
			public boolean setViewValue(View view, Object data,
					String textRepresentation) {
				// A Bitmap's target view must be an ImageView, or the cast throws
				// ClassCastException.
				if (data instanceof Bitmap) {
					((ImageView) view).setImageBitmap((Bitmap) data);
					return true;
				}
				return false;
			}
		});
	}
}
