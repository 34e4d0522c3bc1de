/*
 * Robolectric tests of the app's util classes, each of which acts in its constructor or a static
 * call: ToastUtil and DialogUtil show something when created, while LogUtil and NotifyUtil write
 * only while their public static OFF switches are false. The tests flip these switches and set
 * them back to false, since static state outlives a single test.
 */
package com.calnera.apps.animalspeaker.dog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.calnera.apps.animalspeaker.dog.util.DialogUtil;
import com.calnera.apps.animalspeaker.dog.util.LogUtil;
import com.calnera.apps.animalspeaker.dog.util.NotifyUtil;
import com.calnera.apps.animalspeaker.dog.util.ToastUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	/**
	 * JUnit creates a new test instance per method, so each test gets its own fresh activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void toastsShowTextsAndViews() {
		new ToastUtil(activity, "Woof");
		assertEquals("Woof", ShadowToast.getTextOfLatestToast());
		new ToastUtil(activity, R.string.help_title_a);
		assertEquals(activity.getString(R.string.help_title_a), ShadowToast.getTextOfLatestToast());
		// With no text, ToastUtil shows a custom view holding the about logo, which is already
		// animating.
		new ToastUtil(activity);
		assertNotNull(ShadowToast.getLatestToast().getView().findViewById(R.id.about_Logo).getAnimation());
		TextView view = new TextView(activity);
		new ToastUtil(activity, view);
		assertSame(view, ShadowToast.getLatestToast().getView());
		// A view passed in is shown as it is, for LENGTH_LONG.
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void dialogUtilShowsTheAboutLayoutAnimated() {
		new DialogUtil(activity);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.about_Logo).getAnimation());
		new DialogUtil(activity, R.layout.about);
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.about_Logo));
	}

	@Test
	public void logUtilLogsByStyleUntilLogOff() {
		LogUtil.LogOFF = false;
		LogUtil.LogShow("T", "e", LogUtil.ERROR);
		LogUtil.LogShow("T", "w", LogUtil.WARN);
		LogUtil.LogShow("T", "x", 0);
		LogUtil.ShowLog("T", "d");
		// Four calls leave three entries, in order error, warn and one at debug level.
		assertEquals(3, ShadowLog.getLogsForTag("T").size());
		assertEquals(Log.ERROR, ShadowLog.getLogsForTag("T").get(0).type);
		assertEquals(Log.WARN, ShadowLog.getLogsForTag("T").get(1).type);
		assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("T").get(2).type);
		// With LogOFF true neither method logs, so the count stays at 3.
		LogUtil.LogOFF = true;
		LogUtil.ShowLog("T", "d");
		LogUtil.LogShow("T", "e", LogUtil.ERROR);
		LogUtil.LogOFF = false;
		assertEquals(3, ShadowLog.getLogsForTag("T").size());
	}

	@Test
	public void notifyUtilPostsUntilNotifyOff() {
		NotificationManager manager = activity.getSystemService(NotificationManager.class);
		NotifyUtil.NotifyOFF = false;
		// The flag picks the notification defaults: VIBRATE_NOTIFY gives DEFAULT_VIBRATE,
		// ALL_NOTIFY gives DEFAULT_ALL; this overload takes strings, the next takes resource ids.
		NotifyUtil.NotifyMe(activity, NotifyUtil.VIBRATE_NOTIFY, 1, "what", "title", "message",
				R.drawable.icon, "android.intent.action.VIEW");
		assertEquals(Notification.DEFAULT_VIBRATE, shadowOf(manager).getNotification(1).defaults);
		NotifyUtil.NotifyMe(activity, NotifyUtil.ALL_NOTIFY, 2, R.string.app_name,
				R.string.help_title_a, R.string.help_a, R.drawable.icon, null);
		// The first resource id becomes the ticker text, and a null action is accepted.
		assertEquals(activity.getString(R.string.app_name),
				shadowOf(manager).getNotification(2).tickerText);
		assertEquals(Notification.DEFAULT_ALL, shadowOf(manager).getNotification(2).defaults);
		NotifyUtil.NotifyOFF = true;
		NotifyUtil.NotifyMe(activity, NotifyUtil.SOUND_NOTIFY, 3, "what", "title", "message",
				R.drawable.icon, null);
		NotifyUtil.NotifyOFF = false;
		// With NotifyOFF true nothing is posted, so id 3 has no notification.
		assertNull(shadowOf(manager).getNotification(3));
	}
}
