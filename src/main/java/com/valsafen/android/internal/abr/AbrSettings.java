/*
 * Keeps the adaptive-bitrate strategy and target buffer on the Java side and copies each change
 * into the JavaScript player by evaluating an assignment on `player.abr`. The getters return only
 * the last value stored here and never query JavaScript. Until a setter runs, the target buffer is
 * 0 and the strategy is a default-built configuration.
 */
package com.valsafen.android.internal.abr;

import androidx.annotation.NonNull;

import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.api.abr.AbrStrategyConfiguration;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.serialization.JsonHelper;

public class AbrSettings implements Abr {

  private static final String PLAYER_ABR_JS = "player.abr";
  private final JavaScriptBridge javascript;
  private int targetBuffer;
  @NonNull private AbrStrategyConfiguration strategyConfiguration;

  public AbrSettings(final JavaScriptBridge javascript) {
    this.javascript = javascript;
    strategyConfiguration = new AbrStrategyConfiguration.Builder().build();
  }

  @NonNull
  @Override
  public AbrStrategyConfiguration getAbrStrategy() {
    return strategyConfiguration;
  }

  @Override
  public int getTargetBuffer() {
    return targetBuffer;
  }

  @Override
  public void setAbrStrategy(@NonNull final AbrStrategyConfiguration strategyConfiguration) {
    this.strategyConfiguration = strategyConfiguration;
    // The configuration is serialized to JSON, so the evaluated script assigns an object literal
    // to the strategy property.
    javascript.evaluate(PLAYER_ABR_JS + ".strategy = " + JsonHelper.toJson(strategyConfiguration));
  }

  @Override
  public void setTargetBuffer(final int targetBufferInSeconds) {
    targetBuffer = targetBufferInSeconds;
    // The seconds value is concatenated as a plain number literal into the script.
    javascript.evaluate(PLAYER_ABR_JS + ".targetBuffer = " + targetBufferInSeconds);
  }
}
