package unnamed;

/** A backend's engine state: ready once prepared, cleared on an error. */
public class PlayerEngine {
    public boolean ready;
}
