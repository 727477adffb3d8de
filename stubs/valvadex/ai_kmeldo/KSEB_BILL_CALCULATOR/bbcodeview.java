// Stand-in for the B4X BBCodeView library (not served by any registry): a designer custom view showing BBCode, styled by its text engine, in a scrolling TextView.
package valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class bbcodeview implements Common.DesignerCustomView {
    public B4XCanvas.B4XRect padding = new B4XCanvas.B4XRect();
    public bbcodeparser._bbclabel label = new bbcodeparser._bbclabel();
    public bbcodeparser._bbcodeparsedata parsedata = new bbcodeparser._bbcodeparsedata();
    public B4XViewWrapper view = new B4XViewWrapper();
    public B4XViewWrapper innerview = new B4XViewWrapper();
    public bctextengine textengine;
    private TextView text;

    @Override
    public void _initialize(BA ba, Object activityClass, String eventName) {
        int inset = Common.DipToCurrent(5);
        padding.Initialize(inset, inset, inset, inset);
    }

    /** Puts a ScrollView holding the TextView on the layout's base panel; both fill the base. */
    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        ViewGroup parent = base.getObject();
        ScrollView scroll = new ScrollView(parent.getContext());
        text = new TextView(parent.getContext());
        scroll.addView(text, new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        parent.addView(scroll, new BALayout.LayoutParams(0, 0, MATCH_PARENT, MATCH_PARENT));
        AbsObjectWrapper.ConvertToWrapper(view, parent);
        AbsObjectWrapper.ConvertToWrapper(innerview, scroll);
    }

    /** Shows the BBCode text as its text engine styles it. */
    public void SetText(String bbcode) {
        CharSequence styled = textengine.render(bbcode, parsedata);
        if (parsedata.DefaultFont != null) {
            text.setTypeface(parsedata.DefaultFont.getTypeface());
            text.setTextSize(parsedata.DefaultFont.getSize());
        }
        text.setPadding(Math.round(padding.getLeft()), Math.round(padding.getTop()), Math.round(padding.getRight()), Math.round(padding.getBottom()));
        text.setHorizontallyScrolling(!label.WordWrap);
        text.setText(styled);
    }
}
