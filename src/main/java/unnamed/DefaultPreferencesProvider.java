/*
 * Supplies the app's default SharedPreferences for the context in the holder, looked up again on
 * each get call; the not-null check fails if the framework returns null.
 */
package unnamed;

import javax.inject.Provider;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultPreferencesProvider implements Provider {
    public final ContextHolder holder;

    public DefaultPreferencesProvider(ContextHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.holder.context);
        Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(context)");
        return preferences;
    }
}
