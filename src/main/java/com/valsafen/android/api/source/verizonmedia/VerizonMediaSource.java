package com.valsafen.android.api.source.verizonmedia;

import com.valsafen.android.api.source.TypedSource;

/** A source served through the Verizon Media integration. */
public class VerizonMediaSource extends TypedSource {
    protected VerizonMediaSource(String src) {
        super(src);
    }
}
