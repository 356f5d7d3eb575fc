// Stub of the app runtime's compound buttons: the check box raises <eventName>_CheckedChange with
// its new state.
package anywheresoftware.b4a.objects;

import android.widget.CheckBox;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper {
	public static class CheckBoxWrapper extends ViewWrapper<CheckBox> {
		public void Initialize(BA ba, String eventName) {
			init(ba, eventName, new CheckBox(ba.context));
			if (ba.subExists(this.eventName + "_checkedchange"))
				getObject().setOnCheckedChangeListener((b, checked) -> ba.raiseEvent(b, this.eventName + "_checkedchange", checked));
		}

		public void setText(CharSequence text) {
			getObject().setText(text);
		}

		public void setChecked(boolean checked) {
			getObject().setChecked(checked);
		}
	}
}
