// Stand-in for the B4A runtime (not served by any registry): the runtime permissions object (the app requests none).
package anywheresoftware.b4a.objects;

public class RuntimePermissions {
}
