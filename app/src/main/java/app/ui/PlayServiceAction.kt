/*
 * Starts PlayerService with the track, its type and its typeName attached as intent extras.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService
import kotlin.jvm.internal.Lambda

class PlayServiceAction(
        private val song: TracksInfo,
        private val type: String,
        private val typeName: String
) : Lambda<Unit>(1), (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        val playIntent = Intent(activity, PlayerService::class.java)
        // The service looks these extras up by key, so the key strings must stay unchanged.
        playIntent.putExtra("songObjectToPlayed", song)
        playIntent.putExtra("type", type)
        playIntent.putExtra("typeName", typeName)
        // From API 26, a service started this way must call startForeground shortly after
        // starting. Older versions use plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(playIntent)
        } else {
            activity.startService(playIntent)
        }
    }
}
