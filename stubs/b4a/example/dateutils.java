// Stand-in for the B4X DateUtils library (not served by any registry): the app only runs its process globals, which hold nothing here.
package b4a.example;

public class dateutils {
    public static String _process_globals() {
        return "";
    }
}
