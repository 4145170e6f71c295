package unnamed;

import javax.inject.Provider;

/** Creates a component through its factory, against the container that holds it. */
public final class ComponentFactory implements Provider<Object> {
    public final DependencyContainer container;
    public final Component<?> component;

    public ComponentFactory(DependencyContainer container, Component<?> component) {
        this.container = container;
        this.component = component;
    }

    @Override
    public Object get() {
        return component.factory.create(container);
    }
}
