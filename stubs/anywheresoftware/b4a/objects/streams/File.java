// Stand-in for the B4A runtime (not served by any registry): the File keyword's folders.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;

public class File {
    public static String getDirInternal() { return BA.applicationContext.getFilesDir().toString(); }
}
