/*
 * Stand-in for the ad SDK's banner view: a plain WebView that the main layout holds under the id
 * ad_view. No ad is requested or shown.
 */
package com.adnuntius.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdnuntiusAdWebView extends WebView {
    public AdnuntiusAdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
