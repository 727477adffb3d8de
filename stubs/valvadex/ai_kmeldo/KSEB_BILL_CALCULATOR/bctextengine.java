// Stand-in for the B4X BCTextEngine library (not served by any registry): bbcodeview renders by itself, so this only accepts its setup call.
package valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class bctextengine {
    public String _initialize(BA ba, B4XViewWrapper parent) {
        return "";
    }
}
