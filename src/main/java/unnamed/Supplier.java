/*
 * A single-method source of a value of type T, read through get.
 */
package unnamed;

public interface Supplier<T> {
    T get();
}
