/*
 * A single-method callback interface whose implementers override onBackOnline.
 */
package unnamed;

public interface ConnectivityListener {
    void onBackOnline();
}
