// Stand-in for the B4X BCTextEngine library (not served by any registry): turns BBCode into styled text for the bbcodeview that it is handed to.
package valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class bctextengine {
    /**
     * Only [b], [TextSize], [Alignment] and their closing tags are recognised here; BCTextEngine
     * itself also handles tags such as [color], [u] and [url], which this stub leaves in the
     * output as literal text.
     */
    private static final Pattern TAG = Pattern.compile(
            "\\[(?:(b)|textsize=(\\d+(?:\\.\\d+)?)|alignment=(left|center|justify)|/(b|textsize|alignment))]", Pattern.CASE_INSENSITIVE);
    private DisplayMetrics metrics;

    public String _initialize(BA ba, B4XViewWrapper parent) {
        metrics = ba.context.getResources().getDisplayMetrics();
        return "";
    }

    /** [b], [TextSize=n] (sp) and [Alignment=left|center|justify] style the text; other tags stay text. */
    CharSequence render(String bbcode, bbcodeparser._bbcodeparsedata data) {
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
                open.add(new Object[] {"b", sb.length(), bold(data)});
            } else if (m.group(2) != null) {
                float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(m.group(2)), metrics);
                open.add(new Object[] {"textsize", sb.length(), new AbsoluteSizeSpan(Math.round(px))});
            } else {
                boolean center = m.group(3).equalsIgnoreCase("center");
                // Justify falls back to ALIGN_NORMAL here, so justified text shows left-aligned,
                // unlike BCTextEngine, which justifies it.
                open.add(new Object[] {"alignment", sb.length(), new AlignmentSpan.Standard(center ? Layout.Alignment.ALIGN_CENTER : Layout.Alignment.ALIGN_NORMAL)});
            }
        }
        while (!open.isEmpty()) {
            close(sb, open.remove(open.size() - 1));
        }
        return sb;
    }

    private static Object bold(bbcodeparser._bbcodeparsedata data) {
        Typeface tf = data.DefaultBoldFont == null ? null : data.DefaultBoldFont.getTypeface();
        return tf == null ? new StyleSpan(Typeface.BOLD) : new TypefaceSpan(tf);
    }

    private static void close(SpannableStringBuilder sb, Object[] entry) {
        int start = (Integer) entry[1];
        if (sb.length() > start) {
            sb.setSpan(entry[2], start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
