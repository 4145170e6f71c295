package unnamed;

import java.util.Collections;

/** Manufacturers that MediaPlayerWrapper plays through ExoPlayer (DefaultPlayerBackend); none is listed. */
public final class DeviceQuirks {
    public static Iterable<DeviceEntry> knownDevices = Collections.emptyList();

    public static class DeviceEntry {
        public String manufacturer;
    }
}
