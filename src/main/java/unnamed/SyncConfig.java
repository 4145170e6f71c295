/*
 * Gson-mapped sync settings: an enabled flag, a frequency and a timeout, with value equality over
 * all three.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class SyncConfig {
    @SerializedName("enabled")
    private final boolean enabled;
    @SerializedName("frequency")
    private final int frequency;
    @SerializedName("timeout")
    private final int timeout;

    public SyncConfig() {
        // Mask 7 sets all three bits, so this form yields enabled false, timeout 3000 and
        // frequency 86400.
        this(false, 0, 0, 7);
    }

    // Each set bit of the mask replaces the matching argument with its default.
    public SyncConfig(boolean enabled, int timeout, int frequency, int defaultsMask) {
        // Bit 1 is enabled, bit 2 timeout and bit 4 frequency; the parameters come as enabled,
        // timeout, frequency. For example, mask 2 with (true, 500, 60) gives enabled true, timeout
        // 3000 and frequency 60.
        this.enabled = (defaultsMask & 1) != 0 ? false : enabled;
        this.timeout = (defaultsMask & 2) != 0 ? 3000 : timeout;
        this.frequency = (defaultsMask & 4) != 0 ? 86400 : frequency;
    }

    public final int getFrequency() {
        return this.frequency;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncConfig)) {
            return false;
        }
        SyncConfig syncConfig = (SyncConfig) obj;
        if (this.enabled != syncConfig.enabled) {
            return false;
        }
        if (this.timeout != syncConfig.timeout) {
            return false;
        }
        return this.frequency == syncConfig.frequency;
    }

    @Override
    public int hashCode() {
        int enabledHash = this.enabled ? 1 : 0;
        // enabled contributes 1 or 0; for example, true, 3000 and 86400 give ((1 × 31) + 3000) ×
        // 31 + 86400 = 180361.
        return ((((enabledHash != 0 ? 1 : enabledHash) * 31) + this.timeout) * 31) + this.frequency;
    }

    @Override
    public String toString() {
        // The text label reads SyncConfiguration.
        return new StringBuilder("SyncConfiguration(enabled=").append(this.enabled).append(", timeout=").append(this.timeout).append(", frequency=").append(this.frequency).append(')').toString();
    }
}
