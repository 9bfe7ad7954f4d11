package app.callbacks

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

import java.util.ArrayList

/** Adds the song path of every track except the most recent one to [songPaths]. */
class SongPathCollector(
    private val tracks: List<TracksInfo>,
    private val songPaths: ArrayList<String>
) : (RecentTrack?) -> Unit {
    override fun invoke(lastTrack: RecentTrack?): Unit {
        for (i in tracks.indices) {
            // Every track sharing the recent track's path is skipped, not just the first one; a
            // null recent track skips nothing.
            if (lastTrack != null && lastTrack.songPath == tracks[i].songPath) {
                continue
            }
            songPaths.add(tracks[i].songPath)
        }
        return Unit
    }
}
