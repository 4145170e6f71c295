package com.valsafen.android.api.source.ssai;

/** Whether a Google DAI stream is on demand or live. */
public enum StreamType {
    VOD, LIVE;

    /** The constant of that name, in any case; null when there is none. */
    public static StreamType from(String name) {
        for (StreamType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
