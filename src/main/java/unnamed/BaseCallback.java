package unnamed;

/**
 * Marker of the callbacks HttpRequestHelper answers.
 */
public interface BaseCallback {
}
