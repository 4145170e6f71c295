package lu.elletec.newmedia.rtl.services;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import java.io.IOException;

import lu.elletec.newmedia.rtl.R;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Requests the analytics URL in the work's "analytics_key_url" extra in the background. Failed
 * requests are dropped.
 */
public class ServiceAnalytics extends JobIntentService {

  public static final int JOB_ID = ServiceAnalytics.class.getName().hashCode();
  public static final String KEY_URL = "analytics_key_url";

  private static final OkHttpClient client = new OkHttpClient();

  /** Sends the event to the analytics endpoint (the string setting analytics_url). */
  public static void sendEvent(Context context, AnalyticsEvent event) {
    String url = Uri.parse(context.getString(R.string.analytics_url)).buildUpon()
            .appendQueryParameter("category", event.category)
            .appendQueryParameter("action", event.action)
            .appendQueryParameter("label", String.valueOf(event.label))
            .appendQueryParameter("value", String.valueOf(event.value))
            .build().toString();
    Intent intent = new Intent();
    intent.putExtra(KEY_URL, url);
    enqueueWork(context, ServiceAnalytics.class, JOB_ID, intent);
  }

  @Override
  protected void onHandleWork(@NonNull Intent intent) {
    String url = intent.getStringExtra(KEY_URL);
    if (url == null) {
      return;
    }
    try {
      client.newCall(new Request.Builder().url(url).build()).execute().close();
    } catch (IOException | IllegalArgumentException e) {
      // Analytics are best effort: the event is lost.
    }
  }
}
