package app.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class DeviceMusicScope(
    private val scope: CoroutineScope,
    private val callback: (Boolean) -> Unit
) {
    // Computes the result in the scope and hands it to the callback on the main thread.
    fun run() {
        scope.run {
            // The work starts before the main-thread launch, so it runs while that coroutine is
            // suspended in await.
            val deferred = async { DeviceMusicTask().run() }
            launch(Dispatchers.Main) {
                DeviceMusicAwait(callback, deferred)
                    .run()
            }
        }
    }
}
