/*
 * Tests what main does with fixes delivered through App.fix. They cover the status rows, the share
 * message and the map marker and camera, the rules that accept or refuse a fix, the stop and
 * restart of updates on pause and resume, and the map type switch. Each test starts a fresh
 * process with App.start. Tests that need the map install Play services first.
 */
package it.dorrozo.freehere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Fixes fill the rows, the message and the map; the map type switches. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
	@Test
	public void fixFillsRowsMessageAndMap() throws Exception {
		// With Play services installed, main builds the map, so markers and camera can be checked.
		App.install("com.google.android.gms", "Google Play services", App.launcher());
		main a = App.start();
		Location l = App.fix(45.1234567891, 9.1876543219, 12.5f, 0);
		assertEquals("Changes update", ShadowToast.getTextOfLatestToast());
		// The expected date and time use the test JVM's default time zone, so main must display
		// them in the same zone.
		String date = new SimpleDateFormat("dd-MM-yyyy").format(l.getTime());
		String time = new SimpleDateFormat("HH:mm:ss").format(l.getTime());
		// The rows round coordinates to nine decimals (9.1876543219 gives 9.187654322), while the
		// map link and the marker keep every digit; a speed of 0 shows as "0".
		assertEquals(List.of("Date: " + date, "Best provider: network", "Longitude: 9.187654322", "Speed mt/sec: 0",
				"Altitude mt: 120.5"), App.rows(a._statuslistview1));
		assertEquals(List.of("Time: " + time, "Accuracy mt: 12.5", "Latitude: 45.123456789", "Bearing °: 90",
				"Geolocation: Device only"), App.rows(a._statuslistview2));
		assertEquals("I am here:\nClick to open the Map\nhttps://www.google.it/maps?q=45.1234567891,9.1876543219\n\n\n"
				+ "Date:" + date + "\nTime:" + time + "\nAccuracy mt:12.5\nLon:9.187654322\nLat:45.123456789\n"
				+ "Altitude mt:120.5\nSpeed mt/sec:0\nBearing °:90\n\nSent with findmeapp android", main._msgposizione.toString());
		assertEquals(List.of("me 45.1234567891,9.1876543219"), a._gmap.markers);
		assertEquals(45.1234567891, a._gmap.camera.latitude, 0);
		assertEquals(9.1876543219, a._gmap.camera.longitude, 0);
		assertEquals(11.28691f, a._gmap.camera.zoom, 0);

		// Accuracy 5 beats 12.5, so the fix is taken, and the marker moves instead of being added:
		// the list still holds one entry.
		App.fix(45.2, 9.2, 5, 0);
		assertEquals(List.of("me 45.2,9.2"), a._gmap.markers);
	}

	@Test
	public void pauseStopsFixesAndResumeStartsThem() throws Exception {
		main a = App.start();
		App.fix(45, 9, 10, 0);
		App.controller.pause();
		// After 61.1 s paused, the next fix would pass the time rule if it were delivered, so an
		// unchanged latitude shows that updates really stopped.
		App.later(61);
		App.fix(46, 10, 5, 0);
		assertEquals(45, main._la, 0);
		App.controller.resume();
		App.later(0);
		// Accuracy 50 is worse than 10, so this fix is taken only because more than a minute has
		// passed since the last accepted one.
		App.fix(46, 10, 50, 0);
		assertEquals(46, main._la, 0);
		assertEquals("Longitude: 10", App.rows(a._statuslistview1).get(2));
	}

	/** The first fix, one over a minute after the last, one at over 2 m/s, one with better accuracy. */
	@Test
	public void fixRules() throws Exception {
		App.start();
		assertAccepted(App.fix(45.0, 9, 20, 0), "Changes update");
		App.later(10);
		// About 10 s later, accuracy 30 is worse than 20 and the speed is 0, so no rule accepts
		// it.
		assertRefused(App.fix(45.1, 9, 30, 0));
		App.later(10);
		// Speed 2.5 is over 2 m/s, which accepts the fix even though its accuracy is worse.
		assertAccepted(App.fix(45.2, 9, 30, 2.5f), "Changes update");
		App.later(10);
		// 10.7 is kept as 10, which beats 30.
		assertAccepted(App.fix(45.3, 9, 10.7f, 0), "Accuracy update");
		App.later(10);
		// accuracy is kept truncated: 10.9 does not beat 10
		assertRefused(App.fix(45.4, 9, 10.9f, 0));
		App.later(45);
		// 65 s after the last fix accepted by time or speed; the accuracy update does not count
		assertAccepted(App.fix(45.5, 9, 50, 0), "Changes update");
	}

	private static void assertAccepted(Location l, String toast) {
		// The toast names the rule that accepted the fix. Resetting the toasts afterwards is what
		// lets the next assertRefused expect no toast at all.
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertEquals(l.getLatitude(), main._la, 0);
		ShadowToast.reset();
	}

	private static void assertRefused(Location l) {
		assertNull(ShadowToast.getLatestToast());
		// Each fix in fixRules has its own latitude, so an unchanged _la shows that the fix was
		// refused.
		assertTrue(main._la != l.getLatitude());
	}

	/** The satellite and map images, and their menu items, switch the map type once a fix exists. */
	@Test
	public void mapType() throws Exception {
		App.install("com.google.android.gms", "Google Play services", App.launcher());
		main a = App.start();
		a._satimg.getObject().performClick();
		// Before any fix, the image only shows a toast and the map keeps type 1.
		assertEquals("Data not yet available", ShadowToast.getTextOfLatestToast());
		assertEquals(1, a._gmap.mapType);
		App.fix(45, 9, 10, 0);
		a._satimg.getObject().performClick();
		assertEquals(2, a._gmap.mapType);
		a._mapimg.getObject().performClick();
		assertEquals(1, a._gmap.mapType);
		App.menu("sat view");
		assertEquals(2, a._gmap.mapType);
		App.menu("map view");
		assertEquals(1, a._gmap.mapType);
	}
}
