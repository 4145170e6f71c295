/*
 * Broadcast receiver that, when the device locale changes, asks the consent singleton's languages
 * helper to update the language, but only while the module reports ready.
 */
package io.didomi.sdk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ConsentSdk;

/**
 * Follows the device's language while the consent module is ready.
 */
public class LanguageReceiver extends BroadcastReceiver {
    public final Context context;

    public LanguageReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConsentSdk manager = ConsentSdk.getInstance();
        // Both conditions must hold, so a locale change that arrives while the module is not ready
        // is dropped, not deferred.
        if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction()) && manager.isReady()) {
            manager.languagesHelper.updateLanguage();
        }
    }
}
