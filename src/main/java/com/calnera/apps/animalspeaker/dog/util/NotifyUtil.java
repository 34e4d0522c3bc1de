/*
 * Posts a status-bar notification through NotificationManager. Both NotifyMe overloads take the
 * same steps, one with literal text and the other with string resource IDs resolved by
 * context.getString. Each builds the Notification with icon and ticker text, wraps an Intent in a
 * PendingIntent that opens an activity, sets the title and message, and picks default sound,
 * vibration or lights from the Style code. It then posts the notification under notifyID. Every
 * call reassigns the static fields before reading them, so they carry nothing from one call to the
 * next.
 */
package com.calnera.apps.animalspeaker.dog.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class NotifyUtil {

	public final static int SOUND_NOTIFY = 111;
	public final static int VIBRATE_NOTIFY = 222;
	public final static int LIGHT_NOTIFY = 333;
	public final static int ALL_NOTIFY = 444;
	
	
    private static NotificationManager notificationManager;
    private static Notification notification;
    private static Intent startPetAiderIntent;
    private static PendingIntent pendingIntent;
	
    public static boolean NotifyOFF=false;
	
	public static void NotifyMe(Context context,int Style,int notifyID,String notifyWhat,String notifyTitle,String notifyMessage,int IconID,String action) {
		
		// Setting NotifyOFF to true makes both overloads return without posting anything.
		if (!NotifyOFF){
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			notification = new Notification(IconID, notifyWhat,System.currentTimeMillis());
			
			// A null action gives an empty Intent; otherwise the Intent is built from the action
			// string.
			if(null==action){
				startPetAiderIntent = new Intent();
			}else
				startPetAiderIntent = new Intent(action);
			
			pendingIntent = PendingIntent.getActivity(context, 0,startPetAiderIntent, 0);	
			notification.setLatestEventInfo(context, notifyTitle, notifyMessage,pendingIntent);
			switch (Style)
			{
				case SOUND_NOTIFY:
					notification.defaults = Notification.DEFAULT_SOUND;
					break;
				case VIBRATE_NOTIFY:
					notification.defaults = Notification.DEFAULT_VIBRATE;
					break;
				case LIGHT_NOTIFY:
					notification.defaults = Notification.DEFAULT_LIGHTS;
					break;
				case ALL_NOTIFY:
					notification.defaults = Notification.DEFAULT_ALL;
					break;	
				// Unknown Style codes leave defaults as the new Notification has them.
				default:
					
					
			}
			
			// Posting again with the same notifyID replaces the earlier notification rather than
			// adding a second one.
			notificationManager.notify(notifyID, notification);
		}
		
	}
	
	public static void NotifyMe(Context context,int Style,int notifyID,int notifyWhatID,int notifyTitleID,int notifyMessageID,int IconID,String action) {
		
		if (!NotifyOFF){
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			notification = new Notification(IconID, context.getString(notifyWhatID),System.currentTimeMillis());
			
			if(null==action){
				startPetAiderIntent = new Intent();
			}else
				startPetAiderIntent = new Intent(action);
			
			pendingIntent = PendingIntent.getActivity(context, 0,startPetAiderIntent, 0);	
			notification.setLatestEventInfo(context, context.getString(notifyTitleID), context.getString(notifyMessageID),pendingIntent);
			switch (Style)
			{
				case SOUND_NOTIFY:
					notification.defaults = Notification.DEFAULT_SOUND;
					break;
				case VIBRATE_NOTIFY:
					notification.defaults = Notification.DEFAULT_VIBRATE;
					break;
				case LIGHT_NOTIFY:
					notification.defaults = Notification.DEFAULT_LIGHTS;
					break;
				case ALL_NOTIFY:
					notification.defaults = Notification.DEFAULT_ALL;
					break;	
				default:
					
					
			}
			
			notificationManager.notify(notifyID, notification);
		}
		
	}
}
