package unnamed;

public final class UnsupportedTypeEncoder implements ValueEncoder {
    public static final UnsupportedTypeEncoder INSTANCE = new UnsupportedTypeEncoder();

    /**
     * Always throws, with the value's canonical class name. obj must be non-null.
     */
    @Override
    public void encode(Object obj, Object obj2) {
        StringBuilder builder = StringBuilderFactory.newBuilder("Couldn't find encoder for type ");
        builder.append(obj.getClass().getCanonicalName());
        throw new EncodingFailedException(builder.toString());
    }
}
