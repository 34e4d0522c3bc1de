/*
 * Sends messages to android.util.Log at the level picked by the Style code, and the static LogOFF
 * flag mutes every call.
 */
package com.calnera.apps.animalspeaker.dog.util;

import android.util.Log;

public class LogUtil{
	
	public final static int DEBUG = 111;
	public final static int ERROR = 112;
	public final static int INFO = 113;
	public final static int VERBOSE = 114;
	public final static int WARN = 115;
	
	public static boolean LogOFF=false;
	
	public static void LogShow(String Tag,String Message,int Style)
	{
		if (!LogOFF){
			switch (Style)
			{
				case DEBUG:
					Log.d(Tag, Message);
					break;
				case ERROR:
					Log.e(Tag, Message);
					break;
				case INFO:
					Log.i(Tag, Message);
					break;
				case VERBOSE:
					Log.v(Tag, Message);
					break;
				case WARN:
					Log.w(Tag, Message);
					break;
				// Style codes other than the five constants log nothing.
				default:
					
					
			}
		}
	}
	
	/**
	 * A shortcut that always logs at debug level.
	 */
	public static void ShowLog(String Tag,String Message)
	{
		if (!LogOFF){
			Log.d(Tag, Message);
		}
	}

		
}
