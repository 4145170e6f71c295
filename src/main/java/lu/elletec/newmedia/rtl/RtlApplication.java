package lu.elletec.newmedia.rtl;

import android.app.Application;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.valsafen.android.dist.R;

import unnamed.ConsentSdk;
import unnamed.PushClient;

/** Starts what nothing else starts: the Facebook SDK, the push client and the consent module. */
public class RtlApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
        FacebookSdk.setClientToken(getString(R.string.facebook_client_token));
        FacebookSdk.sdkInitialize(this);
        PushClient.init(this);
        try {
            // the consent configuration comes from the bundled asset (local only)
            ConsentSdk.getInstance().initialize(this, getString(R.string.consent_api_key), null, null, null, true);
        } catch (Exception e) {
            Log.e("RtlApplication", "The consent module could not start", e);
        }
    }
}
