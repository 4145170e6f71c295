/*
 * Keeps a TV dialog's coloured backdrop and key focus in step with its fragment back stack. On
 * each back-stack change it counts the activity's fragments. At two it fades the backdrop in, and
 * at one or none it fades it out. It then locks focus on the root and on every fragment view
 * whenever more than one fragment exists, and hands focus to the last fragment in the list. The
 * activity must hold the backdrop view and a rootView, and every fragment must have a view once
 * there is more than one.
 */
package unnamed

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.didomi.sdk.TVNoticeDialogActivity

internal class BackStackFocusListener(
  private val activity: TVNoticeDialogActivity
) : FragmentManager.OnBackStackChangedListener {

  override fun onBackStackChanged() {
    val coloredBackgroundView = activity.findViewById<View>(R.id.view_colored_background)!!

    // add alpha animation
    when (activity.supportFragmentManager.fragments.size) {
      2 -> {
        // The fade starts at 0 and rises to the colored_background_alpha resource over the slide
        // animation time, so it runs alongside the fragment slide.
        coloredBackgroundView.alpha = 0f
        coloredBackgroundView.visibility = View.VISIBLE
        val typedValue = TypedValue()
        activity.resources.getValue(R.dimen.colored_background_alpha, typedValue, true)
        val alpha = typedValue.float
        // A view reuses one animator, so setListener(null) keeps the fade-out listener from the
        // other branch from also firing when this fade-in ends.
        coloredBackgroundView.animate()
          .alpha(alpha)
          .setDuration(
            activity.resources.getInteger(
              R.integer.fragment_slide_animation_time
            )
              .toLong()
          )
          .setListener(null)
      }

      1, 0 -> {
        val typedValueHide = TypedValue()
        activity.resources.getValue(R.dimen.colored_background_alpha, typedValueHide, true)
        // The fade-out starts from the full backdrop alpha rather than the current one, so it
        // plays the same way even without a preceding fade-in. Three or more fragments leave the
        // backdrop as it is.
        coloredBackgroundView.alpha = typedValueHide.float
        coloredBackgroundView.animate()
          .alpha(0f)
          .setDuration(
            activity.resources.getInteger(
              R.integer.fragment_slide_animation_time
            )
              .toLong()
          )
          .setListener(ViewFadeOutListener(coloredBackgroundView))
      }

      else -> { // NOP
      }
    }
    val size = activity.supportFragmentManager.fragments.size
    if (size > 1) {
      activity.rootView.isFocusable = false
      activity.rootView.isFocusableInTouchMode = false
      activity.rootView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
      activity.rootView.clearFocus()

      // block focus on every fragment view; the visible one is re-enabled below
      for (i in 0 until size) {
        val fragmentView =
          activity.supportFragmentManager.fragments[i].view as ViewGroup?
        fragmentView!!.isFocusable = false
        fragmentView.isFocusableInTouchMode = false
        fragmentView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
      }
    } else {
      activity.rootView.isFocusable = true
      activity.rootView.isFocusableInTouchMode = true
      activity.rootView.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
    }

    // reset focus on the fragment that becomes visible
    val fragments: MutableList<Fragment?> =
      activity.supportFragmentManager.fragments
    val currentFragment = fragments.lastOrNull()
    if (currentFragment != null) {
      val viewGroup = currentFragment.view as? ViewGroup
      // When the loop above has run, the fragment's own view is still unfocusable, so requestFocus
      // falls through to its first focusable descendant.
      viewGroup?.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS

      val viewCurrentFragment = currentFragment.view
      viewCurrentFragment?.requestFocus()
    }
  }
}
