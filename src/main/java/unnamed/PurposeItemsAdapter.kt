/*
 * Feeds a RecyclerView a fixed list of three rows for the model's selected purpose: a divider, a
 * read-more row and a legal-text row. refreshItems rebuilds the list from the model, and
 * getItemViewType maps each row's class to a negative view type. onCreateViewHolder turns that
 * number back into a holder, and onBindViewHolder copies the row's text into it. The selected
 * purpose must be set before construction, because refreshItems reads it with !!.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Lists the selected purpose's divider, read-more header and legal text.
 */
internal class PurposeItemsAdapter(val model: ConsentViewModel) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  private val items: MutableList<PurposeInfoItem?> = ArrayList<PurposeInfoItem?>()

  init {
    this.refreshItems()
    // Stable ids come from the hash of each item's id(), so RecyclerView can match rows across
    // refreshes; items whose id() values are equal get the same id.
    setHasStableIds(true)
  }

  fun refreshItems() {
    items.clear()
    items.add(PurposeInfoItem.Divider())
    items.add(
      PurposeInfoItem.ReadMore(
        model.getPurposeDescription(model.selectedPurposeLiveData.value!!),
        model.languagesHelper.getText("purpose_legal_description", TextTransform.UPPER_CASE)
      )
    )
    items.add(PurposeInfoItem.LegalText(model.getPurposeName(model.selectedPurposeLiveData.value!!)))
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun getItemId(position: Int): Long {
    return items.get(position)!!.id().hashCode().toLong()
  }

  override fun getItemViewType(position: Int): Int {
    val purposeItem = items.get(position)
    return if (purposeItem is PurposeInfoItem.ReadMore) {
      -1
    } else if (purposeItem is PurposeInfoItem.LegalText) {
      -2
    } else if (purposeItem is PurposeInfoItem.Divider) {
      -3
    } else {
      throw NoWhenBranchMatchedException()
    }
  }

  public override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is LegalTextViewHolder) {
      val purposeItem = items.get(position) as PurposeInfoItem.LegalText
      val text: String = purposeItem.text
      holder.legalDescriptionView!!.text = text
    } else if (holder is ReadMoreViewHolder) {
      val purposeItem = items.get(position) as PurposeInfoItem.ReadMore
      val title: String = purposeItem.title
      val description: String? = purposeItem.description
      holder.titleView.text = title
      holder.descriptionView.text = description
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // These numbers must match getItemViewType: -1 is read-more, -2 is legal text and -3 is
    // divider. The divider holder is given nothing in onBindViewHolder.
    return if (viewType == -1) {
      ReadMoreViewHolder.create(parent)
    } else if (viewType == -2) {
      LegalTextViewHolder.create(parent)
    } else if (viewType == -3) {
      DividerViewHolder.create(parent)
    } else {
      throw ClassCastException("Unknown viewType $viewType")
    }
  }
}
