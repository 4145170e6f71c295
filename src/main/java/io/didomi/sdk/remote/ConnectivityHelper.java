/*
 * Reports whether the active network is connected. A receiver registered in the constructor for
 * CONNECTIVITY_ACTION calls onBackOnline on every listener whenever a connectivity broadcast
 * arrives while the device is connected.
 */
package io.didomi.sdk.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ConnectivityListener;

/**
 * Tells whether the device is online and tells the listeners in {@link #listeners} when it comes back online.
 */
public class ConnectivityHelper {
    /**
     * Copy-on-write list, so listeners can be added or removed from any thread, even while a
     * notification is running.
     */
    public final List<ConnectivityListener> listeners = new CopyOnWriteArrayList<>();
    private final ConnectivityManager connectivityManager;

    public ConnectivityHelper(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any connectivity broadcast that arrives while connected triggers notification,
                // not only a change from offline, so a listener may hear onBackOnline more than
                // once during one connection.
                if (isConnected()) {
                    // Iterates a snapshot copy, so a listener that removes itself or others during
                    // the loop does not change who is notified in this pass.
                    for (ConnectivityListener listener : new ArrayList<>(listeners)) {
                        listener.onBackOnline();
                    }
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public boolean isConnected() {
        // A missing system service and a missing active network both count as offline.
        NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
