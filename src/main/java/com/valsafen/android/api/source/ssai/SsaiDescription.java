package com.valsafen.android.api.source.ssai;

/** Server-side ad insertion settings of a source; the subclass follows its "integration". */
public class SsaiDescription {
}
