package app.ui

import app.common.ActivityUtils
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksPlayedHistory
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayerInt

/**
 * Processes loaded play history records into the search items list.
 * <p>
 * Converts each {@link TracksPlayedHistory} entry to a {@link TracksInfo}
 * via {@link ActivityUtils#toTracksInfo}, appends them to the list, and
 * refreshes the adapter to display the history in play list view mode.
 *
 * @see ActivityUtils#toTracksInfo(TracksPlayedHistory)
 */
class PlayedHistoryLoadCallback
constructor(val searchFragment: SearchFragment): Function1<List<TracksPlayedHistory>, Unit> {

    override fun invoke(list: List<TracksPlayedHistory>): Unit {


        // Records are added to the end of the current searchItems in the order given. The list is
        // not cleared first.
        for (track in list) {

            val tracksInfo: TracksInfo = ActivityUtils.toTracksInfo(track)

            searchFragment.tracks.add(tracksInfo)


        }

        // One adapter update follows the loop, and it runs even when no records were loaded.
        searchFragment.searchRowAdapter.setTracks(

            searchFragment.tracks, EnumsMediaPlayerInt.VIEW_PLAY_LIST.value, false
        )

    }

}
