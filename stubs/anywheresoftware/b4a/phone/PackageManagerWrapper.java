// Stand-in for the B4A Phone library (not served by any registry): version code and name from the package manager.
package anywheresoftware.b4a.phone;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class PackageManagerWrapper {
    public int GetVersionCode(String pkg) { return (int) info(pkg).getLongVersionCode(); }

    public String GetVersionName(String pkg) { return info(pkg).versionName; }

    private static PackageInfo info(String pkg) {
        try {
            return BA.applicationContext.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
