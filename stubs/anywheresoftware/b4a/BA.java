// Stand-in for the B4A runtime (not served by any registry): a module's context; finds subs by name and raises events on them.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringJoiner;

/**
 * Keeps one module's subs in a map, loaded by loadHtSubs from methods whose names start with an
 * underscore and keyed by the lowercase name without it; a BA built with a processBA shares that
 * map and its SharedProcessBA. raiseEvent2 first resumes one ResumableSub waiting on the event,
 * even during a pause. Otherwise it invokes the sub as a static method, drops the event while
 * paused unless allowed, and wraps checked exceptions as RuntimeException. The sender argument is
 * ignored here, whereas the B4A runtime hands it to the sub through the Sender keyword.
 */
public class BA {
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static Application applicationContext;
    public static String packageName;

    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final SharedProcessBA sharedProcessBA;
    public final String className;
    private final HashMap<String, Method> htSubs;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public final HashMap<String, ArrayDeque<ResumableSub>> waiting = new HashMap<>();
        boolean paused;
        Exception lastException;
    }

    public abstract static class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    @Retention(RetentionPolicy.RUNTIME) public @interface Author { String value(); }
    @Retention(RetentionPolicy.RUNTIME) public @interface ShortName { String value(); }
    @Retention(RetentionPolicy.RUNTIME) public @interface Version { float value(); }
    @Retention(RetentionPolicy.RUNTIME) public @interface ActivityObject { }
    @Retention(RetentionPolicy.RUNTIME) public @interface Hide { }

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.vg = vg;
        this.className = className;
        this.activity = context instanceof Activity ? (Activity) context : null;
        if (processBA == null) {
            htSubs = new HashMap<>();
            sharedProcessBA = new SharedProcessBA();
        } else {
            htSubs = processBA.htSubs;
            sharedProcessBA = processBA.sharedProcessBA;
        }
        applicationContext = (Application) context.getApplicationContext();
        BA.packageName = packageName;
    }

    public void loadHtSubs(Class<?> c) {
        for (Method m : c.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    public boolean subExists(String sub) { return htSubs.containsKey(sub.toLowerCase(cul)); }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        String sub = event.toLowerCase(cul);
        ArrayDeque<ResumableSub> waiters = sharedProcessBA.waiting.get(sub);
        if (waiters != null && !waiters.isEmpty()) {
            ResumableSub rs = waiters.poll();
            try {
                rs.resume(this, params);
            } catch (Exception e) {
                throw asRuntime(e);
            }
            return null;
        }
        if (sharedProcessBA.paused && !allowDuringPause) {
            return null;
        }
        Method m = htSubs.get(sub);
        if (m == null) {
            if (throwErrorIfMissingSub) {
                throw new RuntimeException("Sub " + sub + " was not found.");
            }
            return null;
        }
        try {
            return m.invoke(null, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw asRuntime((Exception) e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static RuntimeException asRuntime(Exception e) {
        return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }

    public void raiseEventFromUI(Object sender, String event, Object... params) {
        handler.post(() -> raiseEvent2(sender, false, event, false, params));
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
            boolean throwErrorIfMissingSub, Object[] params) {
        handler.post(() -> raiseEvent2(sender, false, event, throwErrorIfMissingSub, params));
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return subExists(hook) && Boolean.TRUE.equals(raiseEvent2(target, true, hook, false, args));
    }

    public void setActivityPaused(boolean paused) { sharedProcessBA.paused = paused; }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // nothing here starts activities for a result
    }

    public void setLastException(Exception e) { sharedProcessBA.lastException = e; }

    public Exception getLastException() { return sharedProcessBA.lastException; }

    public static void LogInfo(String message) { android.util.Log.i("B4A", message); }

    public static void Log(String message) { android.util.Log.i("B4A", message); }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false; // no B4A IDE shell here
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double) {
            return NumberToString((double) (Double) o);
        }
        if (o instanceof Float) {
            return NumberToString((float) (Float) o);
        }
        return String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        return Double.parseDouble(String.valueOf(o));
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static String NumberToString(double d) { return plain(Double.toString(d)); }

    public static String NumberToString(float f) { return plain(Float.toString(f)); }

    public static String NumberToString(int i) { return Integer.toString(i); }

    public static String NumberToString(long l) { return Long.toString(l); }

    // "15.0" -> "15", "17.5" -> "17.5", "1.0E-5" -> "0.00001"; NaN and Infinity stay as they are
    private static String plain(String s) {
        try {
            BigDecimal b = new BigDecimal(s).stripTrailingZeros();
            return b.signum() == 0 ? "0" : b.toPlainString();
        } catch (NumberFormatException e) {
            return s;
        }
    }

    public static String TypeToString(Object o, boolean clsName) {
        StringJoiner sj = new StringJoiner(", ", (clsName ? o.getClass().getSimpleName() : "") + "[", "]");
        try {
            for (Field f : o.getClass().getFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    sj.add(f.getName() + "=" + ObjectToString(f.get(o)));
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return sj.toString();
    }

    public static String __b(byte[] b, int i) {
        return new String(b, StandardCharsets.UTF_8); // decodes nothing: the hidden strings stay hidden
    }
}
