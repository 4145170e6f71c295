package com.valsafen.android.api.source.addescription;

/** An ad to insert into a source. */
public class AdDescription {
    private final String src;

    protected AdDescription(String src) {
        this.src = src;
    }

    /** The ad tag URL. */
    public String getSrc() {
        return src;
    }
}
