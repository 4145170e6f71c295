package unnamed;

import android.content.Context;

import javax.inject.Inject;

/** Builds the app's analytics requests. */
public class UrlHelper {
    public final Context context;

    @Inject
    public UrlHelper(Context context) {
        this.context = context;
    }

    /** The analytics request for a page, given by its URL-encoded address. */
    public String buildAnalyticsUrl(String encodedUrl) {
        return context.getString(R.string.analytics_url) + "?url=" + encodedUrl;
    }
}
