/*
 * Builds an immutable ABR strategy that holds only a type string. The nested builder starts from
 * "bandwidth", and build copies whatever type the builder holds at that moment into a new
 * instance.
 */
package com.valsafen.android.api.abr;

/** The ABR strategy handed to the JS player as JSON. */
public class AbrStrategyConfiguration {
    private final String type;

    private AbrStrategyConfiguration(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public static class Builder {
        private String type = "bandwidth";

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public AbrStrategyConfiguration build() {
            return new AbrStrategyConfiguration(type);
        }
    }
}
