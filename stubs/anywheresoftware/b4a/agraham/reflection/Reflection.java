// Stand-in for the B4A Reflection library (not served by any registry): static fields, the current activity and method calls by reflection.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reads static fields, finds the current activity and calls methods on Target through plain Java
 * reflection.
 */
public class Reflection {
    public Object Target;

    public Object GetStaticField(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.trySetAccessible();
        return f.get(null);
    }

    public Object GetActivity(BA ba) {
        if (ba.activity != null) {
            return ba.activity;
        }
        BA activityBA = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        return activityBA == null ? null : activityBA.activity;
    }

    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        Class<?>[] classes = new Class<?>[types.length];
        for (int i = 0; i < types.length; i++) {
            classes[i] = typeOf(types[i]);
        }
        Method m = Target.getClass().getMethod(method, classes);
        m.trySetAccessible();
        try {
            return m.invoke(Target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    // "java.lang.int" and the like name primitive types
    private static Class<?> typeOf(String name) throws ClassNotFoundException {
        for (Class<?> c : new Class<?>[]{int.class, long.class, float.class, double.class, boolean.class, short.class,
                byte.class, char.class}) {
            if (name.equals("java.lang." + c.getName())) {
                return c;
            }
        }
        return Class.forName(name);
    }
}
