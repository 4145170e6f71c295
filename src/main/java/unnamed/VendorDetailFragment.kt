/*
 * Shows one vendor's details in a bottom sheet: consent and legitimate-interest switches, purpose
 * sections, a privacy-policy disclaimer, a device-storage section and a list of storage
 * disclosures. onCreate gets the VendorDetailViewModel from the SDK singleton, and onViewCreated
 * fills every section from it. If the disclosures are not loaded yet, the sheet shows a spinner,
 * registers DisclosuresLoadedObserver and runs DeviceStorageDisclosuresLoader on the thread pool.
 * The loader posts true to deviceStorageDisclosuresLoaded, and the observer then unregisters
 * itself and builds the list. On dismiss, the parent's vendor row is refreshed.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.didomi.sdk.switchlibrary.RMTristateSwitch

class VendorDetailFragment : BottomSheetDialogFragment(), DeviceStorageDisclosuresAdapter.DisclosuresListener {
    /**
     * Checks isDetached first, so a click that arrives after the fragment is detached does
     * nothing.
     */
    val closeClickListener = View.OnClickListener {
        if (isDetached().not()) {
            dismiss()
        }
    }
    /**
     * Attached in onResume and detached in onPause, so it is bound only while the sheet is in the
     * foreground.
     */
    val uiStateListener = UiController()
    lateinit var model: VendorDetailViewModel
    /**
     * Set by showDeviceStorageDisclosures and cleared in onDestroy along with the loader view.
     */
    var deviceStorageViewModel: DeviceStorageDisclosuresViewModel? = null
    var deviceStorageLoader: ProgressBar? = null
    /**
     * Non-null only while the sheet waits for disclosures to load. removeModelObserver unregisters
     * it and resets it to null.
     */
    var modelLoadingObserver: Observer<Boolean>? = null

    companion object {
        const val NO_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            val didomi  = ConsentSdk.getInstance()
            // If ensureReady throws, model is never assigned and the fragment dismisses itself
            // before the event below is sent. The repositories are read only once it is ready.
            didomi.ensureReady()
            val vendorRepository = didomi.configManager
            model = ViewModelFactory.createVendorsViewModelFactory(
                vendorRepository,
                didomi.dispatcher,
                didomi.consentData,
                didomi.languagesHelper,
                didomi.languageManager
            ).getModel(parentFragment) as VendorDetailViewModel

            // Runs only after model has been assigned, so a failed ensureReady skips the event.
            didomi.apiEventsRepository.triggerUIActionShownVendorsEvent()
        } catch (e: SdkNotReadyException) {
            ConsentLog.warning("Trying to create fragment when SDK is not ready; abort.")
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with no parent, so it is not attached to container here.
        return View.inflate(context, R.layout.fragment_vendor_detail, null)
    }

    override fun onDestroy() {
        // Touches model only when an observer was registered, and that happens only after model
        // exists, so this step also runs when onCreate bailed out.
        removeModelObserver()
        deviceStorageLoader = null
        deviceStorageViewModel = null

        super.onDestroy()
    }

    /**
     * Calling it twice is harmless: the first call nulls the field, so the second finds nothing to
     * remove.
     */
    fun removeModelObserver() {
        modelLoadingObserver?.let {
            model.deviceStorageDisclosuresLoaded.removeObserver(it)
            modelLoadingObserver = null
        }
    }

    /**
     * Refreshes the parent's row for this vendor so its list reflects changes made here. Without
     * a selected vendor there is no row to refresh.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        (parentFragment as? VendorsBottomSheetFragment)?.let { parentFragment ->
            val vendor = model.selectedVendor.value ?: return
            (parentFragment.vendorsRecyclerView?.adapter as? PhoneVendorsAdapter)?.notifyVendorChanged(vendor)
        }
    }

    override fun onPause() {
        uiStateListener.detach()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Without a model (SDK not ready) the sheet is being dismissed and has no UI provider
        if (this::model.isInitialized) uiStateListener.attach(this, ConsentSdk.getInstance().uiController)
    }

    /**
     * design_bottom_sheet is a resource id private to the Material library, hence the suppression.
     */
    @SuppressLint("PrivateResource")
    override fun onStart() {
        super.onStart()

        val bottomSheet = requireDialog().requireViewById<View>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // Opens fully expanded, and with isHideable false a downward swipe cannot hide the sheet.
        // The peek height of 5,000 px is far larger than the sheet, so collapsing it still leaves
        // it at full size.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isHideable = false
        behavior.peekHeight = 5_000
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // SDK not ready: onCreate set no model and the sheet is already being dismissed
        if (!this::model.isInitialized) return

        // SWITCH
        val consentSwitch = v.requireViewById<RMTristateSwitch>(R.id.vendor_consent_dataprocessing_switch)
        // The stored state is applied before the observer is added, so restoring it does not reach
        // ConsentSwitchListener.
        model.selectedVendorConsentState.value?.let(consentSwitch::setState)
        consentSwitch.addSwitchObserver(ConsentSwitchListener(this))

        // SWITCH
        val liSwitch = v.requireViewById<RMTristateSwitch>(R.id.vendor_li_dataprocessing_switch)
        // When legitimate interest is disabled the switch is hidden but still gets its observer.
        if (!model.isLegitimateInterestEnabled()) {
            liSwitch.visibility = View.GONE
        } else {
            model.selectedVendorLegIntState.value?.let(liSwitch::setState)
        }
        liSwitch.addSwitchObserver(LegitimateInterestSwitchListener(this))

        // TITLE
        val titleTextView = v.requireViewById<TextView>(R.id.vendor_title)
        val vendor = model.selectedVendor.value

        // By this point both switches are already wired, but the sheet closes without filling any
        // section.
        if (vendor == null) {
            ConsentLog.error("Vendor not initialized, abort")
            dismiss()
            return
        }
        titleTextView.text = vendor.name
        val appName: String = AppBrandingKt.getAppName(model.configurationRepository, model.languagesHelper)
        AppBrandingKt.showAppBranding(v, appName)

        // CONSENT DATA PROCESSINGS
        val consent = v.requireViewById<View>(R.id.vendor_consent_dataprocessing_header)
        val consentPurposes = v.requireViewById<TextView>(R.id.vendor_consent_dataprocessing_title)
        val consentDataProcessings = v.requireViewById<TextView>(R.id.vendor_consent_dataprocessing_list)

        val purposeIds = model.getConsentPurposes(vendor)
        // consentData is either null or a two-element array, so the size check below is true
        // exactly when purposeIds is non-empty.
        val consentData = if (purposeIds.isEmpty()) null else {
            arrayOf(model.getConsentDataProcessingTitle(), DataProcessingFormatKt.formatDataProcessings(model.languagesHelper, purposeIds))
        }
        if (consentData?.size == 2) {
            consentPurposes.text = consentData[0]
            consentDataProcessings.text = consentData[1]
        } else {
            // With no consent purposes and legitimate interest enabled, the whole consent header
            // is hidden. With legitimate interest disabled, the header stays and shows only the
            // title. In both cases the list and its separator are hidden.
            if (model.isLegitimateInterestEnabled()) {
                consent.visibility = View.GONE
            } else {
                consentPurposes.text = model.getConsentDataProcessingTitle()
            }
            consentDataProcessings.visibility = View.GONE
            v.requireViewById<View>(R.id.vendor_consent_separator).visibility = View.GONE
        }

        // LEGITIMATE INTEREST DATA PROCESSINGS
        val li = v.requireViewById<View>(R.id.vendor_li_dataprocessing_header)
        val liPurposes = v.requireViewById<TextView>(R.id.vendor_li_dataprocessing_title)
        val liDataProcessings = v.requireViewById<TextView>(R.id.vendor_li_dataprocessing_list)

        val legitimateInterestData = model.getLegitimateInterestPurposes(vendor)

        // Same shape as the consent block, but an empty list always hides the header; there is no
        // title-only case.
        val legitimateInterestTextData = if (legitimateInterestData.isEmpty()) null else {
            arrayOf(model.getLegitimateInterestDataProcessingTitle(), DataProcessingFormatKt.formatDataProcessings(model.languagesHelper, legitimateInterestData))
        }
        if (legitimateInterestTextData?.size == 2) {
            liPurposes.text = legitimateInterestTextData[0]
            liDataProcessings.text = legitimateInterestTextData[1]
        } else {
            li.visibility = View.GONE
            liDataProcessings.visibility = View.GONE
            v.requireViewById<View>(R.id.vendor_li_separator).visibility = View.GONE
        }

        // ADDITIONAL DATA PROCESSINGS
        val additionalDataProcessingTitle = v.requireViewById<TextView>(R.id.vendor_additional_dataprocessing_title)
        val additionalDataProcessingList = v.requireViewById<TextView>(R.id.vendor_additional_dataprocessing_list)
        if (!model.hasAdditionalDataProcessings(vendor)) {
            additionalDataProcessingTitle.visibility = View.GONE
            additionalDataProcessingList.visibility = View.GONE
            v.requireViewById<View>(R.id.vendor_additional_dataprocessing_separator).visibility = View.GONE
        } else {
            val purposes = model.vendorRepository.getVendorFeatures(vendor)
            additionalDataProcessingTitle.text = model.getAdditionalDataProcessingTitle()
            additionalDataProcessingList.text = DataProcessingFormatKt.formatDataProcessings(model.languagesHelper, purposes)
        }

        // ESSENTIAL PURPOSES
        val essentialTitle = v.requireViewById<TextView>(R.id.vendor_essential_purposes_title)
        val essentialPurposes = v.requireViewById<TextView>(R.id.vendor_essential_purposes_list)
        if (vendor.essentialPurposeIds.isEmpty()) {
            essentialTitle.visibility = View.GONE
            essentialPurposes.visibility = View.GONE
            v.requireViewById<View>(R.id.vendor_essential_purposes_separator).visibility = View.GONE
        } else {
            essentialTitle.text = model.getEssentialPurposesTitle()
            // toSet drops duplicate ids, e.g. [1, 1, 3] looks up purposes {1, 3}.
            val purposes = model.vendorRepository.getPurposes(vendor.essentialPurposeIds.toSet())
            essentialPurposes.text = DataProcessingFormatKt.formatDataProcessings(model.languagesHelper, purposes)
        }

        // PRIVACY POLICY URL
        val privacyTextView = v.requireViewById<TextView>(R.id.vendor_privacy_policy_disclaimer)
        privacyTextView.text = Html.fromHtml(model.getPrivacyPolicyDisclaimer(vendor))
        // Makes the links parsed from the HTML disclaimer clickable.
        privacyTextView.movementMethod = LinkMovementMethod.getInstance()

        if (model.hasCustomLinkColor) {
            privacyTextView.setLinkTextColor(model.linkColor)
        }

        // COOKIES SET SECTION
        val cookiesSectionTitle = v.requireViewById<TextView>(R.id.vendor_cookies_section_title)
        val cookiesSectionDisclaimer = v.requireViewById<TextView>(R.id.vendor_cookies_section_disclaimer)
        // With a disclaimer, the title and disclaimer show. With only a disclosure URL, the title
        // shows and the disclaimer is hidden. With neither, both are hidden.
        if (model.hasCookiesDisclaimer(vendor) || vendor.deviceStorageDisclosureUrl != null) {
            cookiesSectionTitle.text = model.languagesHelper.getText("device_storage")
            if (model.hasCookiesDisclaimer(vendor)) {
                cookiesSectionDisclaimer.text = model.getCookiesDisclaimer(vendor)
            } else {
                cookiesSectionDisclaimer.visibility = View.GONE
            }
        } else {
            cookiesSectionTitle.visibility = View.GONE
            cookiesSectionDisclaimer.visibility = View.GONE
        }

        // COOKIES SET LIST
        if (model.isDeviceStorageDisclosuresLoaded()) {
            showDeviceStorageDisclosures(v, vendor)
        } else {
            deviceStorageLoader = v.findViewById(R.id.vendor_device_storage_disclosures_loader)
            deviceStorageLoader?.visibility = View.VISIBLE
            modelLoadingObserver = DisclosuresLoadedObserver(this, v, vendor)
            model.deviceStorageDisclosuresLoaded.observe(this, modelLoadingObserver!!)
            ThreadPool.getInstance().executor.execute(DeviceStorageDisclosuresLoader(model, vendor))
        }

        v.requireViewById<ImageButton>(R.id.button_preferences_close).setOnClickListener(closeClickListener)
    }

    fun showDeviceStorageDisclosures(v: View, vendor: Vendor) {
        // Hides the spinner only when the loading path showed it; on the direct path the field is
        // still null.
        deviceStorageLoader?.let { deviceStorageLoader ->
            deviceStorageLoader.visibility = View.GONE
        }
        val deviceStorageDisclosuresList = v.requireViewById<RecyclerView>(R.id.vendor_device_storage_disclosures_list)
        // A vendor without disclosures gets no list view model at all.
        if (!model.hasDeviceStorageDisclosures(vendor)) {
            deviceStorageDisclosuresList.visibility = View.GONE
            return
        }

        try {
            val didomi = ConsentSdk.getInstance()
            // The factory result is cast to a nullable type; a null model reaches the throw below.
            deviceStorageViewModel = ViewModelFactory.createDeviceStorageDisclosuresViewModelFactory(
                didomi.configManager,
                didomi.consentData,
                didomi.languagesHelper,
                didomi.languageManager
            )
                .getModel(this) as DeviceStorageDisclosuresViewModel?

            deviceStorageViewModel?.apply {
                vendorName = vendor.name
                // These may be null if the loader's fetch failed or the vendor had no URL.
                disclosures = vendor.deviceStorageDisclosures?.disclosures
            }

            deviceStorageViewModel?.let { viewModel ->
                val deviceStorageDisclosuresAdapter = DeviceStorageDisclosuresAdapter(viewModel, this)
                deviceStorageDisclosuresList.layoutManager = LinearLayoutManager(v.context)
                deviceStorageDisclosuresList.adapter = deviceStorageDisclosuresAdapter
                deviceStorageDisclosuresList.visibility = View.VISIBLE
            } ?: run {
                // The throw is caught by the catch below, so a missing view model only logs an
                // error and the list is not shown.
                throw NullPointerException("null cannot be cast to non-null type io.didomi.sdk.vendors.DeviceStorageDisclosuresViewModel")
            }

        } catch (exception: Exception) {
            ConsentLog.error("Error while displaying vendor device storage disclosures : $exception")
        }
    }

    /**
     * The consent switch: its state goes to the vendors list, which applies it to the vendor.
     */
    class ConsentSwitchListener(val fragment: VendorDetailFragment) : RMTristateSwitch.RMTristateSwitchObserver {
        override fun onCheckStateChange(sw: RMTristateSwitch, state: Int) {
            // Forwards the raw tri-state value unchanged, with no vendor attached.
            fragment.model.vendorsLiveData.value = state
        }
    }

    /**
     * The legitimate-interest switch: 2 no objection, 0 objection for the selected vendor.
     */
    class LegitimateInterestSwitchListener(val fragment: VendorDetailFragment) : RMTristateSwitch.RMTristateSwitchObserver {
        override fun onCheckStateChange(sw: RMTristateSwitch, state: Int) {
            val vendor = fragment.model.selectedVendor.value ?: return
            val choices = fragment.model.choices()
            // Removing from both sets first keeps the vendor in at most one. Any other state, e.g.
            // 1, leaves it in neither.
            choices.enabledLegIntVendors.remove(vendor)
            choices.disabledLegIntVendors.remove(vendor)
            when (state) {
                2 -> choices.enabledLegIntVendors.add(vendor)
                0 -> choices.disabledLegIntVendors.add(vendor)
            }
        }
    }

    /**
     * Shows the vendor's disclosures once they are loaded.
     */
    class DisclosuresLoadedObserver(val fragment: VendorDetailFragment, val view: View, val vendor: Vendor) : Observer<Boolean> {
        override fun onChanged(value: Boolean) {
            // A false value is ignored, and the observer stays registered until true arrives.
            if (value) {
                // Unregistering before building means later emissions do not rebuild the list
                // again.
                fragment.removeModelObserver()
                fragment.showDeviceStorageDisclosures(view, vendor)
            }
        }
    }

    /**
     * Fetches the vendor's disclosures from its disclosure address, if it has one, and tells the
     * model they are loaded, also when the fetch fails.
     */
    class DeviceStorageDisclosuresLoader(val model: VendorDetailViewModel, val vendor: Vendor) : Runnable {
        override fun run() {
            try {
                val url = vendor.deviceStorageDisclosureUrl
                if (url != null) {
                    // A blocking network read, decoded as UTF-8 by Kotlin's readText, run on the
                    // executor thread rather than the main thread.
                    val json = java.net.URL(url).readText()
                    // The result is stored on the vendor object itself, where
                    // showDeviceStorageDisclosures reads it after the flag is posted.
                    vendor.deviceStorageDisclosures = com.google.gson.Gson().fromJson(json, DeviceStorageDisclosures::class.java)
                }
            } catch (exception: Exception) {
                ConsentLog.error("Error while loading vendor device storage disclosures : $exception")
            }
            // postValue can be called from this background thread. It sits outside the try, so the
            // flag is posted after success, failure or a missing URL alike.
            model.deviceStorageDisclosuresLoaded.postValue(true)
        }
    }
}
