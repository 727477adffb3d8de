// Stand-in for the B4X BBCodeParser library (not served by any registry): only the types that bbcodeview uses.
package valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR;

import anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont;

public class bbcodeparser {
    /** Fonts for plain and bold text; null = the TextView's default. */
    public static class _bbcodeparsedata {
        public B4XFont DefaultFont;
        public B4XFont DefaultBoldFont;
    }

    /** How the text is laid out. */
    public static class _bbclabel {
        public boolean WordWrap = true;
    }
}
