// Stand-in for the B4A runtime (not served by any registry): a wrapper for a spinner, which keeps the text size of its items.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
    public static class B4ASpinner extends Spinner {
        private float textSize = 16;

        public B4ASpinner(Context context) {
            super(context);
        }

        public B4ASpinner(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    public float getTextSize() {
        return getObject().textSize;
    }

    /**
     * The size is only stored; nothing here applies it to the items, which B4A's spinner shows at
     * this size.
     */
    public void setTextSize(float size) {
        getObject().textSize = size;
    }
}
