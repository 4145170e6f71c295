package unnamed;

/**
 * A component's need for an interface. type: 0 optional, 1 required (a value provider must exist),
 * 2 a set of all its providers. injection 0 is direct: only direct dependencies are checked for
 * cycles.
 */
public final class Dependency {
    public final Class<?> anInterface;
    public final int type;
    public final int injection;

    public Dependency(Class<?> anInterface, int type, int injection) {
        this.anInterface = anInterface;
        this.type = type;
        this.injection = injection;
    }

    public boolean isSet() {
        return type == 2;
    }

    @Override
    public String toString() {
        return "Dependency{" + anInterface + ", type=" + type + ", injection=" + injection + "}";
    }
}
