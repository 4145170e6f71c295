package io.didomi.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import unnamed.ComponentProvider;
import unnamed.ConsentManager2;
import unnamed.ConsentViewModel;
import unnamed.DaggerConsentComponent;
import unnamed.PreferencesClickListener;
import unnamed.PurposesDialogFragment;
import unnamed.R;
import unnamed.Startable;
import unnamed.TvKeyListener;
import unnamed.VendorDetailCallback;

/**
 * The consent preferences on a TV: the purposes dialog, and the vendors dialog above it (first
 * when OPEN_VENDORS is set); details slide into slider_fragment_container.
 */
public class TVPreferencesDialogActivity extends AppCompatActivity implements Startable, VendorDetailCallback {
    public static int d;

    public final Handler m = new Handler(Looper.getMainLooper());
    public ViewGroup rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_preferences);
        rootView = findViewById(R.id.tv_dialog_root);
        rootView.setOnKeyListener(new TvKeyListener(this));
        findViewById(R.id.view_colored_background).setOnClickListener(new PreferencesClickListener(this));
        FragmentManager fragmentManager = getSupportFragmentManager();
        // BACKSTACK_PENDING fragmentManager.addOnBackStackChangedListener(new TvBackStackChangeListener(this));
        if (savedInstanceState == null) {
            new PurposesDialogFragment().show(fragmentManager, "io.didomi.dialog.PURPOSES");
            if (getIntent().getBooleanExtra("OPEN_VENDORS", false)) {
                showVendors();
            }
        }
    }

    /** The shared purposes model. */
    public ConsentViewModel n() {
        return ((DaggerConsentComponent) ComponentProvider.getComponent()).consentModelProvider.get();
    }

    /** After a focus reset the activity's own views follow the top dialog. */
    public void m() {
        rootView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    public void showVendors() {
        // VENDORS_PENDING
    }

    /** A dialog was used. */
    @Override
    public void start() {
    }

    /** The purposes dialog closed: the preferences are over. */
    @Override
    public void stop() {
        finish();
    }

    @Override
    public void navigateBack() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onVendorsDismissed() {
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            ConsentManager2.getInstance().uiController.hidePreferences();
        }
        super.onDestroy();
    }
}
