/*
 * Defers a remote-file download. call() checks that the captured request, cache owner and cache
 * path are non-null. It then submits a RemoteFileDownload carrying them and the cache timestamp to
 * the shared ThreadPool executor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CacheDownloadTask implements ThrowingRunnable {
    public final RequestParams remoteFile;
    public final RemoteFileCache owner;
    public final String cacheFilePath;
    public final long cacheTimestamp;

    @Override
    public final void call() {
        RequestParams requestParams = this.remoteFile;
        RemoteFileCache remoteFileCache = this.owner;
        String cacheFilePath = this.cacheFilePath;
        long timestamp = this.cacheTimestamp;
        // These checks run in call() rather than the constructor, so a null field only fails when
        // the task is invoked. The timestamp is a primitive and needs no check.
        Intrinsics.checkNotNullParameter(requestParams, "$remoteFile");
        Intrinsics.checkNotNullParameter(remoteFileCache, "this$0");
        Intrinsics.checkNotNullParameter(cacheFilePath, "$cacheFilePath");
        ThreadPool.getInstance().executor.execute(new RemoteFileDownload(requestParams, remoteFileCache, cacheFilePath, timestamp));
    }

    public CacheDownloadTask(RequestParams requestParams, RemoteFileCache remoteFileCache, String cacheFilePath, long cacheTimestamp) {
        this.remoteFile = requestParams;
        this.owner = remoteFileCache;
        this.cacheFilePath = cacheFilePath;
        this.cacheTimestamp = cacheTimestamp;
    }
}
