/*
 * Tears down through the listener's completion listener only when one is set; otherwise running
 * the task does nothing.
 */
package unnamed;

import lu.elletec.newmedia.rtl.services.ServiceRadioLive;

/** Posted once the stream has ended: the same teardown as PlayerEventListener.onCompletion. */
public class CompletionTask implements Runnable {
    public final PlayerEventListener listener;

    public CompletionTask(PlayerEventListener playerEventListener) {
        this.listener = playerEventListener;
    }

    @Override
    public void run() {
        if (listener.completionListener != null) {
            // The completion listener must be a CompletionListenerImpl, or this cast throws a
            // ClassCastException.
            ServiceRadioLive service = ((CompletionListenerImpl) listener.completionListener).service;
            service.pausePlayback();
            service.releasePlayer();
            service.stopSelf();
        }
    }
}
