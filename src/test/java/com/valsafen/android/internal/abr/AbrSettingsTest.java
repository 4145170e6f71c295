/*
 * Checks that ABR settings return the values set on them and that each setter also sends one
 * JavaScript assignment to the script sink, which collects them here in call order.
 */
package com.valsafen.android.internal.abr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.valsafen.android.api.abr.AbrStrategyConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AbrSettingsTest {
    @Test
    public void settingsAreKeptAndMirroredIntoThePlayer() {
        List<String> scripts = new ArrayList<>();
        AbrSettings abr = new AbrSettings(scripts::add);
        AbrStrategyConfiguration quality = new AbrStrategyConfiguration.Builder().type("quality").build();

        abr.setTargetBuffer(20);
        abr.setAbrStrategy(quality);

        assertEquals(20, abr.getTargetBuffer());
        assertSame(quality, abr.getAbrStrategy());
        assertEquals("player.abr.targetBuffer = 20", scripts.get(0));
        // The strategy goes out as the JSON of its configuration, so a builder given only a type
        // yields a one-key object.
        assertEquals("player.abr.strategy = {\"type\":\"quality\"}", scripts.get(1));
    }
}
