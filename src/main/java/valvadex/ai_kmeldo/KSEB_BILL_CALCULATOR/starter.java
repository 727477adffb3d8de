package valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR;

// The starter module: it holds the process globals (none) and runs no service.
public class starter {
    /**
     * There is nothing to set up; like every sub, it returns the empty string.
     */
    public static String _process_globals() throws Exception {
        return "";
    }
}
