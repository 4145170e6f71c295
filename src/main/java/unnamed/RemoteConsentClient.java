/*
 * Interface to a remote service with asynchronous register, unregister and token-request calls
 * that return Play services Tasks, plus synchronous available and enabled checks.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

import javax.annotation.Nullable;

@KeepForSdk
public interface RemoteConsentClient {
    @KeepForSdk
    Task<Void> registerUser(String id, String name, String value);

    @KeepForSdk
    Task<Void> unregisterUser(String id, String name, String value);

    @KeepForSdk
    Task<String> requestToken(String id, @Nullable String name, String scope, String type);

    @KeepForSdk
    boolean isAvailable();

    @KeepForSdk
    boolean isEnabled();
}
