/*
 * Checks how the JSON helper picks concrete classes from discriminator fields and round-trips
 * player types. DRM and server-side ad descriptions choose a subclass by their integration field,
 * and sources keep their typed subclasses. Content-protection requests and responses survive
 * serialization, errors are rebuilt with code, class and cause, and map-backed data is written as
 * its bare map. A missing or unknown discriminator either falls back to a base class or throws
 * JsonParseException, depending on the type.
 */
package com.valsafen.android.internal.util.serialization;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.RequestMethod;
import com.valsafen.android.api.contentprotection.Response;
import com.valsafen.android.api.error.ContentProtectionException;
import com.valsafen.android.api.error.ErrorCode;
import com.valsafen.android.api.error.ValsaFenException;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.AxinomDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.DRMPreIntegrationConfiguration;
import com.valsafen.android.api.source.ssai.SsaiDescription;
import com.valsafen.android.api.source.ssai.YoSpaceDescription;
import com.valsafen.android.api.source.ssai.dai.GoogleDaiLiveConfiguration;
import com.valsafen.android.api.source.ssai.dai.GoogleDaiVodConfiguration;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaSource;
import com.valsafen.android.internal.util.MapBackedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JsonHelperTest {

    @Test
    public void drmIntegrationPicksItsClassAndRejectsUnknownOnes() {
        assertTrue(JsonHelper.fromJson("{\"integration\":\"axinom\"}", DRMConfiguration.class) instanceof AxinomDRMConfiguration);
        // Without an integration field, DRM falls back to the base pre-integration class. An
        // unknown value is rejected with the message below.
        assertTrue(JsonHelper.fromJson("{}", DRMConfiguration.class) instanceof DRMPreIntegrationConfiguration);
        JsonParseException e = assertThrows(JsonParseException.class,
                () -> JsonHelper.fromJson("{\"integration\":\"nope\"}", DRMConfiguration.class));
        assertEquals("DRM Integration does not exist", e.getMessage());
    }

    @Test
    public void ssaiIntegrationAndDaiAvailabilityPickTheirClasses() {
        assertTrue(JsonHelper.fromJson("{\"integration\":\"google-dai\",\"availabilityType\":\"vod\"}", SsaiDescription.class)
                instanceof GoogleDaiVodConfiguration);
        assertTrue(JsonHelper.fromJson("{\"integration\":\"google-dai\",\"availabilityType\":\"live\"}", SsaiDescription.class)
                instanceof GoogleDaiLiveConfiguration);
        assertTrue(JsonHelper.fromJson("{\"integration\":\"yospace\"}", SsaiDescription.class) instanceof YoSpaceDescription);
        // Unlike DRM, a missing integration is an error here. The DAI integration also needs
        // availabilityType to pick the VOD or live class.
        assertThrows(JsonParseException.class, () -> JsonHelper.fromJson("{}", SsaiDescription.class));
        assertThrows(JsonParseException.class, () -> JsonHelper.fromJson("{\"integration\":\"other\"}", SsaiDescription.class));
        assertThrows(JsonParseException.class, () -> JsonHelper.fromJson("{\"integration\":\"google-dai\"}", SsaiDescription.class));
    }

    @Test
    public void sourceDescriptionRoundTripKeepsTypedAndVerizonSources() {
        String json = JsonHelper.toJson(SourceDescription.Builder.sourceDescription("https://a/1.mpd", "https://a/2.mpd").build());
        SourceDescription back = JsonHelper.fromJson(json, SourceDescription.class);
        // The round trip keeps source order, so the second source comes back at index 1.
        assertEquals("https://a/2.mpd", back.getSources().get(1).getSrc());

        SourceDescription typed = JsonHelper.fromJson("{\"sources\":[{\"src\":\"v\",\"integration\":\"verizonmedia\"},"
                + "{\"src\":\"n\",\"integration\":\"none\"},{\"src\":\"u\",\"integration\":\"unknown\"}]}", SourceDescription.class);
        assertTrue(typed.getSources().get(0) instanceof VerizonMediaSource);
        // Comparing getClass with assertSame, not instanceof, demands exactly TypedSource. So both
        // none and an unrecognised value fall back to the plain class without error.
        assertSame(TypedSource.class, typed.getSources().get(1).getClass());
        assertSame(TypedSource.class, typed.getSources().get(2).getClass());
    }

    @Test
    public void contentProtectionRequestAndResponseRoundTrip() {
        Request request = new Request("https://license/");
        request.setMethod(RequestMethod.POST);
        request.setHeaders(Collections.singletonMap("X-Token", "t"));
        request.setBody(new byte[]{1, 2, 3});
        String requestJson = JsonHelper.toJson(request);
        Request back = JsonHelper.fromJson(requestJson, Request.class);
        assertEquals(RequestMethod.POST, back.getMethod());
        assertEquals("t", back.getHeaders().get("X-Token"));
        // The method enum, the headers and the raw body bytes all survive the toJson and fromJson
        // round trip.
        assertArrayEquals(new byte[]{1, 2, 3}, back.getBody());

        // toJson of a String yields a quoted JSON string, so the response carries its request as
        // embedded JSON text that must be parsed a second time.
        String responseJson = "{\"request\":" + JsonHelper.toJson(requestJson) + ",\"url\":\"https://license/\","
                + "\"status\":200,\"statusText\":\"OK\",\"headers\":{\"a\":\"b\"},\"body\":\"AQI=\"}";
        Response response = JsonHelper.fromJson(responseJson, Response.class);
        assertEquals(200, response.getStatus());
        assertEquals("https://license/", response.getRequest().getUrl());
        assertArrayEquals(new byte[]{1, 2}, response.getBody());

        // Appending a second value after the embedded request JSON must make parsing fail. The
        // embedded text has to be one complete document with nothing after it.
        String trailing = responseJson.replace(JsonHelper.toJson(requestJson), JsonHelper.toJson(requestJson + " {}"));
        assertThrows(JsonSyntaxException.class, () -> JsonHelper.fromJson(trailing, Response.class));
    }

    @Test
    public void errorsComeBackWithCategoryClassAndCause() {
        ValsaFenException error = JsonHelper.fromJson("{\"code\":6000,\"message\":\"offline\","
                + "\"cause\":{\"code\":3000,\"category\":4,\"message\":\"bad source\"}}", ValsaFenException.class);
        assertEquals(ErrorCode.NETWORK_ERROR, error.getCode());
        // Here code 6000 maps to NETWORK_ERROR, and a nested cause with code 3000 becomes another
        // exception of the same class, with SOURCE_ERROR.
        assertEquals(ErrorCode.SOURCE_ERROR, ((ValsaFenException) error.getCause()).getCode());

        ValsaFenException plainCause = JsonHelper.fromJson("{\"code\":6000,\"message\":\"m\",\"cause\":{\"message\":\"io\"}}",
                ValsaFenException.class);
        // A cause without a code is still kept, as a throwable carrying just its message.
        assertEquals("io", plainCause.getCause().getMessage());

        ContentProtectionException drm = (ContentProtectionException) JsonHelper.fromJson("{\"code\":8000,\"message\":\"denied\","
                + "\"url\":\"https://license/\",\"status\":403,\"systemCode\":7}", ValsaFenException.class);
        assertEquals(403, drm.getStatus());
        assertEquals(7, drm.getSystemCode());
        assertEquals(null, drm.getStatusText());

        JsonParseException e = assertThrows(JsonParseException.class,
                () -> JsonHelper.fromJson("{\"message\":\"no code\"}", ValsaFenException.class));
        // Without a code the error cannot be built, and parsing fails with this exact message.
        assertEquals("Can't parse the error.", e.getMessage());
    }

    @Test
    public void mapBackedDataIsWrittenAndReadAsItsMap() {
        String json = JsonHelper.toJson(new MapBackedData(Collections.singletonMap("title", "clip")));
        // The data is written as the bare map, with no wrapping field around it.
        assertEquals("{\"title\":\"clip\"}", json);
        assertEquals("clip", JsonHelper.fromJson(json, MapBackedData.class).getData().get("title"));

        // The subclass writes the same JSON and reads back as a Clip, so subclasses get the same
        // handling.
        assertEquals(json, JsonHelper.toJson(new Clip(Collections.singletonMap("title", "clip"))));
        assertEquals("clip", JsonHelper.fromJson(json, Clip.class).getData().get("title"));
    }

    /**
     * A package-private subclass with only a Map constructor, used to test that subclasses of
     * MapBackedData are handled like the base class.
     */
    static class Clip extends MapBackedData {
        Clip(Map data) {
            super(data);
        }
    }
}
