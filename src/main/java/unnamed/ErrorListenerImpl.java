package unnamed;

import lu.elletec.newmedia.rtl.services.ServiceRadioLive;

/** Holds the service that PlayerEventListener and its tasks act on. */
public class ErrorListenerImpl implements PlaybackErrorListener {
    public final ServiceRadioLive service;

    public ErrorListenerImpl(ServiceRadioLive service) {
        this.service = service;
    }
}
