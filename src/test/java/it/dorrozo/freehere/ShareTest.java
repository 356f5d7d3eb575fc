/*
 * Tests the share actions (WhatsApp, SMS and email), the status panel, the store pages, exit and
 * the options menu. Each test taps main's views after a fix and reads the intents the activity
 * started from Robolectric's shadow. getNextStartedActivity consumes each intent it returns, so
 * started is null once nothing new was started. An answer to a list dialog is queued with
 * App.answer before the tap that opens the list.
 */
package it.dorrozo.freehere;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.objects.ViewWrapper;

/** Sharing, the status panel, the store pages, exit and the menu. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	/**
	 * The activity of the current test, set by App.start or startWithFix; started reads from it.
	 */
	private main a;

	/** Starts the app and gives it a first fix. */
	private void startWithFix() throws Exception {
		a = App.start();
		// These coordinates give the map link q=45.5,9.25 that the sms tests expect.
		App.fix(45.5, 9.25, 8, 0);
	}

	private static void tap(ViewWrapper<?> view) {
		view.getObject().performClick();
		// Idling after the click runs posted work, including a queued answer to a list the click
		// opened.
		App.later(0);
	}

	private Intent started() {
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void whatsapp() throws Exception {
		startWithFix();
		App.menu("whatsapp");
		// Without the package, the menu item only shows a toast and starts nothing; once
		// installed, the icon sends plain text straight to WhatsApp's contact picker.
		assertEquals("Whatsapp is not installed", ShadowToast.getTextOfLatestToast());
		assertNull(started());
		App.install("com.whatsapp", "WhatsApp", App.launcher());
		tap(a._wsimg);
		Intent i = started();
		assertEquals(Intent.ACTION_SEND, i.getAction());
		assertEquals("text/plain", i.getType());
		assertEquals("com.whatsapp/com.whatsapp.ContactPicker", i.getComponent().flattenToString());
		assertEquals(main._msgposizione.toString(), i.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void sms() throws Exception {
		startWithFix();
		tap(a._smsimg);
		Intent i = started();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("sms:", i.getDataString());
		// Only the start of the body is checked, because the rest holds the fix's date and time.
		assertTrue(i.getStringExtra("sms_body").startsWith("I am here:\nClick to open the Map\nhttps://www.google.it/maps?q=45.5,9.25\n"));
	}

	@Test
	public void emailToTheChosenApp() throws Exception {
		startWithFix();
		App.install("com.example.mail", "Mail", App.mail());
		App.install("org.example.post", "Post", App.mail());
		// The list shows the labels Mail and Post, so index 1 picks Post, whose component the
		// intent then names.
		App.answer(1);
		tap(a._emimg);
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sending email with", shadowOf(list).getTitle());
		assertArrayEquals(new CharSequence[] {"Mail", "Post"}, shadowOf(list).getItems());
		Intent i = started();
		assertEquals("org.example.post/org.example.post.Main", i.getComponent().flattenToString());
		// The subject is "Findmeapp " followed by main's _lmdate.
		assertEquals("Findmeapp " + main._lmdate, i.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(main._msgposizione.toString(), i.getStringExtra(Intent.EXTRA_TEXT));

		// The menu item opens the same list; with the cancel queued, no intent is started.
		App.answer(-1);
		App.menu("email");
		assertNull(started());
	}

	@Test
	public void emailWithoutMailApp() throws Exception {
		startWithFix();
		tap(a._emimg);
		// With no app answering a mail query, a message box shows instead of a list.
		assertEquals("email not configured", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(started());

		// A mail app that takes only messages with attachments is found by the second query.
		App.install("com.example.mail", "Mail", new IntentFilter(Intent.ACTION_SEND_MULTIPLE, "message/rfc822"));
		// Index 0 picks the only app found.
		App.answer(0);
		tap(a._emimg);
		assertEquals("com.example.mail/com.example.mail.Main", started().getComponent().flattenToString());
	}

	/** The panel opens from its icon and menu item, its box switches the message, and three ways close it. */
	@Test
	public void statusPanel() throws Exception {
		startWithFix();
		tap(a._stimg);
		assertTrue(a._psetting.getVisible() && a._psettingshadow.getVisible());
		// Tapping the box switches the message to its short form, so the sms body then holds only
		// the link and the sign-off.
		tap(a._cdetails);
		tap(a._smsimg);
		assertEquals("I am here:\nClick to open the Map\nhttps://www.google.it/maps?q=45.5,9.25\n\nSent with findmeapp android",
				started().getStringExtra("sms_body"));
		tap(a._bback);
		assertFalse(a._psetting.getVisible() || a._psettingshadow.getVisible());

		App.menu("Status");
		assertTrue(a._psetting.getVisible());
		// With the panel open, the back key only closes it and the activity does not finish;
		// backKeyWithPanelClosedExits covers the other case.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		App.later(0);
		assertFalse(a._psetting.getVisible());
		assertFalse(a.isFinishing());

		tap(a._stimg);
		// The home item closes the panel as well.
		a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertFalse(a._psetting.getVisible());
	}

	@Test
	public void storePages() throws Exception {
		a = App.start();
		tap(a._infimg);
		assertEquals("https://play.google.com/store/apps/details?id=com.example.freehere", started().getDataString());
		// The banner opens another app's store page, while the info icon and the info menu item
		// open this app's page.
		tap(a._fakeban);
		Intent i = started();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.blitz", i.getDataString());
		App.menu("info");
		assertEquals("https://play.google.com/store/apps/details?id=com.example.freehere", started().getDataString());
	}

	@Test
	public void exitIcon() throws Exception {
		a = App.start();
		tap(a._eximg);
		// ShadowProcess records the kill instead of ending the test JVM.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void backKeyWithPanelClosedExits() throws Exception {
		a = App.start();
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		App.later(0);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(a.isFinishing());
	}

	/** Before the first fix every share, status and map-type action only says so. */
	@Test
	public void actionsBeforeFix() throws Exception {
		a = App.start();
		App.install("com.whatsapp", "WhatsApp", App.launcher());
		// WhatsApp is installed so that its toast comes from the missing fix and not from the
		// missing app.
		for (ViewWrapper<?> v : new ViewWrapper<?>[] {a._wsimg, a._smsimg, a._emimg, a._stimg, a._satimg, a._mapimg}) {
			// Reset before each tap, so each check sees only that tap's toast.
			ShadowToast.reset();
			tap(v);
			assertEquals("Data not yet available", ShadowToast.getTextOfLatestToast());
		}
		assertNull(started());
		assertFalse(a._psetting.getVisible());
		// Not even the email list or its warning box opens before a fix.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
