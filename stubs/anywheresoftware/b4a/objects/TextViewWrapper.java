// Stand-in for the B4A runtime (not served by any registry): the text and text size (in sp) of labels and buttons.
package anywheresoftware.b4a.objects;

import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public void setText(CharSequence text) {
        getObject().setText(text);
    }

    public String getText() {
        return getObject().getText().toString();
    }

    // the size in sp as Android applied it (also for sizes from layouts, scaled non-linearly since Android 14)
    public float getTextSize() {
        return TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_SP, getObject().getTextSize(),
                getObject().getResources().getDisplayMetrics());
    }

    // sp scaled linearly by the user's font scale, so that code dividing a size by that scale cancels it
    public void setTextSize(float size) {
        Resources res = getObject().getResources();
        getObject().setTextSize(TypedValue.COMPLEX_UNIT_PX,
                size * res.getDisplayMetrics().density * res.getConfiguration().fontScale);
    }
}
