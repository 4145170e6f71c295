/*
 * Immutable name and value pair for an HTTP header, compared by both strings and printed as
 * Header[name=...,value=...].
 */
package unnamed;

import android.text.TextUtils;

import java.util.Objects;

public final class HttpHeader {

    public final String headerName;
    public final String headerValue;

    public HttpHeader(String headerName, String headerValue) {
        this.headerName = headerName;
        this.headerValue = headerValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HttpHeader that = (HttpHeader) o;
        // TextUtils.equals counts two nulls as equal, and Objects.hashCode maps null to 0, so
        // equal headers always hash alike even with null parts.
        return TextUtils.equals(this.headerName, that.headerName)
                && TextUtils.equals(this.headerValue, that.headerValue);
    }

    @Override
    public int hashCode() {
        int result = Objects.hashCode(headerName);
        result = 31 * result + Objects.hashCode(headerValue);
        return result;
    }

    @Override
    public String toString() {
        return "Header[name=" + headerName + ",value=" + headerValue + "]";
    }
}
