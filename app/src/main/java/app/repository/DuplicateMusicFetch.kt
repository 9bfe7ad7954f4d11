package app.repository

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

// Queries in this scope and hands the result to the callback on the main thread.
fun CoroutineScope.DuplicateMusicFetch(appRepository: AppRepository, callback: (List<TracksInfo>)->Unit) {
    // The query runs in this scope's own context; the Main coroutine below only waits for it.
    val deferred = async { DuplicateMusicQuery(appRepository) }
    launch(Dispatchers.Main) { DuplicateMusicDelivery(callback,deferred) }

}
