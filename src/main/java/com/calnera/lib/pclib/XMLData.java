/*
 * Holds one parsed server answer; its fields are package-private so XMLUtility, in the same
 * package, fills them while parsing, and callers read them only through the getters.
 */
package com.calnera.lib.pclib;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * One answer of the server, as XMLUtility reads it: whether a newer version exists (or the
 * feedback was taken), the version name, the server's message and the similar apps in the
 * server's order.
 */
public class XMLData
{
	boolean status = false;
	String versionName = null;
	String message = null;
	/**
	 * Starts empty, never null, so an answer without item elements gives an empty list; the getter
	 * hands out this same list, not a copy.
	 */
	ArrayList<SimilarItem> similarItem = new ArrayList<SimilarItem>();

	public boolean getStatus() {
		return status;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getMessage() {
		return message;
	}

	public ArrayList<SimilarItem> getSimilarItem() {
		return similarItem;
	}

	public static class SimilarItem
	{
		String name;
		String author;
		Bitmap bmp;
		String packageName;

		public String getName() {
			return name;
		}

		public String getAuthor() {
			return author;
		}

		public Bitmap getBmp() {
			return bmp;
		}

		public String getPackageName() {
			return packageName;
		}
	}
}
