/*
 * Shows one purpose's detail on a TV consent screen and lets the user change its consent and its
 * legitimate-interest objection. onViewCreated reads the model's selected purpose and fills or
 * hides the title, description, read-more, consent and legitimate-interest rows. It then shows the
 * settings title only when one of the two setting rows is visible. Small nested listener classes
 * hold the behaviour: focus listeners recolour the focused row, and click and key listeners open
 * the additional-info fragment or pop the back stack. The switch and checkbox listeners write the
 * user's choice back to the model as state 2 or 0.
 */
package unnamed

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.didomi.sdk.switchlibrary.RMSwitch

internal class TvPurposeDetailFragment : Fragment() {
  /**
   * Set in onCreate; the nested listeners reach it through their fragment reference.
   */
  lateinit var model: ConsentViewModel
  private lateinit var consentButton: View
  private lateinit var legIntContainer: View
  /**
   * Exposed so that LegIntClickListener can flip it and LegIntContainerClickListener can forward
   * row clicks to it.
   */
  lateinit var legIntCheckbox: AppCompatCheckBox

  /**
   * Swaps the slider container's content for the additional-info fragment and records the swap on
   * the back stack under a fixed name, so a back press or popBackStack returns here. The last two
   * animations play on that pop. commitAllowingStateLoss lets the commit go through even after the
   * activity's state has been saved.
   */
  fun showAdditionalInfo() {
    requireActivity().supportFragmentManager.beginTransaction()
      .setCustomAnimations(
        R.anim.enter_from_right,
        R.anim.fade_out,
        R.anim.fade_in,
        R.anim.exit_to_right_alpha
      )
      .replace(R.id.slider_fragment_container, PurposeAdditionalInfoFragment())
      .addToBackStack("io.didomi.dialog.TV_PURPOSE_ADDITIONAL_INFO_FRAGMENT")
      .commitAllowingStateLoss()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The cast requires the component to be a DaggerConsentComponent; any other type throws
    // ClassCastException.
    model = (ComponentProvider.getComponent() as DaggerConsentComponent).consentModel.get()
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.fragment_tv_purpose_detail, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // title
    val purposeTitle = view.requireViewById<TextView>(R.id.purpose_title)
    // The title comes from getPurposeDescription, and !! requires a selected purpose. A blank
    // result hides the view instead of leaving an empty row.
    val title: String = model.getPurposeDescription(model.selectedPurposeLiveData.value!!)
    if (title.isBlank()) {
      purposeTitle.visibility = View.GONE
    } else {
      purposeTitle.visibility = View.VISIBLE
      purposeTitle.text = title
    }

    // description
    val purposeDescription = view.requireViewById<TextView>(R.id.purpose_description)
    val selectedPurpose = model.selectedPurposeLiveData.value
    val description: String? = selectedPurpose?.description
    // Visibility depends on the purpose's description field being null or blank, while the text
    // shown comes from selectedPurposeName().
    if (description == null || description.isBlank()) {
      purposeDescription.visibility = View.GONE
    } else {
      purposeDescription.visibility = View.VISIBLE
      purposeDescription.text = model.selectedPurposeName()
    }

    // read more button
    val readMoreButton = view.requireViewById<View>(R.id.button_read_more)
    val separator = view.requireViewById<View>(R.id.divider)
    // The read-more button and its divider are shown or hidden together, keyed on the legal text.
    if (model.getPurposeName(model.selectedPurposeLiveData.value!!).isBlank()) {
      readMoreButton.visibility = View.GONE
      separator.visibility = View.GONE
    } else {
      readMoreButton.visibility = View.VISIBLE
      separator.visibility = View.VISIBLE
      val readMoreText = view.requireViewById<TextView>(R.id.text_view_read_more)
      readMoreText.text = model.languagesHelper.getText("read_more")
      val imageViewDetail = view.requireViewById<ImageView>(R.id.image_view_detail)
      // Focus, click and key listeners are attached only in the visible case; a hidden button gets
      // none.
      readMoreButton.onFocusChangeListener =
        ReadMoreFocusListener(
          readMoreText, view, imageViewDetail
        )
      readMoreButton.setOnClickListener(
        ReadMoreClickListener(
          this
        )
      )
      readMoreButton.setOnKeyListener(ReadMoreKeyListener(this))
    }

    // consent
    consentButton = view.requireViewById(R.id.purpose_consent)
    val purposeState = model.selectedPurposeLiveData.value
    if (purposeState != null) {
      consentButton.visibility = View.VISIBLE
      // Restricted or inactive purposes hide the consent row entirely; only unrestricted, active
      // ones get a styled switch.
      if (!purposeState.restricted && purposeState.isActive) {
        val consentSwitch = view.requireViewById<RMSwitch>(R.id.purpose_item_consent_switch)
        val consentStatus = view.requireViewById<TextView>(R.id.purpose_consent_status)
        consentSwitch.setSwitchToggleCheckedColor(
          ContextCompat.getColor(
            consentSwitch.context,
            R.color.didomi_tv_neutrals
          )
        )
        consentSwitch.setSwitchToggleNotCheckedColor(
          ContextCompat.getColor(
            consentSwitch.context,
            R.color.didomi_tv_neutrals
          )
        )
        consentSwitch.setSwitchBkgNotCheckedColor(
          ContextCompat.getColor(
            consentSwitch.context,
            R.color.didomi_tv_background_c
          )
        )
        consentSwitch.setSwitchBkgCheckedColor(
          ContextCompat.getColor(
            consentSwitch.context,
            R.color.didomi_tv_primary_brand
          )
        )
        // State 2 is the only value that checks the switch. Null or any other number leaves it
        // off, which matches the 2 or 0 that ConsentSwitchListener writes back.
        val selectedPurposeState = model.selectedPurposeStateLiveData.value
        consentSwitch.setChecked(
          selectedPurposeState != null && selectedPurposeState == 2
        )
        if (consentStatus != null) {
          consentStatus.text =
            if (consentSwitch.isChecked) model.consentEnabledText else model.consentDisabledText
        }

        // The observer is added after setChecked, so restoring the initial position does not
        // itself call enablePurpose or disablePurpose.
        consentSwitch.addSwitchObserver(ConsentSwitchListener(this, consentStatus))
        val purposeConsentTitle = view.requireViewById<TextView>(R.id.purpose_consent_title)
        purposeConsentTitle.text = model.getTitle()
        consentButton.onFocusChangeListener =
          ConsentFocusListener(
            purposeConsentTitle, view, consentStatus
          )
        // Clicking the row forwards to the switch's click handling, so activating the focused row
        // acts on the switch.
        consentButton.setOnClickListener(ConsentClickListener(consentSwitch))
      } else {
        consentButton.visibility = View.GONE
      }
    }
    // Together with the branch above, this makes sure consentButton's visibility is settled before
    // the settings title reads it.
    if (purposeState == null) {
      consentButton.visibility = View.GONE
    }

    // legitimate interest
    legIntContainer = view.requireViewById(R.id.purpose_leg_int)
    legIntCheckbox = view.requireViewById(R.id.purpose_item_leg_int_switch)
    // The row starts visible. It is hidden below when no purpose is selected, or unless TCF is
    // enabled, the purpose allows legitimate interest and it is not essential.
    legIntContainer.visibility = View.VISIBLE
    val legIntState = model.selectedPurposeLiveData.value
    if (legIntState != null) {
      if (model.isTcfEnabled() && legIntState.isAllowed && !model.isSelectedPurposeEssential()) {
        val legIntTitle = view.requireViewById<TextView>(R.id.purpose_leg_int_title)
        val legIntStatus = view.requireViewById<TextView>(R.id.purpose_leg_int_subtitle)
        legIntCheckbox.setOnClickListener(LegIntClickListener(this, legIntStatus))
        // Checked means the user objects: the box is ticked when the selected purpose is absent
        // from enabledLegIntPurposes, and the status text follows the box.
        legIntCheckbox.isChecked = !model.userChoicesInfoProvider.enabledLegIntPurposes.contains(
          model.selectedPurposeLiveData.value
        )
        legIntStatus.text =
          if (legIntCheckbox.isChecked) model.languagesHelper.getText("object_to_legitimate_interest_status_on") else model.languagesHelper.getText(
            "object_to_legitimate_interest_status_off"
          )
        legIntTitle.text = model.languagesHelper.getText("object_to_legitimate_interest")
        legIntContainer.setOnFocusChangeListener(
          LegIntFocusListener(
            this, legIntTitle, view,
            legIntStatus
          )
        )
      } else {
        legIntContainer.visibility = View.GONE
      }

      legIntContainer.setOnClickListener(LegIntContainerClickListener(this))
    }
    if (legIntState == null) {
      legIntContainer.visibility = View.GONE
    }

    // settings title
    val settingsTitle = view.requireViewById<TextView>(R.id.settings_title)
    // This runs last because it reads the visibility both setting rows were given above. If both
    // are GONE, the heading is hidden with them.
    if (consentButton.visibility == View.GONE && legIntContainer.visibility == View.GONE) {
      settingsTitle.visibility = View.GONE
    } else {
      settingsTitle.visibility = View.VISIBLE
      settingsTitle.text =
        model.languagesHelper.getText("settings", TextTransform.UPPER_CASE)
    }
  }

  /** Focus restylers: the focused row takes the brand colours. */
  class ReadMoreFocusListener(val text: TextView, val root: View, val icon: ImageView) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
      // A focused row takes background_a for its text and icon, and an unfocused one takes the
      // button text colour; root only supplies the context.
      val color = ContextCompat.getColor(root.context, if (hasFocus) R.color.didomi_tv_background_a else R.color.didomi_tv_button_text)
      text.setTextColor(color)
      icon.setColorFilter(color)
    }
  }

  class ConsentFocusListener(val title: TextView, val root: View, val status: TextView?) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
      // status may be null, so it is recoloured only when present.
      val color = ContextCompat.getColor(root.context, if (hasFocus) R.color.didomi_tv_background_a else R.color.didomi_tv_button_text)
      title.setTextColor(color)
      status?.setTextColor(color)
    }
  }

  class LegIntFocusListener(val fragment: TvPurposeDetailFragment, val title: TextView, val root: View, val status: TextView) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
      val color = ContextCompat.getColor(root.context, if (hasFocus) R.color.didomi_tv_background_a else R.color.didomi_tv_button_text)
      title.setTextColor(color)
      status.setTextColor(color)
    }
  }

  class ReadMoreClickListener(val fragment: TvPurposeDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.showAdditionalInfo()
  }

  /** D-pad right opens the legal text, left goes back to the list. */
  class ReadMoreKeyListener(val fragment: TvPurposeDetailFragment) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
      // Only key-up events act. Key-down events and any other key return false, so other handlers
      // still receive them.
      if (event.action != KeyEvent.ACTION_UP) return false
      when (keyCode) {
        KeyEvent.KEYCODE_DPAD_RIGHT -> fragment.showAdditionalInfo()
        // Left pops the top back-stack entry.
        KeyEvent.KEYCODE_DPAD_LEFT -> fragment.requireActivity().supportFragmentManager.popBackStack()
        else -> return false
      }
      return true
    }
  }

  /** The consent switch: the selected purpose follows it. */
  class ConsentSwitchListener(val fragment: TvPurposeDetailFragment, val status: TextView?) : RMSwitch.RMSwitchObserver {
    override fun onCheckStateChange(sw: RMSwitch, isChecked: Boolean) {
      val model = fragment.model
      // Without a selected purpose, the change is ignored.
      val purpose = model.selectedPurposeLiveData.value ?: return
      if (isChecked) model.enablePurpose(purpose) else model.disablePurpose(purpose)
      // 2 and 0 are the same numbers onViewCreated reads to set the switch's initial position.
      model.updateSelectedPurposeState(if (isChecked) 2 else 0)
      status?.text = if (isChecked) model.consentEnabledText else model.consentDisabledText
    }
  }

  class ConsentClickListener(val consentSwitch: RMSwitch) : View.OnClickListener {
    override fun onClick(v: View) {
      // callOnClick runs the switch's click listener without the click sound or accessibility
      // event that performClick adds.
      consentSwitch.callOnClick()
    }
  }

  /** The "object" checkbox, flipped by hand: checked objects to the legitimate interest. */
  class LegIntClickListener(val fragment: TvPurposeDetailFragment, val status: TextView) : View.OnClickListener {
    override fun onClick(v: View) {
      val model = fragment.model
      val checkbox = fragment.legIntCheckbox
      // The box is toggled here by hand before the model is told. A checked box, meaning an
      // objection, is stored as 0 and an unchecked one as 2, the reverse of the consent switch.
      checkbox.isChecked = !checkbox.isChecked
      model.updatePurposeLegIntState(model.selectedPurposeLiveData.value!!, if (checkbox.isChecked) 0 else 2)
      status.text = model.languagesHelper.getText(if (checkbox.isChecked) "object_to_legitimate_interest_status_on" else "object_to_legitimate_interest_status_off")
    }
  }

  class LegIntContainerClickListener(val fragment: TvPurposeDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
      // Clicking the row runs the checkbox's click listener, which flips the box, so the row and
      // the box behave alike.
      fragment.legIntCheckbox.callOnClick()
    }
  }
}
