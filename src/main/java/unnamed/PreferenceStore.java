/*
 * Wraps the default SharedPreferences of the given context for string and boolean settings, and
 * asks the PackageManager whether another app is installed or enabled. Both package checks call
 * getApplicationInfo with no flags and treat a NameNotFoundException as false.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.preference.PreferenceManager;

/** The app's settings: the default shared preferences, which the preference screens use too. */
public class PreferenceStore {

    public final SharedPreferences preferences;
    public final Context context;

    public PreferenceStore(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * True when the PackageManager knows the package, whether or not that package is enabled.
     */
    public boolean isInstalled(String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** False for an app that is disabled or not installed. */
    public boolean isEnabled(String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void putUrl(String key, String url) {
        // apply() writes to disk in the background, but getUrl can read the new value at once.
        preferences.edit().putString(key, url).apply();
    }

    public String getUrl(String key) {
        // Returns null when the key was never stored.
        return preferences.getString(key, null);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
