package unnamed;

/** Hears a disclosure row of a vendor's TV detail. */
public interface DisclosureClickListener {
}
