package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Keeps response bodies on disk, one file per URL. */
public final class DiskStore {
    public final ContextDirProvider dirProvider;

    public DiskStore(ContextDirProvider dirProvider) {
        this.dirProvider = dirProvider;
    }

    private File file(String url) {
        return new File(dirProvider.get(), Integer.toHexString(url.hashCode()) + "-" + url.length());
    }

    /** The stored body, or null when there is none or it cannot be read. */
    public synchronized byte[] get(String url) {
        File file = file(url);
        try {
            return file.exists() ? Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void put(String url, byte[] data) throws IOException {
        Files.write(file(url).toPath(), data);
    }
}
