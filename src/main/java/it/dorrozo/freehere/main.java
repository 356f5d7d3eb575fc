/*
 * A single-screen Android activity that follows the device position through a location library,
 * shows each accepted fix in two status lists and on a map, and shares a text message with the
 * position by SMS, email or a messaging app. The first part of the class connects Android
 * lifecycle callbacks to the BA event system. onCreate builds an empty layout and polls until it
 * has a size, then afterFirstLayout creates the activity BA and raises globals, activity_create
 * and activity_resume. Later callbacks raise pause, resume, key and menu events by name. The
 * static mostCurrent points at the visible instance and is cleared on pause; posted runnables
 * check it before acting, and the event handlers further down reach every widget through it.
 * Location fixes flow through _location_locationchanged into the message builders and status
 * lists, and the share handlers do nothing but show a toast until the first fix sets
 * _messageready.
 */
package it.dorrozo.freehere;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Besides being an Activity, the class acts as the BA event target: processBA finds the static
 * underscore methods by their lowercase names and calls them when an event of that name is raised.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * The instance whose window is in front. It is set in onCreate and onResume and set to null in
	 * onPause. Static handlers, WaitForLayout and ResumeMessage all read it, so it can be null
	 * between a pause and the next resume.
	 */
	public static main mostCurrent;
	/**
	 * Set once the layout has a real size for the current creation. onCreate resets it, and
	 * WaitForLayout sets it before calling afterFirstLayout, so only one pending poll reaches that
	 * call.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has run. It is passed to the create
	 * event as FirstTime and also decides whether onCreate builds processBA.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so that _process_globals runs once per process, even when
     * several activity instances are created.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * A weak reference to an instance that was paused without finishing. The next non-first
     * onCreate finishes it, so two live instances of this screen do not stay around. Because the
     * reference is weak, it does not keep a dead activity in memory.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * These hold the cached result of subExists for the key events. Null means the lookup has not
     * run yet, so each lookup happens at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
		// The process-wide BA and the display scale are only built for the first creation in the
		// process; later creations reuse the static processBA.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "it.dorrozo.freehere", "it.dorrozo.freehere.main");
			// This loads the event subs declared on this class, so later raiseEvent calls can find
			// methods such as _activity_create by name.
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        // requestFeature must run before setContentView below, or Android refuses it. That
        // ordering is why the window setup comes before the layout is attached.
        if (!includeTitle) {
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen)
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        // Until afterFirstLayout builds the new activity BA, the shared reference is cleared so
        // that nothing reaches the BA of a previous instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// A fresh BALayout has width 0 until Android measures it. WaitForLayout therefore polls
		// every 5 ms and sets the flag again once sizes are known, because percent-based positions
		// in activity_create need real dimensions.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is posted here only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll was pending. In that case the
        // stale instance does nothing, so two creates are not raised.
        if (this != mostCurrent)
			return;
		// The activity BA is tied to this window and layout, while processBA outlives the
		// activity. Views created by the handlers use activityBA as their context.
		activityBA = new BA(this, layout, processBA, "it.dorrozo.freehere", "it.dorrozo.freehere.main");
        
        // Other code reaches the live activity BA through this weak reference, which is replaced
        // on every creation.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Ids for new views restart from 0 for each creation.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity =  new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime gets the SHELL and CREATE events with every object it needs
        // before the normal create sequence, and the activity wrapper is then re-initialised
        // against the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "it.dorrozo.freehere.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters here. Process globals are set up once, then globals create fresh widget
        // wrappers for this instance, and only after that can activity_create initialise and place
        // those wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // This raises _activity_create with FirstTime equal to isFirst, which is true only for the
        // first creation in the process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent is checked again because the create handler runs app code, including
		// dialogs, and the instance may have been paused or replaced before the resume step.
		if (this != mostCurrent)
			return;
        // The resume event is raised directly here because onResume ran earlier while activityBA
        // was still null, and so skipped posting a ResumeMessage.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection on API 11 and later. This rebuilds
        // the options menu from menuItems, which activity_create has just filled through
        // AddMenuItem.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}
    /**
     * Items are only collected here. onCreateOptionsMenu turns them into real menu entries in
     * insertion order, and duplicate titles are kept as separate entries.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
	 @Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
	     super.onCreateOptionsMenu(menu);
	        try {
	            // The home button on the action bar is enabled, through reflection, only when the
	            // app defines an activity_actionbarhomeclick handler. A failure is printed and the
	            // menu is still built.
	            if (processBA.subExists("activity_actionbarhomeclick")) {
	                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	                    getClass().getMethod("getActionBar").invoke(this), true);
	            }
	        } catch (Exception e) {
				e.printStackTrace();
	        }
	         
        // A hook that returns true takes over the whole menu, and the items collected in menuItems
        // are skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
	     // With no items added, false tells Android that there is no menu to show.
	     if (menuItems == null)
	     	return false;
	     for (B4AMenuItem bmi : menuItems) {
	         android.view.MenuItem mi = menu.add(bmi.title);
	         if (bmi.drawable != null)
	        	 mi.setIcon(bmi.drawable);
             if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
                    e.printStackTrace();
				}
            }
            // The event name is lowercased so that it matches the lowercase sub names. In this app
            // every item uses "Menu", so a click on any of them raises menu_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	     }
        
	     return true;

	 }	 

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		// Only the action-bar home id is handled here. Items built in onCreateOptionsMenu have
		// their own click listeners, and any other id goes to the default handling.
		if (item.getItemId() == android.R.id.home) {
			processBA.raiseEvent(null, "activity_actionbarhomeclick");
			return true;
		}
		else
			return super.onOptionsItemSelected(item); 
}
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
	    super.onPrepareOptionsMenu(menu);
	    // The hook result is ignored, and true is always returned so the menu stays visible.
	    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
	    return true;
	    
	}
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when the app defines a handler for it, which avoids a
       // lookup for each focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Each listener carries the lowercased event name of its item. The sender is the item title,
	 * which lets _menu_click tell the items apart by their visible text.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Runs the activity_keypress event either straight away or later from the handler queue. kc
     * holds the key code for the queued case.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		public void run() {
			runDirectly(kc);
		}
    	public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null result or true means the app consumed the key. If the app returns false for
            // Back, the activity finishes itself, because onKeyDown has already reported Back as
            // handled.
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
        	}
            return false;
    		
    	}
    }
	/**
	 * Back on API 18 and later is posted to the handler instead of being run inside the key
	 * callback. True is returned at once, so the system default Back action never runs for it, and
	 * HandleKeyDelayed finishes the activity when the app does not consume the key.
	 */
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
	    	if (keyCode == KeyEvent.KEYCODE_BACK &&
	    			android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
	    		HandleKeyDelayed hde = new HandleKeyDelayed();
	    		hde.kc = keyCode;
	    		BA.handler.post(hde);
	    		return true;
	    	}
	    	else {
				// For other keys, or older API levels, the event runs now, and a key the app does
				// not consume falls through to the default handling.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
	    	}
		}
			return super.onKeyDown(keyCode, event);
    }
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The key-up lookup is cached the same way as in onKeyDown. A null or true result from the
        // handler consumes the key.
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent makes later getIntent calls return it and not the intent that
		// first started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before afterFirstLayout has run has no wrapper and no BA to raise
        // events with, so it does nothing.
        if (_activity == null)
            return;
        // Open dialogs are dismissed before the pause event, so the app does not leave a modal box
        // attached to a window that is going away.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is true when the activity is finishing, for example after Back, and false for
        // a plain trip to the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes isAnyActivityVisible return false, and queued ResumeMessage
        // and WaitForLayout runnables then skip their work.
        mostCurrent = null;
        // Only an instance that may still come back is remembered, so the next onCreate can finish
        // it if a new instance is created in its place.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// The reference is dropped on destroy, so a later onCreate has no old instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted, not raised inline, so it runs after Android has finished
        	// its own resume work.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so that a queued message does not keep a destroyed instance alive.
     * run acts only if that same instance is still the current one.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// The message is skipped if the activity was paused again, or replaced, before the
			// handler reached it.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
    /**
     * Polls the layout until Android has measured it. It reschedules itself every 5 ms while the
     * width is 0 and then hands off to afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
		public void run() {
			// Only one pending poll may finish the first-layout work, so a duplicate poll stops
			// here.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured pixel size is fixed into the layout params, so the layout keeps this
			// size once views are added to it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first, which delivers it to whoever started the request.
		// The hook only receives the request and result codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and creates new widget wrappers for each new
	 * activity instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public static boolean isAnyActivityVisible() {
        return mostCurrent != null;
    }

public static void initializeProcessGlobals() {
    // The flag is set before the call, so the process globals run only once per process, whether
    // that run succeeds or throws.
    if (processGlobalsRun == false) {
	    processGlobalsRun = true;
		try {
		        _process_globals();
        } catch (Exception e) {
			// Checked exceptions from the handler are wrapped because this method declares none.
			throw new RuntimeException(e);
		}
    }
}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Date and time of the last accepted fix, formatted as dd-MM-yyyy and HH:mm:ss. They appear in the
 * message and the email subject.
 */
public static String _lmdate = "";
public static String _lmtime = "";
/**
 * The full message, rebuilt on each accepted fix by _fill_data_message. It includes the detail
 * lines only if details were on at that moment.
 */
public static StringBuilderWrapper _msgposizione = null;
/**
 * The short message, rebuilt by _sendme from the rounded _la and _lo, but only while details are
 * off.
 */
public static StringBuilderWrapper _shortmsgposizione = null;
public AdViewWrapper _adview1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _fakeban = null;
public uk.co.martinpearman.b4a.androidresources.AndroidResources _androidres = null;
public smith.ed.location2.FindLocation _lm = null;
/**
 * These are the latitude and longitude of the last accepted fix, rounded to at most 9 decimals.
 * The short message uses them.
 */
public static double _la = 0;
public static double _lo = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pcontent = null;
public anywheresoftware.b4a.objects.PanelWrapper _psetting = null;
public anywheresoftware.b4a.objects.PanelWrapper _psettingshadow = null;
public anywheresoftware.b4a.objects.PanelWrapper _statuspanel = null;
public anywheresoftware.b4a.objects.ListViewWrapper _statuslistview1 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _statuslistview2 = null;
/**
 * Set to 60000 ms in _globals. A fix that comes more than this long after the last time-based
 * acceptance is always taken.
 */
public static long _one_minute = 0L;
/**
 * Time of the last fix taken by the time-or-speed rule. Resume resets it to 0, so the first fix
 * afterwards is far more than a minute away and is accepted.
 */
public static long _oldtime = 0L;
/**
 * The accuracy of the last accepted fix, truncated to an int. A smaller value counts as better.
 * Resume resets it to 9999, so most first fixes also beat it.
 */
public static int _oldaccuracy = 0;
public anywheresoftware.b4a.objects.MapFragmentWrapper _mfragment = null;
public anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper _gmap = null;
/**
 * Set when the map fragment could be initialised because the device has the required services.
 */
public static boolean _googleplay = false;
/**
 * Becomes true only after _map_ready obtains an initialised map. Every marker, camera and map-type
 * call checks it.
 */
public static boolean _mappapronta = false;
/**
 * Stays false until the first accepted fix has filled the message. Until then every share button
 * shows the not-ready toast.
 */
public static boolean _messageready = false;
/**
 * Whether the full detailed message is sent. It starts true, matching the checkbox, which
 * activity_create checks.
 */
public static boolean _inviodettagli = false;
/**
 * The raw location_providers_allowed setting, prefixed with _st_using once read, for example
 * "using:gps,network" with the English string.
 */
public static String _locationmode = "";
public anywheresoftware.b4a.objects.PanelWrapper _mappanel = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cdetails = null;
public anywheresoftware.b4a.objects.LabelWrapper _ldinfo = null;
public anywheresoftware.b4a.objects.LabelWrapper _ldadvise = null;
public anywheresoftware.b4a.objects.LabelWrapper _labout = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _bback = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btestata = null;
public anywheresoftware.b4a.objects.PanelWrapper _menupan = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _wsimg = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _smsimg = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _emimg = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _stimg = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _infimg = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _eximg = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _mapimg = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _satimg = null;
public static String _st_status = "";
public static String _st_info = "";
public static String _st_subtitle = "";
public static String _st_date = "";
public static String _st_time = "";
public static String _st_best_provider = "";
public static String _st_accuracy = "";
public static String _st_longitude = "";
public static String _st_latitude = "";
public static String _st_speed = "";
public static String _st_bearing = "";
public static String _st_altitude = "";
public static String _st_gplay = "";
public static String _st_nogeo = "";
public static String _st_app_warning = "";
public static String _st_using = "";
public static String _st_not_ready = "";
public static String _st_no_ws = "";
public static String _st_accuracyupd = "";
public static String _st_here = "";
public static String _st_click = "";
public static String _st_slong = "";
public static String _st_slat = "";
public static String _st_snd_by = "";
public static String _st_changesupd = "";
public static String _st_gmaperror = "";
public static String _st_info_altaprecisione = "";
public static String _st_info_dispositivo = "";
public static String _st_info_risparmio = "";
public static String _st_info_advise = "";
public static String _st_dev_geostatus = "";
public static String _st_dev_geohigh = "";
public static String _st_dev_geodevice = "";
public static String _st_dev_geobattery = "";
public static String _st_sendemail = "";
public static String _st_noemail = "";
public static String _st_snd_option = "";
/**
 * Closes the settings panel and its shadow, then asks again for network and GPS updates, using the
 * same arguments as _activity_resume.
 */
public static String _activity_actionbarhomeclick() throws Exception{
mostCurrent._psetting.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._psettingshadow.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lm.requestNetworkLocation(0,0);
mostCurrent._lm.requestGPSLocation(4000,0);
return "";
}
/**
 * Runs once per activity creation, after _globals. It loads the localised strings, builds every
 * view in code using percent and dip units, reads the location setting, sets up the map if
 * possible and loads the ad.
 */
public static String _activity_create(boolean _firstTime) throws Exception{
anywheresoftware.b4a.objects.collections.Map _keys = null;
_keys = new anywheresoftware.b4a.objects.collections.Map();
_keys.Initialize();
_keys.Put((Object)("st_status"),(Object)("Status"));
_keys.Put((Object)("st_snd_option"),(Object)("Send full details"));
_keys.Put((Object)("st_info"),(Object)("System location services not active"));
_keys.Put((Object)("st_subtitle"),(Object)("Send your location"));
_keys.Put((Object)("st_date"),(Object)("Date"));
_keys.Put((Object)("st_time"),(Object)("Time"));
_keys.Put((Object)("st_best_provider"),(Object)("Best provider"));
_keys.Put((Object)("st_accuracy"),(Object)("Accuracy mt"));
_keys.Put((Object)("st_longitude"),(Object)("Longitude"));
_keys.Put((Object)("st_latitude"),(Object)("Latitude"));
_keys.Put((Object)("st_speed"),(Object)("Speed mt/sec"));
_keys.Put((Object)("st_bearing"),(Object)("Bearing °"));
_keys.Put((Object)("st_altitude"),(Object)("Altitude mt"));
_keys.Put((Object)("st_gplay"),(Object)("Google Play services not available"));
_keys.Put((Object)("st_nogeo"),(Object)("System location services not active"));
_keys.Put((Object)("st_app_warning"),(Object)("FindmeApp warning"));
_keys.Put((Object)("st_using"),(Object)("using:"));
_keys.Put((Object)("st_not_ready"),(Object)("Data not yet available"));
_keys.Put((Object)("st_no_ws"),(Object)("Whatsapp is not installed"));
_keys.Put((Object)("st_accuracyupd"),(Object)("Accuracy update"));
_keys.Put((Object)("st_here"),(Object)("I am here:"));
_keys.Put((Object)("st_click"),(Object)("Click to open the Map"));
_keys.Put((Object)("st_slong"),(Object)("Lon:"));
_keys.Put((Object)("st_slat"),(Object)("Lat:"));
_keys.Put((Object)("st_snd_by"),(Object)("Sent with findmeapp android"));
_keys.Put((Object)("st_changesupd"),(Object)("Changes update"));
_keys.Put((Object)("st_gmaperror"),(Object)("Error initializing Map"));
_keys.Put((Object)("st_info_risparmio"),(Object)("Battery Saving: Network provider only"));
_keys.Put((Object)("st_info_dispositivo"),(Object)("GPS Provider only"));
_keys.Put((Object)("st_info_altaprecisione"),(Object)("High accuracy: Network and GPS providers"));
_keys.Put((Object)("st_info_advise"),(Object)("Advise:To enable high accuracy location service"));
_keys.Put((Object)("st_dev_geostatus"),(Object)("Geolocation"));
_keys.Put((Object)("st_dev_geohigh"),(Object)("High accuracy"));
_keys.Put((Object)("st_dev_geobattery"),(Object)("Battery saving"));
_keys.Put((Object)("st_dev_geodevice"),(Object)("Device only"));
_keys.Put((Object)("st_sendemail"),(Object)("Sending email with"));
_keys.Put((Object)("st_noemail"),(Object)("email not configured"));
// Localized values from the app resources replace the English defaults above
_keys = uk.co.martinpearman.b4a.androidresources.AndroidResources.GetApplicationStrings(_keys);
// Each label field is read back from the merged map. A key is kept only if the map has an entry
// for it; the English default covers any key with no resource.
mostCurrent._st_status = BA.ObjectToString(_keys.Get((Object)("st_status")));
mostCurrent._st_snd_option = BA.ObjectToString(_keys.Get((Object)("st_snd_option")));
mostCurrent._st_info = BA.ObjectToString(_keys.Get((Object)("st_info")));
mostCurrent._st_subtitle = BA.ObjectToString(_keys.Get((Object)("st_subtitle")));
mostCurrent._st_date = BA.ObjectToString(_keys.Get((Object)("st_date")));
mostCurrent._st_time = BA.ObjectToString(_keys.Get((Object)("st_time")));
mostCurrent._st_best_provider = BA.ObjectToString(_keys.Get((Object)("st_best_provider")));
mostCurrent._st_accuracy = BA.ObjectToString(_keys.Get((Object)("st_accuracy")));
mostCurrent._st_longitude = BA.ObjectToString(_keys.Get((Object)("st_longitude")));
mostCurrent._st_latitude = BA.ObjectToString(_keys.Get((Object)("st_latitude")));
mostCurrent._st_speed = BA.ObjectToString(_keys.Get((Object)("st_speed")));
mostCurrent._st_bearing = BA.ObjectToString(_keys.Get((Object)("st_bearing")));
mostCurrent._st_altitude = BA.ObjectToString(_keys.Get((Object)("st_altitude")));
mostCurrent._st_gplay = BA.ObjectToString(_keys.Get((Object)("st_gplay")));
mostCurrent._st_nogeo = BA.ObjectToString(_keys.Get((Object)("st_nogeo")));
mostCurrent._st_app_warning = BA.ObjectToString(_keys.Get((Object)("st_app_warning")));
mostCurrent._st_using = BA.ObjectToString(_keys.Get((Object)("st_using")));
mostCurrent._st_not_ready = BA.ObjectToString(_keys.Get((Object)("st_not_ready")));
mostCurrent._st_no_ws = BA.ObjectToString(_keys.Get((Object)("st_no_ws")));
mostCurrent._st_accuracyupd = BA.ObjectToString(_keys.Get((Object)("st_accuracyupd")));
mostCurrent._st_here = BA.ObjectToString(_keys.Get((Object)("st_here")));
mostCurrent._st_click = BA.ObjectToString(_keys.Get((Object)("st_click")));
mostCurrent._st_slong = BA.ObjectToString(_keys.Get((Object)("st_slong")));
mostCurrent._st_slat = BA.ObjectToString(_keys.Get((Object)("st_slat")));
mostCurrent._st_snd_by = BA.ObjectToString(_keys.Get((Object)("st_snd_by")));
mostCurrent._st_changesupd = BA.ObjectToString(_keys.Get((Object)("st_changesupd")));
mostCurrent._st_gmaperror = BA.ObjectToString(_keys.Get((Object)("st_gmaperror")));
mostCurrent._st_info_risparmio = BA.ObjectToString(_keys.Get((Object)("st_info_risparmio")));
mostCurrent._st_info_dispositivo = BA.ObjectToString(_keys.Get((Object)("st_info_dispositivo")));
mostCurrent._st_info_altaprecisione = BA.ObjectToString(_keys.Get((Object)("st_info_altaprecisione")));
mostCurrent._st_info_advise = BA.ObjectToString(_keys.Get((Object)("st_info_advise")));
mostCurrent._st_dev_geostatus = BA.ObjectToString(_keys.Get((Object)("st_dev_geostatus")));
mostCurrent._st_dev_geohigh = BA.ObjectToString(_keys.Get((Object)("st_dev_geohigh")));
mostCurrent._st_dev_geobattery = BA.ObjectToString(_keys.Get((Object)("st_dev_geobattery")));
mostCurrent._st_dev_geodevice = BA.ObjectToString(_keys.Get((Object)("st_dev_geodevice")));
mostCurrent._st_sendemail = BA.ObjectToString(_keys.Get((Object)("st_sendemail")));
mostCurrent._st_noemail = BA.ObjectToString(_keys.Get((Object)("st_noemail")));
// The opaque orange background only shows where no panel covers the screen.
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (120),(int) (40)));
mostCurrent._pcontent.Initialize(mostCurrent.activityBA,"pContent");
// pContent fills the whole screen and holds the map and status areas. Its later children take
// their vertical positions from its height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pcontent.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pcontent.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The shadow panel has the same 80%x by 57%y size as the settings panel but is shifted 7 dip right
// and down. Being semi-transparent black with alpha 110 and added first, it shows as a drop shadow
// behind the panel.
mostCurrent._psettingshadow.Initialize(mostCurrent.activityBA,"pSettingShadow");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._psettingshadow.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (18),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (57),mostCurrent.activityBA)));
mostCurrent._psettingshadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (110),(int) (0),(int) (0),(int) (0)));
mostCurrent._psetting.Initialize(mostCurrent.activityBA,"pSetting");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._psetting.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (18),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (57),mostCurrent.activityBA)));
mostCurrent._psetting.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._btestata.Initialize(mostCurrent.activityBA,"");
mostCurrent._btestata.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"testata.png").getObject()));
mostCurrent._psetting.AddView((android.view.View)(mostCurrent._btestata.getObject()),(int) (0),(int) (8),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (27),mostCurrent.activityBA)));
mostCurrent._btestata.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Both panels start hidden. _stimg_click shows them, and both the back image and the home-click
// handler hide them.
mostCurrent._psetting.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._psettingshadow.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cdetails.Initialize(mostCurrent.activityBA,"cDetails");
// The checkbox sits at a height of 30%x, which places it just under the header image (8 px plus
// 27%x tall) in the settings panel.
mostCurrent._psetting.AddView((android.view.View)(mostCurrent._cdetails.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._cdetails.setText(mostCurrent._st_snd_option);
// Checking the box here matches the starting value of _inviodettagli, which is true.
mostCurrent._cdetails.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ldinfo.Initialize(mostCurrent.activityBA,"");
mostCurrent._psetting.AddView((android.view.View)(mostCurrent._ldinfo.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (9)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)));
mostCurrent._ldinfo.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
// Sizing text: the font is fitted to a full-width line before the real text is set
mostCurrent._ldinfo.setText("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX");
mostCurrent._ldinfo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// _settextsize fits the font to the label's 24 dip height using this long line. The text is then
// cleared to a single space, and _geolocalization_info fills it later.
_settextsize(mostCurrent._ldinfo,mostCurrent._ldinfo.getText());
mostCurrent._ldinfo.setText(" ");
mostCurrent._ldadvise.Initialize(mostCurrent.activityBA,"");
mostCurrent._psetting.AddView((android.view.View)(mostCurrent._ldadvise.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (9)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)));
mostCurrent._ldadvise.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._ldadvise.setText("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX");
mostCurrent._ldadvise.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The advise label is sized the same way, but its sizing text stays until _geolocalization_info
// replaces it.
_settextsize(mostCurrent._ldadvise,mostCurrent._ldadvise.getText());
mostCurrent._satimg.Initialize(mostCurrent.activityBA,"satimg");
mostCurrent._satimg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._satimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"smap.png").getObject()));
// The satellite-view and map-view images are stacked at 60%x and 72%x down the panel. Each is 18%x
// wide and 8%x tall, 10 dip from the left edge.
mostCurrent._psetting.AddView((android.view.View)(mostCurrent._satimg.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (18),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),mostCurrent.activityBA)));
mostCurrent._mapimg.Initialize(mostCurrent.activityBA,"mapimg");
mostCurrent._mapimg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._mapimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"nmap.png").getObject()));
mostCurrent._psetting.AddView((android.view.View)(mostCurrent._mapimg.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (72),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (18),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),mostCurrent.activityBA)));
mostCurrent._labout.Initialize(mostCurrent.activityBA,"");
// The about label and the back image are placed using psetting's height and width, read after its
// AddView, so they sit near the bottom of the 80%x by 57%y panel.
mostCurrent._psetting.AddView((android.view.View)(mostCurrent._labout.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (mostCurrent._psetting.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35))),(int) (mostCurrent._psetting.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._labout.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._labout.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._labout.setText("FindmeApp android - Acme Labs");
_settextsize(mostCurrent._labout,mostCurrent._labout.getText());
mostCurrent._bback.Initialize(mostCurrent.activityBA,"bback");
// x is half the panel width minus 4%x with a width of 8%x, which centres the image. It sits 10%x
// above the about label's row.
mostCurrent._psetting.AddView((android.view.View)(mostCurrent._bback.getObject()),(int) ((mostCurrent._psetting.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA))),(int) (mostCurrent._psetting.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35))-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),mostCurrent.activityBA)));
mostCurrent._bback.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._bback.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"iBack.png").getObject()));
mostCurrent._menupan.Initialize(mostCurrent.activityBA,"");
// The top bar is as tall as 13%x. The status lists start at 13%x for the same reason, so they are
// not covered by the bar.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._menupan.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (13),mostCurrent.activityBA));
mostCurrent._menupan.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._wsimg.Initialize(mostCurrent.activityBA,"wsimg");
mostCurrent._wsimg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._wsimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ws.png").getObject()));
// The first icon is 8%x square, 2%x from the left and top. Each of the other icons uses its own
// rectangle.
mostCurrent._menupan.AddView((android.view.View)(mostCurrent._wsimg.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),mostCurrent.activityBA)));
mostCurrent._smsimg.Initialize(mostCurrent.activityBA,"smsimg");
mostCurrent._smsimg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._smsimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sms.png").getObject()));
// Icon n, counting from 0, goes at x = n*(first icon's width + 8%x). On a 1000 px wide screen the
// first icon is 80 px wide at x=20, and the next ones start at 160, 320, 480 and 640.
mostCurrent._menupan.AddView((android.view.View)(mostCurrent._smsimg.getObject()),(int) (mostCurrent._wsimg.getWidth()*1+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),mostCurrent.activityBA)*1),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)),(int) (mostCurrent._wsimg.getWidth()),(int) (mostCurrent._wsimg.getHeight()));
mostCurrent._emimg.Initialize(mostCurrent.activityBA,"emimg");
mostCurrent._emimg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._emimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"em.png").getObject()));
mostCurrent._menupan.AddView((android.view.View)(mostCurrent._emimg.getObject()),(int) (mostCurrent._wsimg.getWidth()*2+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),mostCurrent.activityBA)*2),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)),(int) (mostCurrent._wsimg.getWidth()),(int) (mostCurrent._wsimg.getHeight()));
mostCurrent._stimg.Initialize(mostCurrent.activityBA,"stimg");
mostCurrent._stimg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._stimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"status.png").getObject()));
mostCurrent._menupan.AddView((android.view.View)(mostCurrent._stimg.getObject()),(int) (mostCurrent._wsimg.getWidth()*3+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),mostCurrent.activityBA)*3),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)),(int) (mostCurrent._wsimg.getWidth()),(int) (mostCurrent._wsimg.getHeight()));
mostCurrent._infimg.Initialize(mostCurrent.activityBA,"infimg");
mostCurrent._infimg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._infimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"info.png").getObject()));
mostCurrent._menupan.AddView((android.view.View)(mostCurrent._infimg.getObject()),(int) (mostCurrent._wsimg.getWidth()*4+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),mostCurrent.activityBA)*4),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)),(int) (mostCurrent._wsimg.getWidth()),(int) (mostCurrent._wsimg.getHeight()));
mostCurrent._eximg.Initialize(mostCurrent.activityBA,"eximg");
mostCurrent._eximg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._eximg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"exit.png").getObject()));
// The exit icon is aligned to the right at 100%x minus 9%x. On a 1000 px screen that is x=910, so
// it ends at 990.
mostCurrent._menupan.AddView((android.view.View)(mostCurrent._eximg.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (9),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)),(int) (mostCurrent._wsimg.getWidth()),(int) (mostCurrent._wsimg.getHeight()));
// All seven menu items share the event name Menu, so each one raises _menu_click. The handler
// tells them apart by title.
mostCurrent._activity.AddMenuItem("whatsapp","Menu");
mostCurrent._activity.AddMenuItem("sms","Menu");
mostCurrent._activity.AddMenuItem("email","Menu");
mostCurrent._activity.AddMenuItem("sat view","Menu");
mostCurrent._activity.AddMenuItem("map view","Menu");
// The status item uses the localised string, and _menu_click compares against that same string, so
// the match works in any language.
mostCurrent._activity.AddMenuItem(mostCurrent._st_status,"Menu");
mostCurrent._activity.AddMenuItem("info","Menu");
mostCurrent._mappanel.Initialize(mostCurrent.activityBA,"");
// The map sits in the lower four ninths of pContent. With a height of 1800 px it starts at 1000 px
// minus 2 dip and is 800 px minus 50 dip tall, which leaves the bottom 50 dip for the ad strip.
mostCurrent._pcontent.AddView((android.view.View)(mostCurrent._mappanel.getObject()),(int) (0),(int) ((mostCurrent._pcontent.getHeight()/(double)9)*5-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) ((mostCurrent._pcontent.getHeight()/(double)9)*4-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
mostCurrent._statuspanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._statuspanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The status area covers the top five ninths. Two lists, each about half the width, start below
// the menu bar.
mostCurrent._pcontent.AddView((android.view.View)(mostCurrent._statuspanel.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) ((mostCurrent._pcontent.getHeight()/(double)9)*5));
mostCurrent._statuslistview1.Initialize(mostCurrent.activityBA,"");
mostCurrent._statuslistview2.Initialize(mostCurrent.activityBA,"");
mostCurrent._statuspanel.AddView((android.view.View)(mostCurrent._statuslistview1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (13),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)),(int) (mostCurrent._statuspanel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
mostCurrent._statuspanel.AddView((android.view.View)(mostCurrent._statuslistview2.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (13),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (mostCurrent._statuspanel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
mostCurrent._statuslistview1.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._statuslistview1.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._statuslistview2.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._statuslistview2.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// Rows alternate between the two lists. The left list gets date, provider, longitude, speed and
// altitude, and the right list gets time, accuracy, latitude, bearing and geolocation status, so
// the status row is index 4 in the right list.
mostCurrent._statuslistview1.AddTwoLines(mostCurrent._st_date," ");
mostCurrent._statuslistview2.AddTwoLines(mostCurrent._st_time," ");
mostCurrent._statuslistview1.AddTwoLines(mostCurrent._st_best_provider," ");
mostCurrent._statuslistview2.AddTwoLines(mostCurrent._st_accuracy," ");
mostCurrent._statuslistview1.AddTwoLines(mostCurrent._st_longitude," ");
mostCurrent._statuslistview2.AddTwoLines(mostCurrent._st_latitude," ");
mostCurrent._statuslistview1.AddTwoLines(mostCurrent._st_speed," ");
mostCurrent._statuslistview2.AddTwoLines(mostCurrent._st_bearing," ");
mostCurrent._statuslistview1.AddTwoLines(mostCurrent._st_altitude," ");
mostCurrent._statuslistview2.AddTwoLines(mostCurrent._st_dev_geostatus," ");
// Without the required services the map is never initialised and a background image is shown
// instead. _googleplay and _mappapronta stay false, and every later map call is skipped.
if (!mostCurrent._mfragment.IsGooglePlayServicesAvailable(mostCurrent.activityBA)) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._st_gplay,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mappanel.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gplaybackground.png").getObject()));
 }else {
// The event prefix Map makes the fragment raise Map_Ready, which is handled by _map_ready.
mostCurrent._mfragment.Initialize(mostCurrent.activityBA,"Map",(android.view.ViewGroup)(mostCurrent._mappanel.getObject()));
_googleplay = anywheresoftware.b4a.keywords.Common.True;
 };
// This is called after the labels exist, because it writes into ldinfo and ldadvise.
_geolocalization_info();
// Its clicks raise badmio_click. It is placed in the same 320 by 50 dip bottom-centre rectangle as
// the ad view.
mostCurrent._fakeban.Initialize(mostCurrent.activityBA,"badmio");
mostCurrent._fakeban.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"admio.png").getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._fakeban.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._fakeban.BringToFront();
mostCurrent._adview1.Initialize(mostCurrent.activityBA,"Ad","ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
// The ad view is added after the image and uses the same rectangle, so it is drawn over it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._adview1.LoadAd();
return "";
}
/**
 * Handles Back in two ways. With the settings panel open, Back closes it and the key is consumed.
 * Otherwise the application exits. Every other key returns false and gets the default handling.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._psetting.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
_activity_actionbarhomeclick();
return true;
 };
// After this call the method still returns false, so HandleKeyDelayed also finishes the activity.
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
return false;
}
/**
 * Pauses the ad and stops both location listeners, so no fixes arrive while the activity is in the
 * background.
 */
public static String _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._adview1.Pause();
mostCurrent._lm.stopGPSListening();
mostCurrent._lm.stopNetworkListening();
return "";
}
/**
 * Re-initialises the location object with the prefix Location, so fixes raise
 * _location_locationchanged, and resets the filter values before asking for updates.
 */
public static String _activity_resume() throws Exception{
mostCurrent._lm.Initialize(processBA,"Location");
// With _oldtime at 0 the first fix after resuming is more than a minute away and is always
// accepted. 9999 serves as the worst accuracy for the comparison branch.
_oldtime = 0;
_oldaccuracy = 9999;
mostCurrent._lm.requestNetworkLocation(0,0);
mostCurrent._lm.requestGPSLocation(4000,0);
mostCurrent._adview1.Resume();
return "";
}
/**
 * Opens the store page in the browser through a view intent, reached through the image shown under
 * the ad.
 */
public static String _badmio_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _i = null;
_i = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_i.OpenBrowser("https://play.google.com/store/apps/details?id=com.example.blitz"));
return "";
}
/**
 * Hides the settings panel without asking for new location updates, unlike the home-button
 * handler.
 */
public static String _bback_click() throws Exception{
mostCurrent._psetting.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._psettingshadow.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Only records the choice. It takes effect on the next accepted fix, which decides whether
 * _fill_data_message adds details, and on the next share, which chooses between the two messages.
 */
public static String _cdetails_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_inviodettagli = anywheresoftware.b4a.keywords.Common.True;
 }else {
_inviodettagli = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Emails the current message. It refreshes the geolocation status and the short message, asks the
 * user to pick a mail app, and then starts that app with the subject and body filled in.
 */
public static String _emimg_click() throws Exception{
anywheresoftware.b4a.phone.Phone.Email _email1 = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
String _pkgname = "";
if (_messageready==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._st_not_ready,anywheresoftware.b4a.keywords.Common.False);}
else {
_sendme();
_email1 = new anywheresoftware.b4a.phone.Phone.Email();
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// The value is a full component string taken from the query results, not just a package name, and
// it goes straight to SetComponent.
_pkgname = _getemailpackage();
if (_pkgname.equals("/cancel/")) { 
 // chooser dismissed: nothing to send
 }else if(_pkgname.equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(mostCurrent._st_noemail,"",mostCurrent.activityBA);
 }else {
// With details on, the full message from the last fix is sent. With details off, the short message
// that _sendme just rebuilt is sent.
if (_inviodettagli) { 
_email1.Body = BA.ObjectToString(_msgposizione);
 }else {
_email1.Body = BA.ObjectToString(_shortmsgposizione);
 };
// The subject carries the date of the last accepted fix, for example "Findmeapp 05-03-2024".
_email1.Subject = "Findmeapp "+_lmdate;
_i.setObject(_email1.GetIntent());
_i.SetComponent(_pkgname);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_i.getObject());
 };
 };
return "";
}
public static String _eximg_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
/**
 * Rebuilds the full message from a fix. The map link always uses the raw coordinates, and the
 * detail block is added only while _inviodettagli is true.
 */
public static String _fill_data_message(double _longitude,double _latitude,double _altitude,float _accuracy,float _bearing,String _provider,float _speed,long _time) throws Exception{
// The value is rounded through text to at most 9 decimals; 45.12345678912 becomes 45.123456789.
// The short message uses these stored values.
_la = Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(_latitude,0,9));
_lo = Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(_longitude,0,9));
_msgposizione.Initialize();
_msgposizione.Append(mostCurrent._st_here).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_msgposizione.Append(mostCurrent._st_click).Append(anywheresoftware.b4a.keywords.Common.CRLF);
// Two line breaks end the link. The link is built as latitude,longitude, the order the q parameter
// reads.
_msgposizione.Append("https://www.google.it/maps?q=").Append(BA.NumberToString(_latitude)).Append(",").Append(BA.NumberToString(_longitude)).Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(anywheresoftware.b4a.keywords.Common.CRLF);
// Details add date, time, accuracy and altitude, speed and bearing to 1 decimal, plus longitude
// and latitude to 9 decimals. An accuracy of 12.345 shows as 12.3.
if (_inviodettagli) { 
_msgposizione.Append(anywheresoftware.b4a.keywords.Common.CRLF);
_msgposizione.Append(mostCurrent._st_date).Append(":").Append(_lmdate).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_msgposizione.Append(mostCurrent._st_time).Append(":").Append(_lmtime).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_msgposizione.Append(mostCurrent._st_accuracy).Append(":").Append(anywheresoftware.b4a.keywords.Common.NumberFormat(_accuracy,0,1)).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_msgposizione.Append(mostCurrent._st_slong).Append(anywheresoftware.b4a.keywords.Common.NumberFormat(_longitude,0,9)).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_msgposizione.Append(mostCurrent._st_slat).Append(anywheresoftware.b4a.keywords.Common.NumberFormat(_latitude,0,9)).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_msgposizione.Append(mostCurrent._st_altitude).Append(":").Append(anywheresoftware.b4a.keywords.Common.NumberFormat(_altitude,0,1)).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_msgposizione.Append(mostCurrent._st_speed).Append(":").Append(anywheresoftware.b4a.keywords.Common.NumberFormat(_speed,0,1)).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_msgposizione.Append(mostCurrent._st_bearing).Append(":").Append(anywheresoftware.b4a.keywords.Common.NumberFormat(_bearing,0,1)).Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(anywheresoftware.b4a.keywords.Common.CRLF);
 };
// The signature line is appended last, whether or not details were included.
_msgposizione.Append(mostCurrent._st_snd_by);
return "";
}
/**
 * Reads the allowed location providers and turns them into info and advise texts plus a status tag
 * on ldinfo. The tag later fills the geolocation row of the status list.
 */
public static String _geolocalization_info() throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
_phone = new anywheresoftware.b4a.phone.Phone();
// An empty value means that no provider is allowed, which the code treats as location services
// being off.
mostCurrent._locationmode = _phone.GetSettings("location_providers_allowed");
if ((mostCurrent._locationmode).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(mostCurrent._st_info,mostCurrent._st_app_warning,mostCurrent.activityBA);
mostCurrent._ldinfo.setText(mostCurrent._st_info);
mostCurrent._ldadvise.setText(mostCurrent._st_info_advise);
// OFF is stored as the status tag in this case. In every other case the tag is a localised mode
// name.
mostCurrent._ldinfo.setTag("OFF");
 }else {
// The prefix is added before the switch, and each case compares against the same prefix, so the
// matching works with any translation of _st_using.
mostCurrent._locationmode = mostCurrent._st_using+mostCurrent._locationmode;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._locationmode,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ldadvise.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
// Only these four exact strings are recognised. network alone is battery saving, gps alone is
// device only, and both, in either order, is high accuracy with green text. Any other value leaves
// the labels and tag unchanged, though the advise text still turns red.
switch (BA.switchObjectToInt(mostCurrent._locationmode,mostCurrent._st_using+"network",mostCurrent._st_using+"gps",mostCurrent._st_using+"gps,network",mostCurrent._st_using+"network,gps")) {
case 0:
mostCurrent._ldinfo.setText(mostCurrent._st_info_risparmio);
mostCurrent._ldinfo.setTag(mostCurrent._st_dev_geobattery);
mostCurrent._ldadvise.setText(mostCurrent._st_info_advise);
 break;
case 1:
mostCurrent._ldinfo.setText(mostCurrent._st_info_dispositivo);
mostCurrent._ldinfo.setTag(mostCurrent._st_dev_geodevice);
mostCurrent._ldadvise.setText(mostCurrent._st_info_advise);
 break;
case 2:
mostCurrent._ldadvise.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._ldinfo.setText(mostCurrent._st_info_altaprecisione);
mostCurrent._ldinfo.setTag(mostCurrent._st_dev_geohigh);
mostCurrent._ldadvise.setText("System: ok");
 break;
case 3:
mostCurrent._ldadvise.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._ldinfo.setText(mostCurrent._st_info_altaprecisione);
mostCurrent._ldinfo.setTag(mostCurrent._st_dev_geohigh);
mostCurrent._ldadvise.setText("System: ok");
 break;
}
;
 };
return "";
}
// Returns the chosen mail app component, "/cancel/" when the chooser is dismissed, "" when no mail app exists
public static String _getemailpackage() throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
anywheresoftware.b4a.objects.IntentWrapper _multipleintent = null;
anywheresoftware.b4a.objects.collections.List _install = null;
anywheresoftware.b4a.objects.collections.List _description = null;
int _index = 0;
String _pkgname = "";
String _appname = "";
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_multipleintent = new anywheresoftware.b4a.objects.IntentWrapper();
_install = new anywheresoftware.b4a.objects.collections.List();
_description = new anywheresoftware.b4a.objects.collections.List();
_install.Initialize();
_description.Initialize();
// SENDTO with a mailto address lists the apps that handle mail. If none answer, a SEND_MULTIPLE
// query with the rfc822 type is tried instead.
_intent.Initialize("android.intent.action.SENDTO","mailto:user@mail.example");
// Each entry of the query result is a component string of the form package/activity.
_install = _pm.QueryIntentActivities(_intent.getObject());
if (_install.getSize()==0) { 
_multipleintent.Initialize("android.intent.action.SEND_MULTIPLE","");
_multipleintent.SetType("message/rfc822");
_install = _pm.QueryIntentActivities(_multipleintent.getObject());
 };
if (_install.getSize()!=0) { 
{
final int limit = _install.getSize()-1;
_index = 0;
for (;_index <= limit ;_index = _index + 1 ) {
_pkgname = BA.ObjectToString(_install.Get(_index));
// The part before the first slash is the package. It is used to look up a readable app label for
// the chooser.
_pkgname = _pkgname.substring(0,_pkgname.indexOf("/"));
_appname = _pm.GetApplicationLabel(_pkgname);
_description.Add(_appname);
 }
};
// The labels are kept in the same order as _install, so the chosen index leads back to the
// matching component. -1 means that nothing is preselected.
_index = anywheresoftware.b4a.keywords.Common.InputList(_description,mostCurrent._st_sendemail,-1,mostCurrent.activityBA);
if (_index==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (true) return "/cancel/";
 }else {
if (true) return BA.ObjectToString(_install.Get(_index));
 };
 }else {
if (true) return "";
 };
return "";
}
/**
 * Runs on every activity creation. It gives each widget field a fresh, uninitialised wrapper and
 * resets the map, message and filter flags, so nothing refers to views of a previous instance.
 */
public static String _globals() throws Exception{
mostCurrent._adview1 = new AdViewWrapper();
mostCurrent._fakeban = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._androidres = new uk.co.martinpearman.b4a.androidresources.AndroidResources();
mostCurrent._lm = new smith.ed.location2.FindLocation();
_la = 0;
_lo = 0;
mostCurrent._pcontent = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._psetting = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._psettingshadow = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._statuspanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._statuslistview1 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._statuslistview2 = new anywheresoftware.b4a.objects.ListViewWrapper();
_one_minute = 60000L;
_oldtime = 0L;
_oldaccuracy = 9999;
mostCurrent._mfragment = new anywheresoftware.b4a.objects.MapFragmentWrapper();
mostCurrent._gmap = new anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper();
_googleplay = anywheresoftware.b4a.keywords.Common.False;
_mappapronta = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._mappanel = new anywheresoftware.b4a.objects.PanelWrapper();
_messageready = anywheresoftware.b4a.keywords.Common.False;
// This default matches the checkbox, which activity_create checks.
_inviodettagli = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._locationmode = "";
mostCurrent._cdetails = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._ldinfo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ldadvise = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labout = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bback = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btestata = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._menupan = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._wsimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._smsimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._emimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._stimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._infimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._eximg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._mapimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._satimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._st_status = "";
mostCurrent._st_info = "";
mostCurrent._st_subtitle = "";
mostCurrent._st_date = "";
mostCurrent._st_time = "";
mostCurrent._st_best_provider = "";
mostCurrent._st_accuracy = "";
mostCurrent._st_longitude = "";
mostCurrent._st_latitude = "";
mostCurrent._st_speed = "";
mostCurrent._st_bearing = "";
mostCurrent._st_altitude = "";
mostCurrent._st_gplay = "";
mostCurrent._st_nogeo = "";
mostCurrent._st_app_warning = "";
mostCurrent._st_using = "";
mostCurrent._st_not_ready = "";
mostCurrent._st_no_ws = "";
mostCurrent._st_accuracyupd = "";
mostCurrent._st_here = "";
mostCurrent._st_click = "";
mostCurrent._st_slong = "";
mostCurrent._st_slat = "";
mostCurrent._st_snd_by = "";
mostCurrent._st_changesupd = "";
mostCurrent._st_gmaperror = "";
mostCurrent._st_info_altaprecisione = "";
mostCurrent._st_info_dispositivo = "";
mostCurrent._st_info_risparmio = "";
mostCurrent._st_info_advise = "";
mostCurrent._st_dev_geostatus = "";
mostCurrent._st_dev_geohigh = "";
mostCurrent._st_dev_geodevice = "";
mostCurrent._st_dev_geobattery = "";
mostCurrent._st_sendemail = "";
mostCurrent._st_noemail = "";
mostCurrent._st_snd_option = "";
return "";
}
/**
 * Opens the app's store page in the browser.
 */
public static String _infimg_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _i = null;
_i = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_i.OpenBrowser("https://play.google.com/store/apps/details?id=com.example.freehere"));
return "";
}
/**
 * Receives each location fix. It accepts a fix if more than a minute has passed since the last
 * time-based acceptance, or the speed is above 2.0, or the accuracy value is lower than the stored
 * one. An accepted fix updates the map, the full message and the status lists, and marks the
 * message as ready.
 */
public static String _location_locationchanged(double _longitude,double _latitude,double _altitude,float _accuracy,float _bearing,String _provider,float _speed,long _time) throws Exception{
long _timedifference = 0L;
anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper _camera = null;
DateTime.setDateFormat("dd-MM-yyyy");
DateTime.setTimeFormat("HH:mm:ss");
_lmdate = DateTime.Date(_time);
_lmtime = DateTime.Time(_time);
// Abs keeps the difference positive even if the fix time is earlier than the stored one.
_timedifference = (long) (anywheresoftware.b4a.keywords.Common.Abs(_oldtime-_time));
// After a minute or while moving every fix is taken; otherwise only fixes with better accuracy
if (_timedifference>_one_minute || _speed>2.00) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._st_changesupd,anywheresoftware.b4a.keywords.Common.True);
// The accuracy is truncated to an int. 15.8 is stored as 15, so a later fix must report less than
// 15 to win on accuracy alone.
_oldaccuracy = (int) (_accuracy);
// Only this branch updates _oldtime, so the one-minute window counts from the last time-or-speed
// acceptance and not from accuracy improvements.
_oldtime = _time;
if (_mappapronta==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._gmap.Clear();
// The map is cleared first so that only one marker for the current position remains.
mostCurrent._gmap.AddMarker2(_latitude,_longitude,"me",30);
_camera = new anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper();
_camera.Initialize(_latitude,_longitude,(float) (11.28691));
mostCurrent._gmap.AnimateCamera(_camera.getObject());
 };
_fill_data_message(_longitude,_latitude,_altitude,_accuracy,_bearing,_provider,_speed,_time);
_update_status_listview(_longitude,_latitude,_altitude,_accuracy,_bearing,_provider,_speed,_time);
_messageready = anywheresoftware.b4a.keywords.Common.True;
 }else 
{ if (_accuracy-_oldaccuracy<0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._st_accuracyupd,anywheresoftware.b4a.keywords.Common.True);
_oldaccuracy = (int) (_accuracy);
if (_mappapronta==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._gmap.Clear();
mostCurrent._gmap.AddMarker2(_latitude,_longitude,"me",30);
_camera = new anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper();
_camera.Initialize(_latitude,_longitude,(float) (11.28691));
mostCurrent._gmap.AnimateCamera(_camera.getObject());
 };
_fill_data_message(_longitude,_latitude,_altitude,_accuracy,_bearing,_provider,_speed,_time);
_update_status_listview(_longitude,_latitude,_altitude,_accuracy,_bearing,_provider,_speed,_time);
_messageready = anywheresoftware.b4a.keywords.Common.True;
 };};
return "";
}
/**
 * Called when the fragment's map is ready. Map calls are allowed only if the map came back
 * initialised; otherwise an error toast is shown.
 */
public static String _map_ready() throws Exception{
mostCurrent._gmap = mostCurrent._mfragment.GetMap();
if (mostCurrent._gmap.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._st_gmaperror,anywheresoftware.b4a.keywords.Common.True);
 }else {
_mappapronta = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Switches the map to the normal type after refreshing the status and the short message. A map
 * type is only set once the map is ready, and nothing at all happens before the first fix.
 */
public static String _mapimg_click() throws Exception{
if (_messageready==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._st_not_ready,anywheresoftware.b4a.keywords.Common.False);}
else {
_sendme();
if (_mappapronta) { 
// normal map type
mostCurrent._gmap.setMapType(1);
 };
 };
return "";
}
/**
 * The sender is the title of the clicked item. Each title leads to the matching icon handler, so
 * the menu and the top bar share the same code.
 */
public static String _menu_click() throws Exception{
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA),"whatsapp","sms","email",mostCurrent._st_status,"sat view","map view","info")) {
case 0:
_wsimg_click();
 break;
case 1:
_smsimg_click();
 break;
case 2:
_emimg_click();
 break;
case 3:
_stimg_click();
 break;
case 4:
_satimg_click();
 break;
case 5:
_mapimg_click();
 break;
case 6:
_infimg_click();
 break;
}
;
return "";
}
/**
 * Runs once per process through initializeProcessGlobals. The two builders created here are reused
 * afterwards, and each rebuild starts by re-initialising them.
 */
public static String  _process_globals() throws Exception{
_lmdate = "";
_lmtime = "";
_msgposizione = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_shortmsgposizione = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
return "";
}
/**
 * Same as _mapimg_click, but sets the satellite type.
 */
public static String _satimg_click() throws Exception{
if (_messageready==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._st_not_ready,anywheresoftware.b4a.keywords.Common.False);}
else {
_sendme();
if (_mappapronta) { 
// satellite map type
mostCurrent._gmap.setMapType(2);
 };
 };
return "";
}
/**
 * Prepares a share. It refreshes the location setting and its status row, and with details off it
 * rebuilds the short message from the rounded _la and _lo. It returns the text true, which no
 * caller uses.
 */
public static String _sendme() throws Exception{
// Index 4 of the right list is the geolocation row, after time, accuracy, latitude and bearing, so
// the new row is added back in the same position at the end.
_geolocalization_info();
// replace the geolocation status row with the refreshed value
mostCurrent._statuslistview2.RemoveAt(4);
mostCurrent._statuslistview2.AddTwoLines(mostCurrent._st_dev_geostatus,BA.ObjectToString(mostCurrent._ldinfo.getTag()));
if (_inviodettagli==anywheresoftware.b4a.keywords.Common.False) { 
_shortmsgposizione.Initialize();
_shortmsgposizione.Append(mostCurrent._st_here).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_shortmsgposizione.Append(mostCurrent._st_click).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_shortmsgposizione.Append("https://www.google.it/maps?q=").Append(BA.NumberToString(_la)).Append(",").Append(BA.NumberToString(_lo)).Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_shortmsgposizione.Append(mostCurrent._st_snd_by);
 };
return BA.ObjectToString(true);
}
/**
 * Fits a label's font to its height. It starts at 72, then moves the size up or down by a step
 * that halves on each pass, depending on whether the measured text height is above the label
 * height.
 */
public static String _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,String _txt) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
float _size = 0f;
int _height = 0;
_su = new anywheresoftware.b4a.objects.StringUtils();
_lbl.setText(_txt);
// Each pass measures before it adjusts, so the decision always uses the size set in the previous
// pass.
_lbl.setTextSize(72);
_size = _lbl.getTextSize();
_height = _su.MeasureMultilineTextHeight(_lbl.getObject(),_txt);
// Halves the step each pass, growing or shrinking the text size to fit the label height
while ((_size>0.5) || _height>_lbl.getHeight()) {
// Starting from 72 the step runs 36, 18, 9, 4.5, 2.25, 1.125, 0.5625 and 0.28125. After that it is
// no longer above 0.5, and the loop stops once the text fits.
_size = _size/2;
_height = _su.MeasureMultilineTextHeight(_lbl.getObject(),_txt);
if (_height>_lbl.getHeight()) { 
_lbl.setTextSize(_lbl.getTextSize()-_size);
 }else {
_lbl.setTextSize(_lbl.getTextSize()+_size);
 };
 }
;
return "";
}
/**
 * Opens the messaging app through a view intent on the sms: scheme, with the message chosen by
 * _inviodettagli in the sms_body extra.
 */
public static String _smsimg_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _sms = null;
if (_messageready==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._st_not_ready,anywheresoftware.b4a.keywords.Common.False);}
else {
_sendme();
_sms = new anywheresoftware.b4a.objects.IntentWrapper();
_sms.Initialize("android.intent.action.VIEW","sms:");
if (_inviodettagli) { 
_sms.PutExtra("sms_body",_msgposizione.getObject());
 }else {
_sms.PutExtra("sms_body",_shortmsgposizione.getObject());
 };
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_sms.getObject());
 };
return "";
}
/**
 * Shows the settings panel and its shadow, once a fix has been accepted, after refreshing the
 * geolocation status.
 */
public static String _stimg_click() throws Exception{
if (_messageready==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._st_not_ready,anywheresoftware.b4a.keywords.Common.False);}
else {
_sendme();
mostCurrent._psetting.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._psettingshadow.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Rebuilds both status lists from a fix in the same alternating order that activity_create uses,
 * so the geolocation row is again index 4 of the right list.
 */
public static String _update_status_listview(double _longitude,double _latitude,double _altitude,float _accuracy,float _bearing,String _provider,float _speed,long _time) throws Exception{
DateTime.setDateFormat("dd-MM-yyyy");
DateTime.setTimeFormat("HH:mm:ss");
_lmdate = DateTime.Date(_time);
_lmtime = DateTime.Time(_time);
// The lists are cleared first, so each update replaces every row and nothing piles up.
mostCurrent._statuslistview1.Clear();
mostCurrent._statuslistview2.Clear();
mostCurrent._statuslistview1.AddTwoLines(mostCurrent._st_date,_lmdate);
mostCurrent._statuslistview2.AddTwoLines(mostCurrent._st_time,_lmtime);
mostCurrent._statuslistview1.AddTwoLines(mostCurrent._st_best_provider,_provider);
mostCurrent._statuslistview2.AddTwoLines(mostCurrent._st_accuracy,anywheresoftware.b4a.keywords.Common.NumberFormat(_accuracy,0,1));
mostCurrent._statuslistview1.AddTwoLines(mostCurrent._st_longitude,anywheresoftware.b4a.keywords.Common.NumberFormat(_longitude,0,9));
mostCurrent._statuslistview2.AddTwoLines(mostCurrent._st_latitude,anywheresoftware.b4a.keywords.Common.NumberFormat(_latitude,0,9));
mostCurrent._statuslistview1.AddTwoLines(mostCurrent._st_speed,anywheresoftware.b4a.keywords.Common.NumberFormat(_speed,0,1));
mostCurrent._statuslistview2.AddTwoLines(mostCurrent._st_bearing,anywheresoftware.b4a.keywords.Common.NumberFormat(_bearing,0,1));
mostCurrent._statuslistview1.AddTwoLines(mostCurrent._st_altitude,anywheresoftware.b4a.keywords.Common.NumberFormat(_altitude,0,1));
// The status value is the tag set by _geolocalization_info, either OFF or a localised mode name.
mostCurrent._statuslistview2.AddTwoLines(mostCurrent._st_dev_geostatus,BA.ObjectToString(mostCurrent._ldinfo.getTag()));
return "";
}
/**
 * Shares the message through a messaging app found by package name. If the app's launch intent
 * exists, a plain-text send intent goes directly to its contact picker; otherwise the
 * not-installed toast is shown.
 */
public static String _wsimg_click() throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
if (_messageready==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._st_not_ready,anywheresoftware.b4a.keywords.Common.False);}
else {
_sendme();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
if (_pm.GetApplicationIntent("com.whatsapp").IsInitialized()) { 
_intent.Initialize("android.intent.action.SEND","");
_intent.SetType("text/plain");
// Setting the component skips the system chooser and opens the picker activity of that package
// directly.
_intent.SetComponent("com.whatsapp/.ContactPicker");
if (_inviodettagli) { 
_intent.PutExtra("android.intent.extra.TEXT",_msgposizione.getObject());
 }else {
_intent.PutExtra("android.intent.extra.TEXT",_shortmsgposizione.getObject());
 };
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_intent.getObject());
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._st_no_ws,anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
}
