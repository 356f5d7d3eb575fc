// Stub of the app runtime's phone library: system settings, the browser intent and the e-mail
// intent.
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class Phone {
	/** The Settings.Secure value of that name, "" when it has none. */
	public String GetSettings(String name) {
		String value = Settings.Secure.getString(BA.applicationContext.getContentResolver(), name);
		return value == null ? "" : value;
	}

	public static class PhoneIntents {
		public Intent OpenBrowser(String url) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}
	}

	public static class Email {
		public String Subject = "", Body = "";

		/** A send intent carrying the subject and the body. */
		public Intent GetIntent() {
			return new Intent(Intent.ACTION_SEND).setType("message/rfc822").putExtra(Intent.EXTRA_SUBJECT, Subject)
					.putExtra(Intent.EXTRA_TEXT, Body);
		}
	}
}
