/*
 * Builds a scrolling list with a vertical LinearLayoutManager and a PurposeItemsAdapter fed by the
 * consent model from the global component. The component must be a DaggerConsentComponent, or the
 * cast fails. The layout must contain recycler_read_more, or requireViewById throws.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The selected purpose's legal text on a TV. */
class PurposeAdditionalInfoFragment : Fragment() {
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.fragment_tv_vendor_additional_info, container, false)
    val model = (ComponentProvider.getComponent() as DaggerConsentComponent).consentModel.get()
    val list = view.requireViewById<RecyclerView>(R.id.recycler_read_more)
    list.layoutManager = LinearLayoutManager(view.context)
    list.adapter = PurposeItemsAdapter(model)
    return view
  }
}
