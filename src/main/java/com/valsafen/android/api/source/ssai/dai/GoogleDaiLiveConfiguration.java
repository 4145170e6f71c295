/*
 * Extends GoogleDaiConfiguration with no members of its own, so only its type tells it apart.
 */
package com.valsafen.android.api.source.ssai.dai;

import com.valsafen.android.api.source.ssai.GoogleDaiConfiguration;

public class GoogleDaiLiveConfiguration extends GoogleDaiConfiguration {
}
