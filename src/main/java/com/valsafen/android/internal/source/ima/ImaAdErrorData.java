package com.valsafen.android.internal.source.ima;

import com.google.ads.interactivemedia.v3.api.AdError;

/** The values of an IMA ad error that the player page reads, as plain fields for JSON. */
public class ImaAdErrorData {
    private final int code;
    private final String type;
    private final String message;

    public ImaAdErrorData(AdError adError) {
        code = adError.getErrorCodeNumber();
        type = adError.getErrorType() != null ? adError.getErrorType().name() : null;
        message = adError.getMessage();
    }
}
