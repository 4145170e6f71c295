package com.valsafen.android.internal.util;

import java.util.Map;

/** Data kept as the JSON object it came from; written back as that map. */
public class MapBackedData {
    private final Map data;

    public MapBackedData(Map data) {
        this.data = data;
    }

    public Map getData() {
        return data;
    }
}
