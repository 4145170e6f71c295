/*
 * Holds the consent SDK's process-wide state and its public entry points. initialize checks the
 * API key, marks the start and hands the rest of the setup to InitRunnable on the shared executor.
 * Until isReady is true, each query calls ensureInitialized first and throws SdkNotReadyException.
 * Ready callbacks either run at once or wait on the dispatcher, and the lock decides which. The
 * consent queries combine the location rule in hasUserChoice with the statuses stored in the
 * consent token.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import io.didomi.sdk.apiEvents.ApiEventsRepository
import io.didomi.sdk.remote.ConnectivityHelper
import kotlinx.coroutines.runBlocking

class ConsentSdk {

    /**
     * The logo drawable id shown by the consent screens; 0 for none.
     */
    @JvmField
    var logoResId: Int = 0

    /**
     * Like the other lateinit collaborators below, reading it before assignment throws
     * UninitializedPropertyAccessException, and no shown method of this class assigns any of them.
     */
    lateinit var apiEventsRepository: ApiEventsRepository

    lateinit var configManager: ConfigManager

    lateinit var connectivityHelper: ConnectivityHelper

    lateinit var consentManager: ConsentManager

    lateinit var configuration: SdkConfig

    lateinit var locationCountryResolver: LocationCountryResolver

    lateinit var languagesHelper: LanguagesHelper

    lateinit var languageManager: LocaleContextHolder

    lateinit var sharedPreferences: SharedPreferences

    /**
     * Nullable, unlike its neighbours: runBlockingSync returns without doing anything while it is
     * null.
     */
    var consentLoader: ConsentLoader? = null

    lateinit var consentStorage: ConsentStorage

    lateinit var fragmentController: FragmentController

    lateinit var uiController: UiProvider

    lateinit var notifier: ConsentChangeNotifier

    lateinit var userData: UserIdStore

    lateinit var consentData: ConsentData

    /**
     * The choices being made on the consent screens, shared by them.
     */
    lateinit var userChoicesRepository: UserChoicesInfoProvider

    /**
     * Guards the isReady check together with the queueing in addReadyListener, so each listener is
     * either queued or reported as ready, never both.
     */
    val lock: Any = Any()

    /**
     * Starts false and is not set by any method of this class; ensureInitialized reads it, and
     * addReadyListener reads it under lock.
     */
    var isReady: Boolean = false

    /**
     * Set before the background work starts, so a second initialize call logs a warning instead
     * of starting again.
     */
    var initStarted: Boolean = false

    val eventStorage: EventStorage = EventStorage()

    /**
     * Holds the CallbackListener wrappers that addReadyListener queues while the SDK is not ready.
     */
    @JvmField
    val dispatcher: EventDispatcher = EventDispatcher()

    /**
     * The single readiness gate that every public query goes through, often more than once per
     * call.
     */
    @Throws(SdkNotReadyException::class)
    fun ensureInitialized() {
        if (!isReady) {
            throw SdkNotReadyException()
        }
    }

    /**
     * For Java callers that catch nothing: throws the same SdkNotReadyException unchecked.
     */
    fun ensureReady() = ensureInitialized()

    /**
     * Runs the task on the module's executor; its exceptions are printed.
     */
    fun post(task: ThrowingRunnable<*>) {
        // The try/catch keeps the task's exception from escaping into the executor's worker
        // thread; it is only printed.
        ThreadPool.getInstance().executor.execute {
            try {
                task.call()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Called after the consent screens saved a choice; the change event itself comes from
     * ConsentManager.saveConsentAndNotify.
     */
    @Throws(SdkNotReadyException::class)
    fun onConsentUpdated() {
        // Only checks readiness, and throws SdkNotReadyException if it is not met.
        ensureInitialized()
    }

    /**
     * Sends a page view right away when the app's process is in the foreground; otherwise
     * registers PageViewLifecycleCallbacks, which carry the same trigger.
     */
    fun trackAppLaunch(application: Application) {
        fun isInForeground(application: Application): Boolean {
            val activityManager = application.getSystemService(Context.ACTIVITY_SERVICE)
            if (activityManager is ActivityManager) {
                // A null process list counts as not in the foreground.
                val tasks = activityManager.runningAppProcesses ?: return false
                val packageName = application.packageName
                for (task in tasks) {
                    // Both conditions must hold: a process named "com.app:remote" does not match
                    // the package "com.app", even when it is in the foreground.
                    if (task.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && task.processName == packageName) {
                        return true
                    }
                }
            }
            return false
        }

        if (isInForeground(application)) {
            apiEventsRepository.triggerPageViewEvent()
        } else {
            // Not in the foreground: hand the page view over to the lifecycle callbacks
            val callback = PageViewLifecycleCallbacks(application) {
                apiEventsRepository.triggerPageViewEvent()
            }
            application.registerActivityLifecycleCallbacks(callback)
        }
    }

    /**
     * Builds a snapshot of the current consent token and user data, then blocks the calling thread
     * until loader.load finishes; the listener is set before loading starts.
     */
    fun runBlockingSync() {
        val loader = consentLoader ?: return
        loader.listener = ConsentSyncListener(this)
        // The four ConsentChoices pair the enabled and disabled ids for purposes, legitimate
        // purposes, vendors and legitimate vendors, in that order; the consent string appears
        // twice, in the second and the second-to-last position.
        val params = ConsentLoaderParams(
            configManager.appConfiguration.getSyncConfiguration(),
            consentManager.getConsentToken().consentString,
            configuration.appId,
            configuration.getAgent(),
            configManager.apiKey,
            configuration.sdkVersion,
            configuration.getPlatform().getName(),
            configuration.sourceName,
            userData.userId,
            consentManager.getConsentToken().createdDate,
            consentManager.getConsentToken().lastSyncDate,
            ConsentChoices(
                consentManager.getConsentToken().getEnabledPurposeIds(),
                consentManager.getConsentToken().getDisabledPurposeIds()
            ),
            ConsentChoices(
                consentManager.getConsentToken().getEnabledLegitimatePurposeIds(),
                consentManager.getConsentToken().getDisabledLegitimatePurposeIds()
            ),
            ConsentChoices(
                consentManager.getConsentToken().getEnabledVendorIds(),
                consentManager.getConsentToken().getDisabledVendorIds()
            ),
            ConsentChoices(
                consentManager.getConsentToken().getEnabledLegitimateVendorIds(),
                consentManager.getConsentToken().getDisabledLegitimateVendorIds()
            ),
            consentManager.getConsentToken().consentString,
            consentManager.additionalConsentStore.build(consentManager)
        )
        // runBlocking suspends nothing: it holds the current thread until the coroutine completes.
        runBlocking {
            loader.load(params)
        }
    }

    @Deprecated("Deprecated")
    @Throws(SdkNotReadyException::class)
    fun isVendorEnabled(vendorId: String): Boolean? {
        // If consent is not required at this location, every vendor is reported as enabled.
        ensureInitialized()
        if (!hasUserChoice()) {
            return true
        } else {
            val vendorsById = consentManager.vendorRepository.vendorsById
            // A missing map or an unknown id gives UNKNOWN, which becomes null below.
            val vendor = if (vendorsById == null) null else VendorLookup.get(vendorsById, vendorId)
            val status = if (vendor == null) {
                ConsentStatus.UNKNOWN
            } else if (vendor.isAllowed()) {
                ConsentStatus.ENABLE
            } else {
                consentManager.getConsentToken().getVendorStatus(vendorId)
            }
            // This turns three states into Boolean?: ENABLE is true, DISABLE is false, and every
            // other status is null.
            return when (status) {
                ConsentStatus.ENABLE -> true
                ConsentStatus.DISABLE -> false
                else -> null
            }
        }
    }

    @Deprecated("Deprecated")
    @Throws(SdkNotReadyException::class)
    fun isPurposeEnabled(purposeId: String): Boolean? {
        ensureInitialized()
        if (!hasUserChoice()) {
            return true
        }
        // Same three-state mapping as isVendorEnabled, with the status taken from ConsentManager.
        val status = consentManager.getPurposeConsentStatus(purposeId)
        return when (status) {
            ConsentStatus.ENABLE -> true
            ConsentStatus.DISABLE -> false
            else -> null
        }
    }

    @Throws(SdkNotReadyException::class)
    fun notifyReady() {
        ensureInitialized()

        // Called only after the readiness check, so it throws rather than dispatching when the SDK
        // is not ready.
        dispatcher.addReadyListener(ReadyEvent())

        uiController.start()
    }

    @Deprecated("Deprecated")
    @Throws(Exception::class)
    fun initialize(application: Application, apiKey: String?, apiKeyOverride: String?, remoteUrl: String?, targetId: String?, localOnly: Boolean?) {
        // A null key throws here, before the initStarted check, so it fails even on a repeat call;
        // targetId fills two positions.
        val options = ConfigOptions(
            apiKey ?: throw Exception("Invalid Didomi API key"),
            null,
            remoteUrl,
            apiKeyOverride,
            localOnly,
            targetId,
            targetId
        )

        // Check whether the SDK is not already initializing
        if (initStarted) {
            ConsentLog.warning("Not initializing the SDK as it has already been initialized. The initialize() function should not be called more than once.")
        } else {
            // Obtain the current time
            TimeTracker.startTime = System.currentTimeMillis()
            TimeTracker.lastTime = TimeTracker.startTime

            // Check the API key
            if (options.apiKey.trim().length != 36) {
                throw Exception("Invalid Didomi API key")
            }

            // Set on the caller's thread before the background work is queued, so a second call
            // made while InitRunnable runs only logs the warning.
            initStarted = true

            // Execute the remaining of the initialization in the background
            ThreadPool.getInstance().executor.execute(
                InitRunnable(this, application, options)
            )
        }
    }

    @Throws(SdkNotReadyException::class)
    fun hasUserChoice(): Boolean {
        // The result is true for a country in the GDPR list. It is also true anywhere when consent
        // is required everywhere, and true with a null country when the unknown-country flag is
        // set. Example: country "US" unlisted with both flags off gives false.
        ensureInitialized()

        // Required for the listed countries, everywhere when so configured,
        // or while the country is unknown when so configured
        if (!CollectionUtils.contains(
                locationCountryResolver.configurationRepository.translations.getGdprCountryCodes(),
                locationCountryResolver.countryCode
            )
        ) {
            if (!configManager.appConfiguration.app.isConsentRequiredEverywhere()) {
                if (locationCountryResolver.countryCode == null) {
                    if (configManager.appConfiguration.app.isConsentRequiredWhenCountryUnknown()) {
                        return true
                    }
                }
                return false
            }
        }

        return true
    }

    @Throws(SdkNotReadyException::class)
    fun shouldUpdateConsent(): Boolean {
        ensureInitialized()
        // Consent part: it is skipped (false) when consent is not required here or consentData has
        // no vendors at all. The vendor count is taken before the TCF filtering below.
        val consentMissing = if (!hasUserChoice() || consentData.vendors.size == 0) {
            false
        } else {
            val manager = consentManager
            // In TCF mode consent is asked for the consent purposes and vendors only; leg-int-only
            // ones are checked below.
            val tcf = configManager.isEnabled()
            val purposes = if (tcf) consentData.getConsentedPurposes() else consentData.purposes
            val vendors = if (tcf) consentData.getVendorsWithConsent() else consentData.vendors
            // Any purpose or vendor still UNKNOWN in the token is enough; empty lists give false.
            purposes.any { manager.getPurposeConsentStatus(it.getId()) == ConsentStatus.UNKNOWN } ||
                vendors.any {
                    manager.getConsentToken().getVendorStatus(it.getId()) == ConsentStatus.UNKNOWN
                }
        }
        // Returns early, so legitimate-interest statuses are only checked once every consent
        // choice exists.
        if (consentMissing) {
            return true
        }

        ensureInitialized()
        // This part runs only in TCF mode, and only when some vendor relies on legitimate
        // interest.
        val legitimateInterestMissing = if (!hasUserChoice()
            || consentData.getVendorsWithLegInt().size == 0
            || !configManager.isEnabled()
        ) {
            false
        } else {
            val manager = consentManager
            val purposes = consentData.getLegIntPurposes()
            val vendors = consentData.getVendorsWithLegInt()
            purposes.any { purpose ->
                val purposeId = purpose.getId()
                // A purpose missing from the vendor repository is the only way this branch yields
                // UNKNOWN. With flag 1 set, or for a required purpose, it is ENABLE. Otherwise the
                // token status maps to DISABLE or ENABLE, never UNKNOWN.
                val purposeStatus = if (manager.vendorRepository.getPurpose(purposeId) == null) {
                    ConsentStatus.UNKNOWN
                } else if (!manager.configurationRepository.appConfiguration.app.advancedSettings.flags.contains(1)
                    && !manager.isRequiredPurpose(purposeId)
                ) {
                    val token = manager.getConsentToken()
                    val tokenStatus = if (token.enabledLegitimatePurposes.containsKey(purposeId)) {
                        ConsentStatus.ENABLE
                    } else if (token.disabledLegitimatePurposes.containsKey(purposeId)) {
                        ConsentStatus.DISABLE
                    } else {
                        ConsentStatus.UNKNOWN
                    }
                    // Only an explicit objection disables a legitimate interest purpose
                    if (tokenStatus == ConsentStatus.DISABLE) ConsentStatus.DISABLE else ConsentStatus.ENABLE
                } else {
                    ConsentStatus.ENABLE
                }
                purposeStatus == ConsentStatus.UNKNOWN
            } || vendors.any { vendor ->
                val token = manager.getConsentToken()
                val vendorId = vendor?.getId()
                // A legitimate-interest vendor found in neither token map counts as missing, so it
                // alone makes the result true.
                val vendorStatus = if (token.enabledLegitimateVendors.containsKey(vendorId)) {
                    ConsentStatus.ENABLE
                } else if (token.disabledLegitimateVendors.containsKey(vendorId)) {
                    ConsentStatus.DISABLE
                } else {
                    ConsentStatus.UNKNOWN
                }
                vendorStatus == ConsentStatus.UNKNOWN
            }
        }
        return legitimateInterestMissing
    }

    @Throws(Exception::class)
    fun addReadyListener(listener: ThrowingRunnable<*>) {
        // The check and the enqueue happen together under lock, and the callback itself runs
        // outside it.
        val ready = synchronized(lock) {
            if (isReady) {
                true
            } else {
                // Add the listener to the list of listeners to be notified once the SDK is ready
                dispatcher.listeners.add(CallbackListener(listener))
                false
            }
        }
        if (ready) {
            // An immediate call runs on the caller's thread and its exception propagates; queued
            // listeners go through CallbackListener, which prints the exception instead.
            listener.call()
        }
    }

    @Throws(SdkNotReadyException::class)
    fun isConsentRequired(): Boolean {
        ensureInitialized()
        // Only relevant when shouldUpdateConsent finds something missing; otherwise no consent is
        // required.
        if (shouldUpdateConsent()) {
            val maxAgeDays = consentManager.configurationRepository.appConfiguration.getConsentConfiguration().getMaxAgeDays()
            val lastSyncDate = consentManager.getConsentToken().lastSyncDate
            // Whole days elapsed since the last sync
            val elapsedDays = ((System.currentTimeMillis() - lastSyncDate.time) / 86400000L).toInt()
            if (elapsedDays < maxAgeDays) {
                val manager = consentManager
                // The token counts as holding choices when any of these six sets is non-empty; the
                // legitimate-interest vendor sets are not part of this test.
                val hasChoices = !(manager.getConsentToken().getDisabledVendorIds().isEmpty()
                    && manager.getConsentToken().getDisabledPurposeIds().isEmpty()
                    && manager.getConsentToken().getEnabledPurposeIds().isEmpty()
                    && manager.getConsentToken().getEnabledVendorIds().isEmpty()
                    && manager.getConsentToken().enabledLegitimatePurposes.isEmpty()
                    && manager.getConsentToken().disabledLegitimatePurposes.isEmpty())
                if (hasChoices) {
                    return false
                }
            }
            // Returned when the last sync is too old or the token holds none of the listed
            // choices.
            return true
        }
        return false
    }

    @Throws(SdkNotReadyException::class)
    fun showPreferences(activity: FragmentActivity?) {
        ensureInitialized()
        // Readiness is checked before the null test here, so a null activity still throws while
        // the SDK is not ready.
        if (activity == null) {
            ConsentLog.warning("Activity passed to showPreferences is null")
            return
        }
        ensureInitialized()
        uiController.showPreferences(activity, false)
    }

    @Throws(SdkNotReadyException::class)
    fun showPreferencesSection(activity: FragmentActivity?, section: String) {
        // Unlike showPreferences, the null test comes before the readiness check, so a null
        // activity only logs, even before the SDK is ready.
        if (activity == null) {
            ConsentLog.warning("Activity passed to showPreferences is null")
            return
        }
        // Only the exact text "vendors" opens the vendors view; any other section, such as
        // "Vendors", opens the default view.
        val showVendors = section.contentEquals("vendors")
        ensureInitialized()
        uiController.showPreferences(activity, showVendors)
    }

    @Throws(SdkNotReadyException::class)
    fun setLanguage(languageCode: String) {
        ensureInitialized()
        var languageUpdated = false
        // Two checks apply: first the raw code's format, then the locale that findLanguage
        // resolves from preferred languages and default countries.
        if (!LanguageCodeValidator.isValid(languageCode)) {
            ConsentLog.error("Error, language '$languageCode' doesn't fit the requested format")
        } else {
            val preferredLanguages = languagesHelper.getPreferredLanguages()
            val languages = languagesHelper.configRepository.translations?.getLanguages()
            val countrySuffix = languages?.getDefaultCountries()
            val validLocale = LocaleHelper.findLanguage(
                preferredLanguages,
                countrySuffix,
                LocaleHelper.parseLocale(languageCode)
            )
            // First check if the language is supported
            if (LanguageCodeValidator.isValid(validLocale)) {
                try {
                    // Try to set the language
                    languagesHelper.setCurrentLocale(LocaleHelper.parseLocale(validLocale))

                    languageUpdated = true
                } catch (exception: Exception) {
                    ConsentLog.error("Error, language '$validLocale' is not supported.")
                    languagesHelper.loadDistributedTexts()
                    languagesHelper.updateLanguage()
                }
            } else {
                ConsentLog.error("Error, language '$languageCode' is not supported or not enabled.")
            }
        }
        if (languageUpdated) {
            val consentData = this.consentData
            val languagesHelper = this.languagesHelper

            // Renames only custom purposes whose id is already present in purposesById; any other
            // id is skipped.
            for (purpose in consentData.config.appConfiguration.app.customPurposes) {
                val internalPurpose = consentData.purposesById.get(purpose.getId())

                if (internalPurpose != null) {
                    internalPurpose.setName(languagesHelper.getTranslation(purpose.getName()))
                    internalPurpose.setDescription(languagesHelper.getTranslation(purpose.getDescription()))
                }
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE_LOCK: Any = Any()

        /**
         * Volatile, so another thread that sees a non-null instance outside the lock sees a fully
         * built object.
         */
        @Volatile
        @JvmField
        var instance: ConsentSdk? = null

        @JvmStatic
        fun getInstance(): ConsentSdk {
            // Double-checked locking: the lock is taken only while instance is null, and the
            // second check stops two racing threads from each creating one.
            if (instance == null) {
                synchronized(INSTANCE_LOCK) {
                    if (instance == null) {
                        instance = ConsentSdk()
                    }
                }
            }
            return instance!!
        }
    }
}
