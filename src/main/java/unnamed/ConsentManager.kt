package unnamed

import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import io.didomi.sdk.apiEvents.ApiEventsRepository
import java.util.Date

/**
 * Loads the stored consent token and exposes methods to read and update the consent given to
 * purposes and vendors.
 */
class ConsentManager(
    private val sharedPreferences: SharedPreferences, val vendorRepository: ConsentData,
    val configurationRepository: ConfigManager, private val tcfRepository: ConsentStorage,
    private val languagesHelper: LanguagesHelper
) {

    /**
     * Additional consent store
     */
    val additionalConsentStore = AdditionalConsentStore(configurationRepository, vendorRepository)

    /**
     * The current consent token
     */
    private lateinit var consentToken: ConsentToken

    val requiredPurposeIds: Set<String>

    /**
     * Property initializers run in declaration order, so additionalConsentStore already exists
     * when resetConsent below stores through it.
     */
    init {
        // Essential purposes from the configuration that are also declared as custom purposes
        requiredPurposeIds = configurationRepository.appConfiguration.app.let { app ->
            app.essentialPurposes.filter { purposeId ->
                app.customPurposes.any {
                    it.id == purposeId
                }
            }
        }.toSet().let {
            if (it.isEmpty()) {
                setOf()
            } else {
                // Mark the matching purposes as essential and move them to the essential purposes
                // of every vendor.
                configurationRepository.appConfiguration.app.customPurposes
                    .map { it.id }
                    .let { customPurposeIds ->
                        vendorRepository.purposes.filter { purpose ->
                            it.contains(purpose.id) && customPurposeIds.contains(purpose.id)
                        }.toSet().apply {
                            // This mutates the shared vendor objects: the purpose leaves both the
                            // consent and legitimate-interest lists and becomes essential only for
                            // vendors that listed it in one of them.
                            forEach { purpose ->
                                purpose.essential = true
                                val purposeId = purpose.id
                                vendorRepository.vendors?.forEach { vendor ->
                                    val hasPurposeInIABRequired = vendor.purposeIds.remove(purposeId)
                                    val hasPurposeInCustomRequired = vendor.legIntPurposeIds.remove(purposeId)

                                    if (hasPurposeInIABRequired || hasPurposeInCustomRequired) {
                                        vendor.essentialPurposeIds.add(purposeId)
                                    }
                                }
                            }
                        }
                    }.map {
                        // Only purposes present in vendorRepository.purposes are kept, so
                        // an essential purpose missing there is not treated as required.
                        it.id
                    }.toSet()
            }
        }

        // Otherwise, check if we have a consent token available to load
        try {
            val configuration = configurationRepository.appConfiguration
            // Any failure here, including a missing token, a TCF version mismatch or expiry,
            // resets consent and overwrites the stored token.
            consentToken = loadConsentToken(
                tcfRepository.getVersion(),
                CollectionUtils.toDate(configuration.expirationDate),
                configuration.app.let { app ->
                    // Defaults to 366 days, in seconds
                    val consentDuration = when (app.consentDuration) {
                        is Number -> (app.consentDuration as Number).toLong()
                        is String -> (app.consentDuration as String).toLongOrNull() ?: 31622400L
                        else -> 31622400L
                    }
                    // Zero, negative or unparsable values fall back to 366 × 86,400 = 31,622,400
                    // seconds.
                    if (consentDuration > 0L) consentDuration else 31622400L
                },
                configuration.app.let { app ->
                    val deniedConsentDuration = when (app.deniedConsentDuration) {
                        is Number -> (app.deniedConsentDuration as Number).toLong()
                        is String -> (app.deniedConsentDuration as String).toLongOrNull() ?: -1L
                        else -> -1L
                    }
                    // -1 means no separate limit for refusals; the expiry check needs a value of
                    // at least 1.
                    if (deniedConsentDuration > 0L) deniedConsentDuration else -1L
                }
            )
        } catch (e: Exception) {
            // The stored consent is missing, invalid or expired
            resetConsent()
        }
    }

    /**
     * Get the current consent token.
     *
     * @return The consent token
     */
    fun getConsentToken(): ConsentToken {
        // Always assigned after init, because the failure path calls resetConsent.
        return consentToken
    }

    /**
     * Get the TCF version if TCF is enabled in the configuration.
     *
     * @return the TCF version or null
     */
    fun getTcfVersion(): Int? {
        // Null whenever TCF is disabled, even if a version is stored.
        return if (configurationRepository.appConfiguration.app.vendors.iab.isTcfEnabled()) tcfRepository.getVersion() else null
    }

    /**
     * Get the status of the given purpose
     *
     * @param purposeId the ID of a purpose defined in the TCF, or a custom purpose
     * @return a [ConsentStatus] value with the appropriate status
     */
    fun getPurposeConsentStatus(purposeId: String): ConsentStatus {
        // Required purposes report ENABLE regardless of what the token holds.
        if (isRequiredPurpose(purposeId)) {
            return ConsentStatus.ENABLE
        }
        val consentToken = getConsentToken()
        var status = ConsentStatus.UNKNOWN
        // Enabled is checked first, so a purpose listed in both maps reads as ENABLE.
        if (consentToken.enabledPurposes.containsKey(purposeId)) {
            status = ConsentStatus.ENABLE
        } else if (consentToken.disabledPurposes.containsKey(purposeId)) {
            status = ConsentStatus.DISABLE
        }
        return status
    }

    /**
     * Get the status of the given vendor
     *
     * @param vendorId the ID of a vendor defined in the TCF
     * @return an enumeration [ConsentStatus] value
     */
    fun getVendorConsentStatus(vendorId: String): ConsentStatus {
        // Also UNKNOWN when the vendor map itself is null.
        val vendor = vendorRepository.vendorsById?.let { VendorLookup.get(it, vendorId) }
            ?: return ConsentStatus.UNKNOWN

        if (vendor.isRequired()) {
            return ConsentStatus.ENABLE
        }
        // A vendor with UNKNOWN status in the token is reported as DISABLE, not UNKNOWN.
        val isVendorEnabled = getConsentToken().getVendorStatus(vendorId) == ConsentStatus.ENABLE
        if (!isVendorEnabled) {
            return ConsentStatus.DISABLE
        }

        // A vendor with no purposes is ENABLE here; any purpose with UNKNOWN status makes it
        // DISABLE.
        val areAllPurposesEnabled = vendor.purposeIds.all { purposeId -> getPurposeConsentStatus(purposeId) == ConsentStatus.ENABLE }
        return if (areAllPurposesEnabled) ConsentStatus.ENABLE else ConsentStatus.DISABLE
    }

    fun isRequiredPurpose(purposeID: String) = requiredPurposeIds.contains(purposeID)

    /**
     * Load the consent token from the shared preferences and check its validity
     *
     * @throws Exception
     */
    @Throws(Exception::class)
    @VisibleForTesting
    fun loadConsentToken(
        savedTcfVersion: Int, tcfExpiration: Date?,
        maxDaysAllowedUser: Long, maxDaysAllowedSdk: Long
    ): ConsentToken {

        // First, get the Didomi token from shared preferences
        val tokenJson = sharedPreferences.getString("Didomi_Token", null)

        val loadedConsentToken: ConsentToken

        // Parse the token JSON
        loadedConsentToken = try {
            ConsentTokenParser.parse(tokenJson, vendorRepository)
        } catch (excpetion: Exception) {
            // The parse error is replaced; the caller resets consent on any exception.
            throw Exception("Could not load the Didomi token from shared preferences")
        }

        // Check the TCF compliance is matching the TCF version in storage
        if (loadedConsentToken.tcfVersion != savedTcfVersion) {
            // A token written under another TCF version is discarded rather than migrated.
            throw Exception("Invalid TCF version from token")
        }

        // The consent is expired if it was given before the expiration date, if it is older than
        // the maximum allowed age, or if it only holds refusals older than the allowed delay
        val isExpired = if (tcfExpiration != null && loadedConsentToken.updated.before(tcfExpiration)) {
            true
        } else {
            // Elapsed time in seconds, compared with durations also in seconds despite the "Days"
            // parameter names. Example: a token updated 400 days ago gives 34,560,000 s, above the
            // default 31,622,400, so it is expired.
            val elapsedTime = (System.currentTimeMillis() - loadedConsentToken.updated.time) / 1000
            if (elapsedTime > maxDaysAllowedUser) {
                true
            } else {
                // Refusal-only rule: it applies only when a denied duration of at least 1 second
                // is set and exceeded, at least one purpose or vendor is disabled, and nothing is
                // enabled. A token holding any enabled purpose or vendor is never expired by this
                // rule.
                1 <= maxDaysAllowedSdk && maxDaysAllowedSdk < elapsedTime &&
                    (loadedConsentToken.disabledPurposes.isNotEmpty() || loadedConsentToken.disabledVendors.isNotEmpty()) &&
                    loadedConsentToken.enabledPurposes.isEmpty() && loadedConsentToken.enabledVendors.isEmpty()
            }
        }
        if (isExpired) {
            throw Exception("Consent from shared preferences is older than allowed by configuration")
        }
        return loadedConsentToken
    }

    /**
     * Remove the required purposes from the given set.
     *
     * @param purposes the set of purposes
     * @return filtered set of purposes
     */
    fun excludeRequiredPurposes(purposes: Set<Purpose>?): Set<Purpose> {
        // Null input yields an empty set.
        return purposes?.filter { !isRequiredPurpose(it.id) }?.toSet() ?: setOf()
    }

    fun resetConsent() {
        consentToken = ConsentToken()
        saveConsent(
            sharedPreferences, consentToken,
            configurationRepository.iabVendorList,
            vendorRepository.getRestrictions(),
            languagesHelper.getCurrentLanguage()
        )
    }

    /**
     * Store the consent token in the shared preferences, along with the TCF and additional consent
     * information.
     *
     * @param consentToken the new consent token
     * @param vendorList IAB configuration
     */
    @VisibleForTesting
    fun saveConsent(
        sharedPreferences: SharedPreferences, consentToken: ConsentToken,
        vendorList: IabConfiguration, restrictions: List<Restriction>?,
        currentLanguage: String?
    ) {
        // The version is stamped before serialization so a later load at the same version passes
        // the version check.
        consentToken.tcfVersion = tcfRepository.getVersion()
        // The three stores are attempted independently and their errors are swallowed, so the
        // Didomi token, TCF data and additional consent can end up out of step.
        try {
            // Save consent in Didomi format
            val consentTokenString = consentToken.toJSON().toString()
            // apply() writes asynchronously; the call returns before the data reaches disk.
            sharedPreferences.edit()
                .putString("Didomi_Token", consentTokenString).apply()
        } catch (exception: Exception) {
            // Unable to save the Didomi token to shared preferences
        }
        try {
            tcfRepository.saveConsent(
                sharedPreferences,
                vendorList.getPolicyVersion(),
                vendorList.getVersion(),
                consentToken,
                configurationRepository.appConfiguration,
                vendorList,
                restrictions,
                currentLanguage
            )
        } catch (exception: Exception) {
            // Unable to store TCF consent information to device
        }
        try {
            // Passes this manager, so consentToken must already be assigned, as resetConsent
            // ensures.
            additionalConsentStore.store(sharedPreferences, this)
        } catch (exception: Exception) {
            // Unable to store Google additional consent information to device
        }
    }

    /**
     * Apply the same consent choice to all purposes and vendors of each kind, then save and notify.
     */
    fun applyConsentChoices(
        purposes: Boolean, legitimatePurposes: Boolean, vendors: Boolean, legitimateVendors: Boolean,
        deviceStorageDisclosureUrl: String?, apiEventsRepository: ApiEventsRepository, eventsRepository: EventDispatcher
    ): Boolean {
        // With the configuration not enabled, only required purposes and all vendors are set, and
        // legitimate-interest sets stay empty.
        val purposeEntities = if (configurationRepository.isEnabled()) vendorRepository.getConsentedPurposes() else vendorRepository.purposes
        val legitimatePurposeEntities = if (configurationRepository.isEnabled()) vendorRepository.getLegIntPurposes() else HashSet<Purpose>()
        val vendorEntities = if (configurationRepository.isEnabled()) vendorRepository.getVendorsWithConsent() else vendorRepository.vendors
        val legitimateVendorEntities = if (configurationRepository.isEnabled()) vendorRepository.getVendorsWithLegInt() else HashSet<Vendor>()

        val enabledPurposeIds: Set<Purpose> = if (purposes) {
            HashSet()
        } else {
            purposeEntities
        }
        val disabledPurposeIds: Set<Purpose> = if (purposes) {
            purposeEntities
        } else {
            HashSet()
        }

        val enabledLegitimatePurposesIds: Set<Purpose> = if (legitimatePurposes) HashSet() else legitimatePurposeEntities
        val disabledLegitimatePurposesIds: Set<Purpose> = if (legitimatePurposes) legitimatePurposeEntities else HashSet()

        val enabledVendorIds: Set<Vendor> = if (vendors) {
            HashSet()
        } else {
            vendorEntities
        }
        val disabledVendorIds: Set<Vendor> = if (vendors) {
            vendorEntities
        } else {
            HashSet()
        }

        val enabledLegitimateVendorIds: Set<Vendor> = if (legitimateVendors) HashSet() else legitimateVendorEntities
        val disabledLegitimateVendorIds: Set<Vendor> = if (legitimateVendors) legitimateVendorEntities else HashSet()
        // The local sets are named opposite to their use and swapped back here: with purposes =
        // true, purposeEntities sits in disabledPurposeIds, which is passed as enabledPurposeIds,
        // so a true flag enables that kind and false disables it. The same holds for the other
        // three flags.
        return saveConsentAndNotify(
            enabledPurposeIds = disabledPurposeIds, disabledPurposeIds = enabledPurposeIds,
            enabledLegitimatePurposesIds = disabledLegitimatePurposesIds, disabledLegitimatePurposesIds = enabledLegitimatePurposesIds,
            enabledVendorIds = disabledVendorIds, disabledVendorIds = enabledVendorIds,
            enabledLegitimateVendorIds = disabledLegitimateVendorIds, disabledLegitimateVendorIds = enabledLegitimateVendorIds,
            notify = true, deviceNotStoredUrl = deviceStorageDisclosureUrl, apiEventsRepository = apiEventsRepository, eventsRepository = eventsRepository
        )
    }

    /**
     * Update the consent status using the given vendor and purposes IDs.
     *
     * @return `true` if the consent token was updated, `false` otherwise
     */
    fun saveConsentAndNotify(
        enabledPurposeIds: Set<Purpose>?, disabledPurposeIds: Set<Purpose>?,
        enabledLegitimatePurposesIds: Set<Purpose>?, disabledLegitimatePurposesIds: Set<Purpose>?,
        enabledVendorIds: Set<Vendor>?, disabledVendorIds: Set<Vendor>?,
        enabledLegitimateVendorIds: Set<Vendor>?, disabledLegitimateVendorIds: Set<Vendor>?,
        notify: Boolean, deviceNotStoredUrl: String?, apiEventsRepository: ApiEventsRepository, eventsRepository: EventDispatcher
    ): Boolean {
        // Snapshots of the previous state are taken before updateConsent changes the token; they
        // are sent as the legacy values in the API event.
        val legacyEnabledPurposeIds = getConsentToken().getEnabledPurposeIds()
        val legacyDisabledPurposeIds = getConsentToken().getDisabledPurposeIds()
        val legacyEnabledLegitimatePurposesIds = getConsentToken().getEnabledLegitimatePurposeIds()
        val legacyDisabledLegitimatePurposesIds = getConsentToken().getDisabledLegitimatePurposeIds()
        val legacyEnabledVendorIds = getConsentToken().getEnabledVendorIds()
        val legacyDisabledVendorIds = getConsentToken().getDisabledVendorIds()
        val legacyEnabledLegitimateVendorIds = getConsentToken().getEnabledLegitimateVendorIds()
        val legacyDisabledLegitimateVendorIds = getConsentToken().getDisabledLegitimateVendorIds()
        val plainEnabledPurposeIds = excludeRequiredPurposes(enabledPurposeIds)
        val plainDisabledPurposeIds = excludeRequiredPurposes(disabledPurposeIds)
        val plainEnabledLegIntPurposeIds = excludeRequiredPurposes(enabledLegitimatePurposesIds)
        val plainDisabledLegIntPurposeIds = excludeRequiredPurposes(disabledLegitimatePurposesIds)
        // Required purposes are stripped from purposes only; the vendor sets are passed
        // unfiltered.
        val hasBeenAdded: Boolean =
            getConsentToken().updateConsent(
                plainEnabledPurposeIds, plainDisabledPurposeIds,
                plainEnabledLegIntPurposeIds, plainDisabledLegIntPurposeIds,
                enabledVendorIds, disabledVendorIds,
                enabledLegitimateVendorIds, disabledLegitimateVendorIds
            )
        // Nothing is written unless the token actually changed.
        if (hasBeenAdded) {
            saveConsent(
                sharedPreferences, getConsentToken(), configurationRepository.iabVendorList,
                vendorRepository.getRestrictions(),
                languagesHelper.getCurrentLanguage()
            )
        }
        if (hasBeenAdded) {
            eventsRepository.dispatch(ConsentUpdatedEvent())
            val explicitEnabledPurposeIds = excludeRequiredPurposes(enabledPurposeIds)
            val explicitDisabledPurposeIds = excludeRequiredPurposes(disabledPurposeIds)
            val explicitEnabledLegIntPurposeIds = excludeRequiredPurposes(enabledLegitimatePurposesIds)
            val explicitDisabledLegIntPurposeIds = excludeRequiredPurposes(disabledLegitimatePurposesIds)
            // ConsentChangedEvent is dispatched on every change, but the API event only when
            // notify is set and a URL is given.
            if (notify && deviceNotStoredUrl != null) {
                apiEventsRepository.triggerConsentGivenEvent(
                    Purpose.collectIds(explicitEnabledPurposeIds), Purpose.collectIds(explicitDisabledPurposeIds),
                    Purpose.collectIds(explicitEnabledLegIntPurposeIds), Purpose.collectIds(explicitDisabledLegIntPurposeIds),
                    Vendor.getIds(enabledVendorIds), Vendor.getIds(disabledVendorIds),
                    Vendor.getIds(enabledLegitimateVendorIds), Vendor.getIds(disabledLegitimateVendorIds),
                    legacyEnabledPurposeIds, legacyDisabledPurposeIds,
                    legacyEnabledLegitimatePurposesIds, legacyDisabledLegitimatePurposesIds,
                    legacyEnabledVendorIds, legacyDisabledVendorIds,
                    legacyEnabledLegitimateVendorIds, legacyDisabledLegitimateVendorIds,
                    deviceNotStoredUrl
                )
            }
        }
        return hasBeenAdded
    }
}
