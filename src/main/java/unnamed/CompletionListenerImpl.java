package unnamed;

import lu.elletec.newmedia.rtl.services.ServiceRadioLive;

/** Holds the service that PlayerEventListener and its tasks act on. */
public class CompletionListenerImpl implements PlaybackCompletionListener {
    public final ServiceRadioLive service;

    public CompletionListenerImpl(ServiceRadioLive service) {
        this.service = service;
    }
}
