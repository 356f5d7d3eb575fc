// Stand-in for the Play services map (not rebuilt here): Play services count as available when
// the package com.google.android.gms is installed; the map keeps its markers, camera and type,
// and its view shows them as plain text.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class MapFragmentWrapper {
	private final GoogleMapWrapper map = new GoogleMapWrapper();

	public boolean IsGooglePlayServicesAvailable(BA ba) {
		try {
			// A disabled or outdated Play services package still counts as available here, unlike
			// Google's own availability check.
			ba.context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Puts the map's view over the whole panel, then raises <eventName>_Ready. */
	public void Initialize(BA ba, String eventName, ViewGroup panel) {
		TextView view = new TextView(ba.context);
		panel.addView(view, new BALayout.LayoutParams(0, 0, panel.getLayoutParams().width, panel.getLayoutParams().height));
		map.setObject(view);
		map.show();
		BA.handler.post(() -> ba.raiseEvent(this, eventName + "_ready"));
	}

	public GoogleMapWrapper GetMap() {
		return map;
	}

	public static class GoogleMapWrapper extends AbsObjectWrapper<TextView> {
		public final ArrayList<String> markers = new ArrayList<String>();
		public CameraPosition camera;
		/** 1 normal, 2 satellite. */
		public int mapType = 1;

		void show() {
			// Only type 2 shows as satellite; terrain (3) and hybrid (4) show as normal in this
			// stub.
			getObject().setText("Map (" + (mapType == 2 ? "satellite" : "normal") + ")\nCamera: " + camera
					+ "\nMarkers: " + markers);
		}

		public void Clear() {
			markers.clear();
			show();
		}

		public void AddMarker2(double latitude, double longitude, String title, float hue) {
			markers.add(title + " " + latitude + "," + longitude);
			show();
		}

		public void AnimateCamera(CameraPosition position) {
			camera = position;
			show();
		}

		public void setMapType(int type) {
			mapType = type;
			show();
		}
	}

	public static class CameraPositionWrapper extends AbsObjectWrapper<CameraPosition> {
		public void Initialize(double latitude, double longitude, float zoom) {
			setObject(new CameraPosition(latitude, longitude, zoom));
		}
	}
}
