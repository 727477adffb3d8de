/*
 * Wraps a Lottie font view group as a B4A view object, set up the same way as the animation view
 * wrapper. Initialization creates the view and hands the lowercased event name to the ViewWrapper
 * base. The designer hook swaps the base panel for that view, and onKeyUp forwards a key code to
 * it.
 */
package de.torviro;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.airbnb.lottie.LottieFontViewGroup;

@BA.ShortName("LottieFontViewGroup")
@BA.ActivityObject
public class LottieFontViewGroupWrapper extends ViewWrapper<LottieFontViewGroup> implements Common.DesignerCustomView {

    private String eventName;
    private BA ba;

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        // Replaces the designer's base panel with the view created in _initialize.
        CustomViewWrapper.replaceBaseWithView(base, getObject());
    }

    @Override
    public void Initialize(BA ba, String eventName) {
        _initialize(ba, null, eventName);
    }

    @Override
    @BA.Hide
    public void _initialize(BA ba, Object wrapperObject, String eventName) {
        // Lowercased so that sub lookups by the B4A runtime match regardless of how the name was
        // written.
        this.eventName = eventName.toLowerCase(BA.cul);
        this.ba = ba;
        LottieFontViewGroup realObject = new LottieFontViewGroup(ba.context);
        String rawEventName = eventName.toLowerCase(BA.cul);
        setObject(realObject);
        innerInitialize(ba, rawEventName, true);
    }
    public boolean onKeyUp(int keyCode) {
        // Only the key code is available here, so null is passed in place of the KeyEvent; the
        // method then reports the key as handled in every case.
        getObject().onKeyUp(keyCode, null);
        return true;
    }
}
