// Stub of the location library: listens on Android's LocationManager and raises
// <eventName>_LocationChanged for each fix.
package smith.ed.location2;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import anywheresoftware.b4a.BA;

public class FindLocation {
	private LocationManager manager;
	private LocationListener network, gps;
	private BA ba;
	private String event;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		event = eventName + "_locationchanged";
		manager = (LocationManager) ba.context.getSystemService(Context.LOCATION_SERVICE);
		network = this::changed;
		gps = this::changed;
	}

	private void changed(Location l) {
		ba.raiseEvent(this, event, l.getLongitude(), l.getLatitude(), l.getAltitude(), l.getAccuracy(), l.getBearing(),
				l.getProvider(), l.getSpeed(), l.getTime());
	}

	public void requestNetworkLocation(long minTime, float minDistance) {
		manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, network);
	}

	public void requestGPSLocation(long minTime, float minDistance) {
		manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, gps);
	}

	public void stopNetworkListening() {
		manager.removeUpdates(network);
	}

	public void stopGPSListening() {
		manager.removeUpdates(gps);
	}
}
