/*
 * Maps TTML subtitle kind strings to enum constants. `fromType` scans all values and falls back to
 * UNKOWN when nothing matches, including for null input.
 */
package com.valsafen.android.internal.exoplayer.texttrack;

import androidx.annotation.NonNull;

public enum TtmlType {
  UNKOWN("unknown"),
  IMAGE("ttml_image"),
  TEXT("ttml_text");

  private final String type;

  TtmlType(String type) {
    this.type = type;
  }

  public static TtmlType fromType(String type) {
    for (TtmlType ttmlType : TtmlType.values()) {
      // The match is exact and case-sensitive, so "TTML_TEXT" yields UNKOWN.
      if (ttmlType.type.equals(type)) {
        return ttmlType;
      }
    }
    return UNKOWN;
  }

  @NonNull
  @Override
  public String toString() {
    return "TtmlType{" +
      "type='" + type + '\'' +
      '}';
  }

  public String getType() {
    return type;
  }
}
