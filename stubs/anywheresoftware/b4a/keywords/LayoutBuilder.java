// Stand-in for the B4A runtime (not served by any registry): what the designer scripts call to scale the views of a layout.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.LinkedHashMap;

public class LayoutBuilder {
    private static double scaleRate;

    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) { this.vw = vw; }
    }

    public static void setScaleRate(double rate) { scaleRate = rate; }

    // grows with the screen's size in dip against a 320 x 480 screen, at the rate set
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        double factor = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / dm.density / (320 + 480) - 1);
        for (ViewWrapperAndAnchor a : views.values()) {
            ViewWrapper<?> vw = a.vw;
            View v = vw.getObject();
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            vw.setLeft((int) Math.round(vw.getLeft() * factor));
            vw.setTop((int) Math.round(vw.getTop() * factor));
            if (lp == null || lp.width >= 0) { // wrap_content stays as it is
                vw.setWidth((int) Math.round(vw.getWidth() * factor));
            }
            if (lp == null || lp.height >= 0) {
                vw.setHeight((int) Math.round(vw.getHeight() * factor));
            }
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * factor));
            }
        }
    }
}
