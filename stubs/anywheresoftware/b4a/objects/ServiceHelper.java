// Stand-in for the B4A runtime (not served by any registry): the starter service hand-off an activity makes before its layout.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        // the app's starter module holds only process globals and runs no service, so the activity goes on at once
        public static boolean startFromActivity(Activity a, BA processBA, Runnable waitForLayout, boolean b) {
            return true;
        }
    }
}
