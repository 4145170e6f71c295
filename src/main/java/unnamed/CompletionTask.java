package unnamed;

import lu.elletec.newmedia.rtl.services.ServiceRadioLive;

/** Posted once the stream has ended: the same teardown as PlayerEventListener.onCompletion. */
public class CompletionTask implements Runnable {
    public final PlayerEventListener state;

    public CompletionTask(PlayerEventListener playerEventListener) {
        this.state = playerEventListener;
    }

    @Override
    public void run() {
        if (state.completionListener != null) {
            ServiceRadioLive service = ((CompletionListenerImpl) state.completionListener).service;
            service.pausePlayback();
            service.releasePlayer();
            service.stopSelf();
        }
    }
}
