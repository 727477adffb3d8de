// Stand-in for the B4A runtime (not served by any registry): draws on a bitmap of a view's size, shown as the view's background.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class B4XCanvas {
    private View view;
    private Bitmap bitmap;
    private Canvas canvas;

    public void Initialize(B4XViewWrapper target) {
        view = target.getObject();
        int w = Math.max(1, target.getWidth()), h = Math.max(1, target.getHeight());
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        Drawable old = view.getBackground();
        if (old != null) { // keep what the view showed underneath the drawing
            old.setBounds(0, 0, w, h);
            old.draw(canvas);
        }
        view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
    }

    public void DrawPathRotated(B4XPath path, int color, boolean filled, float strokeWidth, float degrees,
            float centerX, float centerY) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.save();
        canvas.rotate(degrees, centerX, centerY);
        canvas.drawPath(path.getObject(), paint);
        canvas.restore();
        view.invalidate();
    }

    public B4XRect MeasureText(String text, B4XViewWrapper.B4XFont font) {
        Rect bounds = new Rect();
        textPaint(font, 0).getTextBounds(text, 0, text.length(), bounds);
        B4XRect r = new B4XRect();
        r.Initialize(bounds.left, bounds.top, bounds.right, bounds.bottom);
        return r;
    }

    public void DrawText(BA ba, String text, float x, float y, B4XViewWrapper.B4XFont font, int color, Paint.Align align) {
        Paint paint = textPaint(font, color);
        paint.setTextAlign(align);
        canvas.drawText(text, x, y, paint);
        view.invalidate();
    }

    private static Paint textPaint(B4XViewWrapper.B4XFont font, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(font.getTypeface());
        paint.setTextSize(font.getSize() * Common.Density);
        paint.setColor(color);
        return paint;
    }

    public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
        B4XViewWrapper.B4XBitmapWrapper b = new B4XViewWrapper.B4XBitmapWrapper();
        b.setObject(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        return b;
    }

    public B4XRect getTargetRect() {
        B4XRect r = new B4XRect();
        r.Initialize(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return r;
    }

    // the drawing stays on the view; only the canvas is let go
    public void Release() {
        canvas = null;
    }

    public static class B4XRect {
        private float left, top, right, bottom;

        public void Initialize(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public float getLeft() {
            return left;
        }

        public float getTop() {
            return top;
        }

        public float getRight() {
            return right;
        }

        public float getBottom() {
            return bottom;
        }

        public float getWidth() {
            return right - left;
        }

        public float getHeight() {
            return bottom - top;
        }

        public float getCenterX() {
            return (left + right) / 2;
        }

        public float getCenterY() {
            return (top + bottom) / 2;
        }

        public RectF toRectF() {
            return new RectF(left, top, right, bottom);
        }
    }

    public static class B4XPath {
        private Path path;

        public B4XPath InitializeRoundedRect(B4XRect rect, float cornerRadius) {
            path = new Path();
            path.addRoundRect(rect.toRectF(), cornerRadius, cornerRadius, Path.Direction.CW);
            return this;
        }

        public Path getObject() {
            return path;
        }
    }
}
