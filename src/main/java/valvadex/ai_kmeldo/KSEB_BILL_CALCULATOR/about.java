/*
 * Shows an about screen for the bill calculator: an Android Activity that forwards its lifecycle,
 * key, menu, permission and result callbacks to a BA event runtime as named events, then lays out
 * panels, a BBCode text view and contact, share and rating actions. onCreate builds the
 * process-wide processBA once, installs a BALayout and polls through WaitForLayout until the
 * layout has a width. afterFirstLayout then creates the per-activity BA, runs process and module
 * globals, and raises activity_create followed by activity_resume. The static mostCurrent points
 * at the live instance: onResume sets it and onPause clears it. The static underscore-prefixed
 * subs, whose names match the raised event names, read their views through it.
 */
package valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class about extends Activity
		implements B4AActivity {

	/**
	 * Set false in each onCreate and true once WaitForLayout sees a measured layout, so
	 * afterFirstLayout runs at most once per creation.
	 */
	static boolean afterFirstLayout;

	/**
	 * Live instance; null between onPause and the next onResume, so static subs that dereference
	 * it must only run while an instance is current.
	 */
	public static about mostCurrent;

	/**
	 * True until the first activity_create of the process has been raised; it is passed to that
	 * handler as its first-time flag and then cleared.
	 */
	static boolean isFirst = true;

	private static boolean processGlobalsRun = false;

	/**
	 * Built by the first onCreate from the application context and reused by every later instance,
	 * so process-level state outlives any single activity.
	 */
	public static BA processBA;

	BALayout layout;

	BA activityBA;

	ActivityWrapper _activity;

	/**
	 * Created lazily by addMenuItem; while it stays null onCreateOptionsMenu adds nothing and
	 * returns false.
	 */
	ArrayList<B4AMenuItem> menuItems;

	public static final boolean fullScreen = false;

	public static final boolean includeTitle = true;

	/**
	 * Holds an instance that paused without finishing; the next onCreate in the same process
	 * finishes it, so at most one live copy remains.
	 */
	public static WeakReference<Activity> previousOne;
	/**
	 * Null until _process_globals creates it; the font-size code divides by its user font scale,
	 * so that sub must have run first.
	 */
	public static Accessibility.Accessibility2 _accessibility = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else so that WaitForLayout, which reads only the static pointer,
		// targets this new instance.
		mostCurrent = this;

		// Only the first creation in the process builds processBA and records the display density;
		// later creations instead finish the stale instance left in previousOne, skipping it when
		// it is this same object.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR", "valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR.about");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		} else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (about).");
				p.finish();
			}
		}

		// Stays marked paused until afterFirstLayout clears the flag just before raising
		// activity_resume.
		processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// The shared activity BA is dropped here and republished in afterFirstLayout once the new
		// one exists.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the polling runnable does real work again for this instance instead of
		// returning at once.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first poll is scheduled 5 ms later only when startFromActivity returns true; on
        // false this method schedules nothing itself.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms while the layout width is still 0, and stops early if the work is
	 * already done or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Pins the measured pixel size into the layout params; for example a 1080 by 1920
			// layout gets params of exactly 1080 by 1920 before afterFirstLayout runs.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Order matters here: the activity BA and its weak reference come first, then the activity
	 * wrapper, optional shell events, process globals, module globals, activity_create and finally
	 * activity_resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR", "valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR.about");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR.about", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before module globals, so _globals and activity_create see
        // process-level state already set up.
        initializeProcessGlobals();
        initializeGlobals();
        
        BA.LogInfo("** Activity (about) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may lead to onPause, which clears mostCurrent; in that case resume is
		// not raised from here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (about) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is rebuilt through reflection so items added during
        // create appear; any reflection failure is printed and ignored.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * A hook returning true skips the default build. Otherwise each stored item gets its title, an
	 * icon when present, show-if-room when addToBar is set, and a click listener whose event name
	 * is lowercased, so an item named mnuShare raises mnushare_click.
	 */
	@Override 
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled through reflection only when an
            // activity_actionbarhomeclick handler exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
				java.lang.reflect.Method m = Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class);
				Object ab = getClass().getMethod("getActionBar").invoke(this);
				m.invoke(ab, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
						MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
					}
                } catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override 
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home button press becomes activity_actionbarhomeclick and is consumed; any other item
    // goes to the platform default.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}

@Override
public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
@Override
protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus){
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler exists, with the new focus state as its
       // argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the stored event name with a _click suffix, passes the item title as sender, and
	 * always reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class handle that other screens pass to StartActivity, the same way this class passes
     * menuscreen.getObject().
     */
    public static Class<?> getObject() {
		return about.class;
	}
	/**
	 * Both flags are lazy caches: null until the first key event, then fixed for the instance's
	 * lifetime.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * A hook returning true consumes the key. With an activity_keypress handler, the back key on
	 * API 18 and above is posted to run later and consumed at once; other keys are dispatched
	 * synchronously and consumed only when the handler says so.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result consumes the key. A false result on the back key finishes this
		 * activity; this class's own handler returns False, so a back press ends in finish() here
		 * after it has already started the menu screen.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
         if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent makes later getIntent calls return it rather than the launching
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (about) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so a later onCreate does not try to finish this destroyed instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}

    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On the first resume activityBA is still null and afterFirstLayout raises resume itself;
        // later resumes post a ResumeMessage instead.
        if (activityBA != null) { //will skip this the first time onResume is called
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
        processBA.runHook("onresume", this, null);
	}
    /**
     * Runs on the handler after onResume; it does nothing if another instance became current or
     * the activity paused in between, because mostCurrent would then differ or be null.
     */
    private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		@Override
		public void run() {
			about current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (about) Resume **");
		    if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The runtime receives the full result, while the hook gets only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        
	}
    /**
     * Raises the globals event, which _globals handles by creating fresh view and phone wrappers.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One permission result event is raised per requested permission, in the order the
        // platform reports them.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // Every result other than PERMISSION_GRANTED is reported as denied.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

    /**
     * Calls initializeProcessGlobals on the package's main class by reflection; any failure is
     * rethrown unchecked and aborts creation.
     */
    public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public Common __c = null;
/**
 * View and helper wrappers that _globals creates empty before activity_create loads the layout.
 */
public PanelWrapper _pnlbase = null;
public Phone _phone = null;
public PanelWrapper _panel1 = null;
public LabelWrapper _lblhmbr = null;
public LabelWrapper _label2 = null;
public bbcodeview _bbcodeview1 = null;
public bctextengine _textengine = null;
public PanelWrapper _pnlsocial = null;
public B4XViewWrapper _label1 = null;
public B4XViewWrapper _label3 = null;
public PanelWrapper _pnlrate = null;
public dateutils _dateutils = null;
public main _main = null;
public comp _comp = null;
public firebasemessaging _firebasemessaging = null;
public menuscreen _menuscreen = null;
public ptwopr _ptwopr = null;
public starter _starter = null;
public httputils2service _httputils2service = null;
public b4xcollections _b4xcollections = null;
public dbutils _dbutils = null;
/**
 * Loads the layout, then sizes it from the activity. For a pnlbase 1000 px wide, panel1 is 900 px
 * wide, offset 50 px from the left. For a panel1 1500 px tall, the text view starts at 105 px and
 * is 1050 px tall, pnlrate starts at 1050 and pnlsocial at 1350.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
_setstatusbarcolor(Colors.RGB(248,151,10));
mostCurrent._activity.LoadLayout("ABOUT1",mostCurrent.activityBA);
mostCurrent._pnlbase.setHeight((int) (mostCurrent._activity.getHeight()*0.9));
mostCurrent._pnlbase.setTop(mostCurrent._activity.getTop()+mostCurrent._label2.getHeight());
mostCurrent._panel1.setTop(Common.DipToCurrent(0));
mostCurrent._panel1.setHeight(mostCurrent._pnlbase.getHeight());
mostCurrent._panel1.setWidth((int) (mostCurrent._pnlbase.getWidth()*0.9));
mostCurrent._panel1.setLeft((int) (mostCurrent._pnlbase.getLeft()+mostCurrent._pnlbase.getWidth()*0.05));
mostCurrent._bbcodeview1.padding.Initialize(Common.DipToCurrent(15),Common.DipToCurrent(20),Common.DipToCurrent(15),Common.DipToCurrent(15));
mostCurrent._bbcodeview1.label.WordWrap = true;
mostCurrent._bbcodeview1.view.setTop((int) (mostCurrent._panel1.getHeight()*0.07));
mostCurrent._bbcodeview1.view.setWidth(mostCurrent._panel1.getWidth());
mostCurrent._bbcodeview1.view.setHeight((int) (mostCurrent._panel1.getHeight()*0.7));
mostCurrent._bbcodeview1.innerview.setHeight((int) (mostCurrent._panel1.getHeight()*0.7));
mostCurrent._pnlrate.setTop((int) (mostCurrent._panel1.getHeight()*0.7));
mostCurrent._pnlsocial.setTop((int) (mostCurrent._panel1.getHeight()*0.9));
// text sizes compensated for the user's font scale
float _s15 = (float) (15/(double)about._accessibility.GetUserFontScale());
// With a user font scale of 1.5 the three sizes become 10, 12 and about 11.33, so they render like
// 15, 18 and 17 at the default scale.
float _s18 = (float) (18/(double)about._accessibility.GetUserFontScale());
float _s17 = (float) (17/(double)about._accessibility.GetUserFontScale());
// The text engine must be initialized on panel1 and assigned to the view before SetText, which
// lays out the BBCode through it.
mostCurrent._textengine._initialize(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._panel1.getObject()));
mostCurrent._bbcodeview1.textengine = mostCurrent._textengine;
// Each line is centred through Alignment tags and sized through TextSize tags with the scaled
// values; the version number comes from main._versionname.
mostCurrent._bbcodeview1.SetText("[Alignment=Center][TextSize="+Common.SmartStringFormatter("",_s15)+"][b]About[/b][/TextSize][/Alignment]\n"
+"\n"
+"[Alignment=Center][TextSize="+Common.SmartStringFormatter("",_s18)+"][b]KSEB Bill Calculator[/b][/TextSize][/Alignment]\n"
+"[Alignment=Center][TextSize="+Common.SmartStringFormatter("",_s15)+"]Version "+Common.SmartStringFormatter("",main._versionname)+"[/TextSize][/Alignment]\n"
+"\n"
+"[Alignment=Center][TextSize="+Common.SmartStringFormatter("",_s17)+"]Tariff Revision : 08/07/2019[/TextSize][/Alignment]\n"
+"\n"
+"[Alignment=Center][TextSize="+Common.SmartStringFormatter("",_s17)+"]Developer[/TextSize][/Alignment]\n"
+"\n"
+"[Alignment=Center][TextSize="+Common.SmartStringFormatter("",_s17)+"]Sample Developer[/TextSize][/Alignment]\n"
+"[Alignment=Center][TextSize="+Common.SmartStringFormatter("",_s17)+"]Sample House[/TextSize][/Alignment]\n"
+"[Alignment=Center][TextSize="+Common.SmartStringFormatter("",_s17)+"]Sample Street,Sample Town[/TextSize][/Alignment]\n"
+"[Alignment=Center][TextSize="+Common.SmartStringFormatter("",_s17)+"]Sample District,Sample State,Sample Country[/TextSize][/Alignment]\n"
+"\n"
+"\n"
+"[Alignment=Center][TextSize="+Common.SmartStringFormatter("",_s17)+"]Database support[/TextSize][/Alignment]\n"
+"[Alignment=Center][TextSize="+Common.SmartStringFormatter("",_s17)+"]Sample Supporter  E/S Sample Section[/TextSize][/Alignment]\n");
// Only the views inside pnlrate have their font size divided by the user scale; the BBCode text
// was already scaled above.
_scalefonts(mostCurrent._pnlrate);
return "";
}
/**
 * Back starts the menu screen with the left-right transition and finishes this activity; every key
 * returns False, so the runtime reports it as not consumed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
Common.StartActivity(about.processBA,menuscreen.getObject());
_animatetransition("left_right","left_right1");
mostCurrent._activity.Finish();
}
return Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Opens the dialler through a VIEW intent with a tel URI.
 */
public static String  _button1_click() throws Exception{
IntentWrapper _i = null;
_i = new IntentWrapper();
_i.Initialize("android.intent.action.VIEW","tel:910000000000");
Common.StartActivity(processBA,_i.getObject());
return "";
}
/**
 * First tries the Facebook app's own URI scheme wrapped around the page link; if starting it
 * throws, the exception is logged and the plain page link is opened instead.
 */
public static String  _button2_click() throws Exception{
IntentWrapper _in = null;
String _facebookurl = "https://www.facebook.com/sampledeveloper";
IntentWrapper _in2 = null;
_in = new IntentWrapper();
_in.Initialize("android.intent.action.VIEW","fb://facewebmodal/f?href="+_facebookurl);
try {
Common.StartActivity(processBA,_in.getObject());
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("1900551",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
// the Facebook app is not available, open the page in the browser instead
_in2 = new IntentWrapper();
_in2.Initialize("android.intent.action.VIEW",_facebookurl);
Common.StartActivity(processBA,_in2.getObject());
}
return "";
}
/**
 * Builds a VIEW link whose text parameter carries the device model, manufacturer, SDK level and
 * network operator name, followed by a feedback label.
 */
public static String  _button3_click() throws Exception{
IntentWrapper _i = null;
_i = new IntentWrapper();
_i.Initialize("android.intent.action.VIEW","https://api.whatsapp.com/send?phone=$910000000000&text="+Common.SmartStringFormatter("","Model :"+mostCurrent._phone.getModel()+"  Manufacture :"+mostCurrent._phone.getManufacturer()+"  Android sdk version :"+BA.NumberToString(mostCurrent._phone.getSdkVersion())+"  NetworkOperatorName :"+mostCurrent._phone.GetNetworkOperatorName())+" Feedback : ");
Common.StartActivity(processBA,_i.getObject());
return "";
}
/**
 * Prepares an email with a fixed recipient and subject and a body listing the same device details,
 * then starts it from the intent the Email object builds.
 */
public static String  _button4_click() throws Exception{
Phone.Email _e = null;
IntentWrapper _in = null;
_e = new Phone.Email();
_e.To.Add("developer@mail.example");
_e.Subject = "KSEB Bill Calculator feedback";
_e.Body = "Model :"+Common.SmartStringFormatter("",mostCurrent._phone.getModel())+"$/Manufacture :"+Common.SmartStringFormatter("",mostCurrent._phone.getManufacturer())+" / Android sdk version :"+Common.SmartStringFormatter("",mostCurrent._phone.getSdkVersion())+"/NetworkOperatorName :"+Common.SmartStringFormatter("",mostCurrent._phone.GetNetworkOperatorName())+"  Feedback : ";
_in = new IntentWrapper();
_in.setObject((Intent)(_e.GetIntent()));
// lets the mail app read any URI attached to the intent
_in.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
Common.StartActivity(processBA,_in.getObject());
return "";
}
/**
 * Draws one FontAwesome glyph in red, centred on a 32 dip canvas, and returns it as a bitmap; the
 * canvas is released only after the bitmap has been created.
 */
public static B4XViewWrapper.B4XBitmapWrapper  _createiconbitmap(String _icon,float _textsize) throws Exception{
PanelWrapper _p = null;
B4XViewWrapper.B4XFont _f = null;
B4XCanvas _cvs = null;
B4XCanvas.B4XRect _r = null;
int _y = 0;
B4XViewWrapper.B4XBitmapWrapper _back = null;
_p = new PanelWrapper();
_p.setObject((ViewGroup)(B4XViewWrapper.XUI.CreatePanel(processBA,"").getObject()));
_p.SetLayoutAnimated(0,0,0,Common.DipToCurrent(32),Common.DipToCurrent(32));
_cvs = new B4XCanvas();
_cvs.Initialize(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()));
_f = B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.getFONTAWESOME(),_textsize);
_r = _cvs.MeasureText(_icon,_f);
// vertical baseline that centres the glyph in the target rectangle
_y = (int) (_cvs.getTargetRect().getCenterY()-_r.getHeight()/2.0-_r.getTop());
_cvs.DrawText(processBA,_icon,_cvs.getTargetRect().getCenterX(),_y,_f,Common.Colors.Red,Paint.Align.CENTER);
_back = _cvs.CreateBitmap();
_cvs.Release();
return _back;
}
/**
 * Replaces each view wrapper with a new empty one on the current instance; the wrappers are only
 * attached to real views when the layout loads.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlbase = new PanelWrapper();
mostCurrent._phone = new Phone();
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._lblhmbr = new LabelWrapper();
mostCurrent._label2 = new LabelWrapper();
mostCurrent._bbcodeview1 = new bbcodeview();
mostCurrent._textengine = new bctextengine();
mostCurrent._pnlsocial = new PanelWrapper();
mostCurrent._label1 = new B4XViewWrapper();
mostCurrent._label3 = new B4XViewWrapper();
mostCurrent._pnlrate = new PanelWrapper();
return "";
}
/**
 * Opens a chooser for a plain-text SEND intent whose text is the app's store link.
 */
public static String  _label1_click() throws Exception{
IntentWrapper _in = null;
_in = new IntentWrapper();
_in.Initialize("android.intent.action.SEND","");
_in.SetType("text/plain");
_in.PutExtra("android.intent.extra.TEXT","https://play.google.com/store/apps/details?id=valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR");
_in.WrapAsIntentChooser("Try this Android App");
Common.StartActivity(processBA,_in.getObject());
return "";
}
/**
 * Opens the app's store page through the market URI scheme.
 */
public static String  _label3_click() throws Exception{
IntentWrapper _in = null;
_in = new IntentWrapper();
_in.Initialize("android.intent.action.VIEW","market://details?id=valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR");
Common.StartActivity(processBA,_in.getObject());
return "";
}
/**
 * Does the same as the back key: starts the menu screen, plays the transition and finishes.
 */
public static String  _lblhmbr_click() throws Exception{
Common.StartActivity(about.processBA,menuscreen.getObject());
_animatetransition("left_right","left_right1");
mostCurrent._activity.Finish();
return "";
}
/**
 * Creates the accessibility helper that every font-scale division in this class relies on.
 */
public static String  _process_globals() throws Exception{
about._accessibility = new Accessibility.Accessibility2();
return "";
}
/**
 * Walks the panel depth first. ViewGroups are checked before TextViews and are recursed into; each
 * TextView or spinner has its size divided by the user scale, so 20 at scale 1.25 becomes 16. A
 * second call on the same panel divides again.
 */
public static String  _scalefonts(PanelWrapper _p) throws Exception{
ConcreteViewWrapper _v = null;
int _i = 0;
LabelWrapper _l = null;
SpinnerWrapper _s = null;
_v = new ConcreteViewWrapper();
// On an empty panel the last index is -1 and the loop body never runs.
final int last = _p.getSize()-1;
for (_i = 0;_i <= last;_i++) {
_v.setObject((View)(_p.Get(_i)));
if (_v.getObjectOrNull() instanceof ViewGroup) { 
// recurse into nested panels
_scalefonts(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), _v.getObject()));
 }else if(_v.getObjectOrNull() instanceof TextView) { 
_l = new LabelWrapper();
_l.setObject((TextView)(_v.getObject()));
_l.setTextSize((float) ((_l.getTextSize())/(double)about._accessibility.GetUserFontScale()));
 }else if(_v.getObjectOrNull() instanceof SpinnerWrapper.B4ASpinner) { 
_s = new SpinnerWrapper();
_s.setObject((SpinnerWrapper.B4ASpinner)(_v.getObject()));
_s.setTextSize((float) ((_s.getTextSize())/(double)about._accessibility.GetUserFontScale()));
}
}
return "";
}
/**
 * Looks up both animation resource ids by name through reflection and applies them to the current
 * activity; callers invoke it right after StartActivity so the pending transition uses them.
 */
public static String  _animatetransition(String _enter_anim,String _exit_anim) throws Exception{
Reflection _r = null;
String _package = "";
int _enter = 0;
int _exit = 0;
_r = new Reflection();
// animation resource ids are looked up in the app's R$anim class
_package = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
_enter = (int) (BA.ObjectToNumber(_r.GetStaticField(_package+".R$anim",_enter_anim)));
_exit = (int) (BA.ObjectToNumber(_r.GetStaticField(_package+".R$anim",_exit_anim)));
_r.Target = _r.GetActivity(processBA);
_r.RunMethod4("overridePendingTransition",new Object[]{_enter,_exit},new String[]{"java.lang.int","java.lang.int"});
return "";
}
public static String  _setstatusbarcolor(int _color) throws Exception{
JavaObject _jo = null;
// Below API 21 this does nothing. On newer versions the window must draw system bar backgrounds
// and drop the translucent-status flag before the colour set next is shown.
if (mostCurrent._phone.getSdkVersion()>=21) { 
_jo = new JavaObject();
_jo.InitializeContext(processBA);
_jo = _jo.RunMethodJO("getWindow",(Object[]) Common.Null);
_jo.RunMethod("addFlags",new Object[]{WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS});
_jo.RunMethod("clearFlags",new Object[]{WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS});
_jo.RunMethod("setStatusBarColor",new Object[]{_color});
}
return "";
}
/**
 * Builds a Toast through reflection with the long or short duration chosen by the flag, gives its
 * view a background of the given colour with corners rounded by 20 dip, then shows it.
 */
public static String  _showtoast(Object _cs,boolean _longduration,int _color) throws Exception{
JavaObject _jo = null;
JavaObject _jotoast = null;
ConcreteViewWrapper _view = null;
ColorDrawable _cd = null;
_jo = new JavaObject();
_jo.InitializeContext(processBA);
int _duration = _longduration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
_jotoast = new JavaObject();
_jotoast.setObject(_jotoast.InitializeStatic("android.widget.Toast").RunMethod("makeText",new Object[]{_jo.getObject(),_cs,_duration}));
_view = new ConcreteViewWrapper();
_view.setObject((View)(_jotoast.RunMethod("getView",(Object[]) Common.Null)));
_cd = new ColorDrawable();
_cd.Initialize(_color,Common.DipToCurrent(20));
_view.setBackground(_cd.getObject());
_jotoast.RunMethod("show",(Object[]) Common.Null);
return "";
}
/**
 * Returns one BBCode row of two left-aligned spans: the label takes at least half the width and
 * the amount at least 45 percent, so a label such as Fixed and an amount such as 100 line up in
 * columns across rows.
 */
public static String  _buildspanrow(String _alabel,String _aamount) throws Exception{
return "[Span MinWidth=50%x Alignment=left]"+Common.SmartStringFormatter("",_alabel)+"[/Span][Span MinWidth=45%x Alignment=left]"+Common.SmartStringFormatter("",_aamount)+"[/Span]";
}
}
