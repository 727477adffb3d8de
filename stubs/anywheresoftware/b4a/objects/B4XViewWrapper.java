// Stand-in for the B4A runtime (not served by any registry): the cross-platform view wrapper with XUI panels, fonts and bitmaps.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class B4XViewWrapper extends ViewWrapper<View> {
    public static class XUI {
        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            B4XViewWrapper panel = new B4XViewWrapper();
            panel.setObject(new BALayout(ba.context));
            panel.innerInitialize(ba, eventName, true);
            return panel;
        }

        public static B4XFont CreateFont(Typeface typeface, float size) {
            return new B4XFont(typeface, size);
        }

        public static B4XFont CreateDefaultFont(float size) {
            return new B4XFont(Typeface.DEFAULT, size);
        }

        public static B4XFont CreateDefaultBoldFont(float size) {
            return new B4XFont(Typeface.DEFAULT_BOLD, size);
        }
    }

    // a typeface with a size in the units of text sizes (sp)
    public static class B4XFont {
        private final Typeface typeface;
        private final float size;

        B4XFont(Typeface typeface, float size) {
            this.typeface = typeface;
            this.size = size;
        }

        public Typeface getTypeface() {
            return typeface;
        }

        public float getSize() {
            return size;
        }
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }
}
