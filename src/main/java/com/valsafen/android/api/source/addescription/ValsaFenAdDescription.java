package com.valsafen.android.api.source.addescription;

/** An ad played by the player's own ad integration, given by its ad tag URL. */
public class ValsaFenAdDescription extends AdDescription {
    private ValsaFenAdDescription(String src) {
        super(src);
    }

    public static class Builder {
        private final String src;

        private Builder(String src) {
            this.src = src;
        }

        public static Builder adDescription(String src) {
            return new Builder(src);
        }

        public ValsaFenAdDescription build() {
            return new ValsaFenAdDescription(src);
        }
    }
}
