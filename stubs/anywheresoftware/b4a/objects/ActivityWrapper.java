// Stub of the app runtime's activity wrapper: the activity's own BALayout, and its menu items.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	public ActivityWrapper(BA ba, String eventName) {
		init(ba, eventName, ba.vg);
	}

	/** Shell mode never runs here (BA.isShellModeRuntimeCheck is false). */
	public void reinitializeForShell(BA ba, String eventName) {
	}

	/** An options menu item that raises <eventName>_click with its title as Sender. */
	public void AddMenuItem(CharSequence title, String eventName) {
		((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, null, false, eventName));
	}
}
