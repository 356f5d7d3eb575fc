// Stand-in for the Play services map's camera position (the map itself is not rebuilt here):
// the place the camera looks at and its zoom.
package com.google.android.gms.maps.model;

public final class CameraPosition {
	public final double latitude, longitude;
	public final float zoom;

	/**
	 * No tilt or bearing here, unlike Google's CameraPosition, whose target is a LatLng.
	 */
	public CameraPosition(double latitude, double longitude, float zoom) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.zoom = zoom;
	}

	@Override
	public String toString() {
		return latitude + "," + longitude + " zoom " + zoom;
	}
}
