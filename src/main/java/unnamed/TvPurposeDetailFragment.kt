package unnamed

import android.os.Bundle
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
  lateinit var model: ConsentModel
  private lateinit var consentButton: View
  private lateinit var legIntContainer: View
  private lateinit var legIntCheckbox: AppCompatCheckBox

  fun showAdditionalInfo() {
    // Adding to the back stack makes Back return to this detail screen. commitAllowingStateLoss
    // avoids the exception when state is already saved, but the transaction can then be lost on
    // restore.
    requireActivity().supportFragmentManager.beginTransaction()
      .setCustomAnimations(
        DidomiAnimations.enter_from_right,
        DidomiAnimations.fade_out,
        DidomiAnimations.fade_in,
        DidomiAnimations.exit_to_right_alpha
      )
      .replace(DidomiIds.slider_fragment_container, PurposeAdditionalInfoFragment())
      .addToBackStack("io.didomi.dialog.TV_PURPOSE_ADDITIONAL_INFO_FRAGMENT")
      .commitAllowingStateLoss()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // model is set here, before onViewCreated reads it.
    model = (ComponentProvider.getComponent() as DidomiComponent).consentModel.get()
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(DidomiLayouts.fragment_tv_purpose_detail, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // title
    val purposeTitle = view.findViewById<TextView>(DidomiIds.purpose_title)
    // Throws if no purpose is selected.
    val title: String = model.getPurposeDescription(model.selectedPurposeLiveData.value!!)
    if (title.isBlank()) {
      purposeTitle.visibility = View.GONE
    } else {
      purposeTitle.visibility = View.VISIBLE
      purposeTitle.text = title
    }

    // description
    val purposeDescription = view.findViewById<TextView>(DidomiIds.purpose_description)
    val selectedPurpose = model.selectedPurposeLiveData.value
    val description: String? = selectedPurpose?.description
    // Visibility follows the purpose's own description, while the text shown comes from
    // getPurposeName.
    if (description == null || description.isBlank()) {
      purposeDescription.visibility = View.GONE
    } else {
      purposeDescription.visibility = View.VISIBLE
      purposeDescription.text = model.getPurposeName(selectedPurpose!!)
    }

    // read more button
    val readMoreButton = view.findViewById<View>(DidomiIds.button_read_more)
    val separator = view.findViewById<View>(DidomiIds.divider)
    // The read-more button and its divider are shown or hidden together, keyed on
    // selectedPurposeName.
    if (model.selectedPurposeName.isBlank()) {
      readMoreButton.visibility = View.GONE
      separator.visibility = View.GONE
    } else {
      readMoreButton.visibility = View.VISIBLE
      separator.visibility = View.VISIBLE
      val readMoreText = view.findViewById<TextView>(DidomiIds.text_view_read_more)
      readMoreText.text = model.languagesHelper.getText("read_more")
      val imageViewDetail = view.findViewById<ImageView>(DidomiIds.image_view_detail)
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
    consentButton = view.findViewById(DidomiIds.purpose_consent)
    val purposeState = model.selectedPurposeLiveData.value
    if (purposeState != null) {
      consentButton.visibility = View.VISIBLE
      // The consent row stays only for a selected purpose that is active and not restricted.
      if (!purposeState.restricted && purposeState.isActive) {
        val consentSwitch = view.findViewById<RMSwitch>(DidomiIds.purpose_item_consent_switch)
        val consentStatus = view.findViewById<TextView>(DidomiIds.purpose_consent_status)
        consentSwitch.setSwitchToggleCheckedColor(
          ContextCompat.getColor(
            consentSwitch.context,
            ColorResources.didomi_tv_neutrals
          )
        )
        consentSwitch.setSwitchToggleNotCheckedColor(
          ContextCompat.getColor(
            consentSwitch.context,
            ColorResources.didomi_tv_neutrals
          )
        )
        consentSwitch.setSwitchBkgNotCheckedColor(
          ContextCompat.getColor(
            consentSwitch.context,
            ColorResources.didomi_tv_background_c
          )
        )
        consentSwitch.setSwitchBkgCheckedColor(
          ContextCompat.getColor(
            consentSwitch.context,
            ColorResources.didomi_tv_primary_brand
          )
        )
        val selectedPurposeState = model.selectedPurposeStateLiveData.value
        // Checked only when the state is exactly 2. A null or any other value leaves it off.
        consentSwitch.setChecked(
          selectedPurposeState != null && selectedPurposeState == 2
        )
        // findViewById can return null here, so the status text is only set when the view exists.
        if (consentStatus != null) {
          consentStatus.text =
            if (consentSwitch.isChecked) model.consentEnabledText else model.consentDisabledText
        }

        consentSwitch.e(ConsentSwitchListener(this, consentStatus))
        val purposeConsentTitle = view.findViewById<TextView>(DidomiIds.purpose_consent_title)
        purposeConsentTitle.text = model.title
        consentButton.onFocusChangeListener =
          ConsentFocusListener(
            purposeConsentTitle, view, consentStatus
          )
        consentButton.setOnClickListener(ConsentClickListener(consentSwitch))
      } else {
        consentButton.visibility = View.GONE
      }
    }
    // Covers the no-selection case, which the block above skips.
    if (purposeState == null) {
      consentButton.visibility = View.GONE
    }

    // legitimate interest
    legIntContainer = view.findViewById(DidomiIds.purpose_leg_int)
    legIntCheckbox = view.findViewById(DidomiIds.purpose_item_leg_int_switch)
    // Shown by default, then hidden below unless TCF is enabled and the purpose is allowed and not
    // essential.
    legIntContainer.visibility = View.VISIBLE
    val legIntState = model.selectedPurposeLiveData.value
    if (legIntState != null) {
      if (model.isTcfEnabled && legIntState.isAllowed && !model.isSelectedPurposeEssential) {
        val legIntTitle = view.findViewById<TextView>(DidomiIds.purpose_leg_int_title)
        val legIntStatus = view.findViewById<TextView>(DidomiIds.purpose_leg_int_subtitle)
        legIntCheckbox.setOnClickListener(LegIntClickListener(this, legIntStatus))
        // Checked means the selected purpose is not in legIntPurposes.
        legIntCheckbox.isChecked = !model.userChoicesInfoProvider.legIntPurposes.contains(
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
    val settingsTitle = view.findViewById<TextView>(DidomiIds.settings_title)
    // This relies on both sections above having already set their visibility. The header is hidden
    // only when neither row is shown.
    if (consentButton.visibility == View.GONE && legIntContainer.visibility == View.GONE) {
      settingsTitle.visibility = View.GONE
    } else {
      settingsTitle.visibility = View.VISIBLE
      settingsTitle.text =
        model.languagesHelper.getText("settings", TextTransform.UPPER_CASE)
    }
  }
}
