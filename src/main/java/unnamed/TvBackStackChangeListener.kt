/*
 * Responds to each back-stack change of the activity's fragment manager by animating two
 * background views and updating focus rules. When the count reaches two while the plain background
 * is hidden, it schedules that view to appear and fades in the colored background. When the count
 * drops below two, it hides the plain background and fades the colored one out. It then reads the
 * fragment list again to block or restore focus. When one fragment remains, it asks the purposes
 * or vendors dialog to refresh.
 */
package unnamed

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import io.didomi.sdk.TVPreferencesDialogActivity
import unnamed.R.id

class TvBackStackChangeListener(val activity: TVPreferencesDialogActivity) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        activity.apply {
            // Both views must exist in the activity layout, because `!!` throws otherwise.
            val backgroundView = findViewById<View>(id.view_background)!!
            val coloredBackgroundView = findViewById<View>(id.view_colored_background)!!

            var fragments = supportFragmentManager.fragments

            var fragmentCount = fragments.size
            if (fragmentCount == 2 && backgroundView.visibility == View.GONE) {
                // If the first dialog has just been opened, animate the view
                activity.handler.removeCallbacksAndMessages(null)
                // Removing every pending post first leaves at most one queued ShowViewRunnable.
                // Its delay comes from the same integer resource that sets the animation durations
                // below.
                activity.handler.postDelayed(ShowViewRunnable(backgroundView), resources.getInteger(R.integer.fragment_slide_animation_time).toLong())

                // Setting alpha to 0 and making the view visible makes the fade run from fully
                // transparent up to the alpha from the dimension resource.
                coloredBackgroundView.alpha = 0f
                coloredBackgroundView.visibility = View.VISIBLE
                val outValue = TypedValue()
                resources.getValue(R.dimen.colored_background_alpha, outValue, true)
                coloredBackgroundView
                        .animate()
                        .alpha(outValue.float)
                        .setDuration(resources.getInteger(R.integer.fragment_slide_animation_time).toLong())
                        .setListener(null)
            } else if (fragmentCount < 2) {
                // Make sure the handler is no longer trying to show the view
                activity.handler.removeCallbacksAndMessages(null)

                // If we're back to one dialog, hide the view
                backgroundView.visibility = View.GONE

                // Alpha is reset to the full resource value before fading to 0, so a fade-in that
                // was cut short still fades out from the same level. The listener receives the
                // view for the animation's end.
                val outValue = TypedValue()
                resources.getValue(R.dimen.colored_background_alpha, outValue, true)
                coloredBackgroundView.alpha = outValue.float
                coloredBackgroundView
                        .animate()
                        .alpha(0f)
                        .setDuration(resources.getInteger(R.integer.fragment_slide_animation_time).toLong())
                        .setListener(ViewFadeOutListener(coloredBackgroundView))
            }
            fragments = supportFragmentManager.fragments
            fragmentCount = fragments.size
            // Two or more fragments count as stacked dialogs. A count of zero or one takes the
            // else branch.
            if (fragmentCount> 1) {
                // If multiple dialogs contain active elements, disable focus
                rootView.apply {
                    isFocusable = false
                    isFocusableInTouchMode = false
                    descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                    clearFocus()
                }
                // Each fragment's view is cast to ViewGroup, so a fragment with no view, or with a
                // view of another type, throws here.
                for (i in 0 until fragmentCount) {
                    val fragment = supportFragmentManager.fragments[i]
                    (fragment.view as ViewGroup).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                }
                restoreTopFragmentFocus()
                // Focus on the top dialog
                supportFragmentManager.fragments.lastOrNull()?.view?.requestFocus()
            } else {
                // If only a single dialog is active, restore default focus
                rootView.apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
                }
                restoreTopFragmentFocus()
            }
            // Each `as?` yields null when its tag is missing or the fragment is another type, so
            // only a dialog that is present gets refreshed.
            if (supportFragmentManager.fragments.size == 1) {
                val purposesDialogFragment = supportFragmentManager.findFragmentByTag("io.didomi.dialog.PURPOSES") as? PurposesDialogFragment
                purposesDialogFragment?.scrollToPurpose()
                val vendorsDialogFragment = supportFragmentManager.findFragmentByTag("io.didomi.dialog.VENDORS") as? TvVendorsDialogFragment
                vendorsDialogFragment?.showRequiredVendors()
            }
        }
    }

}
