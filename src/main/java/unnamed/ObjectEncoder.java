package unnamed;

/** Writes a value of a known type as one single value. */
public interface ObjectEncoder<T> extends Encoder<T> {
}
