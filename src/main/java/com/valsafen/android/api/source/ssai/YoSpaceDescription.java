/*
 * Extends SsaiDescription with no members of its own, so only its type tells it apart.
 */
package com.valsafen.android.api.source.ssai;

public class YoSpaceDescription extends SsaiDescription {
}
