/*
 * Makes a scripted run, not a check. It sets the locale, the allowed providers and the installed
 * apps from system properties, starts main and runs each step of "steps". After the start and
 * after each step, it prints what newly appeared: toasts, alert dialogs, started intents with
 * their extras, whether the app has ended, and the visible texts. The toasts and dialogs counters
 * remember how much has already been printed. The answered flag makes any list a step opens be
 * cancelled, unless the step before it was a pick or a cancel.
 */
package it.dorrozo.freehere;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * The app's start, not a test: Android (here Robolectric) creates main, the steps given run one by
 * one as its user and the system would act, and what the screen shows is printed after each.
 * Properties: locale (e.g. it), providers (the system's allowed location providers), install
 * (packages with a launcher, e.g. com.google.android.gms,com.whatsapp), mail (mail apps), steps
 * (";"-separated: fix:lat,lon,accuracy,speed  wait:seconds  tap:view  menu:title  key:back  home
 * pick:index  cancel  pause  resume; pick and cancel answer the list the next step opens, so they come
 * before it; a list opened without them is cancelled).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * Positions in the shown toasts and dialogs lists up to which output has been printed; they
	 * persist across show calls.
	 */
	private int toasts, dialogs;
	/**
	 * Set by a pick or cancel step and used up by the step that follows it.
	 */
	private boolean answered;

	@Test
	public void start() throws Exception {
		if (System.getProperty("locale") != null)
			RuntimeEnvironment.setQualifiers(System.getProperty("locale"));
		if (System.getProperty("providers") != null)
			Settings.Secure.putString(App.app().getContentResolver(), "location_providers_allowed", System.getProperty("providers"));
		// An unset property splits to one empty string, which the isEmpty check skips; each
		// package is labelled with its own name.
		for (String pkg : System.getProperty("install", "").split(","))
			if (!pkg.isEmpty())
				App.install(pkg, pkg, App.launcher());
		for (String pkg : System.getProperty("mail", "").split(","))
			if (!pkg.isEmpty())
				App.install(pkg, pkg, App.mail());
		App.start();
		show("start");
		for (String step : System.getProperty("steps", "").split(";"))
			if (!step.trim().isEmpty()) {
				// The limit of 2 keeps the colons in an argument; "fix:45,9,10,0" gives "fix" and
				// "45,9,10,0", while "home" gives a single element, so only steps that take an
				// argument read step[1].
				run(step.trim().split(":", 2));
				show(step.trim());
			}
	}

	private void run(String[] step) throws Exception {
		main a = App.controller.get();
		// A cancel is queued before each ordinary step unless a pick or cancel came just before,
		// so a list no one answered does not stay open; the flag is then cleared for the next
		// step.
		if (!answered && !step[0].equals("pick") && !step[0].equals("cancel"))
			App.answer(-1);
		answered = false;
		switch (step[0]) {
		case "fix":
			// Latitude, longitude, accuracy and speed, in that order; fewer than four numbers
			// throws.
			double[] v = Arrays.stream(step[1].split(",")).mapToDouble(Double::parseDouble).toArray();
			App.fix(v[0], v[1], (float) v[2], (float) v[3]);
			break;
		case "wait":
			App.later(Double.parseDouble(step[1]));
			break;
		case "tap":
			((ViewWrapper<?>) main.class.getField("_" + step[1]).get(a)).getObject().performClick();
			break;
		case "menu":
			App.menu(step[1]);
			break;
		case "key":
			// "key:back" becomes KEYCODE_BACK; both the press and the release are sent.
			int code = KeyEvent.keyCodeFromString("KEYCODE_" + step[1].toUpperCase());
			a.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
			a.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
			break;
		case "home":
			a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
			break;
		case "pick":
		case "cancel":
			App.answer(step[0].equals("pick") ? Integer.parseInt(step[1]) : -1);
			answered = true;
			// Returning skips the idle, so the answer stays posted until the next step has shown
			// its list.
			return;
		case "pause":
			App.controller.pause();
			break;
		case "resume":
			App.controller.resume();
			break;
		default:
			throw new IllegalArgumentException("unknown step " + step[0]);
		}
		// Idles so that the step's effects have happened before show prints them.
		App.later(0);
	}

	private void show(String step) throws Exception {
		System.out.println("== " + step);
		List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		// The toast's text is read from the private field of its shadow.
		Field text = ShadowToast.class.getDeclaredField("text");
		text.setAccessible(true);
		for (; toasts < shown.size(); toasts++)
			System.out.println("toast: " + text.get(Shadow.extract(shown.get(toasts))));
		List<Dialog> opened = ShadowDialog.getShownDialogs();
		for (; dialogs < opened.size(); dialogs++)
			if (opened.get(dialogs) instanceof AlertDialog) {
				AlertDialog d = (AlertDialog) opened.get(dialogs);
				CharSequence message = shadowOf(d).getMessage();
				// Prints the message when there is one and the list items otherwise; "(closed)"
				// marks a dialog already dismissed, such as a list answered by pick.
				System.out.println("dialog: " + shadowOf(d).getTitle() + " / " + (message != null && message.length() > 0
						? message : Arrays.toString(shadowOf(d).getItems())) + (d.isShowing() ? "" : " (closed)"));
			}
		// Drains every intent started since the last show, so none is printed twice.
		for (Intent i = shadowOf(App.controller.get()).getNextStartedActivity(); i != null;
				i = shadowOf(App.controller.get()).getNextStartedActivity()) {
			System.out.println("started: " + i.getAction() + " data=" + i.getData() + " type=" + i.getType() + " component="
					+ (i.getComponent() == null ? null : i.getComponent().flattenToShortString()));
			for (String key : i.getExtras() == null ? new String[0] : i.getExtras().keySet().toArray(new String[0]))
				System.out.println("  extra " + key + ": " + String.valueOf(i.getExtras().get(key)).replace("\n", " | "));
		}
		if (ShadowProcess.wasKilled(android.os.Process.myPid()) || App.controller.get().isFinishing())
			System.out.println("the app has ended");
		texts(App.controller.get().getWindow().getDecorView());
	}

	/** Each text the user can see, in the order the screen holds them. */
	private void texts(View v) {
		// Walks the view tree depth first and prints only shown, non-blank texts.
		if (v instanceof TextView && v.isShown() && !((TextView) v).getText().toString().isBlank())
			System.out.println("  " + ((TextView) v).getText().toString().replace("\n", " | "));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i));
	}
}
