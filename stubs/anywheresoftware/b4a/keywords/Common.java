// Stub of the app runtime's keywords, written from how main.java calls them: sizes, colours,
// bitmaps from the assets, toasts, dialogs, intents and number formats.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.NumberFormat;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final String CRLF = "\n";
	/** Set from the display by BALayout.setDeviceScale. */
	public static float Density = 1;

	public static class Colors {
		public static final int Black = Color.BLACK, White = Color.WHITE, DarkGray = Color.DKGRAY, Red = Color.RED,
				Green = Color.GREEN, Transparent = Color.TRANSPARENT;

		public static int ARGB(int alpha, int red, int green, int blue) {
			return Color.argb(alpha, red, green, blue);
		}
	}

	public static class Gravity {
		public static final int FILL = android.view.Gravity.FILL, LEFT = android.view.Gravity.LEFT,
				CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL,
				CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
	}

	public static class KeyCodes {
		public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK;
	}

	public static class DialogResponse {
		public static final int CANCEL = -3;
	}

	public static class File {
		/** The name that LoadBitmap reads as the app's assets. */
		public static String getDirAssets() {
			return "AssetsDir";
		}
	}

	/** A bitmap as LoadBitmap gives it. */
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
	}

	/** Percent of the activity layout's width. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getLayoutParams().width * percent / 100);
	}

	/** Percent of the activity layout's height. */
	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getLayoutParams().height * percent / 100);
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	/** main.java loads its bitmaps from the assets only. */
	public static BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
		BitmapWrapper b = new BitmapWrapper();
		// The dir argument is ignored and the file always comes from the assets, unlike B4A's
		// LoadBitmap, which reads from the given folder.
		try (InputStream in = BA.applicationContext.getAssets().open(fileName)) {
			b.setObject(BitmapFactory.decodeStream(in));
		}
		return b;
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** Shows a message box with an OK button and returns at once. */
	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		// Returns before the user answers, unlike B4A's classic Msgbox, which is modal and waits
		// until it is closed.
		Msgbox.show(new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).create());
	}

	/**
	 * A modal list dialog: runs the main message queue until an item is chosen, and returns its
	 * index, or DialogResponse.CANCEL when the dialog closes without a choice.
	 */
	public static int InputList(List items, CharSequence title, int checkedItem, BA ba) throws Exception {
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = String.valueOf(items.Get(i));
		int[] result = {Integer.MIN_VALUE};
		// The checkedItem argument is ignored here, unlike B4A's InputList, which marks that item
		// as chosen.
		AlertDialog dialog = new AlertDialog.Builder(ba.context).setTitle(title)
				.setItems(texts, (d, which) -> result[0] = which).create();
		dialog.setOnDismissListener(d -> {
			if (result[0] == Integer.MIN_VALUE)
				result[0] = DialogResponse.CANCEL;
		});
		Msgbox.show(dialog);
		MessageQueue queue = Looper.myQueue();
		Method next = MessageQueue.class.getDeclaredMethod("next");
		Method recycle = Message.class.getDeclaredMethod("recycleUnchecked");
		next.setAccessible(true);
		recycle.setAccessible(true);
		while (result[0] == Integer.MIN_VALUE) {
			Message msg = (Message) next.invoke(queue);
			msg.getTarget().dispatchMessage(msg);
			recycle.invoke(msg);
		}
		return result[0];
	}

	public static void StartActivity(BA ba, Object intent) {
		ba.context.startActivity((Intent) intent);
	}

	/** Ends the app's process, as Android ends it. */
	public static void ExitApplication() {
		Process.killProcess(Process.myPid());
	}

	public static Object Sender(BA ba) {
		return ba.sharedProcessBA.sender;
	}

	/** At least minimumIntegers integer digits, at most maximumFractions decimals, always '.' as separator. */
	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		NumberFormat nf = NumberFormat.getInstance(BA.cul);
		// Grouping is off in this stub, unlike B4A's NumberFormat, which groups thousands: 12345.6
		// with 0 and 2 gives 12345.6 here but 12,345.6 there.
		nf.setGroupingUsed(false);
		nf.setMinimumIntegerDigits(minimumIntegers);
		nf.setMaximumFractionDigits(maximumFractions);
		return nf.format(number);
	}

	public static double Abs(double number) {
		return Math.abs(number);
	}
}
