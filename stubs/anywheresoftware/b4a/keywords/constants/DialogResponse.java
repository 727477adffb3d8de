// Stand-in for the B4A runtime (not served by any registry): the values a message box reports for its buttons.
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
    public static final int POSITIVE = -1, NEGATIVE = -2, CANCEL = -3;
}
