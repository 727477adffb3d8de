// Stand-in for the B4A runtime (not served by any registry): a typeface, and fonts loaded from the app's assets.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    private static Typeface fontAwesome;

    public static Typeface LoadFromAssets(String file) {
        return Typeface.createFromAsset(BA.applicationContext.getAssets(), file);
    }

    public static Typeface getFONTAWESOME() {
        if (fontAwesome == null) {
            fontAwesome = LoadFromAssets("fontawesome.ttf");
        }
        return fontAwesome;
    }
}
