/*
 * Robolectric tests that drive the dog app's activities and dialogs through their real layouts.
 * Each test builds an activity, clicks views or menu items, idles the main looper so posted work
 * runs, and then checks which activity was started, which result was set or whether the activity
 * is finishing. Dialog checks go through ShadowAlertDialog's latest dialog, so a dialog must be
 * showing before click is used. waitFor and click are public because PcMainTest reuses them.
 */
package com.calnera.apps.animalspeaker.dog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnera.apps.animalspeaker.dog.about.myDialog;
import com.calnera.apps.animalspeaker.dog.flashscreen.EoeFlash;
import com.calnera.apps.animalspeaker.dog.help.HelpMe;
import com.calnera.apps.animalspeaker.dog.main.MainApp;
import com.calnera.apps.animalspeaker.dog.mainitem.MainItem;
import com.calnera.apps.animalspeaker.dog.setting.Setting;
import com.calnera.lib.pclib.PcMain;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/** Runs the main looper until the app's background work makes the condition true. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 200 times at 50 ms, about 10 seconds, idling the main looper each round so
		// results posted back from background threads are delivered; the final assert fails the
		// test if the condition never held.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	public static AlertDialog click(int button) {
		// Acts on the most recently shown alert dialog; if none was shown this is null and the
		// next line throws NullPointerException.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		// Idling runs the click's posted handling before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	/**
	 * Reads a private field declared on the object's own class, not a superclass; a missing field
	 * fails the test as an AssertionError.
	 */
	private static Object field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static String started(Activity activity) {
		// getNextStartedActivity removes the intent it returns, so successive calls see successive
		// starts, and null once none is left.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void splashAnimatesSwallowsKeysAndOpensTheMenu() throws Exception {
		EoeFlash splash = Robolectric.buildActivity(EoeFlash.class).create().get();
		assertNotNull(splash.findViewById(R.id.eoeLogo).getAnimation());
		// BACK is consumed (true) without finishing the splash; it finishes later by itself, which
		// waitFor awaits.
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK)));
		assertFalse(splash.isFinishing());
		waitFor(splash::isFinishing);
		assertEquals(MainItem.class.getName(), started(splash));
	}

	@Test
	public void mainMenuOpensEachScreen() {
		MainItem menu = Robolectric.buildActivity(MainItem.class).setup().get();
		menu.findViewById(R.id.main_app).performClick();
		assertEquals(MainApp.class.getName(), started(menu));
		menu.findViewById(R.id.main_setting).performClick();
		// peek leaves the intent queued, so started() below still finds it; the default true makes
		// the assert prove the extra was set to false.
		Intent setting = shadowOf(menu).peekNextStartedActivity();
		assertFalse(setting.getBooleanExtra("EXTRA_FROM_SCREEN", true));
		assertEquals(Setting.class.getName(), started(menu));
		menu.findViewById(R.id.main_help).performClick();
		assertEquals(HelpMe.class.getName(), started(menu));
		menu.findViewById(R.id.main_pc).performClick();
		assertEquals(PcMain.class.getName(), started(menu));
		menu.findViewById(R.id.main_about).performClick();
		// About shows a dialog instead of starting an activity, so it is found as the latest alert
		// dialog.
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.about_Logo));
	}

	@Test
	public void exitAndBackAskBeforeTheMenuCloses() {
		MainItem menu = Robolectric.buildActivity(MainItem.class).setup().get();
		menu.findViewById(R.id.main_exit).performClick();
		// The negative button dismisses the confirmation and leaves the menu open.
		AlertDialog dialog = click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(menu.getString(R.string.really), shadowOf(dialog).getMessage());
		assertFalse(menu.isFinishing());
		// BACK opens the same confirmation instead of finishing at once; its positive button then
		// finishes the menu.
		assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK)));
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void playerPlaysTheTappedSoundAndVibratesOnceLoaded() throws Exception {
		// The assertion at the end expects this degree of 50 to appear as a playback volume of
		// 0.5f.
		RuntimeEnvironment.getApplication().getSharedPreferences("Voice", 0).edit()
				.putInt("VoiceDegree", 50).commit();
		// isInit stays true from an earlier opening; a tap before this one's sounds are loaded
		// plays nothing. Holding the lock getSharedPreferences takes keeps the loader waiting.
		MainApp.isInit = true;
		MainApp player;
		synchronized (Class.forName("android.app.ContextImpl")) {
			player = Robolectric.buildActivity(MainApp.class).setup().get();
			player.findViewById(R.id.bt_play_3).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Once the lock is released the loader can run; mAnimal turns non-null when it finishes,
		// and its SoundPool is then read by reflection.
		waitFor(() -> field(player, "mAnimal") != null);
		SoundPool pool = (SoundPool) field(field(player, "mAnimal"), "funySound");
		Vibrator vibrator = player.getSystemService(Vibrator.class);

		// With isInit false a tap must neither play a sound nor vibrate.
		MainApp.isInit = false;
		player.findViewById(R.id.bt_play_3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.spearker_3));
		assertFalse(shadowOf(vibrator).isVibrating());

		MainApp.isInit = true;
		player.findViewById(R.id.bt_play_3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Only the tapped button's sound plays (spearker_3, not spearker_4), at the volume from
		// VoiceDegree, and the vibrator runs for 100 ms.
		assertEquals(0.5f, shadowOf(pool).getResourcePlaybacks(R.raw.spearker_3).get(0).leftVolume, 0f);
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.spearker_4));
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void playerMenuOpensAboutSettingHelpAndGoesBack() {
		MainApp player = Robolectric.buildActivity(MainApp.class).setup().get();
		shadowOf(player).clickMenuItem(R.id.item_MENU_SETTING);
		assertEquals(Setting.class.getName(), started(player));
		shadowOf(player).clickMenuItem(R.id.item_MENU_HELP);
		assertEquals(HelpMe.class.getName(), started(player));
		shadowOf(player).clickMenuItem(R.id.item_MENU_ABOUT);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		shadowOf(player).clickMenuItem(R.id.item_MENU_BACK);
		// The BACK menu item sets RESULT_CANCELED and finishes the player.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(player).getResultCode());
		assertTrue(player.isFinishing());
	}

	@Test
	public void settingFromTheSplashGoesOnToThePlayerOrAsksToExit() {
		// EXTRA_FROM_SCREEN true means Setting was opened from the splash: Cancel and BACK ask
		// before exiting, and OK goes on to the player.
		Intent intent = new Intent().putExtra("EXTRA_FROM_SCREEN", true);
		Setting setting = Robolectric.buildActivity(Setting.class, intent).setup().get();
		setting.findViewById(R.id.setting_Cancel).performClick();
		click(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(setting.isFinishing());
		setting.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK));
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(setting.isFinishing());

		// A new activity is built because the previous one is already finishing.
		setting = Robolectric.buildActivity(Setting.class, intent).setup().get();
		setting.findViewById(R.id.setting_OK).performClick();
		assertEquals(MainApp.class.getName(), started(setting));
		assertTrue(setting.isFinishing());
	}

	@Test
	public void settingFromAMenuReturnsItsResult() {
		// Opened from a menu, Setting only returns a result: OK gives RESULT_OK, Cancel and BACK
		// give RESULT_CANCELED, and no activity is started.
		Intent intent = new Intent().putExtra("EXTRA_FROM_SCREEN", false);
		Setting setting = Robolectric.buildActivity(Setting.class, intent).setup().get();
		setting.findViewById(R.id.setting_OK).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
		assertTrue(setting.isFinishing());

		setting = Robolectric.buildActivity(Setting.class, intent).setup().get();
		setting.findViewById(R.id.setting_Cancel).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(setting).getResultCode());
		// Rebuilt again so BACK is tested on an activity that is not yet finishing.
		setting = Robolectric.buildActivity(Setting.class, intent).setup().get();
		assertTrue(setting.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK)));
		assertEquals(Activity.RESULT_CANCELED, shadowOf(setting).getResultCode());
		assertTrue(setting.isFinishing());
		assertNull(started(setting));
	}

	@Test
	public void helpShowsItsTitleAndText() {
		HelpMe help = Robolectric.buildActivity(HelpMe.class).setup().get();
		// Relies on layout order: the content view's first child is the page, whose first child is
		// the title TextView.
		ViewGroup page = (ViewGroup) ((ViewGroup) shadowOf(help).getContentView()).getChildAt(0);
		assertEquals(help.getString(R.string.help_title_a),
				((TextView) page.getChildAt(0)).getText().toString());
		assertEquals(help.getString(R.string.help_a),
				((TextView) help.findViewById(R.id.text)).getText().toString());
	}

	@Test
	public void aboutDialogShowsEachWay() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The constructor shows the dialog by itself, so the new object is discarded and the
		// dialog is fetched through ShadowAlertDialog.
		new myDialog(activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertNotNull(dialog.findViewById(R.id.about_Logo).getAnimation());
		click(DialogInterface.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());

		new myDialog(activity, R.layout.about);
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.about_Logo));

		// With a null first argument, a title and a message, a plain message dialog is shown that
		// still has a positive button.
		new myDialog(activity, null, "Title", "Message");
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Message", shadowOf(dialog).getMessage());
		assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isShown());
	}
}
