/*
 * Builds the view holder for a divider row in a TV list; the row only shows the inflated divider
 * layout.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A divider row. */
class DividerViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
  companion object {
    /**
     * Inflates item_tv_divider against the parent so it gets the parent's layout params, but with
     * attachToRoot false, because RecyclerView attaches the row itself.
     */
    fun create(parent: ViewGroup): DividerViewHolder =
      DividerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tv_divider, parent, false))
  }
}
