/*
 * Checks the dependency container: single providers and set providers built from components given
 * directly or gathered from registrars, the built-in event bus, and rejection of bad component
 * graphs. The component helper's boolean makes a component back the single provider for its type
 * when true, or join the set for that type when false, as the first test shows. Going by the two
 * cycle tests, a Dependency whose third argument is 0 counts toward cycle detection, while 1 lets
 * the cycle through.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DependencyContainerTest {

    private static <T> Component<T> component(boolean value, Component.Factory<T> factory, Class<T> anInterface,
            Dependency... dependencies) {
        // The varargs are copied into a HashSet, so listing the same dependency twice records it
        // once.
        return new Component<>(value, factory, new HashSet<>(Arrays.asList(dependencies)), anInterface);
    }

    private static DependencyContainer container(Component<?>... components) {
        // Runnable::run runs any work given to the container's executor on the calling thread, so
        // nothing is still pending when the assertions run.
        return new DependencyContainer(Runnable::run, Collections.emptyList(), components);
    }

    @Test
    public void providesEachValueOnceAndEachSetFromTheRegistrars() {
        // Counts factory calls, to prove that the single Integer value is built only once.
        AtomicInteger made = new AtomicInteger();
        Component<Integer> number = component(true, c -> made.incrementAndGet(), Integer.class);
        Component<CharSequence> greeting = component(true,
                c -> "hello " + c.getProvider(Integer.class).get(), CharSequence.class,
                new Dependency(Integer.class, 1, 0));
        ComponentsProvider registrar = () -> Arrays.asList(number, greeting,
                component(false, c -> "a", String.class), component(false, c -> "b", String.class));

        DependencyContainer container = new DependencyContainer(Runnable::run, Collections.singletonList(registrar));

        assertEquals("hello 1", container.getProvider(CharSequence.class).get());
        assertEquals(Integer.valueOf(1), container.getProvider(Integer.class).get());
        // The Integer is requested once by the greeting's factory and once directly, yet made is
        // 1, so both get the same cached value.
        assertEquals(1, made.get());
        // The two components marked false for String are both collected into one set, {"a", "b"}.
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), container.getSetProvider(String.class).get());
        // An unregistered type gets a null single provider but a set provider that is empty rather
        // than null.
        assertNull(container.getProvider(Long.class));
        assertTrue(container.getSetProvider(Long.class).get().isEmpty());
    }

    @Test
    public void theContainersEventBusDeliversToTheRegisteredHandlers() {
        // A container with no components still offers EventRegistrar and EventPublisher.
        DependencyContainer container = container();
        List<Object> received = new ArrayList<>();
        container.getProvider(EventRegistrar.class).get()
                .register(String.class, event -> received.add(event.payload));

        container.getProvider(EventPublisher.class).get().publish(new AppEvent(String.class, "news"));
        // No handler is registered for Integer, so this event is dropped and only "news" is
        // received.
        container.getProvider(EventPublisher.class).get().publish(new AppEvent(Integer.class, 1));

        assertEquals(Collections.singletonList("news"), received);
    }

    @Test
    public void aDependencyCycleIsDetected() {
        Component<Integer> first = component(true, c -> 1, Integer.class, new Dependency(Long.class, 1, 0));
        Component<Long> second = component(true, c -> 2L, Long.class, new Dependency(Integer.class, 1, 0));

        DependencyCycleException e = assertThrows(DependencyCycleException.class, () -> container(first, second));

        // Both members of the cycle are reported; they are compared as sets because their order is
        // not fixed.
        assertEquals(new HashSet<>(Arrays.asList(first, second)), new HashSet<>(e.dependencies));
    }

    @Test
    public void aCycleThroughAnIndirectDependencyIsAllowed() {
        Component<Integer> first = component(true, c -> 1, Integer.class, new Dependency(Long.class, 1, 1));
        Component<Long> second = component(true, c -> 2L, Long.class, new Dependency(Integer.class, 1, 0));

        assertEquals(Long.valueOf(2), container(first, second).getProvider(Long.class).get());
    }

    @Test
    public void badComponentSetsAreRejected() {
        // Two single components for the same interface are rejected when the container is built.
        assertThrows(IllegalArgumentException.class,
                () -> container(Component.of("a", String.class), Component.of("b", String.class)));
        MissingDependencyException missing = assertThrows(MissingDependencyException.class,
                () -> container(component(true, c -> 1, Integer.class, new Dependency(Long.class, 1, 0))));
        // The message names the missing type by its fully qualified class name.
        assertTrue(missing.getMessage().contains("java.lang.Long"));
        assertThrows(NullPointerException.class, () -> container().getProvider(null));
    }
}
