// Stand-in for the B4A runtime (not served by any registry): the B4A keywords the modules call (start activities, message boxes, sizes).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.util.ArrayDeque;

/**
 * Finds the current activity through the weak activity BA, falling back to the caller's own
 * activity, to start activities and show message boxes. The message boxes raise msgbox_result even
 * during a pause. WaitFor queues a ResumableSub under the lowercase event name so that raiseEvent2
 * resumes it.
 */
public class Common {
    public static final Object Null = null;
    public static final boolean False = false;
    public static float Density = 1f;
    public static Colors Colors = new Colors();

    public interface DesignerCustomView {
        void _initialize(BA ba, Object activityClass, String eventName);

        void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props);
    }

    private static BA activityBA(BA ba) {
        return ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
    }

    private static Activity currentActivity(BA ba) {
        BA a = activityBA(ba);
        return a != null && a.activity != null ? a.activity : ba.activity;
    }

    // a Class is taken as it is; a module name such as "Main" is the class <package>.main
    private static Class<?> moduleClass(Object module) {
        if (module instanceof Class) {
            return (Class<?>) module;
        }
        String name = BA.packageName + "." + String.valueOf(module).toLowerCase(BA.cul);
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("Module not found: " + name, e);
        }
    }

    public static void StartActivity(BA ba, Object activity) {
        Intent intent = activity instanceof Intent ? (Intent) activity
                : new Intent(BA.applicationContext, moduleClass(activity));
        Context from = currentActivity(ba);
        if (from == null) {
            from = BA.applicationContext;
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    public static void StartService(BA ba, Object service) {
        ba.context.startService(new Intent(ba.context, moduleClass(service)));
    }

    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
        Activity activity = currentActivity(ba);
        if (activity == null) {
            throw new IllegalStateException("Msgbox2Async needs an activity.");
        }
        // the dialog's button ids BUTTON_POSITIVE/NEGATIVE/NEUTRAL are DialogResponse's POSITIVE/NEGATIVE/CANCEL
        DialogInterface.OnClickListener click = (d, which) -> ba.raiseEvent2(null, true, "msgbox_result", false, which);
        AlertDialog.Builder b = new AlertDialog.Builder(activity).setMessage(message).setTitle(title)
                .setCancelable(cancelable)
                .setOnCancelListener(d -> ba.raiseEvent2(null, true, "msgbox_result", false, DialogResponse.CANCEL));
        if (!positive.isEmpty()) {
            b.setPositiveButton(positive, click);
        }
        if (!cancel.isEmpty()) {
            b.setNeutralButton(cancel, click);
        }
        if (!negative.isEmpty()) {
            b.setNegativeButton(negative, click);
        }
        if (icon != null && icon.IsInitialized()) {
            b.setIcon(new BitmapDrawable(activity.getResources(), icon.getObject()));
        }
        AlertDialog dialog = b.show();
        Msgbox.track(dialog);
        return dialog;
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        ba.sharedProcessBA.waiting.computeIfAbsent(event.toLowerCase(BA.cul), k -> new ArrayDeque<>()).add(rs);
    }

    public static int DipToCurrent(int dip) { return Math.round(dip * Density); }

    private static BALayout activityLayout(BA ba) {
        BA a = activityBA(ba);
        return ba.vg != null || a == null ? ba.vg : a.vg;
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (activityLayout(ba).getWidth() * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (activityLayout(ba).getHeight() * percent / 100);
    }

    /**
     * The id and color arguments are ignored and the message goes to the Android log, unlike the
     * B4A runtime, which shows colored logs in its IDE.
     */
    public static void LogImpl(String id, String message, int color) { BA.Log(message); }

    public static Object LastException(BA ba) { return ba.getLastException(); }

    public static String SmartStringFormatter(String format, Object o) {
        return BA.ObjectToString(o); // only the format "" is used: numbers as NumberToString, 15.0 -> "15"
    }
}
