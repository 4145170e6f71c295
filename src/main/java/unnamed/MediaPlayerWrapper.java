/*
 * Chooses a player backend from the device manufacturer, then attaches an event listener whose
 * host reaches back to this wrapper; position queries go straight to the chosen backend.
 */
package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.Iterator;

public class MediaPlayerWrapper {
    public PlayerBackend player;
    public PlayerEventListener eventListener;
    public long lastPosition;

    public MediaPlayerWrapper(@NonNull Context context) {
        boolean isKnownDevice;
        boolean useAmazon;
        this.lastPosition = -1L;
        // Scans the known-device list for a case-insensitive manufacturer match; the loop ends on
        // the first match or when the list runs out.
        Iterator<DeviceQuirks.DeviceEntry> it = DeviceQuirks.knownDevices.iterator();
        while (true) {
            if (it.hasNext()) {
                if (Build.MANUFACTURER.equalsIgnoreCase(it.next().manufacturer)) {
                    isKnownDevice = true;
                    break;
                }
            } else {
                isKnownDevice = false;
                break;
            }
        }
        // Only a known manufacturer other than Amazon gets the default backend; an unlisted
        // manufacturer or Amazon gets the Amazon backend.
        if (!isKnownDevice) {
            useAmazon = true;
        } else if (Build.MANUFACTURER.equalsIgnoreCase("Amazon")) {
            UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
            if (uiModeManager != null) {
                uiModeManager.getCurrentModeType();
            }
            useAmazon = true;
        } else {
            useAmazon = false;
        }
        if (useAmazon) {
            this.player = new AmazonPlayerBackend(context);
        } else {
            this.player = new DefaultPlayerBackend(context);
        }
        PlayerBackend playerBackend = this.player;
        PlayerListener playerListener = new PlayerListener();
        PlayerEventListener playerEventListener = new PlayerEventListener(playerListener);
        this.eventListener = playerEventListener;
        // The listener is created and registered only after the backend is chosen, and is also
        // kept in eventListener.
        playerBackend.setEventListener(playerEventListener);
    }

    public long getCurrentPosition() {
        return this.player.getCurrentPosition();
    }

    public class PlayerListener extends PlayerEventListener.PlayerHost {
        public final MediaPlayerWrapper wrapper = MediaPlayerWrapper.this;
    }
}
