/*
 * Receives push messages as a started service. onCreate creates processBA once, then raises
 * service_create, and _service_create initializes _fm. _fm must already exist at that point; it is
 * created by _process_globals. Each start raises service_start, which passes the starting intent
 * to _fm, and _fm_messagearrived copies the message data into main's _msgtitle and _msgtext.
 */
package valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.IntentWrapper;

public class firebasemessaging extends Service {
    public static BA processBA;
    public static FirebaseNotificationsService.FirebaseMessageWrapper _fm = null;

    @Override
    public void onCreate() {
        super.onCreate();
        if (processBA == null) {
            processBA = new BA(this, null, null, "valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR",
                    "valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR.firebasemessaging");
            processBA.loadHtSubs(getClass());
        }
        main.initializeProcessGlobals();
        BA.LogInfo("** Service (firebasemessaging) Create **");
        processBA.raiseEvent(null, "service_create");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BA.LogInfo("** Service (firebasemessaging) Start **");
        IntentWrapper startingIntent = new IntentWrapper();
        startingIntent.setObject(intent);
        processBA.raiseEvent(null, "service_start", startingIntent);
        // With START_NOT_STICKY, the system does not recreate the service after killing the
        // process unless new start requests are pending.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered, so clients can only start the service.
        return null;
    }

    public static Class<?> getObject() {
        return firebasemessaging.class;
    }

    public static String _process_globals() throws Exception {
        _fm = new FirebaseNotificationsService.FirebaseMessageWrapper();
        return "";
    }

    public static String _service_create() throws Exception {
        _fm.Initialize(processBA, "fm");
        return "";
    }

    public static String _service_start(IntentWrapper startingIntent) throws Exception {
        // getObjectOrNull passes the raw Intent. In Start, a push:title:body step sends title and
        // body as extras of this intent, and AppTest sees the body arrive in main._msgtext.
        _fm.HandleIntent(startingIntent.getObjectOrNull());
        return "";
    }

    // The push message's data carries the title and the text that main shows in a dialog
    public static String _fm_messagearrived(FirebaseNotificationsService.RemoteMessageWrapper message) throws Exception {
        // Both fields are overwritten on each message, so only the latest title and text are kept.
        main._msgtitle = BA.ObjectToString(message.GetData().Get("title"));
        main._msgtext = BA.ObjectToString(message.GetData().Get("body"));
        return "";
    }
}
