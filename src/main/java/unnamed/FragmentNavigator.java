/*
 * Manages the screens in content_frame through the given fragment manager. Every navigation
 * replaces the current screen and pushes a back-stack entry under its tag, so back-stack entry 0
 * is the root that resetToRoot returns to. Commits use state loss or not as set at construction.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valsafen.android.dist.R;

/**
 * Shows the content screens in content_frame, each on the back stack. The first entry (the
 * startup controller's screen) is the root.
 */
public class FragmentNavigator {
    public final FragmentActivity activity;
    public final FragmentManager fragmentManager;
    /**
     * Chooses between commitAllowingStateLoss and commit for every transaction this navigator
     * makes.
     */
    public final boolean allowStateLoss;

    public FragmentNavigator(FragmentActivity activity, FragmentManager fragmentManager, boolean allowStateLoss) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.allowStateLoss = allowStateLoss;
    }

    public Fragment currentFragment() {
        return fragmentManager.findFragmentById(R.id.content_frame);
    }

    public void navigateTo(Fragment fragment, String tag) {
        // Replaces the screen in content_frame rather than stacking a view on it, and records the
        // tag so back pops to the previous screen.
        commit(fragmentManager.beginTransaction().replace(R.id.content_frame, fragment, tag).addToBackStack(tag));
    }

    public void addFragment(Fragment fragment, String tag) {
        // Behaves exactly like navigateTo: it replaces the screen and adds a back-stack entry.
        navigateTo(fragment, tag);
    }

    public void popFragment() {
        // Pops synchronously; with an empty back stack nothing changes.
        fragmentManager.popBackStackImmediate();
    }

    /** Pops every screen above the root, at once or with the next frame. */
    public void resetToRoot(boolean immediate) {
        // With zero or one entry there is nothing above the root. With A, B, C on the stack, A's
        // id is the target.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            int rootId = fragmentManager.getBackStackEntryAt(0).getId();
            if (immediate) {
                // Flag 0 is not inclusive, so the root entry stays and only the entries above it
                // go: A, B, C becomes A.
                fragmentManager.popBackStackImmediate(rootId, 0);
            } else {
                fragmentManager.popBackStack(rootId, 0);
            }
        }
    }

    private void commit(FragmentTransaction transaction) {
        // A plain commit throws IllegalStateException once the activity has saved its state, and
        // the state-loss variant does not.
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }
}
