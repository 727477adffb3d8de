// Plain stand-in for B4A's FirebaseNotifications library (a push service, not rebuilt): hands the app the data of the intent it is given.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class FirebaseNotificationsService {
    public static class FirebaseMessageWrapper {
        private BA ba;
        private String eventName;

        public void Initialize(BA ba, String eventName) {
            this.ba = ba;
            this.eventName = eventName.toLowerCase(BA.cul);
        }

        /** Raises <event>_messagearrived with the intent's extras as the message data; false when there are none. */
        public boolean HandleIntent(Intent intent) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || extras.isEmpty()) {
                return false;
            }
            RemoteMessageWrapper message = new RemoteMessageWrapper();
            message.data.Initialize();
            for (String key : extras.keySet()) {
                message.data.Put(key, String.valueOf(extras.get(key)));
            }
            ba.raiseEvent(this, eventName + "_messagearrived", message);
            return true;
        }
    }

    public static class RemoteMessageWrapper {
        private final Map data = new Map();

        public Map GetData() {
            return data;
        }
    }
}
