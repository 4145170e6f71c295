/*
 * Immutable HTTP response holding status, body bytes and headers in two forms, a name-to-value map
 * and an ordered list. Each public constructor builds the missing form from the one it is given
 * and delegates to the full constructor.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class NetworkResponse {
    public final boolean notModified;

    public final int statusCode;

    /** Raw data from this response. */
    public final byte[] data;

    @Nullable
    public final Map<String, String> headers;

    @Nullable
    public final List<HttpHeader> headerList;

    @Deprecated
    public NetworkResponse(byte[] data, @Nullable Map<String, String> headers) {
        // Assumes status 200 and a reply that is not a not-modified response.
        this(HttpURLConnection.HTTP_OK, data, headers, toHeaderList(headers), false, 0L);
    }

    public NetworkResponse(int statusCode, byte[] data, boolean notModified, long networkTimeMs, @Nullable List<HttpHeader> headers) {
        this(statusCode, data, toHeaderMap(headers), headers, notModified, networkTimeMs);
    }

    /**
     * Null stays null and an empty list gives an immutable empty map. Names match
     * case-insensitively, so a later header replaces an earlier one: "ETag: a" then "etag: b"
     * leave one entry, key "ETag", value "b".
     */
    private static Map<String, String> toHeaderMap(List<HttpHeader> headers) {
        if (headers == null) {
            return null;
        } else if (headers.isEmpty()) {
            return Collections.emptyMap();
        } else {
            Map<String, String> headerMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

            for (HttpHeader header : headers) {
                headerMap.put(header.headerName, header.headerValue);
            }

            return headerMap;
        }
    }

    /**
     * The list follows the map's iteration order, one header per entry; null and empty inputs
     * mirror toHeaderMap.
     */
    private static List<HttpHeader> toHeaderList(Map<String, String> headers) {
        if (headers == null) {
            return null;
        } else if (headers.isEmpty()) {
            return Collections.emptyList();
        } else {
            List<HttpHeader> headerList = new ArrayList<>(headers.size());

            for (Map.Entry<String, String> header : headers.entrySet()) {
                headerList.add(new HttpHeader(header.getKey(), header.getValue()));
            }

            return headerList;
        }
    }

    public NetworkResponse(
            int statusCode,
            byte[] data,
            @Nullable Map<String, String> headers,
            @Nullable List<HttpHeader> headerList,
            boolean notModified,
            long networkTimeMs) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        if (headerList == null) {
            this.headerList = null;
        } else {
            // Callers get a read-only wrapper of the list; the map field is stored as given.
            this.headerList = Collections.unmodifiableList(headerList);
        }
        this.notModified = notModified;
    }

}
