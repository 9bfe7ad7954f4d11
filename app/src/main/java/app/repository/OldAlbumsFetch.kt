package app.repository

import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.SongAlbumsInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

// Queries in this scope and hands the result to the callback on the main thread.
fun CoroutineScope.OldAlbumsFetch(appRepository: AppRepository, callback: (List<SongAlbumsInfo>)->Unit) {
    // Both coroutines are children of this scope, so cancelling it stops the query and the
    // delivery alike.
    val deferred = async { OldAlbumsQuery(appRepository) }
    launch(Dispatchers.Main) { OldAlbumsDelivery(callback,deferred) }
}
