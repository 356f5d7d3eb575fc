// Stub of the app runtime's dialog registry: the dialogs Common shows are kept here, so that a
// pause can close them.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	static final ArrayList<Dialog> open = new ArrayList<Dialog>();

	public static void show(Dialog dialog) {
		open.add(dialog);
		dialog.show();
	}

	/** Closes every open dialog. */
	public static void dismiss(boolean closing) {
		for (Dialog d : open)
			d.dismiss();
		open.clear();
	}
}
