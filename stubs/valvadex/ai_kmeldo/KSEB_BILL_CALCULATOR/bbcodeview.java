// Stand-in for the B4X BBCodeView library (not served by any registry): a designer custom view showing BBCode as styled text in a scrolling TextView.
package valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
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

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class bbcodeview implements Common.DesignerCustomView {
    private static final Pattern TAG = Pattern.compile(
            "\\[(?:(b)|textsize=(\\d+(?:\\.\\d+)?)|alignment=(left|center|justify)|/(b|textsize|alignment))]", Pattern.CASE_INSENSITIVE);
    public B4XCanvas.B4XRect padding = new B4XCanvas.B4XRect();
    public bbcodeparser._bbclabel label = new bbcodeparser._bbclabel();
    public bbcodeparser._bbcodeparsedata parsedata = new bbcodeparser._bbcodeparsedata();
    public B4XViewWrapper view = new B4XViewWrapper();
    public B4XViewWrapper innerview = new B4XViewWrapper();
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

    /** Shows the BBCode text: [b], [TextSize=n] (sp) and [Alignment=left|center|justify] style it; other tags stay text. */
    public void SetText(String bbcode) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        ArrayList<Object[]> open = new ArrayList<>(); // {tag name, start, span}
        Matcher m = TAG.matcher(bbcode);
        for (int i = 0; i < bbcode.length(); ) {
            if (bbcode.charAt(i) != '[' || !m.region(i, bbcode.length()).lookingAt()) {
                sb.append(bbcode.charAt(i++));
                continue;
            }
            i = m.end();
            if (m.group(4) != null) { // a closing tag ends the latest open one of its name
                String name = m.group(4).toLowerCase(Locale.ROOT);
                for (int k = open.size() - 1; k >= 0; k--) {
                    if (open.get(k)[0].equals(name)) {
                        close(sb, open.remove(k));
                        break;
                    }
                }
            } else if (m.group(1) != null) {
                open.add(new Object[] {"b", sb.length(), bold()});
            } else if (m.group(2) != null) {
                float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(m.group(2)), text.getResources().getDisplayMetrics());
                open.add(new Object[] {"textsize", sb.length(), new AbsoluteSizeSpan(Math.round(px))});
            } else {
                boolean center = m.group(3).equalsIgnoreCase("center");
                open.add(new Object[] {"alignment", sb.length(), new AlignmentSpan.Standard(center ? Layout.Alignment.ALIGN_CENTER : Layout.Alignment.ALIGN_NORMAL)});
            }
        }
        while (!open.isEmpty()) {
            close(sb, open.remove(open.size() - 1));
        }
        if (parsedata.DefaultFont != null) {
            text.setTypeface(parsedata.DefaultFont.getTypeface());
            text.setTextSize(parsedata.DefaultFont.getSize());
        }
        text.setPadding(Math.round(padding.getLeft()), Math.round(padding.getTop()), Math.round(padding.getRight()), Math.round(padding.getBottom()));
        text.setHorizontallyScrolling(!label.WordWrap);
        text.setText(sb);
    }

    private Object bold() {
        Typeface tf = parsedata.DefaultBoldFont == null ? null : parsedata.DefaultBoldFont.getTypeface();
        return tf == null ? new StyleSpan(Typeface.BOLD) : new TypefaceSpan(tf);
    }

    private static void close(SpannableStringBuilder sb, Object[] entry) {
        int start = (Integer) entry[1];
        if (sb.length() > start) {
            sb.setSpan(entry[2], start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
