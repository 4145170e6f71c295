package com.valsafen.android.internal.util;

import android.util.Base64;

import com.google.gson.Gson;

/** A media or initialization segment handed over from JS: its bytes as Base64 in "data". */
public class MediaSegment {
    private String data;

    public static MediaSegment fromJson(String json) {
        return new Gson().fromJson(json, MediaSegment.class);
    }

    public byte[] getBytes() {
        return data == null ? new byte[0] : Base64.decode(data, Base64.DEFAULT);
    }
}
