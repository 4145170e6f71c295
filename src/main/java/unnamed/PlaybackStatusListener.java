package unnamed;

/** Marks the listener told when the player is prepared; ServiceRadioLive's is a StatusListenerImpl. */
public interface PlaybackStatusListener {
}
