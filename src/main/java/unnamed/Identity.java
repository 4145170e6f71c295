/*
 * Gives a name and an id, both as strings.
 */
package unnamed;

public interface Identity {
    String getName();

    String getId();
}
