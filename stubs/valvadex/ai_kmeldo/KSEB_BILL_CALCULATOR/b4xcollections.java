// Stand-in for the B4X B4XCollections library (not served by any registry): the app only runs its process globals, which hold nothing here.
package valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR;

public class b4xcollections {
    public static String _process_globals() {
        return "";
    }
}
