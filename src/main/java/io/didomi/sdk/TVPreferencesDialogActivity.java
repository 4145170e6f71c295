package io.didomi.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import unnamed.ComponentProvider;
import unnamed.ConsentSdk;
import unnamed.ConsentViewModel;
import unnamed.DaggerConsentComponent;
import unnamed.PreferencesClickListener;
import unnamed.PurposesDialogFragment;
import unnamed.R;
import unnamed.Startable;
import unnamed.TvBackStackChangeListener;
import unnamed.TvKeyListener;
import unnamed.TvVendorsDialogFragment;
import unnamed.VendorDetailCallback;

/**
 * The consent preferences on a TV: the purposes dialog, or the vendors dialog first when
 * OPEN_VENDORS is set (back from it shows the purposes); details slide into slider_fragment_container.
 */
public class TVPreferencesDialogActivity extends AppCompatActivity implements Startable, VendorDetailCallback {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ViewGroup rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_preferences);
        rootView = findViewById(R.id.tv_dialog_root);
        rootView.setOnKeyListener(new TvKeyListener(this));
        findViewById(R.id.view_colored_background).setOnClickListener(new PreferencesClickListener(this));
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(new TvBackStackChangeListener(this));
        if (savedInstanceState == null) {
            if (getIntent().getBooleanExtra("OPEN_VENDORS", false)) {
                showVendors();
            } else {
                showPurposes();
            }
        }
    }

    /** The shared purposes model. */
    public ConsentViewModel getConsentViewModel() {
        return ((DaggerConsentComponent) ComponentProvider.getComponent()).consentModelProvider.get();
    }

    /** After a focus reset the top screen's views take the focus again. */
    public void restoreTopFragmentFocus() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        View top = fragments.isEmpty() ? null : fragments.get(fragments.size() - 1).getView();
        if (top instanceof ViewGroup) {
            ((ViewGroup) top).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
    }

    public void showPurposes() {
        new PurposesDialogFragment().show(getSupportFragmentManager(), "io.didomi.dialog.PURPOSES");
    }

    public void showVendors() {
        new TvVendorsDialogFragment().show(getSupportFragmentManager(), "io.didomi.dialog.VENDORS");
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

    /** Back from the vendors list: the purposes show again. */
    @Override
    public void navigateBack() {
        Fragment vendors = getSupportFragmentManager().findFragmentByTag("io.didomi.dialog.VENDORS");
        if (vendors instanceof TvVendorsDialogFragment) {
            ((TvVendorsDialogFragment) vendors).dismiss();
        }
    }

    /** The vendors list closed: unless the preferences are over, the purposes show. */
    @Override
    public void onVendorsDismissed() {
        if (!isFinishing() && ConsentSdk.getInstance().uiController.getPreferencesVisible().getValue()
                && getSupportFragmentManager().findFragmentByTag("io.didomi.dialog.PURPOSES") == null) {
            showPurposes();
        }
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            ConsentSdk.getInstance().uiController.hidePreferences();
        }
        super.onDestroy();
    }
}
