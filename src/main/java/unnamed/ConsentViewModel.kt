/*
 * Backs a consent preferences screen. It holds the purposes, purpose categories and vendors taken
 * from vendorRepository and the app configuration, and builds list items and tri-state values from
 * them (0 off, 1 mixed or undecided, 2 on). It also exposes LiveData for the selected purpose and
 * writes the user's choices into the mutable sets of userChoicesInfoProvider. Almost every branch
 * turns on configurationRepository.isEnabled(), which isTcfEnabled also reports; when it is true,
 * LegInt purposes and vendors are tracked beside consent ones. The bulk actions run in one order:
 * update the vendor and purpose sets, saveConsent, dispatch an event, applyConsentChanges, then
 * persistConsent. Single-purpose toggles only change the sets and post events, without calling
 * saveConsent.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.didomi.sdk.apiEvents.ApiEventsRepository
import unnamed.RemoteConfig.NoticeConfig.NoticeButton.ButtonStyle

open class ConsentViewModel(val apiEventsRepository: ApiEventsRepository,
                            @JvmField val configurationRepository: ConfigManager,
                            @JvmField val consentRepository: ConsentManager,
                            val contextHelper: SdkConfig,
                            val eventsRepository: EventDispatcher,
                            @JvmField val languagesHelper: LanguagesHelper,
                            @JvmField val resourcesHelper: LocaleContextHolder,
                            @JvmField val userChoicesInfoProvider: UserChoicesInfoProvider,
                            @JvmField val uiProvider: UiProvider,
                            @JvmField val vendorRepository: ConsentData) : ViewModel() {
    /**
     * Only shouldAutoSave reads this, returning false while it is true; nothing in this class sets
     * it.
     */
    @JvmField var isPendingSave = false
    var primaryButtonStyle: ButtonStyle? = null
    var secondaryButtonStyle: ButtonStyle? = null

    /**
     * Recomputed by each getSortedPurposes call that finds categories. It becomes true once a
     * matched category's icon resolves through contextHelper to a non-zero resource id.
     */
    var hasUnresolvedPurpose = false

    /**
     * A new mutable copy, so updatePurposes can reassign it without touching vendorRepository.
     * findPurposeById, filterAllowedPurposes and the size checks all read this field.
     */
    var purposes: Set<Purpose> = vendorRepository.purposes.toMutableSet()
    /**
     * Captured once at construction; getPurposeItems and getSortedPurposes read the configuration
     * list afresh instead.
     */
    var categories = configurationRepository.appConfiguration.preferences.purposeCategories

    /**
     * The vendor set the bulk actions act on; in TCF mode it is only the vendors from
     * getVendorsWithConsent.
     */
    @JvmField val requiredVendors = if (configurationRepository.isEnabled()) {
        vendorRepository.getVendorsWithConsent()
    } else {
        vendorRepository.vendors
    }

    @JvmField val requiredPurposesConsent = vendorRepository.getConsentedPurposes()
    /**
     * Empty outside TCF mode, so the LegInt size comparisons then compare against 0.
     */
    @JvmField val requiredPurposesLegInt = if (configurationRepository.isEnabled()) {
        vendorRepository.getLegIntPurposes().toSet()
    } else {
        emptySet()
    }
    /**
     * Null outside TCF mode, so the ?. loops in syncLegIntVendors and disagreeToAll do nothing.
     */
    val legIntVendors = if (configurationRepository.isEnabled()) {
        vendorRepository.getVendorsWithLegInt()
    } else {
        null
    }

    /**
     * Set by selectPurpose and cleared by clearSelection; isSelectedPurposeEssential and
     * selectedPurposeName read it.
     */
    val selectedPurposeLiveData = MutableLiveData<Purpose?>()
    val selectedCategoryLiveData = MutableLiveData<PurposeCategory?>()
    @JvmField val theme = configurationRepository.appConfiguration.theme
    @JvmField val isDetailedMode = configurationRepository.appConfiguration.preferences.isDetailed()

    val primaryButtonColor = theme.buttons.regular.primaryColor?.let { CollectionUtils.toColorInt(it) } ?: Color.alpha(1)
    @JvmField val primaryButtonTextColor = theme.primaryButtonTextColor()
    @JvmField val secondaryButtonColor = CollectionUtils.toColorInt(theme.buttons.regular.secondaryColor ?: "#000000")
    @JvmField val secondaryButtonTextColor = theme.secondaryButtonTextColor()
    @JvmField val linkColor = CollectionUtils.toColorInt(theme.linkColor)
    val textColor = theme.textColor
    @JvmField val hasLogo = theme.linkColor != null
    /**
     * Holds the consent tri-state from getPurposeStateValue, while purposeStateLiveData holds the
     * LegInt state as 0 or 2; both are set by updateSelectedPurpose.
     */
    @JvmField val selectedPurposeStateLiveData = MutableLiveData<Int?>()
    @JvmField val purposeStateLiveData = MutableLiveData<Int?>()
    @JvmField val categoryStateLiveData = MutableLiveData<Int?>()

    init {
        configurationRepository.appConfiguration.preferences.showPurposes()
    }

    @JvmField val isCustomizationAllowed = configurationRepository.appConfiguration.preferences.allowCustomization()

    /**
     * True when no explicit choice is recorded. In TCF mode the LegInt side still counts as
     * untouched if its enabled set is empty or the same size as requiredPurposesLegInt, which is
     * the state resetPurposeStates leaves. Example: 3 required LegInt purposes, all 3 enabled, and
     * empty consent and disabled-LegInt sets gives true.
     */
    fun isNoneSelected(): Boolean {
        return if (configurationRepository.isEnabled()) {
            enabledPurposes().isEmpty() && disabledPurposes().isEmpty() && (enabledLegIntPurposes().isEmpty() || enabledLegIntPurposes().size == requiredPurposesLegInt.size) && disabledLegIntPurposes().isEmpty()
        } else {
            enabledPurposes().isEmpty() && disabledPurposes().isEmpty()
        }
    }

    // 0 = disabled, 1 = undecided or mixed, 2 = enabled
    fun getPurposeState(purpose: Purpose): Int {
        // In TCF mode the result is 2 unless the purpose is missing from the enabled set of a side
        // it can toggle. It is then 1 if it is also missing from that side's disabled set, else 0.
        // Example: an active, allowed purpose in enabledPurposes but in neither LegInt set passes
        // both tests through LegInt, giving 1. A purpose toggleable on neither side always gives
        // 2.
        if (configurationRepository.isEnabled()) {
            if (!userChoicesInfoProvider.enabledPurposes.contains(purpose) && canToggleConsent(purpose) ||
                !userChoicesInfoProvider.enabledLegIntPurposes.contains(purpose) && canToggleLegInt(purpose)
            ) {
                if (!userChoicesInfoProvider.disabledPurposes.contains(purpose) && canToggleConsent(purpose) ||
                    !userChoicesInfoProvider.disabledLegIntPurposes.contains(purpose) && canToggleLegInt(purpose)
                ) {
                    return 1
                }
                return 0
            }
        } else if (!userChoicesInfoProvider.enabledPurposes.contains(purpose)) {
            return if (userChoicesInfoProvider.disabledPurposes.contains(purpose)) {
                0
            } else {
                1
            }
        }
        return 2
    }

    /**
     * False when nothing is selected; getTitle chooses its text from this.
     */
    fun isSelectedPurposeEssential(): Boolean {
        val purpose = selectedPurposeLiveData.value
        return purpose != null && purpose.consentGiven
    }

    fun getCategoryState(category: PurposeCategory): Int {
        return getCategoryStateById(category.id)
    }

    /**
     * An unknown id gives 1. Children that resolve to unrestricted purposes are mapped to their
     * states and deduplicated; one distinct state is returned as is, any other count gives 1.
     * Example: states [2, 2, 0] become [2, 0], so 1; with no such children the list is empty, so
     * also 1.
     */
    fun getCategoryStateById(id: String): Int {
        val purposeCategory = findCategoryById(id) ?: return 1

        val purposes = purposeCategory.children.mapNotNull {
            findPurposeForCategory(it)
        }.filterNot {
            it.restricted
        }

        val purposeStates = purposes.map {
            getPurposeState(it)
        }

        val states = purposeStates.distinct()

        return when {
            states.size == 1 -> states.first()
            else -> 1
        }
    }

    /**
     * Looks only at the consent sets, disabled first, so a purpose held in both reads as 0.
     */
    fun getPurposeStateValue(purpose: Purpose): Int {
        return when {
            userChoicesInfoProvider.disabledPurposes.contains(purpose) -> {
                0
            }
            userChoicesInfoProvider.enabledPurposes.contains(purpose) -> {
                2
            }
            else -> {
                1
            }
        }
    }

    // True when the category holds a restricted purpose and no unrestricted one
    fun isCategoryEnabled(category: PurposeCategory?): Boolean {
        // Children that resolve to no purpose are skipped; a null or empty category gives false.
        var enabled = false
        if (category != null) {
            for (child in category.children) {
                when (findPurposeForCategory(child)?.restricted) {
                    true -> enabled = true
                    false -> return false
                    else -> {}
                }
            }
        }
        return enabled
    }

    /**
     * Null category or children give an empty list; distinct drops items equal under
     * PurposeListItem's equals.
     */
    fun getCategoryPurposeItems(category: PurposeCategory?): List<PurposeListItem> {
        return category?.children?.mapNotNull { findPurposeForCategory(it) }
                ?.mapNotNull { purpose -> toPurposeItem(purpose) }
                ?.distinct()
                ?: emptyList()
    }

    /**
     * mapNotNull drops null ids, and the set collapses duplicates.
     */
    fun getCategoryPurposeNames(category: PurposeCategory): Set<String> {
        return category.children
                .mapNotNull { findPurposeForCategory(it) }
                .mapNotNull { purpose -> purpose.id }
                .toSet()
    }

    /**
     * Only children whose type() is Type2.Purpose resolve, by matching purposeId against the
     * current purposes.
     */
    fun findPurposeForCategory(category: PurposeCategory): Purpose? {
        return if (category.type() == PurposeCategory.Type2.Purpose) {
            findPurposeById(category.purposeId)
        } else {
            null
        }
    }

    /**
     * Vendors the user disabled stay out of the enabled set, and all other required vendors are
     * added. Consent purposes become the consented set in TCF mode or every purpose outside it,
     * and the disabled purposes are cleared.
     */
    fun agreeToAll() {
        try {
            val agreedVendors = requiredVendors.toMutableSet()

            agreedVendors.removeAll(userChoicesInfoProvider.disabledVendors)

            userChoicesInfoProvider.enabledVendors.addAll(agreedVendors)

            syncLegIntVendors()

            val required = when {
                configurationRepository.isEnabled() -> vendorRepository.getConsentedPurposes()
                else -> this.purposes
            }

            userChoicesInfoProvider.updateEnabledPurposes(required.toMutableSet())
            userChoicesInfoProvider.updateDisabledPurposes(mutableSetOf())

            // In TCF mode this re-enables every required LegInt purpose and clears the disabled
            // LegInt set.
            resetPurposeStates()

            // saveConsent snapshots the sets, so every update must come before it.
            saveConsent()

            dispatchEvent(AgreeAllEvent())
            applyConsentChanges()
            persistConsent()
        } catch (ex: SdkNotReadyException) {
            ex.printStackTrace()
        }
    }

    fun disagreeToAll() {
        try {
            // Mirror of agreeToAll: vendors the user enabled are kept, and every other required
            // vendor is disabled.
            val disagreedVendors = requiredVendors.toMutableSet()

            disagreedVendors.removeAll(userChoicesInfoProvider.enabledVendors)

            userChoicesInfoProvider.disabledVendors.addAll(disagreedVendors)

            userChoicesInfoProvider.updateEnabledPurposes(mutableSetOf())

            val required = when {
                configurationRepository.isEnabled() -> vendorRepository.getConsentedPurposes()
                else -> this.purposes
            }

            userChoicesInfoProvider.updateDisabledPurposes(required.toMutableSet())

            // With denyAppliesToLegInt, all required LegInt purposes are disabled and LegInt
            // vendors the user has not enabled are disabled. Otherwise LegInt purposes are reset
            // to enabled and LegInt vendors are synced as enabled.
            if (configurationRepository.appConfiguration.preferences.denyAppliesToLegInt()) {
                resetLegIntPurposes()
                legIntVendors?.forEach {
                    if (!userChoicesInfoProvider.enabledLegIntVendors.contains(it)) {
                        userChoicesInfoProvider.disabledLegIntVendors.add(it)
                    }
                }
            } else {
                resetPurposeStates()
                syncLegIntVendors()
            }

            saveConsent()

            dispatchEvent(DisagreeAllEvent())
            applyConsentChanges()
            persistConsent()

        } catch (ex: SdkNotReadyException) {
            ex.printStackTrace()
        }
    }

    /**
     * Returns the first purpose with that id, or null.
     */
    fun findPurposeById(id: String): Purpose? {
        return purposes.find { it.id == id }
    }

    fun findCategoryById(id: String): PurposeCategory? {
        return categories.find { it.id == id }
    }

    /**
     * Null input gives null. The icon comes from the category that getSortedPurposes linked, or ""
     * when none is linked.
     */
    fun toPurposeItem(purpose: Purpose?): PurposeListItem? {
        return purpose?.let {
            PurposeListItem(purpose.id, purpose.category?.icon ?: "", getPurposeDescription(purpose), getPurposeState(purpose), ListItemType.Purpose, purpose.restricted)
        }
    }

    /**
     * Walks the configured categories in order. A Purpose-type category becomes a purpose item;
     * any other becomes a Category item if its children resolve to at least one purpose id.
     * Purposes still unlisted are appended in sorted order. Example: categories [P1 purpose-type,
     * C holding P2 and P3] over purposes P1 to P4 give P1, C, P4.
     */
    fun getPurposeItems(): List<PurposeListItem> {
        val listItems = mutableListOf<PurposeListItem?>()
        val categories =
            configurationRepository.appConfiguration.preferences.purposeCategories

        val processedPurposeNames = mutableSetOf<String>()

        categories.forEach { category ->
            val listItem = if (category.type() == PurposeCategory.Type2.Purpose) {
                findPurposeById(category.purposeId)?.let {
                    // The id is recorded only when the purpose exists, so an unknown purposeId
                    // adds neither an item nor a name.
                    processedPurposeNames.add(category.purposeId)
                    toPurposeItem(it)
                }
            } else {
                val names = getCategoryPurposeNames(category)
                if (names.isNotEmpty()) {
                    processedPurposeNames.addAll(names)
                    // The last argument flags a category whose resolved children are all
                    // restricted.
                    PurposeListItem(category.id, category.icon, languagesHelper.getTranslation(category.name), getCategoryState(category), ListItemType.Category, isCategoryEnabled(category))
                } else {
                    null
                }
            }

            listItem?.let { listItems.add(it) }
        }

        // Filtering on the recorded names keeps a purpose already shown inside a category from
        // appearing twice.
        val purposes = getSortedPurposes().filter { item ->
            processedPurposeNames.contains(item.id).not()
        }

        listItems.addAll(purposes.map { toPurposeItem(it) })

        return listItems.filterNotNull()
    }

    /**
     * Sorts a new list holding the same Purpose objects, so the category links set below also show
     * through the purposes field. With no categories it returns early, without calling the hook or
     * resetting hasUnresolvedPurpose.
     */
    fun getSortedPurposes(): List<Purpose> {
        val purposes = purposes.toMutableList()

        purposes.sortWith(PurposeComparator(languagesHelper))

        val categories = configurationRepository.appConfiguration.preferences.purposeCategories

        if (categories.isEmpty()) {
            return purposes
        }

        onPurposesLoaded(purposes, categories)

        hasUnresolvedPurpose = false

        // Each purpose with a non-blank id is linked to every category whose purposeId matches, so
        // the last match wins.
        purposes.forEach { purpose ->
            categories.forEach { category ->
                if (!purpose.id.isNullOrBlank()) {
                    if (purpose.id == category.purposeId) {
                        purpose.category = category
                        if (!hasUnresolvedPurpose) {
                            hasUnresolvedPurpose = this.contextHelper.getResourceId(category.icon) != 0
                        }
                    }
                }
            }
        }

        return purposes
    }

    /**
     * Receives the sorted list before categories are linked.
     */
    open fun onPurposesLoaded(purposes: List<Purpose>, categories: List<PurposeCategory>) {
        // To be overridden in subclasses
    }

    fun applyConsentChanges() {
        try {
            ConsentSdk.getInstance().onConsentUpdated()
        } catch (ex: SdkNotReadyException) {
            ex.printStackTrace()
        }
    }

    /**
     * purposes must be replaced first, because filterAllowedPurposes checks against it. The
     * consent token's choices are then kept only for purposes in the new set.
     */
    open fun updatePurposes(newPurposes: Set<Purpose>): List<Purpose> {
        purposes = newPurposes.toMutableSet()

        userChoicesInfoProvider.updateEnabledPurposes(filterAllowedPurposes(consentRepository.getConsentToken().enabledPurposes.values).toMutableSet())
        userChoicesInfoProvider.updateDisabledPurposes(filterAllowedPurposes(consentRepository.getConsentToken().disabledPurposes.values).toMutableSet())

        return getSortedPurposes()
    }

    /**
     * Membership relies on Purpose equality through contains.
     */
    fun filterAllowedPurposes(purposes: Collection<Purpose>): Set<Purpose> {
        return purposes.filterTo(ArrayList()) { this.purposes.contains(it) }.toSet()
    }

    fun updateSelectedPurpose(selectedPurpose: Purpose) {
        // Only an explicit LegInt disable gives 0; a purpose absent from both LegInt sets reads as
        // 2.
        purposeStateLiveData.value = if (userChoicesInfoProvider.disabledLegIntPurposes.contains(selectedPurpose)) 0 else 2
        selectedPurposeStateLiveData.value = getPurposeStateValue(selectedPurpose)
    }

    fun clearSelection() {
        selectedPurposeLiveData.value = null
        selectedPurposeStateLiveData.value = null
        purposeStateLiveData.value = null
    }

    fun selectPurpose(item: Purpose) {
        selectedPurposeLiveData.value = item
    }

    fun updateSelectedPurposeState(state: Int) {
        selectedPurposeStateLiveData.value = state
    }

    /**
     * State 1 posts no category event but is still applied to the children. Restricted children
     * are left alone, and each other child goes through updatePurposeState, which posts its own
     * events.
     */
    fun updateCategoryConsent(category: PurposeCategory, state: Int) {
        when (state) {
            2 -> {
                dispatchEvent(CategoryEnableEvent(category.id))
            }
            0 -> {
                dispatchEvent(CategoryDisableEvent(category.id))
            }
        }

        category.children
                .mapNotNull { findPurposeForCategory(it) }
                .filterNot { it.restricted }
                .forEach { updatePurposeState(it, state) }
    }

    /**
     * State 1 clears the consent choice, but it enables LegInt rather than clearing it. Any other
     * value only triggers notifyPurposeChanged.
     */
    fun updatePurposeState(purpose: Purpose, state: Int) {
        when (state) {
            0 -> disablePurpose(purpose)
            1 -> {
                if (canToggleConsent(purpose)) {
                    userChoicesInfoProvider.enabledPurposes.remove(purpose)
                    userChoicesInfoProvider.disabledPurposes.remove(purpose)
                }
                if (canToggleLegInt(purpose)) {
                    enableLegInt(purpose)
                }
            }
            2 -> enablePurpose(purpose)
        }
        notifyPurposeChanged()
    }

    /**
     * Changes only the LegInt sets; state 1 does nothing, and notifyPurposeChanged is not called.
     */
    fun updatePurposeLegIntState(purpose: Purpose, state: Int) {
        when (state) {
            0 -> {
                disableLegInt(purpose)
                dispatchEvent(PurposeDisabledEvent(purpose.id))
            }
            2 -> {
                enableLegInt(purpose)
                dispatchEvent(PurposeEnabledEvent(purpose.id))
            }
        }
    }

    /**
     * The enabled event is posted even when neither side can be toggled.
     */
    fun enablePurpose(purpose: Purpose) {
        if (canToggleConsent(purpose)) {
            setPurposeEnabled(purpose)
        }

        if (canToggleLegInt(purpose)) {
            enableLegInt(purpose)
        }

        dispatchEvent(PurposeEnabledEvent(purpose.id))
    }

    fun disablePurpose(purpose: Purpose) {
        if (canToggleConsent(purpose)) {
            setPurposeDisabled(purpose)
        }

        if (canToggleLegInt(purpose)) {
            disableLegInt(purpose)
        }

        dispatchEvent(PurposeDisabledEvent(purpose.id))
    }

    /**
     * Never true outside TCF mode.
     */
    fun canToggleLegInt(purpose: Purpose): Boolean {
        return isTcfEnabled() && purpose.isAllowed
    }

    /**
     * Always true outside TCF mode; in TCF mode it needs isActive.
     */
    fun canToggleConsent(purpose: Purpose): Boolean {
        return !isTcfEnabled() || purpose.isActive
    }

    /**
     * Consent sets only, with no toggle checks and no events.
     */
    fun applyPurposeState(purpose: Purpose, state: Int) {
        when (state) {
            2 -> setPurposeEnabled(purpose)
            0 -> setPurposeDisabled(purpose)
            1 -> {
                userChoicesInfoProvider.enabledPurposes.remove(purpose)
                userChoicesInfoProvider.disabledPurposes.remove(purpose)
            }
        }
    }

    /**
     * Removing from the opposite set first means that, through this path, a purpose ends up in
     * only one of the two sets.
     */
    fun setPurposeEnabled(purpose: Purpose) {
        userChoicesInfoProvider.disabledPurposes.remove(purpose)
        userChoicesInfoProvider.enabledPurposes.add(purpose)
    }

    fun setPurposeDisabled(purpose: Purpose) {
        userChoicesInfoProvider.enabledPurposes.remove(purpose)
        userChoicesInfoProvider.disabledPurposes.add(purpose)
    }

    /**
     * Does nothing outside TCF mode or for a purpose not in requiredPurposesLegInt.
     */
    fun enableLegInt(purpose: Purpose) {
        if (configurationRepository.isEnabled()) {
            if (requiredPurposesLegInt.contains(purpose)) {
                userChoicesInfoProvider.disabledLegIntPurposes.remove(purpose)
                userChoicesInfoProvider.enabledLegIntPurposes.add(purpose)
            }
        }
    }

    fun disableLegInt(purpose: Purpose) {
        if (configurationRepository.isEnabled()) {
            if (requiredPurposesLegInt.contains(purpose)) {
                userChoicesInfoProvider.enabledLegIntPurposes.remove(purpose)
                userChoicesInfoProvider.disabledLegIntPurposes.add(purpose)
            }
        }
    }

    fun dispatchEvent(event: ConsentEvent) {
        eventsRepository.post(event)
    }

    fun getPurposeName(purpose: Purpose): String {
        return languagesHelper.getResourceStringByName(purpose.descriptionLegal)
    }

    fun getPurposeDescription(purpose: Purpose): String {
        return languagesHelper.getResourceStringByName(purpose.name)
    }

    /**
     * True when the app config shows details, or when hidePartnersOnly is set and customization is
     * allowed.
     */
    fun isDetailViewVisible(hidePartnersOnly: Boolean): Boolean {
        val configCache = configurationRepository.appConfiguration
        return configCache.app.showDetails() || (hidePartnersOnly && configCache.preferences.allowCustomization())
    }

    @VisibleForTesting
    fun syncLegIntVendors() {
        legIntVendors?.forEach {
            if (!userChoicesInfoProvider.disabledLegIntVendors.contains(it)) {
                userChoicesInfoProvider.enabledLegIntVendors.add(it)
            }
        }
    }

    /**
     * Vendor updates are chosen by set sizes, not by contents. Example: 4 purposes, 4 disabled,
     * and 0 required and 0 disabled LegInt takes the first branch. If neither branch matches,
     * vendors are untouched. Unlike agreeToAll, there is no catch here, so an SdkNotReadyException
     * from saveConsent reaches the caller.
     */
    fun resetPurposeSelections() {
        when {
            purposes.size == userChoicesInfoProvider.disabledPurposes.size && requiredPurposesLegInt.size == userChoicesInfoProvider.disabledLegIntPurposes.size -> {
                // Every purpose is disabled: disable the required vendors
                val tobeAgreedVendors = requiredVendors.toMutableSet()

                tobeAgreedVendors.removeAll(userChoicesInfoProvider.enabledVendors)

                userChoicesInfoProvider.disabledVendors.addAll(tobeAgreedVendors)
            }
            userChoicesInfoProvider.enabledPurposes.isNotEmpty() || userChoicesInfoProvider.enabledLegIntPurposes.isNotEmpty() -> {
                // Some purpose is enabled: enable the required vendors
                val disagreedVendors = requiredVendors.toMutableSet()
                disagreedVendors.removeAll(userChoicesInfoProvider.disabledVendors)

                userChoicesInfoProvider.enabledVendors.addAll(disagreedVendors)
            }
        }
        syncLegIntVendors()

        saveConsent()

        dispatchEvent(RestoreDefaultsEvent())
        applyConsentChanges()
        persistConsent()
    }

    fun notifyPurposeChanged() {
        try {
            // ensureInitialized runs before the repository is used; any SdkNotReadyException is
            // printed and swallowed.
            val manager = ConsentSdk.getInstance()
            manager.ensureInitialized()
            manager.apiEventsRepository.triggerUIActionPurposeChangedEvent()
        } catch (ex: SdkNotReadyException) {
            ex.printStackTrace()
        }
    }

    /**
     * Refreshes the UI controller first, then notifies listeners.
     */
    fun persistConsent() {
        try {
            val manager = ConsentSdk.getInstance()
            manager.ensureInitialized()
            manager.uiController.refresh()
            manager.notifier.notifyChange()
        } catch (ex: SdkNotReadyException) {
            ex.printStackTrace()
        }
    }

    /**
     * Compares counts only. Essential purposes are removed from the required side but not from the
     * enabled sets. Example: 5 consented purposes with 1 essential need exactly 4 enabled.
     */
    fun areAllPurposesEnabled(): Boolean {
        val purposes = consentRepository.excludeRequiredPurposes(HashSet(requiredPurposesConsent))
        val legIntPurposes = consentRepository.excludeRequiredPurposes(HashSet(requiredPurposesLegInt))
        return purposes.size == userChoicesInfoProvider.enabledPurposes.size && legIntPurposes.size == userChoicesInfoProvider.enabledLegIntPurposes.size
    }

    fun areAllPurposesChosen(): Boolean {
        if (configurationRepository.isEnabled()) {
            // Counts only, so a purpose held in both enabled and disabled is counted twice.
            // Essential purposes are left out of both sides, as the bulk switch leaves them out.
            // Outside TCF mode they count as chosen: 5 purposes with 1 essential, 3 enabled and 1
            // disabled gives 5 == 5.
            if (consentRepository.excludeRequiredPurposes(enabledPurposes()).size + consentRepository.excludeRequiredPurposes(disabledPurposes()).size != consentRepository.excludeRequiredPurposes(requiredPurposesConsent).size) {
                return false
            }
            // The LegInt side excludes no essentials; the two sizes must add up to the required
            // LegInt count.
            if (enabledLegIntPurposes().size + disabledLegIntPurposes().size != requiredPurposesLegInt.size) {
                return false
            }
        } else {
            if (enabledPurposes().size + disabledPurposes().size + consentRepository.requiredPurposeIds.size != purposes.size) {
                return false
            }
        }
        return true
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun disableAllPurposes() {
        userChoicesInfoProvider.updateEnabledPurposes(mutableSetOf())

        userChoicesInfoProvider.updateDisabledPurposes(
            consentRepository
                .excludeRequiredPurposes(
                    when {
                        configurationRepository.isEnabled() -> vendorRepository.getConsentedPurposes()
                        else -> purposes
                    }
                ).toMutableSet()
        )
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun enableAllPurposes() {
        userChoicesInfoProvider.updateEnabledPurposes(
            consentRepository
                .excludeRequiredPurposes(
                    when {
                        configurationRepository.isEnabled() -> vendorRepository.getConsentedPurposes()
                        else -> purposes
                    }
                ).toMutableSet()
        )

        userChoicesInfoProvider.updateDisabledPurposes(mutableSetOf())
    }

    @VisibleForTesting
    @Throws(SdkNotReadyException::class)
    fun saveConsent() {
        consentRepository.saveConsentAndNotify(
            enabledPurposes(),
            disabledPurposes(),
            enabledLegIntPurposes(),
            disabledLegIntPurposes(),
            userChoicesInfoProvider.enabledVendors.toSet(), // Accepted vendors
            userChoicesInfoProvider.disabledVendors.toSet(),
            userChoicesInfoProvider.enabledLegIntVendors.toSet(),
            userChoicesInfoProvider.disabledLegIntVendors.toSet(),
            true,
            "click",
            apiEventsRepository,
            eventsRepository
        )
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun resetPurposeStates() {
        if (configurationRepository.isEnabled()) {
            userChoicesInfoProvider.updateEnabledLegIntPurposes(requiredPurposesLegInt.toMutableSet())
            userChoicesInfoProvider.updateDisabledLegIntPurposes(mutableSetOf())
        } else {
            userChoicesInfoProvider.updateEnabledLegIntPurposes(mutableSetOf())
            userChoicesInfoProvider.updateDisabledLegIntPurposes(mutableSetOf())
        }
    }

    /**
     * The reverse of resetPurposeStates: in TCF mode every required LegInt purpose is disabled.
     */
    fun resetLegIntPurposes() {
        if (configurationRepository.isEnabled()) {
            userChoicesInfoProvider.updateEnabledLegIntPurposes(mutableSetOf())
            userChoicesInfoProvider.updateDisabledLegIntPurposes(requiredPurposesLegInt.toMutableSet())
        } else {
            userChoicesInfoProvider.updateEnabledLegIntPurposes(mutableSetOf())
            userChoicesInfoProvider.updateDisabledLegIntPurposes(mutableSetOf())
        }
    }

    /**
     * Example: detailed mode, no pending save, and nothing chosen yet give true.
     */
    fun shouldAutoSave(): Boolean {
        return isDetailedMode && !isPendingSave && !areAllPurposesChosen() && isNoneSelected()
    }

    /**
     * True when customization is allowed and showPurposes is false.
     */
    fun isConsentRequired(): Boolean {
        val config = configurationRepository.appConfiguration.preferences

        return config.allowCustomization() && !config.showPurposes()
    }

    fun isTcfEnabled(): Boolean {
        return configurationRepository.isEnabled()
    }

    fun getTitle(): String {
        return if (isSelectedPurposeEssential()) {
            languagesHelper.getText("opt_in")
        } else {
            languagesHelper.getText("consent")
        }
    }

    fun getAgreeToAllLabel(): String {
        // The second argument is the fallback key passed when the configured content has no text.
        return languagesHelper.getTranslationByKey(configurationRepository.appConfiguration.preferences.content.agreeToAll, "agree_to_all_5b7ca45d")
    }

    fun getDisagreeToAllLabel(): String {
        return languagesHelper.getTranslationByKey(configurationRepository.appConfiguration.preferences.content.disagreeToAll, "disagree_to_all_c0355616")
    }

    fun getSaveButtonLabel(): String {
        return languagesHelper.getTranslationByKey(configurationRepository.appConfiguration.preferences.content.save, "save_11a80ec3")
    }

    fun getPreferencesMessage(): String {
        return languagesHelper.getTranslationByKey(configurationRepository.appConfiguration.preferences.content.text, "preferences_message")
    }

    open fun getEssentialPurposeLabel(): String {
        return LanguagesHelper.getResourceTextOrDefault(languagesHelper, "essential_purpose_label", TextTransform.UPPER_CASE, null, null, 12, null)
    }

    fun getDisabledSaveButtonDescription(): String {
        return languagesHelper.getResourceStringByName("disabled_save_button_description")
    }

    fun getFooterText(): String {
        return FooterBuilder.build(configurationRepository, languagesHelper)
    }

    fun createButtonBackground(): GradientDrawable {
        return resourcesHelper.buildButtonBackground(theme.buttons.regular,
            primaryButtonColor)
    }

    fun selectedPurposeName(): String {
        // The cast fails when nothing is selected, so call this only after selectPurpose.
        return languagesHelper.getResourceStringByName((selectedPurposeLiveData.value as Purpose).description)
    }

    /**
     * TV purposes list: set once the user moves with the D-pad, and the row last focused.
     */
    @JvmField var keyNavigationStarted = false
    @JvmField var selectedPurposePosition = 0
    @JvmField var selectedDataProcessingIndex = 0

    /**
     * The additional data processings (features, special purposes) listed after the purposes.
     */
    /** The TV preferences' button: the preferences are left. */
    fun onButtonClicked() = persistConsent()

    /**
     * Features are sorted by their translated names, built through getDataProcessingTranslations.
     */
    fun getDataProcessings(): List<DataProcessing> {
        val dataProcessings = vendorRepository.getFeatures()
        return getSortedDataProcessing(dataProcessings, getDataProcessingTranslations(dataProcessings))
    }

    val consentEnabledText: String
        get() = languagesHelper.getText("consent_on")

    val consentDisabledText: String
        get() = languagesHelper.getText("consent_off")

    fun getSortedDataProcessing(dataProcessing: Set<DataProcessing>, dataProcessingTranslations: Map<DataProcessing, String>): List<DataProcessing> {
        return dataProcessing.toList().sortedWith(DataProcessingComparator(dataProcessingTranslations))
    }

    /**
     * Keyed by DataProcessing, so items that are equal share one entry and the last translation
     * wins.
     */
    fun getDataProcessingTranslations(dataProcessings: Collection<DataProcessing>): Map<DataProcessing, String> {
        val translations = HashMap<DataProcessing, String>()
        for (dataProcessing in dataProcessings) {
            translations[dataProcessing] = languagesHelper.getResourceStringByName(dataProcessing.name)
        }
        return translations
    }

    /**
     * Returns a snapshot, so callers cannot change userChoicesInfoProvider through it.
     */
    fun disabledLegIntPurposes(): Set<Purpose> {
        return userChoicesInfoProvider.disabledLegIntPurposes.toSet()
    }

    fun enabledLegIntPurposes(): Set<Purpose> {
        return userChoicesInfoProvider.enabledLegIntPurposes.toSet()
    }

    fun disabledPurposes(): Set<Purpose> {
        return userChoicesInfoProvider.disabledPurposes.toSet()
    }

    fun enabledPurposes(): Set<Purpose> {
        return userChoicesInfoProvider.enabledPurposes.toSet()
    }

    /**
     * Outside TCF mode this is false even when features exist.
     */
    fun hasAdditionalDataProcessing(): Boolean {
        return when {
            configurationRepository.isEnabled() -> vendorRepository.getFeatures().isNotEmpty()
            else -> false
        }
    }

    interface ActionListener
}
