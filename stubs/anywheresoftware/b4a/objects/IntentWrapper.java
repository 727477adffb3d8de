// Stand-in for the B4A runtime (not served by any registry): builds the intents that the app starts.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public void Initialize(String action, String uri) {
        Intent intent = new Intent(action);
        if (uri != null && uri.length() > 0) {
            intent.setData(Uri.parse(uri));
        }
        setObject(intent);
    }

    public void SetType(String type) {
        getObject().setDataAndType(getObject().getData(), type); // setType alone would drop the data
    }

    public void PutExtra(String name, Object value) {
        Intent i = getObject();
        if (value instanceof Integer) {
            i.putExtra(name, (int) (Integer) value);
        } else if (value instanceof Boolean) {
            i.putExtra(name, (boolean) (Boolean) value);
        } else {
            i.putExtra(name, String.valueOf(value));
        }
    }

    public void WrapAsIntentChooser(String title) {
        setObject(Intent.createChooser(getObject(), title));
    }

    public void setFlags(int flags) {
        getObject().setFlags(flags);
    }
}
