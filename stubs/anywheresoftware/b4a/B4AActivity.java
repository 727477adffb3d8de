// Stand-in for the B4A runtime (not served by any registry): what an activity module offers the runtime (its menu items).
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
