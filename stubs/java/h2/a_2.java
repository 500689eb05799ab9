// Small working replacement for the downloader's store of unfinished downloads (PRDownloader is
// not served): the partial files' paths, kept in shared preferences.
package h2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps only paths in shared preferences, where PRDownloader keeps download records in an SQLite
 * table.
 */
public class a_2 {
    private final SharedPreferences prefs;

    public a_2(Context context) {
        prefs = context.getSharedPreferences("downloads", Context.MODE_PRIVATE);
    }

    /** Records a partial file. */
    public synchronized void a(String path) {
        Set<String> paths = c();
        paths.add(path);
        prefs.edit().putStringSet("parts", paths).commit();
    }

    /** Forgets a partial file. */
    public synchronized void b(String path) {
        Set<String> paths = c();
        paths.remove(path);
        prefs.edit().putStringSet("parts", paths).commit();
    }

    /** The recorded partial files. */
    public synchronized Set<String> c() {
        return new HashSet<>(prefs.getStringSet("parts", new HashSet<>()));
    }
}
