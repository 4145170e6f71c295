@file:JvmName("FlowCollectors")

package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects [flow] on the main thread while [owner] lives, calling [onValue] with each value; the
 * returned job is cancelled when the owner is destroyed or by the caller.
 */
fun collectInScope(owner: LifecycleOwner, flow: Flow<Boolean>, onValue: (Boolean) -> Any?): Job {
    val job = CoroutineScope(Dispatchers.Main.immediate).launch {
        flow.collect { onValue(it) }
    }
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) job.cancel()
    })
    return job
}
