package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.preference.PreferenceManager;

import io.didomi.sdk.remote.ConnectivityHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Supplies remote file content from the network, from a cache file in the app files directory, or
 * from a bundled asset, preferring them in that order. A thread waiting in fetchContent is woken
 * through onBackOnline.
 */
public final class RemoteFileCache implements ConnectivityListener {

    // region Fields
    public final SharedPreferences sharedPreferences;
    public final ConnectivityHelper connectivityHelper;
    public final AssetManager assetManager;
    public final HttpRequestHelper httpRequestHelper;
    /**
     * Both the wait in fetchContent and the notify in onBackOnline happen while holding this
     * monitor, so they cannot interleave.
     */
    public final Object lock = new Object();
    public final String cacheDirectory;
    // endregion

    // region Constructor
    public RemoteFileCache(@NonNull Context context, @NonNull ConnectivityHelper connectivityHelper, @NonNull HttpRequestHelper httpRequestHelper) {
        this.connectivityHelper = connectivityHelper;
        this.httpRequestHelper = httpRequestHelper;

        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.assetManager = context.getAssets();
        this.cacheDirectory = context.getFilesDir().getAbsolutePath();
    }
    // endregion

    // region Methods - Cache management
    public final long remainingTime(RequestParams remoteFile, long startTime) {
        // Milliseconds of remoteFile.updateTimeOut left since startTime, which goes negative once the ttl is
        // spent. For example, a ttl of 10000 that started 4000 ms ago leaves 6000.
        return remoteFile.updateTimeOut - (System.currentTimeMillis() - startTime);
    }

    /**
     * Get the path of the cached file
     *
     * @param remoteFile the remote file
     * @return the path to the cached file
     */
    @NonNull
    public final String cachePath(@NonNull RequestParams remoteFile) {
        // The file name is appended as is, so two RequestParams with the same fileName share one
        // cache file.
        return cacheDirectory + File.separator + remoteFile.cacheFileName;
    }

    /**
     * Fetch the content from the API
     *
     * @param remoteFile  the information of the remote file
     * @param preRequest  the time where we downloaded the last file
     * @param startTime   the time where we started to fetch the content from the API
     * @param updateCache true to wait for the connection and retry on failure, false otherwise
     * @return the content of the file
     */
    @Nullable
    public final String fetchContent(@NonNull final RequestParams remoteFile, final long preRequest, long startTime, boolean updateCache) {
        // Without a remote URL nothing is fetched, whatever the value of updateCache.
        if (!remoteFile.hasRemoteFileURL()) {
            return null;
        }

        // A positive startTime is kept on nested and retry calls, so the ttl budget counts from
        // the first attempt and not from each retry.
        final long startRequestTime = startTime > 0 ? startTime : System.currentTimeMillis();

        if (!connectivityHelper.isConnected()) {
            if (updateCache) {
                // Connection is lost
                // We need to wait for it to get back
                final long timeout = remoteFile.isBlockUntilUpdated || remoteFile.updateTimeOut <= 0 ? 0 : remoteFile.updateTimeOut - (System.currentTimeMillis() - startRequestTime);
                // The timeout is 0 for permanent files or a ttl of 0 or less, which means waiting
                // without a limit. A negative value means the ttl ran out, so the wait is skipped.
                // For example, a ttl of 10000 with 3000 ms spent gives a 7000 ms wait.
                if (timeout >= 0) {
                    synchronized (lock) {
                        try {
                            // Wait for the connection to be back
                            if (!connectivityHelper.listeners.contains(this)) {
                                // Added only once, so the single remove in onBackOnline clears it.
                                connectivityHelper.listeners.add(this);
                            }
                            // This is checked again while holding lock. If onBackOnline ran before
                            // the lock was taken, its notify is already gone, and waiting here
                            // would last until the timeout, or forever when the timeout is 0.
                            if (!connectivityHelper.isConnected()) {
                                if (timeout > 0) {
                                    lock.wait(timeout);
                                } else {
                                    lock.wait();
                                }
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // The interrupted thread stops waiting, so it removes its own entry.
                            // On a normal wake, onBackOnline has already removed it.
                            connectivityHelper.listeners.remove(this);
                        }
                    }
                }
                final String cacheFilePath = cachePath(remoteFile);
                // Trying to update the cache after the connection is back
                if (isValid(remoteFile, startRequestTime, false)) {
                    // This runs only while some ttl is left, with no 5000 ms margin. The nested
                    // call waits again only if the ttl still exceeds the elapsed time.
                    ConsentLog.info("Connection retrieved, trying to update cache after " + (System.currentTimeMillis() - startRequestTime) + "ms");
                    fetchContent(remoteFile, preRequest, startRequestTime, remoteFile.updateTimeOut > System.currentTimeMillis() - startRequestTime);
                }
                // Use the downloaded content if it exists
                if (remoteFile.content != null && !Strings.isBlank(remoteFile.content)) {
                    // RemoteFileCallback.onSuccess sets content, so a nested fetch that succeeded
                    // is returned here.
                    return remoteFile.content;
                } else {
                    // It does not exist, let's schedule a download for later
                    if (!remoteFile.isBlockUntilUpdated) {
                        // Permanent files are never rescheduled from here.
                        requestRefresh(cacheFilePath, remoteFile, preRequest);
                    }
                    return null;
                }
            } else {
                // No need to update the cache
                return null;
            }
        } else {
            // Attempt to fetch the file only when there's a connectivity
            final int timeout = remoteFile.isBlockUntilUpdated || remoteFile.updateTimeOut == 0 ? 30000 : Math.min((int) remainingTime(remoteFile, startRequestTime), 30000);
            // The request timeout is capped at 30000 ms, and permanent files or a ttl of 0 get the
            // full 30000. For example, a ttl of 12000 with 5000 ms spent gives 7000. A negative
            // value means the ttl is spent, so no request is made.
            if (timeout < 0) {
                return null;
            }
            // content is read as soon as request returns. If the callback has not set it by then,
            // null is returned.
            httpRequestHelper.request("GET", remoteFile.remoteFileURL, null,
                    new RemoteFileCallback(remoteFile, updateCache, this, preRequest, startRequestTime),
                    timeout, preRequest);

            // Return the downloaded content if there is any
            return remoteFile.content != null && !Strings.isBlank(remoteFile.content) ? remoteFile.content : null;
        }
    }

    /**
     * Persist the remote contents to the cache file
     *
     * @param cacheFilePath            the path to the cache file
     * @param remoteFile               the model of the remote file
     * @param lastCacheDownloadAttempt the timestamp of the last cache download attempt
     */
    @SuppressLint("CommitPrefEdits")
    public final void writeCache(@NonNull String cacheFilePath, @NonNull RequestParams remoteFile, long lastCacheDownloadAttempt) {
        // Passing startTime 0 starts a new ttl budget. Waiting and retrying are enabled only for
        // permanent files or a positive ttl.
        final String content = fetchContent(remoteFile, lastCacheDownloadAttempt, 0, remoteFile.isBlockUntilUpdated || remoteFile.updateTimeOut > 0);
        // Blank content never overwrites an existing cache file or its timestamp.
        if (content == null || Strings.isBlank(content)) {
            ConsentLog.info("No remote content to update for " + remoteFile.remoteFileURL);
            return;
        }

        final SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();

        BufferedWriter bufferedWriter = null;
        try {
            // Content fetched while caching is disabled is dropped here.
            if (remoteFile.hasCacheFileName()) {
                // Backup the cached file locally
                bufferedWriter = new BufferedWriter(new FileWriter(cacheFilePath));
                // The prefKey timestamp is updated only when write does not throw. getContent
                // compares that timestamp with updateTimeout.
                bufferedWriter.write(content);

                // Update the cache timestamp in the preferences
                sharedPreferencesEditor.putLong(remoteFile.cacheDateKey, System.currentTimeMillis()).apply();
            }
        } catch (IOException e) {
            // The cache file could not be written
        } finally {
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
            } catch (IOException e) {
                // The cache file could not be closed
            }
        }
    }
    // endregion

    // region Methods - File management
    /**
     * Check if the remote file is permanent or its time to live has not elapsed yet
     *
     * @return true if the remote file is still valid, false otherwise
     */
    public final boolean isValid(@NonNull RequestParams remoteFile, long startTime, boolean safety) {
        // With safety, more than 5000 ms of ttl must remain, the same as the sleep between retries
        // in RemoteFileCallback.onFailure.
        final long bufferTimeMs = safety ? 5000 : 0;
        return remoteFile.isBlockUntilUpdated || remoteFile.updateTimeOut - (System.currentTimeMillis() - startTime) > bufferTimeMs;
    }

    /**
     * Ask to refresh the content of the remote file
     *
     * @param remoteFile               the type of remote file
     * @param lastCacheDownloadAttempt the timestamp of the last time we cached it
     */
    public final void requestRefresh(@NonNull String cacheFilePath, @NonNull RequestParams remoteFile, long lastCacheDownloadAttempt) {
        try {
            // Any exception while posting is swallowed, and the existing cache file stays as it
            // is.
            ConsentSdk.getInstance().post(new CacheDownloadTask(
                    remoteFile,
                    this,
                    cacheFilePath,
                    lastCacheDownloadAttempt
            ));
        } catch (Exception e) {
            // The cache refresh could not be requested
        }
    }

    /**
     * Check if we should use the cached file. If we should, evaluate the path
     *
     * @param cacheFilePath the path to the perhaps existing cached file
     * @param remoteFile    the model of the remote file
     * @return the file object representing the cached file if we can use it. Null otherwise.
     */
    @VisibleForTesting
    @Nullable
    public final File getCachedFile(@NonNull String cacheFilePath, @Nullable RequestParams remoteFile) {
        // A null remoteFile or a disabled cache gives null even when a file exists at the path.
        final boolean useCache = remoteFile != null && remoteFile.hasCacheFileName();
        if (useCache) {
            final File file = new File(cacheFilePath);
            if (file.exists()) {
                return file;
            }
        }
        return null;
    }
    // endregion

    // region Methods - Getters

    /**
     * Get the preferred content of the given type of remote file
     *
     * @param remoteFile the model of the remote file
     * @return the content of the remote file, the local file, or null if it does not exist
     */
    @Nullable
    public final String getContent(@NonNull RequestParams remoteFile) {
        // A null or blank URL reads only the asset, and no cache file is consulted.
        if (remoteFile.remoteFileURL == null || Strings.isBlank(remoteFile.remoteFileURL)) {
            // No URL - Nothing to fetch, only read the fallback asset if available
            return readFallbackAsset(assetManager, remoteFile);
        }

        final String cacheFilePath = cachePath(remoteFile);

        // Refresh / Request a refresh of the remote file if necessary
        if (remoteFile.hasCacheFileName()) {
            if (remoteFile.hasRemoteFileURL() && remoteFile.hasCacheFileName()) {
                // The value is 0 when nothing is stored, so the first call always counts as
                // outdated. For example, an attempt 90000 ms ago is 90 s, which is outdated with
                // an updateTimeout of 60.
                final long lastCacheDownloadAttempt = sharedPreferences.getLong(remoteFile.cacheDateKey, 0L);
                // The cache is outdated once the update timeout (in seconds) has elapsed
                if ((System.currentTimeMillis() - lastCacheDownloadAttempt) / 1000 >= remoteFile.cacheFileExpirationInSeconds) {

                    // Fetch inline when forced or when there is no cached file to fall back on,
                    // otherwise request a refresh
                    final boolean shouldFetchInline = remoteFile.isUpdateCacheImmediately || ((remoteFile.updateTimeOut != 0 || remoteFile.isBlockUntilUpdated) && remoteFile.hasCacheFileName() && getCachedFile(cacheFilePath, remoteFile) == null);

                    // forceAsync alone selects writeCache, which blocks in fetchContent. Otherwise
                    // writeCache is chosen only when ttl is nonzero or the file is permanent, and
                    // no cache file exists yet. requestRefresh only posts a CacheDownloadTask, and
                    // the current cache file is read below.
                    if (shouldFetchInline) {
                        writeCache(cacheFilePath, remoteFile, lastCacheDownloadAttempt);
                    } else {
                        requestRefresh(cacheFilePath, remoteFile, lastCacheDownloadAttempt);
                    }
                }
            }
        } else {
            // Direct fetch
            final String content = fetchContent(remoteFile, 0, 0, false);
            // A null result falls through to getCachedFile, which returns null while the cache is
            // disabled, so the asset is read.
            if (content != null) {
                return content;
            }
        }
        // Read contents from cache file
        String result = null;

        // This is also reached after an inline writeCache, so the freshly written content is read
        // back from disk.
        final File cachedFile = getCachedFile(cacheFilePath, remoteFile);

        if (cachedFile != null) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(cachedFile));
                result = CollectionUtils.readText(bufferedReader);
            } catch (IOException e) {
                // The cached file could not be read
            } finally {
                try {
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                } catch (IOException e) {
                    // The cached file could not be closed
                }
            }
        }

        // If empty, try getting file from assets if not null
        if (result == null) {
            // Only a null result falls back to the asset. A non-null empty string read from the
            // file is returned as is.
            result = readFallbackAsset(assetManager, remoteFile);
        }

        return result;
    }

    @Nullable
    public final String readFallbackAsset(@NonNull AssetManager assetManager, @NonNull RequestParams remoteFile) {
        final String assetsFallback = remoteFile.fallbackFilePathInAssets;
        // A missing asset name and a failed read both yield null.
        if (assetsFallback == null) {
            // No fallback available
            ConsentLog.info("No fallback available");
            return null;
        }

        BufferedReader bufferedReader = null;
        try {
            // Load file from assets folder
            bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open(assetsFallback)));
            // Read content of fallback file
            return CollectionUtils.readText(bufferedReader);
        } catch (Exception e) {
            // The fallback asset could not be read
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    // The fallback asset could not be closed
                }
            }
        }
        return null;
    }
    // endregion

    // region Callback methods
    @Override
    public void onBackOnline() {
        // Notify the blocking wait for the URL once we are back online
        synchronized (lock) {
            // Every thread waiting on lock is woken, since each waits for the same connection.
            connectivityHelper.listeners.remove(this);
            lock.notifyAll();
        }
    }
    // endregion
}
