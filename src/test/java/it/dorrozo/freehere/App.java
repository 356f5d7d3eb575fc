/*
 * Drives main under Robolectric as a user and the system would. start resets main's process
 * statics and builds a fresh activity. The helpers then fake location fixes through the shadow
 * LocationManager, installed apps through the shadow PackageManager, options menu clicks and list
 * dialog answers, and read back the status lists. Every action that ends in later idles the main
 * looper, so posted work has run before a test checks anything. The static controller and the
 * lazily built menu are shared by all helpers, and start clears the menu so each new activity
 * builds its own.
 */
package it.dorrozo.freehere;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import anywheresoftware.b4a.objects.ListViewWrapper;

/** Runs main as Android does, each time in a new process, and acts on it as its user and the system do. */
final class App {
	/** The wall clock at elapsed time 0: fixes carry the looper's clock. */
	static final long BOOT = 1765000000000L;

	/**
	 * The activity of the latest start; tests and Start pause, resume and read the activity
	 * through it.
	 */
	static ActivityController<main> controller;
	/**
	 * Built from the current activity on the first menu call and dropped by start.
	 */
	private static RoboMenu menu;

	static main start() throws Exception {
		// Resetting these statics, and the private processGlobalsRun flag by reflection, makes the
		// process globals run again; without it, state from an earlier test in the same JVM would
		// carry over.
		main.isFirst = true;
		main.previousOne = null;
		Field run = main.class.getDeclaredField("processGlobalsRun");
		run.setAccessible(true);
		run.set(null, false);
		menu = null;
		controller = Robolectric.buildActivity(main.class).setup();
		// Idles once so anything main posted while starting has run before the activity is
		// returned.
		later(0);
		return controller.get();
	}

	/** Lets the main looper run for that many seconds. */
	static void later(double seconds) {
		// Always 100 ms more than asked, so later(0) still runs short delayed posts; later(10)
		// idles 10.1 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100 + (long) (seconds * 1000)));
	}

	/** A fix from the network provider now, delivered by Android's location service. */
	static Location fix(double latitude, double longitude, float accuracy, float speed) {
		Location l = new Location(LocationManager.NETWORK_PROVIDER);
		l.setLatitude(latitude);
		l.setLongitude(longitude);
		l.setAccuracy(accuracy);
		l.setSpeed(speed);
		// Altitude and bearing are fixed for every fix; the tests expect "Altitude mt: 120.5" and
		// "Bearing °: 90".
		l.setAltitude(120.5);
		l.setBearing(90);
		// Time and elapsed time come from the same clock: at elapsed 500 ms the fix time is BOOT +
		// 500.
		l.setTime(BOOT + SystemClock.elapsedRealtime());
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		// The fix reaches every listener registered with the shadow service, and later(0) lets
		// main's handling finish before the fix is returned for comparison.
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		later(0);
		return l;
	}

	/** Installs an app with one activity that answers the filter. */
	static void install(String pkg, String label, IntentFilter filter) {
		PackageInfo p = new PackageInfo();
		p.packageName = pkg;
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.packageName = pkg;
		p.applicationInfo.nonLocalizedLabel = label;
		ShadowPackageManager pm = shadowOf(app().getPackageManager());
		pm.installPackage(p);
		// Each app gets one activity, pkg + ".Main", which is the component the tests expect in
		// started intents.
		ComponentName c = new ComponentName(pkg, pkg + ".Main");
		pm.addActivityIfNotPresent(c);
		pm.addIntentFilterForActivity(c, filter);
	}

	/**
	 * A launcher entry is enough to make a package count as installed; the tests install Play
	 * services and WhatsApp this way.
	 */
	static IntentFilter launcher() {
		IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
		f.addCategory(Intent.CATEGORY_LAUNCHER);
		return f;
	}

	/**
	 * Answers a SENDTO query with a mailto address, as a mail app does.
	 */
	static IntentFilter mail() {
		IntentFilter f = new IntentFilter(Intent.ACTION_SENDTO);
		f.addDataScheme("mailto");
		return f;
	}

	/** Clicks the options menu item with that title, as the menu does; the menu is made once, when first opened. */
	static void menu(String title) {
		if (menu == null) {
			menu = new RoboMenu(app());
			// Items are created once per activity; later calls reuse them.
			controller.get().onCreateOptionsMenu(menu);
		}
		// Every item with that exact title is clicked; an unknown title does nothing and fails
		// nothing.
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).getTitle().equals(title))
				((RoboMenuItem) menu.getItem(i)).click();
	}

	/** Answers a list dialog that the next action opens with that item, or cancels it (-1). */
	static void answer(int item) {
		// Posted rather than run now, so it runs when the looper next idles, after the next action
		// has shown its list; answer(1) followed by a tap on the email icon picks the second app.
		anywheresoftware.b4a.BA.handler.post(() -> {
			AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
			// With no list dialog showing, the answer does nothing, so an unused answer is
			// harmless.
			if (list == null || !list.isShowing() || list.getListView() == null)
				return;
			if (item < 0)
				list.cancel();
			else
				shadowOf(list).clickOnItem(item);
		});
	}

	/** The rows of a status list, "label: value" each. */
	static List<String> rows(ListViewWrapper list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getObject().getAdapter().getCount(); i++) {
			// Each adapter item is a label and a value; "Latitude" and "45.5" give "Latitude:
			// 45.5".
			CharSequence[] row = (CharSequence[]) list.getObject().getAdapter().getItem(i);
			rows.add(row[0] + ": " + row[1]);
		}
		return rows;
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}
}
