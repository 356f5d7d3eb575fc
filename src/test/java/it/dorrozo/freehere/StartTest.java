/*
 * Checks what main sets up at start: panel colours, the menu bar, the two status lists with empty
 * values, the hidden status panel, and the map panel with or without Play services. Other tests
 * cover the Italian strings and the location services check, both at start with services off and
 * again before each action under each provider setting. Every test starts a fresh process with
 * App.start.
 */
package it.dorrozo.freehere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The screen, its text and the location services check at start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void screenBuildsWithoutPlayServices() throws Exception {
		main a = App.start();
		assertEquals(Color.rgb(255, 120, 40), ((ColorDrawable) a.layout.getBackground()).getColor());
		assertEquals(Color.WHITE, ((ColorDrawable) a._pcontent.getObject().getBackground()).getColor());
		assertEquals(Color.BLACK, ((ColorDrawable) a._menupan.getObject().getBackground()).getColor());
		// The black menu bar holds six views.
		assertEquals(6, a._menupan.getObject().getChildCount());
		assertEquals(List.of("Date:  ", "Best provider:  ", "Longitude:  ", "Speed mt/sec:  ", "Altitude mt:  "),
				App.rows(a._statuslistview1));
		assertEquals(List.of("Time:  ", "Accuracy mt:  ", "Latitude:  ", "Bearing °:  ", "Geolocation:  "),
				App.rows(a._statuslistview2));
		// Five rows in each list make ten child views, so every row has been laid out.
		assertEquals(10, a._statuslistview1.getObject().getChildCount() + a._statuslistview2.getObject().getChildCount());
		assertFalse(a._psetting.getVisible() || a._psettingshadow.getVisible());
		assertTrue(a._mappanel.getObject().getBackground() instanceof BitmapDrawable);
		// Without Play services no map view is added, and the panel shows a bitmap instead.
		assertEquals(0, a._mappanel.getObject().getChildCount());
		assertTrue(a._fakeban.getObject().getDrawable() instanceof BitmapDrawable);
		assertTrue(ShadowToast.showedToast("Google Play services not available"));
		// With the provider setting left as Robolectric starts it, main names gps and tags the
		// geolocation info as device only.
		assertTrue(ShadowToast.showedToast("using:gps"));
		assertEquals("Device only", a._ldinfo.getTag());
	}

	@Test
	public void mapWithPlayServices() throws Exception {
		App.install("com.google.android.gms", "Google Play services", App.launcher());
		main a = App.start();
		// Both flags are true and the map view is the first child of the map panel.
		assertTrue(main._googleplay && main._mappapronta);
		assertEquals(a._gmap.getObject(), a._mappanel.getObject().getChildAt(0));
		assertFalse(ShadowToast.showedToast("Google Play services not available"));
	}

	@Test
	@Config(qualifiers = "it")
	public void italianText() throws Exception {
		main a = App.start();
		assertEquals(List.of("Data:  ", "Fornitore migliore:  ", "Longitudine:  ", "Velocità mt/sec:  ", "Altitudine mt:  "),
				App.rows(a._statuslistview1));
		assertEquals("Invia tutti i dettagli", a._cdetails.getObject().getText().toString());
		assertTrue(ShadowToast.showedToast("in uso:gps"));
	}

	@Test
	public void locationServicesOff() throws Exception {
		// An empty list of allowed providers means the system location services are off.
		Settings.Secure.putString(App.app().getContentResolver(), "location_providers_allowed", "");
		main a = App.start();
		AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(box.isShowing());
		assertEquals("FindmeApp warning", shadowOf(box).getTitle());
		assertEquals("System location services not active", shadowOf(box).getMessage());
		assertEquals("System location services not active", a._ldinfo.getText());
		assertEquals("OFF", a._ldinfo.getTag());
	}

	/** Before each action the check runs again: network only, and both providers in either order. */
	@Test
	public void providerModes() throws Exception {
		main a = App.start();
		App.fix(45, 9, 10, 0);
		String[][] modes = {{"network", "Battery Saving: Network provider only", "Battery saving"},
				{"gps,network", "High accuracy: Network and GPS providers", "High accuracy"},
				{"network,gps", "High accuracy: Network and GPS providers", "High accuracy"}};
		for (String[] mode : modes) {
			// The setting changes between taps, and tapping the status icon runs the check again;
			// gps and network in either order give the same high accuracy mode.
			Settings.Secure.putString(App.app().getContentResolver(), "location_providers_allowed", mode[0]);
			a._stimg.getObject().performClick();
			assertEquals("using:" + mode[0], ShadowToast.getTextOfLatestToast());
			assertEquals(mode[1], a._ldinfo.getText());
			assertEquals("Geolocation: " + mode[2], App.rows(a._statuslistview2).get(4));
		}
		// After the last mode, the advice reads ok, in green.
		assertEquals("System: ok", a._ldadvise.getText());
		assertEquals(Color.GREEN, a._ldadvise.getObject().getCurrentTextColor());
	}
}
