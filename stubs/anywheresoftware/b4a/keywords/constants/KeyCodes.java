// Stand-in for the B4A runtime (not served by any registry): the key codes the modules compare with.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
    public static final int KEYCODE_BACK = 4;
}
