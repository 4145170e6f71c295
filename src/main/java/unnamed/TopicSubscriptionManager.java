package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lu.elletec.newmedia.rtl.ui.settings.PushTopic;
import lu.elletec.newmedia.rtl.ui.settings.PushTopicPost;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Reads the push topics from the content server and sends the device's topic choices back to it. */
public class TopicSubscriptionManager {

    public final PushApi pushApi;

    /** @param baseUrl the content server's base URL (string api_base_url) */
    public TopicSubscriptionManager(String baseUrl) {
        pushApi = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                // the callbacks rebuild the settings screen, so they run on the main thread
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(PushApi.class);
    }

    /** Sends the push token with each topic's choice (topic id to subscribed); failures are ignored. */
    public void updateSubscriptions(HashMap<String, Boolean> settings) {
        ArrayList<PushTopic> categories = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : settings.entrySet()) {
            categories.add(new PushTopic(entry.getKey(), entry.getValue()));
        }
        pushApi.updateSubscriptions(new PushTopicPost(PushClient.getPushToken(), categories))
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                    }
                });
    }
}
