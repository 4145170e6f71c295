package com.valsafen.android.api.error;

/** An error of the player, with its {@link ErrorCode}. */
public class ValsaFenException extends Exception {
    private final ErrorCode code;

    public ValsaFenException(ErrorCode code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public ErrorCode getCode() {
        return code;
    }
}
