/*
 * Runs the start screen of the app on the B4A runtime and routes Android lifecycle callbacks into
 * B4A hooks and event subs. onCreate creates the process-wide BA on the first run, or finishes a
 * lingering earlier instance, then sets an empty BALayout as content. WaitForLayout polls until
 * that layout has a width, and then afterFirstLayout builds the activity BA, runs process and
 * activity globals, and raises activity_create and activity_resume. Both of those run resumable
 * subs that show any pending _msgtext dialog; create also loads the START3 layout, opens the
 * key-value store and draws the background. Button1 shows the EULA panel until the store holds
 * EULA=YES, which btneula writes; after that, button1 opens menuscreen and finishes this activity.
 */
package valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.TextViewCompat;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.keyvaluestore;

import com.airbnb.lottie.model.LottieComposition;

import de.torviro.LottieAnimationViewWrapper;
import de.torviro.LottieCompositionWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends AppCompatActivity implements B4AActivity {
    /**
     * Set to false by every onCreate and to true by WaitForLayout once the layout has a nonzero
     * width, so afterFirstLayout runs at most once per created instance.
     */
    static boolean afterFirstLayout;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * The instance in the foreground. It is set in onCreate and onResume and cleared in onPause.
     * Static subs such as _btneula_click reach their views through it without a null check, so
     * they expect this activity to be current.
     */
    public static main mostCurrent;
    /**
     * Weak reference to an instance that was paused without finishing. A later onCreate finishes
     * it if it is a different object, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide BA, created only when null, so it survives activity recreation. Every lifecycle
     * method dereferences it.
     */
    public static BA processBA;
    /**
     * True only until the first activity_create of the process has been raised; it is passed to
     * _activity_create as firstTime.
     */
    static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the process_globals subs run once per process.
     */
    private static boolean processGlobalsRun = false;
    public static TypefaceWrapper _appfont = null;
    public static String _defaulttext = "";
    public static RuntimePermissions _rp = null;
    public static int _versioncode = 0;
    public static String _versionname = "";
    public static Accessibility.Accessibility2 _access = null;
    /**
     * Holds the last value read from the EULA key of the store by _button1_click.
     */
    public static String _eulastate = "";
    /**
     * Pending message text. While non-empty, both resumable subs show it in a dialog with
     * _msgtitle. It is cleared only when the user answers with the positive button, so any other
     * answer shows it again on the next resume.
     */
    public static String _msgtext = "";
    public static String _msgtitle = "";
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Filled lazily on the first key press; null means the existence of activity_keypress has not
     * been checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public ImageViewWrapper _imageview2 = null;
    public LabelWrapper _label1 = null;
    public LabelWrapper _label3 = null;
    public ImageViewWrapper _imageview1 = null;
    public PanelWrapper _panel1 = null;
    public LabelWrapper _label2 = null;
    public LabelWrapper _label4 = null;
    public LabelWrapper _label5 = null;
    public keyvaluestore _kvs = null;
    public ButtonWrapper _button2 = null;
    public LabelWrapper _lblhmbr = null;
    public LottieAnimationViewWrapper _lottie = null;
    public LottieCompositionWrapper _composition = null;
    public B4XViewWrapper _b4xview = null;
    public ButtonWrapper _button1 = null;
    public ButtonWrapper _btnicon = null;
    public LabelWrapper _lblappvrsnname = null;
    public PanelWrapper _pnleula = null;
    public bbcodeview _bbcodeview1 = null;
    public ButtonWrapper _btneula = null;
    public bctextengine _textengine = null;
    public B4XViewWrapper.XUI _xui = null;
    public dateutils _dateutils = null;
    public about _about = null;
    public comp _comp = null;
    public firebasemessaging _firebasemessaging = null;
    public menuscreen _menuscreen = null;
    public ptwopr _ptwopr = null;
    public starter _starter = null;
    public httputils2service _httputils2service = null;
    public b4xcollections _b4xcollections = null;
    public dbutils _dbutils = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Assigned before anything else so that hooks, WaitForLayout and afterFirstLayout all see
        // this instance as current.
        mostCurrent = this;
        // processBA is null only on the first creation in this process; it then loads the hook
        // subs and records the display density as the device scale.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR",
                    "valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR.main");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity activity = previousOne.get();
            if (activity != null && activity != this) {
                BA.LogInfo("Killing previous instance (main).");
                activity.finish();
            }
        }
        // The activity counts as paused until afterFirstLayout, or a later ResumeMessage, resumes
        // it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the shared activity reference here; afterFirstLayout points it at the new activity
        // BA.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        // Reset so the WaitForLayout posted for this instance can run afterFirstLayout once.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The poller is also handed to the starter helper; layout polling is posted here, after 5
        // ms, only when the helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
            BA.handler.postDelayed(wl, 5L);
        }
    }

    private void afterFirstLayout() {
        // A poll can finish after another instance has become current; creation is skipped for a
        // stale instance.
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR",
                    "valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR.main");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            // Restarts the view id counter so the views of this activity's layouts are numbered
            // from zero.
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            // In shell mode, the SHELL event is raised once per process and CREATE is raised with
            // the BA objects, then the activity wrapper is rebuilt for the shell.
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR.main",
                        processBA, activityBA, _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            // Process globals come before activity globals, and both before activity_create,
            // because _activity_create uses _kvs and the view wrappers that _globals allocates.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
            // The create event gets the current isFirst value; clearing it afterwards makes every
            // later recreation see false.
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            isFirst = false;
            // Checked again because the create event's code runs first and this instance may have
            // stopped being current by the time it returns.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        // Called through reflection so that the options menu is rebuilt with any
                        // items added during creation; a failure is only printed.
                        Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // Items are kept in insertion order, and onCreateOptionsMenu adds them to the menu in that
        // order.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean handled = false;
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. A reflection failure is printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu. With no hook and no added items the method
        // returns false, so no menu is shown.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            handled = true;
        } else if (menuItems != null) {
            for (B4AMenuItem item : menuItems) {
                MenuItem menuItem = menu.add(item.title);
                if (item.drawable != null) {
                    menuItem.setIcon(item.drawable);
                }
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        if (item.addToBar) {
                            // Items flagged addToBar are placed in the action bar when there is
                            // room.
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The event name is lowercased with BA.cul; a click raises "<name>_click" through
                // the listener.
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The action bar home id raises activity_actionbarhomeclick. Other ids go to super, since
        // B4A menu items are handled by their own click listeners.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        // Returns true on every call, so the menu is shown after the hook has had a chance to
        // change it.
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
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The focus event is raised only when the sub exists.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Returns the class that StartActivity uses to start this activity, as _button1_click does
     * with menuscreen.getObject().
     */
    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        // Order: a hook that returns true consumes the key. Otherwise, if an activity_keypress sub
        // exists it decides, and only keys it leaves unhandled reach super.onKeyDown.
        boolean handled = true;
        if (!processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
            // Cached after the first lookup, so a keypress sub is looked up only once per
            // instance.
            if (onKeySubExist == null) {
                onKeySubExist = processBA.subExists("activity_keypress");
            }
            if (onKeySubExist) {
                // On SDK 18 and later the back key is reported as handled at once, and the
                // keypress event runs later from the handler. If the sub returns false,
                // HandleKeyDelayed finishes the activity itself.
                if (kc == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                    HandleKeyDelayed delayed = new HandleKeyDelayed();
                    delayed.kc = kc;
                    BA.handler.post(delayed);
                    return handled;
                }
                // For other keys the sub's answer is used directly. For example, if the sub
                // returns false for a volume key, runDirectly returns false and the key goes to
                // super.
                if (new HandleKeyDelayed().runDirectly(kc)) {
                    return handled;
                }
            }
            handled = super.onKeyDown(kc, event);
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            handled = true;
        } else {
            if (onKeyUpSubExist == null) {
                onKeyUpSubExist = processBA.subExists("activity_keyup");
            }
            if (onKeyUpSubExist) {
                // A result of null or true consumes the key; only an explicit false lets
                // super.onKeyUp see it.
                Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
                if (res == null || res) {
                    return true;
                }
            }
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls return the new intent, not the one that launched
        // the activity.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the current instance, and only after afterFirstLayout has created _activity, runs
        // the pause logic; a stale instance or one not yet laid out skips it.
        if (_activity != null && this == mostCurrent) {
            // Open message boxes are dismissed before the pause event is raised.
            Msgbox.dismiss(true);
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            if (mostCurrent != null) {
                // UserClosed is true when the activity is finishing, for example after Finish or
                // the back key.
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            }
            processBA.setActivityPaused(true);
            // Clearing it makes isAnyActivityVisible ignore main until the next onResume.
            mostCurrent = null;
            // An instance that is paused but not finishing is remembered, so that a newly created
            // instance can finish it in onCreate.
            if (!activityBA.activity.isFinishing()) {
                previousOne = new WeakReference<>(this);
            }
            Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared on every destroy, so onCreate does not try to finish an instance that is already
        // gone.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // With no activityBA, afterFirstLayout has not run yet and will raise activity_resume
        // itself. Otherwise the resume event is posted, and ResumeMessage checks that this
        // instance is still current when it runs.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to processBA first; the hook receives only the request and result codes,
        // not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals sub, which is _globals here, so each new instance gets fresh view
        // wrappers.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One activity_permissionresult event is raised per permission, with true when the
        // matching grant result is PERMISSION_GRANTED. Both arrays are indexed by the same i.
        for (int i = 0; i < permissions.length; i++) {
            Object[] args = {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    public static boolean isAnyActivityVisible() {
        // True while any of the listed activities has a non-null mostCurrent, meaning it has
        // resumed and not yet paused.
        return mostCurrent != null || about.mostCurrent != null || comp.mostCurrent != null
                || menuscreen.mostCurrent != null || ptwopr.mostCurrent != null;
    }

    public static void _activity_create(boolean firstTime) throws Exception {
        // Starts the resumable sub at state 0; it runs until it finishes or waits for
        // msgbox_result.
        new ResumableSub_Activity_Create(null, firstTime).resume(processBA, null);
    }

    /**
     * Has no body; the msgbox_result value reaches the resumable subs through Common.WaitFor.
     */
    public static void _msgbox_result(int result) throws Exception {}

    public static String _activity_pause(boolean userClosed) throws Exception {
        return "";
    }

    public static void _activity_resume() throws Exception {
        // Runs on each resume, so a pending _msgtext is shown every time the activity returns to
        // the foreground.
        new ResumableSub_Activity_Resume(null).resume(processBA, null);
    }

    public static String _btneula_click() throws Exception {
        // Stores the acceptance persistently, then disables and hides the panel. The user taps
        // button1 again to go on to the menu.
        mostCurrent._kvs._put("EULA", "YES");
        mostCurrent._pnleula.setEnabled(false);
        mostCurrent._pnleula.setVisible(false);
        return "";
    }

    public static String _button1_click() throws Exception {
        // Any stored value other than exactly "YES" shows the EULA panel instead of opening the
        // menu.
        _eulastate = BA.ObjectToString(mostCurrent._kvs._get("EULA"));
        if (!_eulastate.equals("YES")) {
            // EULA not accepted yet: lay out and show the EULA panel
            mostCurrent._pnleula.setEnabled(true);
            mostCurrent._pnleula.setVisible(true);
            // Sizes the panel from panel1. For a panel1 of 1000 by 2000 px it gets 800 by 1900 px,
            // and its left edge is (1000 - 800) / 2 = 100, which centers it horizontally.
            mostCurrent._pnleula.setWidth((int) (mostCurrent._panel1.getWidth() * 0.8));
            mostCurrent._pnleula.setHeight((int) (mostCurrent._panel1.getHeight() * 0.95));
            mostCurrent._pnleula.setLeft((int) ((mostCurrent._panel1.getWidth() - mostCurrent._pnleula.getWidth()) / 2.0));
            // The padding is 15 dip on the left, right and bottom, and 0 at the top.
            mostCurrent._bbcodeview1.padding.Initialize(Common.DipToCurrent(15),
                    Common.DipToCurrent(0), Common.DipToCurrent(15), Common.DipToCurrent(15));
            mostCurrent._bbcodeview1.label.WordWrap = true;
            // Places the text view 2 dip below label4, with the height of the panel minus twice
            // label4's height. With a 1900 px panel and a 100 px label4 that is 1700 px.
            mostCurrent._bbcodeview1.view.setTop(mostCurrent._label4.getHeight()
                    + Common.DipToCurrent(2));
            mostCurrent._bbcodeview1.view.setHeight(mostCurrent._pnleula.getHeight()
                    - mostCurrent._label4.getHeight() * 2);
            mostCurrent._bbcodeview1.innerview.setHeight(mostCurrent._pnleula.getHeight()
                    - mostCurrent._label4.getHeight() * 2);
            // Centers the accept button in the panel; an 800 px panel and a 200 px button give a
            // left of 400 - 100 = 300.
            mostCurrent._btneula.setLeft((int) (mostCurrent._pnleula.getWidth() / 2.0
                    - mostCurrent._btneula.getWidth() / 2.0));
            mostCurrent._label4.setWidth(mostCurrent._pnleula.getWidth());
            // The text engine is initialized with the EULA panel as its parent and is assigned to
            // the view before SetText renders the markup.
            mostCurrent._textengine._initialize(mostCurrent.activityBA,
                    AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._pnleula.getObject()));
            mostCurrent._bbcodeview1.textengine = mostCurrent._textengine;
            // Dividing 17 by the user font scale offsets the system text scaling, the same way
            // _resetuserfontscale does; at a scale of 1.25 the size passed is 13.6.
            mostCurrent._bbcodeview1.parsedata.DefaultFont = B4XViewWrapper.XUI.CreateDefaultFont((float) (17.0
                    / Accessibility.Accessibility2.GetUserFontScale()));
            mostCurrent._bbcodeview1.parsedata.DefaultBoldFont = B4XViewWrapper.XUI.CreateDefaultBoldFont((float) (17.0
                    / Accessibility.Accessibility2.GetUserFontScale()));
            // The text uses BBCode Alignment and TextSize tags; the tabs and blank lines give the
            // paragraph indents and spacing.
            mostCurrent._bbcodeview1.SetText("           \n[Alignment=justify][TextSize=17]\tBy installing,or using KSEB BILL CALCULATOR,you agree to be bounded by the terms of this EULA.If you do not agree to the terms of this EULA,do not install or use this Software[/TextSize][/Alignment]\n\t\t  \n[Alignment=justify][TextSize=17]\tKSEB BILL CALCULATOR is being distributed as freeware for personal use,educational purpose through Google Play Store,do not install from other sources[/TextSize][/Alignment]\n\t\t\n1.GRANT OF LICENSE\n\n[Alignment=justify][TextSize=17]\tThis EULA grants you the following rights: Installation and use. You may install and use an unlimited number of copies of the Software[/TextSize][/Alignment]\n\t\t  \n2.LIMITATIONS\n\n[Alignment=justify][TextSize=17]\tLimitations on Reverse Engineering,Decompilation,Disassembly and change (add,delete or modify) the resources in the compiled the assembly. You may not reverse engineer, decompile, or disassemble the software[/TextSize][/Alignment]\n  \n3.NO WARRANTIES\n\n[Alignment=justify][TextSize=17]\tThe author of this Software expressly disclaims any warranty for the software. The software and any related documentation is provided \u201cas is\u201d without warranty of any kind. The entire risk arising out of use or performance of the software remains with you[/TextSize][/Alignment]\n\t\t  \n4.NO LIABILITY\n\n[Alignment=justify][TextSize=17]\tIn no event shall the author of this Software be liable for any special, consequential, incidental or indirect damages whatsoever (including, without limitation, damages for loss of profits, interruption, loss of information, or any other pecuniary loss) arising out of the use of or inability to use this product, even if the author of this software is aware of the possibility of such damages and known defects.[/TextSize][/Alignment]\n\t\t  \n");
        } else if (_eulastate.equals("YES")) {
            // Reached only when the EULA was accepted. It opens menuscreen, sets the slide
            // animation, and finishes main so that back does not return here.
            Common.StartActivity(processBA, menuscreen.getObject());
            _setanimation("right_left1", "right_left");
            mostCurrent._activity.Finish();
        }
        return "";
    }

    public static String _button7_click() throws Exception {
        Common.StartActivity(processBA, "Main");
        _setanimation("left_right", "right_left");
        return "";
    }

    public static String _customlistview1_itemclick(int index, Object value) throws Exception {
        return "";
    }

    public static String _globals() throws Exception {
        // Allocates unbound wrappers; LoadLayout in Activity_Create binds those whose names match
        // views in the layout.
        mostCurrent._imageview2 = new ImageViewWrapper();
        mostCurrent._label1 = new LabelWrapper();
        mostCurrent._label3 = new LabelWrapper();
        mostCurrent._imageview1 = new ImageViewWrapper();
        mostCurrent._panel1 = new PanelWrapper();
        mostCurrent._label2 = new LabelWrapper();
        mostCurrent._label4 = new LabelWrapper();
        mostCurrent._label5 = new LabelWrapper();
        mostCurrent._kvs = new keyvaluestore();
        mostCurrent._button2 = new ButtonWrapper();
        mostCurrent._lblhmbr = new LabelWrapper();
        mostCurrent._lottie = new LottieAnimationViewWrapper();
        mostCurrent._composition = new LottieCompositionWrapper();
        mostCurrent._b4xview = new B4XViewWrapper();
        mostCurrent._button1 = new ButtonWrapper();
        mostCurrent._btnicon = new ButtonWrapper();
        mostCurrent._lblappvrsnname = new LabelWrapper();
        mostCurrent._pnleula = new PanelWrapper();
        mostCurrent._bbcodeview1 = new bbcodeview();
        mostCurrent._btneula = new ButtonWrapper();
        mostCurrent._textengine = new bctextengine();
        mostCurrent._xui = new B4XViewWrapper.XUI();
        return "";
    }

    public static String _lblhmbr_click() throws Exception {
        return "";
    }

    public static String _lottie_onanimationupdate(Object animation) throws Exception {
        return "";
    }

    public static String _lottie_oncompositionloaded(Object composition) throws Exception {
        // Logs the event, then applies the loaded composition to the animation view, casting the
        // event argument to LottieComposition.
        Common.LogImpl("", "Lottie_onCompositionLoaded", 0);
        mostCurrent._lottie.setComposition((LottieComposition) composition);
        return "";
    }

    public static void initializeProcessGlobals() {
        // The flag is set before the calls, so when an initializer throws it is rethrown as a
        // RuntimeException and the initializers are not run again.
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                // Runs dateutils first, then this class, then each other module in a fixed order.
                dateutils._process_globals();
                _process_globals();
                about._process_globals();
                comp._process_globals();
                firebasemessaging._process_globals();
                menuscreen._process_globals();
                ptwopr._process_globals();
                starter._process_globals();
                httputils2service._process_globals();
                b4xcollections._process_globals();
                dbutils._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static String _process_globals() throws Exception {
        _appfont = new TypefaceWrapper();
        // The process-wide font is loaded from an asset whose name is taken from BA.__b.
        _appfont.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{}, 567301)));
        _defaulttext = "";
        _defaulttext = BA.__b(new byte[]{}, 766208);
        _rp = new RuntimePermissions();
        _versioncode = 0;
        _versionname = "";
        _access = new Accessibility.Accessibility2();
        _eulastate = "";
        _msgtext = "";
        _msgtitle = "";
        return "";
    }

    // Walks the panel recursively and divides every text size by the user's font scale
    public static String _resetuserfontscale(PanelWrapper panel) throws Exception {
        // One wrapper is reused and re-pointed at each child in turn.
        ConcreteViewWrapper view = new ConcreteViewWrapper();
        int size = panel.getSize();
        for (int i = 0; i < size; i++) {
            view.setObject((View) panel.Get(i));
            // ViewGroup is tested before TextView so that nested panels are walked recursively;
            // buttons and edit fields are TextViews and take the second branch.
            if (view.getObjectOrNull() instanceof ViewGroup) {
                _resetuserfontscale(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), view.getObject()));
            } else if (view.getObjectOrNull() instanceof TextView) {
                LabelWrapper label = new LabelWrapper();
                label.setObject((TextView) view.getObject());
                // For example, a size of 20 with a user scale of 1.3 becomes about 15.38.
                double textSize = label.getTextSize();
                label.setTextSize((float) (textSize / Accessibility.Accessibility2.GetUserFontScale()));
            } else if (view.getObjectOrNull() instanceof SpinnerWrapper.B4ASpinner) {
                SpinnerWrapper spinner = new SpinnerWrapper();
                spinner.setObject((SpinnerWrapper.B4ASpinner) view.getObject());
                double textSize = spinner.getTextSize();
                spinner.setTextSize((float) (textSize / Accessibility.Accessibility2.GetUserFontScale()));
            }
        }
        return "";
    }

    // Applies the named anim resources as the activity transition
    public static String _setanimation(String inAnimation, String outAnimation) throws Exception {
        Reflection reflection = new Reflection();
        // The package name is read from BA's static field, so R$anim is looked up in this app's
        // package; the ids are found by resource name.
        String packageName = BA.ObjectToString(reflection.GetStaticField("anywheresoftware.b4a.BA", "packageName"));
        int inId = (int) BA.ObjectToNumber(reflection.GetStaticField(packageName + ".R$anim", inAnimation));
        int outId = (int) BA.ObjectToNumber(reflection.GetStaticField(packageName + ".R$anim", outAnimation));
        // Applies to the current activity; overridePendingTransition affects the transition that
        // the preceding StartActivity or Finish started.
        reflection.Target = reflection.GetActivity(processBA);
        reflection.RunMethod4("overridePendingTransition", new Object[]{inId, outId},
                new String[]{"java.lang.int", "java.lang.int"});
        return "";
    }

    public static String _setautosizetext(ConcreteViewWrapper view) throws Exception {
        JavaObject textViewCompat = new JavaObject();
        textViewCompat.InitializeStatic("androidx.core.widget.TextViewCompat");
        // Turns on uniform auto-sizing with the default settings; the wrapped object is passed as
        // the TextView argument.
        textViewCompat.RunMethod("setAutoSizeTextTypeWithDefaults", new Object[]{view.getObject(), TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM});
        return "";
    }

    public static String _setstatusbarcolor(int color) throws Exception {
        // setStatusBarColor exists from API 21. The system-bar-background flag lets the window
        // draw the color, and clearing translucent status keeps it from being overlaid.
        if (Phone.getSdkVersion() >= 21) {
            JavaObject context = new JavaObject();
            context.InitializeContext(processBA);
            JavaObject window = context.RunMethodJO("getWindow", (Object[]) Common.Null);
            window.RunMethod("addFlags", new Object[]{WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS});
            window.RunMethod("clearFlags", new Object[]{WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS});
            window.RunMethod("setStatusBarColor", new Object[]{color});
        }
        return "";
    }

    /**
     * A state machine for the resume sub. It goes from 0 to 1; in state 1 an empty _msgtext leads
     * through 8 to -1, and a pending message leads to state 3, which shows a dialog and suspends.
     */
    public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
        int _result = 0;
        main parent;

        public ResumableSub_Activity_Resume(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    // Ending state: break leaves the switch and the return after it exits resume.
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 8;
                        // For example, with _msgtext "Update ready" the flow goes to state 3; with
                        // "" it goes to 8 and ends.
                        if (!main._msgtext.equals("")) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.Msgbox2Async(BA.ObjectToCharSequence(main._msgtext),
                                BA.ObjectToCharSequence(main._msgtitle), "OK", "", "",
                                AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), Common.Null), main.processBA, false);
                        // Registers this sub to be resumed when msgbox_result fires. State 9 is
                        // set so that the next resume call reads the answer, and break plus return
                        // suspend the sub.
                        Common.WaitFor("msgbox_result", main.processBA, this, null);
                        state = 9;
                        break;
                    case 4:
                        state = 7;
                        // Only a positive answer leads to state 6, which clears the message; any
                        // other answer leaves it for the next resume.
                        if (_result == DialogResponse.POSITIVE) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        main._msgtext = "";
                        continue;
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        state = -1;
                        continue;
                    case 9:
                        state = 4;
                        // result[0] holds the dialog response code delivered by msgbox_result;
                        // from state 4 the flow then goes on to 7 and 8 and ends at -1.
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    public static class ResumableSub_Activity_Create extends BA.ResumableSub {
        PackageManagerWrapper _pm = null;
        B4XCanvas _c = null;
        B4XCanvas.B4XPath _p = null;
        B4XCanvas.B4XRect _r = null;
        int _result = 0;
        main parent;
        boolean _firsttime;

        public ResumableSub_Activity_Create(main parent, boolean firstTime) {
            this.parent = parent;
            _firsttime = firstTime;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        {
                            state = 1;
                            // The key-value store is opened in the internal directory under
                            // DATASTORE before any later read of the EULA key.
                            main.mostCurrent._kvs._initialize(main.processBA, File.getDirInternal(), "DATASTORE");
                            main._setstatusbarcolor(Colors.RGB(248, 151, 10));
                            // The layout is loaded before the font reset and the centering,
                            // because those need the bound views and their sizes.
                            main.mostCurrent._activity.LoadLayout("START3", main.mostCurrent.activityBA);
                            // The activity is wrapped as a panel so the recursive font reset walks
                            // every view in the layout.
                            main._resetuserfontscale(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                    main.mostCurrent._activity.getObject()));
                            // Centers button1 horizontally; a 1000 px panel and a 300 px button
                            // give a left of 500 - 150 = 350.
                            main.mostCurrent._button1.setLeft((int) (main.mostCurrent._panel1.getWidth() / 2.0
                                    - main.mostCurrent._button1.getWidth() / 2.0));
                            _pm = new PackageManagerWrapper();
                            // The version code and name are read from the package manager, and the
                            // name is shown as "Version " followed by the name.
                            main._versioncode = _pm.GetVersionCode("valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR");
                            main._versionname = _pm.GetVersionName("valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR");
                            main.mostCurrent._lblappvrsnname.setText(BA.ObjectToCharSequence("Version " + main._versionname));
                            // Draw a rotated rounded rectangle as the background decoration
                            _c = new B4XCanvas();
                            _c.Initialize(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    main.mostCurrent._panel1.getObject()));
                            _p = new B4XCanvas.B4XPath();
                            _r = new B4XCanvas.B4XRect();
                            // The rectangle goes from (-200%x, -100%y) to (20%x, 80%y). On a 1000
                            // by 2000 px screen that is (-2000, -2000) to (200, 1600), with a
                            // corner radius of 15%x = 150.
                            _r.Initialize(-Common.PerXToCurrent(200.0F, main.mostCurrent.activityBA),
                                    -Common.PerYToCurrent(100.0F, main.mostCurrent.activityBA),
                                    Common.PerXToCurrent(20.0F, main.mostCurrent.activityBA),
                                    Common.PerYToCurrent(80.0F, main.mostCurrent.activityBA));
                            _p.InitializeRoundedRect(_r, Common.PerXToCurrent(15.0F, main.mostCurrent.activityBA));
                            // Filled with the same orange as the status bar and rotated 45 degrees
                            // around (20%x, 80%y), the rectangle's bottom-right corner, then the
                            // canvas is released.
                            _c.DrawPathRotated(_p, Colors.RGB(248, 151, 10), true, 0.0F, 45.0F,
                                    Common.PerXToCurrent(20.0F, main.mostCurrent.activityBA),
                                    Common.PerYToCurrent(80.0F, main.mostCurrent.activityBA));
                            _c.Release();
                            // Starts the firebasemessaging service.
                            Common.StartService(main.processBA, firebasemessaging.getObject());
                            main.mostCurrent._btnicon.setLeft((int) (main.mostCurrent._panel1.getWidth() / 2.0
                                    - main.mostCurrent._btnicon.getWidth() / 2.0));
                            // Falls into the same pending-message states as the resume sub.
                            continue;
                        }
                    case 1:
                        state = 8;
                        // Same check as the resume sub: a non-empty _msgtext opens the dialog;
                        // otherwise the flow ends through state 8.
                        if (!main._msgtext.equals("")) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.Msgbox2Async(BA.ObjectToCharSequence(main._msgtext),
                                BA.ObjectToCharSequence(main._msgtitle), "OK", "", "",
                                AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), Common.Null), main.processBA, false);
                        // Suspends until msgbox_result fires; state 9 then copies the answer from
                        // result[0].
                        Common.WaitFor("msgbox_result", main.processBA, this, null);
                        state = 9;
                        break;
                    case 4:
                        state = 7;
                        // A positive answer clears _msgtext; any other answer keeps it for the
                        // next resume.
                        if (_result == DialogResponse.POSITIVE) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        main._msgtext = "";
                        continue;
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        state = -1;
                        continue;
                    case 9:
                        state = 4;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    public static class _dbcommand {
        /**
         * Plain record type with a name and an argument array; Initialize marks it initialized and
         * starts with an empty array.
         */
        public boolean IsInitialized;
        public String Name;
        public Object[] Parameters;

        public void Initialize() {
            IsInitialized = true;
            Name = "";
            Parameters = new Object[0];
            for (int i = 0; i < Parameters.length; i++) {
                Parameters[i] = new Object();
            }
        }

        @Override
        public String toString() {
            // Formats the fields as text through BA.TypeToString.
            return BA.TypeToString(this, false);
        }
    }

    public static class _dbresult {
        /**
         * Record type for a result table: Initialize allocates an empty Columns map, an empty Rows
         * list and a plain Tag object.
         */
        public Map Columns;
        public boolean IsInitialized;
        public List Rows;
        public Object Tag;

        public void Initialize() {
            IsInitialized = true;
            Tag = new Object();
            Columns = new Map();
            Rows = new List();
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    private static class ResumeMessage implements Runnable {
        /**
         * Held weakly so that a posted message does not keep a finished activity in memory.
         */
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            main mostCurrent = main.mostCurrent;
            // Posted messages can run after a pause or after a new instance has appeared, so the
            // resume is raised only if the target is still the current instance.
            if (mostCurrent != null && mostCurrent == activity.get()) {
                main.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main) Resume **");
                if (mostCurrent == main.mostCurrent) {
                    main.processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
                }
            }
        }
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            // Raises activity_keypress with this instance's activity wrapper and the key code.
            Boolean res = (Boolean) main.processBA.raiseEvent2(main.this._activity, false, "activity_keypress", false, keyCode);
            // Only an explicit false from the sub counts as unhandled. For the back key the
            // activity then finishes itself and the key is treated as handled; for other keys
            // false is returned. When run from the handler, the result is ignored.
            if (res != null && !res) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    main.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Raises "<name>_click" with the item title as the sender, and returns true so the
            // menu does not handle the click further.
            main.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops polling once creation has run for the current instance, or when no instance is
            // current.
            if (!main.afterFirstLayout && main.mostCurrent != null) {
                // Width 0 means the root has not been laid out yet; it checks again every 5 ms.
                if (main.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    // Pins the root layout params to the first measured size in pixels. The flag
                    // is set before afterFirstLayout, so an extra posted poll does nothing.
                    main.mostCurrent.layout.getLayoutParams().height = main.mostCurrent.layout.getHeight();
                    main.mostCurrent.layout.getLayoutParams().width = main.mostCurrent.layout.getWidth();
                    main.afterFirstLayout = true;
                    main.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
