/*
 * Switches a web page's full-screen video in and out. onShowCustomView saves the window
 * orientation and system UI flags, hides the bars through the view model, hides the WebView and
 * adds the supplied view to parentView. onHideCustomView undoes each step from the saved values.
 * customView serves as the state flag, non-null only while full screen is shown, so the two calls
 * must alternate.
 */
package lu.elletec.newmedia.rtl.ui.webview;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import unnamed.NotificationViewModel;

public class ExtendedWebChromeClient extends WebChromeClient {

    public static final String TAG = ExtendedWebChromeClient.class.getName();

    /**
     * These are saved in onShowCustomView and restored in onHideCustomView, and hold meaningful
     * values only while customView is non-null.
     */
    public int savedUiVisibility;
    public int savedOrientation;
    public View customView;
    public CustomViewCallback customViewCallback;
    public final AppCompatActivity activity;
    public final ViewGroup parentView;
    public final WebView webView;

    /**
     * May be null, in which case bar visibility is left alone.
     */
    public final NotificationViewModel viewModel;

    public ExtendedWebChromeClient(final AppCompatActivity activity, final ViewGroup parentView, final WebView webView, final NotificationViewModel viewModel) {
        super();
        this.activity = activity;
        this.parentView = parentView;
        this.webView = webView;

        this.viewModel = viewModel;
    }

    @Override
    public void onShowCustomView(final View view, final CustomViewCallback callback) {
        // A second show request while one is already on screen is refused at once by reporting it
        // hidden, which leaves the current view and saved state untouched.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        savedOrientation = activity.getRequestedOrientation();
        // Full-sensor lets the video rotate freely, whatever orientation the activity had
        // requested before.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

        if (viewModel != null) {
            // postValue allows this call from any thread; the bar change is applied on a later
            // main-thread pass.
            viewModel.getShowBars().postValue(false);
        }

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        final View decorView = activity.getWindow().getDecorView();
        savedUiVisibility = decorView.getSystemUiVisibility();

        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        webView.setVisibility(View.GONE);

        customView = view;
        customView.setLayoutParams(new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parentView.addView(customView);
        customViewCallback = callback;
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }

        activity.setRequestedOrientation(savedOrientation);

        if (viewModel != null) {
            viewModel.getShowBars().postValue(true);
        }

        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        final View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(savedUiVisibility);

        parentView.removeView(customView);
        customView = null;
        customViewCallback.onCustomViewHidden();

        webView.setVisibility(View.VISIBLE);
    }
}
