/*
 * Shows the menu from layout homemenu3 and opens comp, ptwopr or about when pnl1, pnl2 or pnl3 is
 * tapped. Start-up matches the other screens: processBA is created once, an empty BALayout is
 * installed, WaitForLayout polls until it has a width, and afterFirstLayout then builds activityBA
 * and raises globals and activity_create. In addition, previousOne keeps a weak link to a menu
 * that paused without finishing. The next onCreate finishes that menu, so a new menu replaces the
 * old one instead of stacking above it.
 */
package valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class menuscreen extends Activity {
    static boolean afterFirstLayout;
    public static menuscreen mostCurrent;
    /**
     * Held weakly so that remembering a paused menu does not keep it from being collected. If it
     * has been collected, get() returns null and nothing is finished.
     */
    public static WeakReference<Activity> previousOne;
    public static BA processBA;
    static boolean isFirst = true;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    public Common __c = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR",
                    "valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR.menuscreen");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity activity = previousOne.get();
            if (activity != null && activity != this) {
                BA.LogInfo("Killing previous instance (menuscreen).");
                // Finishing the older instance removes it from the back stack, so Back from this
                // menu does not land on a second menu.
                activity.finish();
            }
        }
        // Stays paused until afterFirstLayout has built activityBA for this instance.
        processBA.setActivityPaused(true);
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        // Reset for each new instance, so the posted WaitForLayout polls for this layout rather
        // than treating an earlier one as done.
        afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5L);
    }

    private void afterFirstLayout() {
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR",
                    "valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR.menuscreen");
            // Held weakly, so the process-wide processBA does not keep this activity reachable
            // after it is destroyed.
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            _activity = new ActivityWrapper(activityBA, "activity");
            main.initializeProcessGlobals();
            processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
            BA.LogInfo("** Activity (menuscreen) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            isFirst = false;
            // Rechecked after the events, so the unpause only applies if this menu is still in
            // front.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (_activity != null && this == mostCurrent) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
            // A finishing menu is not remembered, because it is already going away. Only a menu
            // left in the background is recorded for the next onCreate to finish.
            if (!isFinishing()) {
                previousOne = new WeakReference<>(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        // A null activityBA means the first layout has not happened yet. afterFirstLayout unpauses
        // instead.
        if (activityBA != null) {
            processBA.setActivityPaused(false);
        }
    }

    public static Class<?> getObject() {
        return menuscreen.class;
    }

    public static String _activity_create(boolean firstTime) throws Exception {
        mostCurrent._activity.LoadLayout("homemenu3", mostCurrent.activityBA);
        return "";
    }

    public static String _globals() throws Exception {
        return "";
    }

    /**
     * Each tap handler only starts the next screen. The menu stays below it, and Back returns
     * here, as AppTest's menuGridOpensScreens shows.
     */
    public static String _pnl1_click() throws Exception {
        Common.StartActivity(processBA, comp.getObject());
        return "";
    }

    public static String _pnl2_click() throws Exception {
        Common.StartActivity(processBA, ptwopr.getObject());
        return "";
    }

    public static String _pnl3_click() throws Exception {
        Common.StartActivity(processBA, about.getObject());
        return "";
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (!menuscreen.afterFirstLayout && menuscreen.mostCurrent != null) {
                // A width of 0 means no layout pass has happened yet, so the check is posted again
                // 5 ms later.
                if (menuscreen.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    // Writes the measured height and width into the layout params, which keeps the
                    // content at its first laid-out size.
                    menuscreen.mostCurrent.layout.getLayoutParams().height = menuscreen.mostCurrent.layout.getHeight();
                    menuscreen.mostCurrent.layout.getLayoutParams().width = menuscreen.mostCurrent.layout.getWidth();
                    menuscreen.afterFirstLayout = true;
                    menuscreen.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
