package unnamed;

/** Encodes values of any type; the registry's fallback. */
public interface ValueEncoder<T> extends Encoder<T> {
}
