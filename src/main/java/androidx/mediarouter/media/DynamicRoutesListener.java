/*
 * Passes dynamic group route changes on to the service's MR2 provider adapter. When a dynamic
 * group route controller reports a new group descriptor and member route descriptors,
 * onRoutesChanged hands all three, unchanged, to setDynamicRouteDescriptor.
 */
package androidx.mediarouter.media;

import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderService;

import java.util.Collection;

public final class DynamicRoutesListener implements MediaRouteProvider.DynamicGroupRouteController.OnDynamicRoutesChangedListener {
    /**
     * The adapter is looked up through this service on each callback, not captured when the
     * listener is built.
     */
    public final MediaRouteProviderService.MediaRouteProviderServiceImplApi30 service;

    public DynamicRoutesListener(MediaRouteProviderService.MediaRouteProviderServiceImplApi30 service) {
        this.service = service;
    }

    @Override
    public final void onRoutesChanged(MediaRouteProvider.DynamicGroupRouteController dynamicGroupRouteController, MediaRouteDescriptor mediaRouteDescriptor, Collection<MediaRouteProvider.DynamicGroupRouteController.DynamicRouteDescriptor> collection) {
        this.service.mMR2ProviderServiceAdapter.setDynamicRouteDescriptor(dynamicGroupRouteController, mediaRouteDescriptor, collection);
    }
}
