/*
 * Final ConsentEvent subtype that adds no fields or behavior.
 */
package unnamed;

public final class NamedStub extends ConsentEvent {
    public NamedStub(String name) {
    }
}
