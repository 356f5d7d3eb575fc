// Stub of the app runtime's service helper. This app has no starter service, so an activity
// never waits for one and schedules its layout wait at once.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		public static boolean startFromActivity(BA processBA, Runnable waitForLayout, boolean firstTime) {
			return true;
		}
	}
}
