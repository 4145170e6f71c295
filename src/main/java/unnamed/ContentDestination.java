/*
 * A Fragment that builds its view in code: a FrameLayout holding a JavaScript-enabled WebView that
 * loads the URL from its arguments. create packs root and url into the arguments bundle, and
 * onCreateView reads the URL back. When the host is ActivityMain, the chrome client gets that
 * activity's coordinator layout and view model; otherwise it gets this fragment's own frame and a
 * null model.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;
import lu.elletec.newmedia.rtl.ui.webview.ExtendedWebChromeClient;

/** Web content: shows a page in a WebView, with full-screen HTML5 video; back goes back in its history. */
public class ContentDestination extends Fragment implements BackHandling.Handler {
    /**
     * Argument bundle keys written by create.
     */
    public static final String ARGUMENT_URL = "argument_url";
    public static final String ARGUMENT_ROOT = "argument_root";

    /**
     * Made anew on each onCreateView. It is null before the first view, which is why onBackPressed
     * checks it.
     */
    public WebView webView;

    /** The screen for url; root marks the app's root content. */
    public static Fragment create(boolean root, String url) {
        ContentDestination fragment = new ContentDestination();
        Bundle args = new Bundle();
        args.putBoolean(ARGUMENT_ROOT, root);
        args.putString(ARGUMENT_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(requireContext());
        webView = new WebView(requireContext());
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ActivityMain main = getActivity() instanceof ActivityMain ? (ActivityMain) getActivity() : null;
        NotificationViewModel viewModel = main != null ? main.viewModel : null;
        // full-screen video covers the main screen's CoordinatorLayout, not the frame kept below the app bar
        ViewGroup parent = main != null ? main.binding.coordinatorLayout : frame;
        webView.setWebChromeClient(new ExtendedWebChromeClient((AppCompatActivity) requireActivity(), parent, webView, viewModel));
        // Setting a plain WebViewClient keeps link navigation inside this WebView rather than
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // requireArguments throws when the fragment has no arguments, so build it through create.
        webView.loadUrl(requireArguments().getString(ARGUMENT_URL));
        return frame;
    }

    @Override
    public boolean onBackPressed() {
        // True marks the press as handled by going back in the page history. False leaves it
        // unhandled once there is no history or no view.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
