// Stand-in for the B4A runtime (not served by any registry): puts a custom view in the place of its designer base panel.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

public class CustomViewWrapper {
    public static void replaceBaseWithView(PanelWrapper base, View view) {
        View b = base.getObject();
        if (view.getId() == View.NO_ID) {
            view.setId(b.getId());
        }
        ViewGroup parent = (ViewGroup) b.getParent();
        int index = parent.indexOfChild(b);
        parent.removeView(b);
        parent.addView(view, index, b.getLayoutParams());
    }
}
