/*
 * Receives the result of one remote-file download. On success it stores the body on the request
 * object. On failure, when a cache update was asked for, it retries the fetch in place and then
 * schedules a background refresh through the cache if no content has arrived.
 */
package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteFileCallback implements HttpResponseCallback {

    // region Fields
    public final RequestParams remoteFile;
    public final boolean updateCache;
    public final RemoteFileCache cache;
    public final long startTime;
    public final long requestTime;
    // endregion

    // region Constructor
    public RemoteFileCallback(@NonNull final RequestParams remoteFile, boolean updateCache, @NonNull final RemoteFileCache cache, long requestTime, final long startTime) {
        this.remoteFile = remoteFile;
        this.updateCache = updateCache;
        this.cache = cache;
        this.requestTime = requestTime;
        this.startTime = startTime;
    }
    // endregion

    // region Methods - success/Failure
    @Override
    public void onFailure(@NonNull String response) {
        ConsentLog.error("Unable to download the remote file " + remoteFile.remoteFileURL);

        if (updateCache) {
            int retries = 0;
            // Allows at most 5 retries, each after a 5000 ms sleep, and only while the file blocks
            // until updated or more than 5000 ms of its update timeout remain. Each retry passes
            // false, so its own failure does not start another retry loop.
            while (remoteFile.content == null && retries < 5 && cache.isValid(remoteFile, startTime, true)) {
                try {
                    // Let's wait a bit and retry in the loop
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    // Interrupted while waiting to update cache
                }
                ConsentLog.info("Retrying to update cache after " + (System.currentTimeMillis() - startTime) + "ms");
                cache.fetchContent(remoteFile, requestTime, startTime, false);
                retries++;
            }
            // Files that block until updated get no scheduled refresh here.
            if ((remoteFile.content == null || Strings.isBlank(remoteFile.content)) && !remoteFile.isBlockUntilUpdated) {
                // Launching retry through the handler
                final String cacheFilePath = cache.cachePath(remoteFile);
                cache.requestRefresh(cacheFilePath, remoteFile, requestTime);
            }
        }
    }

    @Override
    public void onSuccess(@NonNull String response) {
        // A blank body is ignored, and any earlier content stays in place.
        if (Strings.isBlank(response)) {
            return;
        }
        if (remoteFile.validateRemoteFileAsJSON) {
            try {
                // The body is parsed only to reject anything that is not a JSON object, and the
                // parsed result is discarded.
                new JSONObject(response);
            } catch (JSONException e) {
                // The remote file is not valid JSON
                return;
            }
        }

        remoteFile.content = response;
    }
    // endregion
}
