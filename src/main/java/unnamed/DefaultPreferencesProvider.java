package unnamed;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public final class DefaultPreferencesProvider implements InstanceProvider {
    public final AppContextHolder holder;

    public DefaultPreferencesProvider(AppContextHolder holder) {
        this.holder = holder;
    }

    /**
     * Returns the app's default SharedPreferences. The check throws if the platform returns null.
     */
    @Override
    public Object get() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.holder.context);
        Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(context)");
        return preferences;
    }
}
