package unnamed;

import android.net.Uri;

import com.valsafen.android.dist.R;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/** "login": the sign-in service; says so when nobody is signed in. */
public class LoginRoute implements DeepLinkRouter.Handler {
    public LoginRoute(ActivityMain activity) {
    }

    @Override
    public void handle(ActivityMain activity, Uri uri) {
        if (!activity.gigyaInstance.isLoggedIn()) {
            ToastHelper.showToast(activity, R.string.not_signed_in);
        }
    }
}
