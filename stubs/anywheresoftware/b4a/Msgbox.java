// Stand-in for the B4A runtime (not served by any registry): keeps the message boxes shown so a pausing activity can close them.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    private static final ArrayList<WeakReference<Dialog>> dialogs = new ArrayList<>();

    public static void track(Dialog d) { dialogs.add(new WeakReference<>(d)); }

    public static void dismiss(boolean force) {
        isDismissing = true;
        for (WeakReference<Dialog> ref : new ArrayList<>(dialogs)) {
            Dialog d = ref.get();
            if (d != null && d.isShowing()) {
                d.dismiss();
            }
        }
        dialogs.clear();
    }
}
