// Stand-in for the B4A runtime (not served by any registry): a wrapper for an image view.
package anywheresoftware.b4a.objects;

import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
}
