// Stand-in for the B4X DBUtils library (not served by any registry): the app only runs its process globals, which hold nothing here.
package valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR;

public class dbutils {
    public static String _process_globals() {
        return "";
    }
}
