/*
 * Groups a list of typed sources with a list of ads, built through a nested builder. The builder
 * starts either from TypedSource objects or from plain URLs, and it collects ads over any number
 * of ads calls.
 */
package com.valsafen.android.api.source;

import com.valsafen.android.api.source.addescription.AdDescription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What the player plays: its sources and the ads to insert. */
public class SourceDescription {
    private final List<TypedSource> sources;
    private final List<AdDescription> ads;

    private SourceDescription(List<TypedSource> sources, List<AdDescription> ads) {
        this.sources = sources;
        this.ads = ads;
    }

    public List<TypedSource> getSources() {
        return sources;
    }

    public List<AdDescription> getAds() {
        return ads;
    }

    public static class Builder {
        private final List<TypedSource> sources;
        private final List<AdDescription> ads = new ArrayList<>();

        private Builder(List<TypedSource> sources) {
            this.sources = sources;
        }

        /**
         * Copies the varargs into a new ArrayList, so the builder owns a growable list that does
         * not depend on the caller's array.
         */
        public static Builder sourceDescription(TypedSource... sources) {
            return new Builder(new ArrayList<>(Arrays.asList(sources)));
        }

        /**
         * Wraps each URL in a TypedSource through its builder, keeping the given order.
         */
        public static Builder sourceDescription(String... urls) {
            List<TypedSource> sources = new ArrayList<>();
            for (String url : urls) {
                sources.add(TypedSource.Builder.typedSource(url).build());
            }
            return new Builder(sources);
        }

        public Builder ads(AdDescription... ads) {
            // Appends to the ads already collected rather than replacing them, so two calls with
            // one ad each leave two ads.
            this.ads.addAll(Arrays.asList(ads));
            return this;
        }

        /**
         * Hands over the builder's own lists without copying them, so ads added after build also
         * show up in descriptions already built.
         */
        public SourceDescription build() {
            return new SourceDescription(sources, ads);
        }
    }
}
