package com.valsafen.android.api.source.ssai;

/** Google DAI settings; the subclass follows "availabilityType". */
public class GoogleDaiConfiguration extends SsaiDescription {
}
