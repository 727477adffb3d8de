// Stand-in for the B4A runtime (not served by any registry): the base of the view wrappers (position, size, visibility, click events).
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /**
     * In B4A, Initialize creates the wrapped view; here it creates none, so with no view already
     * set it does nothing at all.
     */
    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName, false);
    }

    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (getObjectOrNull() != null) {
            setClickEvent(ba, getObject(), eventName);
        }
    }

    public static void setClickEvent(final BA ba, View v, String eventName) {
        final String event = eventName.toLowerCase(BA.cul) + "_click";
        if (ba.subExists(event)) {
            v.setOnClickListener(view -> ba.raiseEvent(view, event));
        }
    }

    public int getLeft() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).left : getObject().getLeft();
    }

    public int getTop() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).top : getObject().getTop();
    }

    public int getWidth() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null && lp.width >= 0 ? lp.width : getObject().getWidth();
    }

    public int getHeight() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null && lp.height >= 0 ? lp.height : getObject().getHeight();
    }

    public void setLeft(int left) {
        ViewGroup.LayoutParams lp = params();
        if (lp instanceof BALayout.LayoutParams) {
            ((BALayout.LayoutParams) lp).left = left;
        }
        getObject().requestLayout();
    }

    public void setTop(int top) {
        ViewGroup.LayoutParams lp = params();
        if (lp instanceof BALayout.LayoutParams) {
            ((BALayout.LayoutParams) lp).top = top;
        }
        getObject().requestLayout();
    }

    public void setWidth(int width) {
        params().width = width;
        getObject().requestLayout();
    }

    public void setHeight(int height) {
        params().height = height;
        getObject().requestLayout();
    }

    // the view's params; a view that has none gets absolute ones
    private ViewGroup.LayoutParams params() {
        View v = getObject();
        if (v.getLayoutParams() == null) {
            v.setLayoutParams(new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return v.getLayoutParams();
    }

    /**
     * The duration is ignored, so the new layout applies at once, whereas B4A animates the change
     * over that many milliseconds.
     */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        setLeft(left);
        setTop(top);
        setWidth(width);
        setHeight(height);
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setBackground(Drawable background) {
        getObject().setBackground(background);
    }
}
