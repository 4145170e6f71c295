/*
 * Extends DRMConfiguration with no members of its own, so only its type tells it apart.
 */
package com.valsafen.android.api.source.drm.preintegration;

import com.valsafen.android.api.source.drm.DRMConfiguration;

public class KeyOSDRMConfiguration extends DRMConfiguration {
}
