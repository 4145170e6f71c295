/*
 * Registers handlers by event class; a handler may accept any supertype of that class.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface EventRegistrar {
    @KeepForSdk
    <T> void register(Class<T> cls, AppEventListener<? super T> handler);
}
