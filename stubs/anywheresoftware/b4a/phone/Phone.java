// Stand-in for the B4A Phone library (not served by any registry): the device's details and an e-mail intent.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class Phone {
    public static int getSdkVersion() { return Build.VERSION.SDK_INT; }

    public static String getModel() { return Build.MODEL; }

    public static String getManufacturer() { return Build.MANUFACTURER; }

    public String GetNetworkOperatorName() {
        TelephonyManager tm = (TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    public static class Email {
        public List To = new List();
        public String Subject = "", Body = "";

        public Email() { To.Initialize(); }

        public Object GetIntent() {
            String[] to = new String[To.getSize()];
            for (int i = 0; i < to.length; i++) {
                to[i] = String.valueOf(To.Get(i));
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, to);
            intent.putExtra(Intent.EXTRA_SUBJECT, Subject);
            intent.putExtra(Intent.EXTRA_TEXT, Body);
            return intent;
        }
    }
}
