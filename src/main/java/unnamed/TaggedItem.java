package unnamed;

/** An item carrying a tag of its owner's choosing. */
public class TaggedItem<T> {
    private final Object tag;

    public TaggedItem(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
