package unnamed;

/** Marks the listener told of player errors; ServiceRadioLive's is an ErrorListenerImpl. */
public interface PlaybackErrorListener {
}
