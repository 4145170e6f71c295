/*
 * Holds the URL of one stream. Its nested builder takes the URL through a static factory, and
 * build wraps that URL in a new TypedSource.
 */
package com.valsafen.android.api.source;

/** One source of a {@link SourceDescription}: the URL of a stream. */
public class TypedSource {
    private String src;

    /**
     * Protected so that subclasses such as VerizonMediaSource can pass their URL through.
     */
    protected TypedSource(String src) {
        this.src = src;
    }

    public String getSrc() {
        return src;
    }

    public static class Builder {
        private final String src;

        private Builder(String src) {
            this.src = src;
        }

        public static Builder typedSource(String src) {
            return new Builder(src);
        }

        public TypedSource build() {
            return new TypedSource(src);
        }
    }
}
