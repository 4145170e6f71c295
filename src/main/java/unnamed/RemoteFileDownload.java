/*
 * Holds a path, its request settings, the target cache and an attempt time, so that a later run on
 * any thread passes all four unchanged to the cache's writeCache.
 */
package unnamed;

/**
 * Refreshes one cached remote file in the background.
 */
public final class RemoteFileDownload implements Runnable {
    public final RequestParams params;
    public final RemoteFileCache cache;
    public final String path;
    public final long lastAttempt;

    public RemoteFileDownload(RequestParams params, RemoteFileCache cache, String path, long lastAttempt) {
        this.params = params;
        this.cache = cache;
        this.path = path;
        this.lastAttempt = lastAttempt;
    }

    @Override
    public void run() {
        cache.writeCache(path, params, lastAttempt);
    }
}
