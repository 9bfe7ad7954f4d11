package app.ui

import app.common.ActivityUtils
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksPlayedHistory
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayerInt

/**
 * Processes play history loading results, populating the visible search list.
 * <p>
 * Iterates over loaded {@link TracksPlayedHistory} records, converting each to a
 * {@link TracksInfo} and adding it to the search items list. Then applies the
 * updated list to the adapter in play list view mode.
 *
 * @see SearchFragment
 */
class PlayedHistoryCallback
constructor(val searchFragment: SearchFragment): Function1<List<TracksPlayedHistory>, Unit> {

    override fun invoke(
        list: List<TracksPlayedHistory>
    ): Unit {


        // Entries are appended without clearing searchItems first, so each call adds its records
        // again after any existing ones.
        for (track in list) {

            val tracksInfo: TracksInfo = ActivityUtils.toTracksInfo(track)

            searchFragment.tracks.add(tracksInfo)

        }

        // The adapter is refreshed once after the loop. An empty list still triggers a refresh.
        searchFragment.searchRowAdapter.setTracks(
            searchFragment.tracks, EnumsMediaPlayerInt.VIEW_PLAY_LIST.value, false
        )

    }

}
