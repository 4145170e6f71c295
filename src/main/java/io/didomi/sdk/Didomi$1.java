package io.didomi.sdk;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import unnamed.ConsentSdk;
import unnamed.ConsentLog;
import unnamed.SdkNotReadyException;

/**
 * Shows the consent notice on an activity: when it resumes, as soon as the consent module is
 * ready, if consent is still required, the notice isn't showing and the activity is still resumed. Removes itself when the
 * activity is destroyed.
 */
public class Didomi$1 implements DefaultLifecycleObserver {
    public final ConsentSdk consentManager;
    public final ConsentSdk uiOwner;
    public final FragmentActivity activity;
    /** True while a check waits for the module to be ready. */
    public boolean pending;

    public Didomi$1(ConsentSdk consentManager, ConsentSdk uiOwner, FragmentActivity activity) {
        this.consentManager = consentManager;
        this.uiOwner = uiOwner;
        this.activity = activity;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (!pending) {
            pending = true;
            try {
                consentManager.addReadyListener(this::showIfRequired);
            } catch (Exception e) {
                pending = false;
                ConsentLog.warning("The consent notice could not wait for the consent module: " + e);
            }
        }
    }

    public void showIfRequired() throws SdkNotReadyException {
        pending = false;
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)
                && consentManager.isConsentRequired()
                && !Boolean.TRUE.equals(uiOwner.uiController.getNoticeVisibility().getValue())) {
            uiOwner.uiController.showNotice(activity, consentManager.configManager.configCache);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }
}
