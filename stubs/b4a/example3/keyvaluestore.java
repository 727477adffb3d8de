// Stand-in for the B4X KeyValueStore library (not served by any registry): string values kept by key in an SQLite file.
package b4a.example3;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.BA;

import java.io.File;

public class keyvaluestore {
    private SQLiteDatabase db;

    /** Opens (or creates) the SQLite file dir/name and its table. */
    public String _initialize(BA ba, String dir, String name) {
        if (db != null) {
            db.close();
        }
        db = SQLiteDatabase.openOrCreateDatabase(new File(dir, name), null);
        db.execSQL("CREATE TABLE IF NOT EXISTS store(key TEXT PRIMARY KEY, value TEXT)");
        return "";
    }

    /** Stores the value as text, replacing any earlier value of the key. */
    public String _put(String key, Object value) {
        // Value kept as text here; KeyValueStore serializes the object itself.
        db.execSQL("INSERT OR REPLACE INTO store(key, value) VALUES (?, ?)", new Object[] {key, String.valueOf(value)});
        return "";
    }

    /** The stored value, or null when the key has none. */
    public Object _get(String key) {
        try (Cursor c = db.rawQuery("SELECT value FROM store WHERE key = ?", new String[] {key})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
