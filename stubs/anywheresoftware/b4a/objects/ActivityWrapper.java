// Stand-in for the B4A runtime (not served by any registry): the activity's layout; LoadLayout inflates a layout, binds its views and runs its designer script.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    private final BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
        setObject(ba.vg);
        innerInitialize(ba, eventName, true);
    }

    public void reinitializeForShell(BA ba, String eventName) {
        // there is no B4A IDE shell here
    }

    public void Finish() {
        ba.activity.finish();
    }

    /**
     * Unlike B4A, which reads a designer layout file from the assets and returns its LayoutValues,
     * this loads the Android layout resource of the lower-cased name, returns nothing, and runs
     * only the LS_general part of a compiled designer script, and only if that class exists.
     */
    public void LoadLayout(String name, BA ba) {
        try {
            load(name.toLowerCase(BA.cul), ba);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private void load(String name, BA ba) throws ReflectiveOperationException {
        Context ctx = ba.context;
        int id = ctx.getResources().getIdentifier(name, "layout", BA.packageName);
        if (id == 0) {
            throw new RuntimeException("Layout not found: " + name);
        }
        BALayout root = getObject();
        int first = root.getChildCount();
        LayoutInflater.from(ctx).inflate(id, root, true);
        ArrayList<View> added = new ArrayList<>();
        for (int i = first; i < root.getChildCount(); i++) {
            collect(root.getChildAt(i), added);
        }
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        for (View v : added) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            ConcreteViewWrapper parent = new ConcreteViewWrapper();
            parent.setObject((View) v.getParent());
            if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                lp.width = parent.getWidth();
            }
            if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                lp.height = parent.getHeight();
            }
            if (v.getId() == View.NO_ID) {
                continue;
            }
            String key = ctx.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
            ConcreteViewWrapper vw = new ConcreteViewWrapper();
            vw.setObject(v);
            views.put(key, new ViewWrapperAndAnchor(vw));
            ViewWrapper.setClickEvent(ba, v, key);
            View replaced = bind(ba, key, v);
            if (replaced != null) {
                vw.setObject(replaced);
            }
        }
        Class<?> script;
        try {
            script = Class.forName(BA.packageName + ".designerscripts.LS_" + name);
        } catch (ClassNotFoundException e) {
            return;
        }
        script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, getWidth(), getHeight(), Common.Density);
    }

    private static void collect(View v, ArrayList<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    // sets the module's field _<key> to the view; returns the view that took the base's place, if any
    private static View bind(BA ba, String key, View v) throws ReflectiveOperationException {
        Field f;
        try {
            f = ba.activity.getClass().getField("_" + key);
        } catch (NoSuchFieldException e) {
            return null;
        }
        Class<?> type = f.getType();
        if (Common.DesignerCustomView.class.isAssignableFrom(type)) {
            Common.DesignerCustomView custom = (Common.DesignerCustomView) type.getDeclaredConstructor().newInstance();
            custom._initialize(ba, null, key);
            // Custom views get a blank label and an empty props map here, whereas B4A passes the
            // label settings and custom properties set in the designer.
            LabelWrapper lw = new LabelWrapper();
            lw.setObject(new TextView(ba.context));
            Map props = new Map();
            props.Initialize();
            custom.DesignerCreateView(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), v), lw, props);
            f.set(ba.activity, custom);
            if (v.getParent() == null && custom instanceof AbsObjectWrapper
                    && ((AbsObjectWrapper<?>) custom).getObjectOrNull() instanceof View) {
                return (View) ((AbsObjectWrapper<?>) custom).getObjectOrNull();
            }
        } else if (AbsObjectWrapper.class.isAssignableFrom(type)) {
            f.set(ba.activity, AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper<?>) type.getDeclaredConstructor().newInstance(), v));
        }
        return null;
    }
}
