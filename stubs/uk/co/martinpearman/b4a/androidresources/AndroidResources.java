// Stub of the Android resources library: the app's string resources by name.
package uk.co.martinpearman.b4a.androidresources;

import android.content.Context;
import android.content.res.Resources;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class AndroidResources {
	/** Replaces each key's value with the app's string resource of that name, where one exists. */
	public static Map GetApplicationStrings(Map keys) {
		Context context = BA.applicationContext;
		for (java.util.Map.Entry<Object, Object> entry : keys.getObject().entrySet()) {
			int id = context.getResources().getIdentifier(String.valueOf(entry.getKey()), "string", context.getPackageName());
			try {
				if (id != 0)
					entry.setValue(context.getString(id));
			} catch (Resources.NotFoundException e) {
				// defined only for other locales: the default stays
			}
		}
		return keys;
	}
}
