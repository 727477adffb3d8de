// Stand-in for the B4A runtime (not served by any registry): the absolute layout of activities and panels (left, top, width, height).
package anywheresoftware.b4a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.keywords.Common;

import java.util.Arrays;

/**
 * Places each child at the left and top of its LayoutParams, which layout XML fills from layout_x
 * and layout_y. Each child's size is measured exactly when set, to the full parent size for
 * MATCH_PARENT, or at most the parent size for WRAP_CONTENT.
 */
public class BALayout extends ViewGroup {
    private static final int[] ATTRS = {android.R.attr.layout_x, android.R.attr.layout_y,
            android.R.attr.layout_width, android.R.attr.layout_height};

    static {
        Arrays.sort(ATTRS); // obtainStyledAttributes wants the ids in ascending order
    }

    public BALayout(Context context) { super(context); }

    public BALayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public static void setDeviceScale(float scale) { Common.Density = scale; }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int left, top;

        public LayoutParams(int left, int top, int width, int height) {
            super(width, height);
            this.left = left;
            this.top = top;
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, ATTRS);
        try {
            return new LayoutParams(a.getDimensionPixelOffset(index(android.R.attr.layout_x), 0),
                    a.getDimensionPixelOffset(index(android.R.attr.layout_y), 0),
                    a.getLayoutDimension(index(android.R.attr.layout_width), LayoutParams.WRAP_CONTENT),
                    a.getLayoutDimension(index(android.R.attr.layout_height), LayoutParams.WRAP_CONTENT));
        } finally {
            a.recycle();
        }
    }

    private static int index(int attr) { return Arrays.binarySearch(ATTRS, attr); }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) { return p instanceof LayoutParams; }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(0, 0, p.width, p.height);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec), h = MeasureSpec.getSize(heightSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.measure(childSpec(lp.width, w), childSpec(lp.height, h));
        }
        setMeasuredDimension(w, h);
    }

    private static int childSpec(int size, int parentSize) {
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(parentSize,
                size == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                child.layout(lp.left, lp.top, lp.left + child.getMeasuredWidth(), lp.top + child.getMeasuredHeight());
            }
        }
    }
}
