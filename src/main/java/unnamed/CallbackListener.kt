package unnamed

/**
 * A [NoOpEventListener] that invokes [listener] once the SDK is initialized and prints any exception it throws.
 */
class CallbackListener(
    private val listener: ThrowingRunnable<*>
) : NoOpEventListener() {

    /**
     * Exceptions from the callback are printed and swallowed, so onEvent never propagates them.
     */
    override fun onEvent(event: SdkInitializedEvent) {
        try {
            // Invoke the callback
            listener.call()
        } catch (exception: Exception) {
            // Log the exception
            exception.printStackTrace()
        }
    }
}
