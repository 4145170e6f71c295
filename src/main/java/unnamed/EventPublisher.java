/*
 * Hands an app event on to its type's registered handlers; EventBus implements it.
 */
package unnamed;

public interface EventPublisher {
    void publish(AppEvent event);
}
