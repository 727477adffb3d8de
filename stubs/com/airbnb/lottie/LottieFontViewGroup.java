// Plain stand-in for Lottie 1.x's LottieFontViewGroup (Lottie 1.x is not served; not a rebuild): an empty view group that takes key presses and draws no letters.
package com.airbnb.lottie;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public class LottieFontViewGroup extends FrameLayout {
    public LottieFontViewGroup(Context context) {
        super(context);
    }

    /** Consumes the key; the event may be null (the wrapper passes only the key code). */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return true;
    }
}
