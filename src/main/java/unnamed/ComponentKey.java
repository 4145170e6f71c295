package unnamed;

import java.util.Objects;

/** An interface, either as a single value or as a set; equal keys name the same providers. */
public final class ComponentKey {
    public final Class<?> anInterface;
    public final boolean isSet;

    public ComponentKey(Class<?> anInterface, boolean isSet, Object marker) {
        this.anInterface = anInterface;
        this.isSet = isSet;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ComponentKey)) {
            return false;
        }
        ComponentKey other = (ComponentKey) o;
        return anInterface.equals(other.anInterface) && isSet == other.isSet;
    }

    @Override
    public int hashCode() {
        return Objects.hash(anInterface, isSet);
    }
}
