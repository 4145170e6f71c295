/*
 * Single-method callback run once a seek has finished.
 */
package unnamed;

public interface SeekCallback {
    void onDone();
}
