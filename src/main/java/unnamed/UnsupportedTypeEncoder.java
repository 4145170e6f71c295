package unnamed;

public final class UnsupportedTypeEncoder implements ValueEncoder {
    public static final UnsupportedTypeEncoder INSTANCE = new UnsupportedTypeEncoder();

    /**
     * Always throws, with the value's canonical class name. value must be non-null.
     */
    @Override
    public void encode(Object value, Object context) {
        StringBuilder builder = new StringBuilder("Couldn't find encoder for type ");
        builder.append(value.getClass().getCanonicalName());
        throw new EncodingFailedException(builder.toString());
    }
}
