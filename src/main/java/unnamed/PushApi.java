/*
 * Retrofit calls: GET push/topics reads an array of PushTopic, and POST push/subscriptions sends a
 * PushTopicPost body and expects no response body.
 */
package unnamed;

import lu.elletec.newmedia.rtl.ui.settings.PushTopic;
import lu.elletec.newmedia.rtl.ui.settings.PushTopicPost;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** The content server's push endpoints. */
public interface PushApi {
    @GET("push/topics")
    Call<PushTopic[]> getPushCategories();

    @POST("push/subscriptions")
    Call<Void> updateSubscriptions(@Body PushTopicPost post);
}
