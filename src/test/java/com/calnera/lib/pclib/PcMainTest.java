/*
 * Drives PcMain end to end over real HTTP. open creates a temp feedback file, starts PcServer on a
 * free port, points the pclib.server property at it and only then builds the activity, since
 * UrlUtility reads the property on each request. Answers arrive from background work, so checks
 * poll the first row of a list through waitFor. stop shuts the server and clears the property
 * after every test, so each test must start a server.
 */
package com.calnera.lib.pclib;

import static com.calnera.apps.animalspeaker.dog.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnera.apps.animalspeaker.dog.AppTest;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.PcServer;

/** PcMain as the main menu opens it, against the stand-in server of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class PcMainTest {

	/**
	 * Set by open, or directly by a test, and read by stop.
	 */
	private HttpServer server;
	private Path feedback;

	private PcMain open(Path catalogue) throws Exception {
		feedback = Files.createTempFile("feedback", ".txt");
		server = PcServer.start(0, catalogue, feedback);
		System.setProperty("pclib.server", "http://localhost:" + server.getAddress().getPort() + "/");
		return Robolectric.buildActivity(PcMain.class).setup().get();
	}

	@After
	public void stop() {
		// Throws NullPointerException if a test never assigned server.
		server.stop(0);
		System.clearProperty("pclib.server");
	}

	private static View row(PcMain pc, int list, int position) {
		ListView view = pc.findViewById(list);
		// Asks the adapter for a fresh row view, so it shows the current data even when the
		// ListView has not laid out.
		return view.getAdapter().getView(position, null, view);
	}

	private static String info(PcMain pc, int list) {
		// The first row of each list carries the status text in uelib_info.
		return ((TextView) row(pc, list, 0).findViewById(R.id.uelib_info)).getText().toString();
	}

	/**
	 * Registers a package by name only, enough for PcMain's installed-market check to find it.
	 */
	private static void installMarket(PcMain pc, String packageName) {
		PackageInfo market = new PackageInfo();
		market.packageName = packageName;
		shadowOf(pc.getPackageManager()).installPackage(market);
	}

	@Test
	public void newVersionRowOpensItInTheMarket() throws Exception {
		PcMain pc = open(Paths.get("stubs/catalogue.txt"));
		// The two requests answer independently, so each result is waited for.
		waitFor(() -> info(pc, R.id.uelib_similar_title).startsWith("Found"));
		waitFor(() -> info(pc, R.id.uelib_update_list).equals("New version: 1.1"));
		installMarket(pc, "com.calnera.market");
		shadowOf((ListView) pc.findViewById(R.id.uelib_update_list)).performItemClick(0);
		AppTest.click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("eoemarket://package/com.calnera.apps.animalspeaker.dog",
				shadowOf(pc).getNextStartedActivity().getDataString());
	}

	@Test
	public void upToDateRowShowsTheServersMessage() throws Exception {
		Path catalogue = Files.createTempFile("catalogue", ".txt");
		// The only catalogue line is this app at version code 1, name 1.0, min SDK 3: the update
		// check finds nothing newer, and the similar list excludes the asking package, so nothing
		// is found.
		Files.writeString(catalogue, "com.calnera.apps.animalspeaker.dog\t1\t1.0\t3\tDog\tA\tSame.\n");
		PcMain pc = open(catalogue);
		waitFor(() -> info(pc, R.id.uelib_update_list).equals("You have the latest version."));
		waitFor(() -> info(pc, R.id.uelib_similar_title).equals(pc.getString(R.string.no_similar)));
		shadowOf((ListView) pc.findViewById(R.id.uelib_update_list)).performItemClick(0);
		// Tapping the up-to-date row opens no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void serverDownShowsUpdateFailed() throws Exception {
		// Started only to obtain a port and then stopped, so PcMain's requests fail to connect;
		// the feedback path is never written.
		server = PcServer.start(0, Paths.get("stubs/catalogue.txt"), Paths.get("unused"));
		System.setProperty("pclib.server", "http://localhost:" + server.getAddress().getPort() + "/");
		server.stop(0);
		PcMain pc = Robolectric.buildActivity(PcMain.class).setup().get();
		waitFor(() -> info(pc, R.id.uelib_update_list).equals(pc.getString(R.string.update_failed)));
		waitFor(() -> info(pc, R.id.uelib_similar_title).equals(pc.getString(R.string.no_similar)));
	}

	@Test
	public void similarAppsOpenInTheInstalledMarket() throws Exception {
		PcMain pc = open(Paths.get("stubs/catalogue.txt"));
		// The similar list starts hidden; tapping the title row shows it and a second tap hides
		// it.
		waitFor(() -> info(pc, R.id.uelib_similar_title).equals("Found 2 similar apps"));
		ListView similar = pc.findViewById(R.id.uelib_similar_list);
		assertEquals(View.GONE, similar.getVisibility());
		shadowOf((ListView) pc.findViewById(R.id.uelib_similar_title)).performItemClick(0);
		assertEquals(View.VISIBLE, similar.getVisibility());
		View cow = row(pc, R.id.uelib_similar_list, 1);
		assertEquals("Cow Speaker", ((TextView) cow.findViewById(R.id.uelib_title)).getText());
		// The icon arrived as a Bitmap bound by UeAdapter, so the ImageView holds a
		// BitmapDrawable.
		assertTrue(((ImageView) cow.findViewById(R.id.uelib_img)).getDrawable() instanceof BitmapDrawable);

		// With no market installed, confirming the dialog opens the web address.
		shadowOf(similar).performItemClick(1);
		AppTest.click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("http://www.appstore.example/a", shadowOf(pc).getNextStartedActivity().getDataString());

		// With com.eoeandroid.market installed, a tap starts a search for the package at once,
		// with no dialog.
		installMarket(pc, "com.eoeandroid.market");
		shadowOf(similar).performItemClick(0);
		Intent search = shadowOf(pc).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEARCH, search.getAction());
		assertEquals("com.calnera.apps.animalspeaker.cat", search.getStringExtra("query"));

		installMarket(pc, "com.calnera.market");
		shadowOf(similar).performItemClick(1);
		assertEquals("eoemarket://package/com.calnera.apps.animalspeaker.cow",
				shadowOf(pc).getNextStartedActivity().getDataString());

		shadowOf((ListView) pc.findViewById(R.id.uelib_similar_title)).performItemClick(0);
		assertEquals(View.GONE, similar.getVisibility());
	}

	@Test
	public void feedbackIsRefusedWhenEmptyAndSentWithText() throws Exception {
		PcMain pc = open(Paths.get("stubs/catalogue.txt"));
		EditText edit = pc.findViewById(R.id.uelib_feedback_edit);
		View submit = pc.findViewById(R.id.uelib_feedback_button);
		// Tapping the feedback row shows the edit box and submit button; tapping it again hides
		// them.
		shadowOf((ListView) pc.findViewById(R.id.uelib_feedback_list)).performItemClick(0);
		assertEquals(View.VISIBLE, edit.getVisibility());
		assertEquals(View.VISIBLE, submit.getVisibility());
		submit.performClick();
		// Empty text is refused with the feedback_null toast.
		assertEquals(pc.getString(R.string.feedback_null), ShadowToast.getTextOfLatestToast());

		edit.setText("More howls, please");
		submit.performClick();
		waitFor(() -> pc.getString(R.string.feedback_succeed).equals(ShadowToast.getTextOfLatestToast()));
		// The server appended the text to the temp feedback file, showing it was sent in the
		// request.
		assertTrue(Files.readString(feedback).contains("More howls, please"));

		shadowOf((ListView) pc.findViewById(R.id.uelib_feedback_list)).performItemClick(0);
		assertEquals(View.GONE, edit.getVisibility());
		assertEquals(View.GONE, submit.getVisibility());
	}
}
