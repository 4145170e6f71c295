/*
 * Describes one remote file request: where to download it, whether to check it as JSON, where to
 * cache it and for how long, the asset used as fallback, and how updates are timed. cacheDateKey
 * is derived from the cache file name at construction. Equality, hashing and toString cover only
 * the eight constructor arguments.
 */
package unnamed;

import java.util.Objects;

public final class RequestParams {
    /**
     * Mutable and outside equals, hashCode and toString.
     */
    public String cacheKey;
    public final String remoteFileURL;
    public final boolean validateRemoteFileAsJSON;
    public final String cacheFileName;
    public final int cacheFileExpirationInSeconds;
    public final String fallbackFilePathInAssets;
    public final boolean isUpdateCacheImmediately;
    /**
     * These two can be changed after construction, and both take part in equals and hashCode, so a
     * change alters which objects compare equal.
     */
    public long updateTimeOut;
    public boolean isBlockUntilUpdated;
    public final String cacheDateKey;
    /**
     * Set by RemoteFileCallback when a download succeeds; not part of equals.
     */
    public String content;

    public RequestParams(String remoteFileURL, boolean validateRemoteFileAsJSON, String cacheFileName,
            int cacheFileExpirationInSeconds, String fallbackFilePathInAssets, boolean isUpdateCacheImmediately,
            long updateTimeOut, boolean isBlockUntilUpdated) {
        this.remoteFileURL = remoteFileURL;
        this.validateRemoteFileAsJSON = validateRemoteFileAsJSON;
        this.cacheFileName = cacheFileName;
        this.cacheFileExpirationInSeconds = cacheFileExpirationInSeconds;
        this.fallbackFilePathInAssets = fallbackFilePathInAssets;
        this.isUpdateCacheImmediately = isUpdateCacheImmediately;
        this.updateTimeOut = updateTimeOut;
        this.isBlockUntilUpdated = isBlockUntilUpdated;
        // Fixed at construction as the constant prefix followed by the cache file name, with a
        // null name written as the text null.
        this.cacheDateKey = "Didomi_CacheDate_" + cacheFileName;
    }

    public RequestParams(String remoteFileURL, boolean validateRemoteFileAsJSON, String cacheFileName,
            int cacheFileExpirationInSeconds, String fallbackFilePathInAssets) {
        // Defaults to updating the cache immediately, a timeout of 0 and no blocking until
        // updated.
        this(remoteFileURL, validateRemoteFileAsJSON, cacheFileName, cacheFileExpirationInSeconds,
                fallbackFilePathInAssets, true, 0L, false);
    }

    /**
     * A null name counts as absent, and so does one that Strings.isBlank rejects.
     */
    public final boolean hasCacheFileName() {
        return !(cacheFileName == null || Strings.isBlank(cacheFileName));
    }

    /**
     * Same rule as hasCacheFileName, applied to the URL.
     */
    public final boolean hasRemoteFileURL() {
        return !(remoteFileURL == null || Strings.isBlank(remoteFileURL));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RequestParams)) {
            return false;
        }
        RequestParams other = (RequestParams) o;
        // cacheKey, content and cacheDateKey are left out; cacheDateKey follows from cacheFileName
        // anyway.
        return Objects.equals(remoteFileURL, other.remoteFileURL)
                && validateRemoteFileAsJSON == other.validateRemoteFileAsJSON
                && Objects.equals(cacheFileName, other.cacheFileName)
                && cacheFileExpirationInSeconds == other.cacheFileExpirationInSeconds
                && Objects.equals(fallbackFilePathInAssets, other.fallbackFilePathInAssets)
                && isUpdateCacheImmediately == other.isUpdateCacheImmediately
                && updateTimeOut == other.updateTimeOut
                && isBlockUntilUpdated == other.isBlockUntilUpdated;
    }

    @Override
    public int hashCode() {
        // Same fields as equals in the same order, combined with the multiplier 31; nulls count 0,
        // booleans 1 or 0, and the long goes through Long.hashCode.
        int result = remoteFileURL == null ? 0 : remoteFileURL.hashCode();
        result = result * 31 + (validateRemoteFileAsJSON ? 1 : 0);
        result = result * 31 + (cacheFileName == null ? 0 : cacheFileName.hashCode());
        result = result * 31 + cacheFileExpirationInSeconds;
        result = result * 31 + (fallbackFilePathInAssets == null ? 0 : fallbackFilePathInAssets.hashCode());
        result = result * 31 + (isUpdateCacheImmediately ? 1 : 0);
        result = result * 31 + Long.hashCode(updateTimeOut);
        result = result * 31 + (isBlockUntilUpdated ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The text starts with RemoteFile and labels the timeout updateTimeout, so it does not
        // spell the class or field names.
        return new StringBuilder("RemoteFile(remoteFileURL=").append(remoteFileURL)
                .append(", validateRemoteFileAsJSON=").append(validateRemoteFileAsJSON)
                .append(", cacheFileName=").append(cacheFileName)
                .append(", cacheFileExpirationInSeconds=").append(cacheFileExpirationInSeconds)
                .append(", fallbackFilePathInAssets=").append(fallbackFilePathInAssets)
                .append(", isUpdateCacheImmediately=").append(isUpdateCacheImmediately)
                .append(", updateTimeout=").append(updateTimeOut)
                .append(", isBlockUntilUpdated=").append(isBlockUntilUpdated).append(')')
                .toString();
    }
}
