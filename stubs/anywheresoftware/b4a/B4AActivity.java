// Stub of the app runtime's activity interface: the activity collects the menu items that
// ActivityWrapper.AddMenuItem gives it.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
