package unnamed;

/** Marks the listener told when playback completes; ServiceRadioLive's is a CompletionListenerImpl. */
public interface PlaybackCompletionListener {
}
