/*
 * Runnable that sets the controller's private mOptimisticVolume int field to -1 through
 * reflection.
 */
package unnamed;

import androidx.mediarouter.media.MediaRouteProvider;

public final class OptimisticVolumeResetter implements Runnable {
    public final MediaRouteProvider.RouteController controller;

    public OptimisticVolumeResetter(MediaRouteProvider.RouteController groupRouteController) {
        this.controller = groupRouteController;
    }

    @Override
    public final void run() {
        // GroupRouteController is private to MediaRoute2Provider: reach its field by reflection.
        try {
            // getDeclaredField looks only at the controller's concrete class, not its
            // superclasses, so the field must be declared there.
            java.lang.reflect.Field field = this.controller.getClass().getDeclaredField("mOptimisticVolume");
            field.setAccessible(true);
            field.setInt(this.controller, -1);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure, such as the field being absent, escapes run as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
