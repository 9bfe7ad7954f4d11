package app.ui

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Shows the loading state of [TracksFragment] and starts loading in the background. */
class LoadTracksAction(
    private val host: TracksFragment,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        host.setLoadingState(true, false)
        val viewModel = host.viewModel
        val onLoaded = TracksLoadedCallback(host)
        val repository = viewModel.repository
        // Loading runs on Dispatchers.IO in a new, unowned CoroutineScope, so it is not cancelled
        // when the fragment goes away. Results go to TracksLoadedCallback.
        CoroutineScope(Dispatchers.IO).launch {
            repository.getMusicFromDb(onLoaded)
        }
    }
}
