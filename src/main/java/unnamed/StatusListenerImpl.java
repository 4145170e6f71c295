package unnamed;

import lu.elletec.newmedia.rtl.services.ServiceRadioLive;

/** Holds the service that PlayerEventListener and its tasks act on. */
public class StatusListenerImpl implements PlaybackStatusListener {
    public final ServiceRadioLive service;

    public StatusListenerImpl(ServiceRadioLive service) {
        this.service = service;
    }
}
