package unnamed;

import androidx.mediarouter.media.MediaRoute2Provider;

/**
 * Runnable that sets the group controller's optimistic volume back to -1 each time it runs.
 */
public final class OptimisticVolumeResetter implements Runnable {
    public final MediaRoute2Provider.GroupRouteController controller;

    public OptimisticVolumeResetter(MediaRoute2Provider.GroupRouteController groupRouteController) {
        this.controller = groupRouteController;
    }

    @Override
    public final void run() {
        this.controller.mOptimisticVolume = -1;
    }
}
