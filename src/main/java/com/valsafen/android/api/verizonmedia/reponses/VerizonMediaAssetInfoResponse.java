package com.valsafen.android.api.verizonmedia.reponses;

/** The asset info the Verizon Media integration reports. */
public class VerizonMediaAssetInfoResponse {
}
