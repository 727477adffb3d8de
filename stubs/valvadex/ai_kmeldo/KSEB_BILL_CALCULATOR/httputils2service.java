// Stand-in for the B4X HttpUtils2 library's service module (not served by any registry): the app only runs its process globals, which hold nothing here.
package valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR;

public class httputils2service {
    public static String _process_globals() {
        return "";
    }
}
