// Stand-in for the B4A runtime (not served by any registry): the Colors keyword (colour values and RGB).
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
    public static final int Red = Color.RED;

    public static int RGB(int r, int g, int b) { return Color.rgb(r, g, b); }
}
