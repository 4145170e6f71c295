package unnamed

/**
 * Synchronises the consent with a remote store; the module runs it only when one is set.
 */
interface ConsentLoader {
    var listener: ConsentSyncListener?

    suspend fun load(params: ConsentLoaderParams)
}

/**
 * What a consent sync sends.
 */
class ConsentLoaderParams(
    val config: SyncConfig?, val consentString: String?, val appId: String, val agent: String,
    val apiKey: String, val sdkVersion: String, val deviceType: String, val sourceName: String,
    val userId: String, val created: java.util.Date, val lastSync: java.util.Date,
    val purposes: ConsentChoices, val purposesLegInt: ConsentChoices, val vendors: ConsentChoices,
    val vendorsLegInt: ConsentChoices, val tcfConsent: String?, val additionalConsent: String?
)

class ConsentChoices(val enabled: Set<String>, val disabled: Set<String>)

/**
 * Receives the outcome of a consent sync for the module.
 */
class ConsentSyncListener(val manager: ConsentSdk)
