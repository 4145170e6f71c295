package io.didomi.sdk;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.BackStackFocusListener;
import unnamed.R;
import unnamed.ScreenCallbacks;
import unnamed.TvConsentNoticeFragment;

/**
 * The consent notice on a TV: shows TvConsentNoticeFragment and finishes when the notice closes.
 */
public class TVNoticeDialogActivity extends AppCompatActivity implements ScreenCallbacks {
    public ViewGroup rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_notice);
        rootView = findViewById(R.id.tv_dialog_root);
        getSupportFragmentManager().addOnBackStackChangedListener(new BackStackFocusListener(this));
        if (savedInstanceState == null) {
            new TvConsentNoticeFragment().show(getSupportFragmentManager(), "io.didomi.dialog.CONSENT_NOTICE");
        }
    }

    @Override
    public void reset() {
    }

    /** The notice is closing: nothing is left to show. */
    @Override
    public void refresh() {
        finish();
    }
}
