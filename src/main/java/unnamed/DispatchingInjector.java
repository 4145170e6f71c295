package unnamed;

import java.lang.reflect.Field;
import java.util.List;

import javax.inject.Inject;

/**
 * Fills the @Inject fields of an activity or fragment with the object of the app's graph that
 * has the field's type. A class with an @Inject field that the graph can't fill is refused.
 */
public class DispatchingInjector<T> implements FragmentInjector<T> {
    public final List<Object> graph;

    public DispatchingInjector(List<Object> graph) {
        this.graph = graph;
    }

    @Override
    public void inject(T instance) {
        for (Class<?> type = instance.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(Inject.class)) {
                    try {
                        field.setAccessible(true);
                        field.set(instance, find(field.getType(), instance));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    private Object find(Class<?> type, T instance) {
        if (type.isInstance(this)) {
            return this;
        }
        for (Object object : graph) {
            if (type.isInstance(object)) {
                return object;
            }
        }
        throw new IllegalArgumentException("No injector for " + instance.getClass().getName() + " field of type " + type.getName());
    }
}
