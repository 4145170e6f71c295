package unnamed;

/** A set of encoders that can be configured further; T is the configuring type. */
public interface EncoderConfig<T> {
}
