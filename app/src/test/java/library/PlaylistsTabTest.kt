/*
 * Checks the playlists list (home slot 4): the three built-in lists always come first, followed by
 * the user's playlists, each showing its song count. It also covers creating a playlist, the name
 * rules, and the popup options that open, rename and delete a playlist. playlists() seeds a
 * library of four songs, a playlist "Road" holding one song, and one play of another song before
 * home opens, so every count is known. Changes are checked both in the database through
 * MusicDataAccess and in the visible rows.
 */
package library

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.TrackSelectFragment
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksPlayedHistory
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AlbumArtistDetails
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.HomeScreen
import dao.MusicDataAccess
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import playback.runService
import playback.sendControl
import playback.startIntent
import testutil.Device
import testutil.await
import testutil.idleMain
import testutil.openHome
import testutil.passTapGate
import testutil.repository
import testutil.row
import testutil.scanLibrary
import testutil.waitFor

/** The playlists tab (pager slot 4): the built-in lists and the user's playlists, and their jobs. */
@RunWith(RobolectricTestRunner::class)
class PlaylistsTabTest {

    @get:Rule
    val device = Device()

    private val dao get() = GlobalContext.get().get<MusicDataAccess>()

    /** The tab on the library with playlist "Road" holding one song, and one song played once. */
    private fun playlists(): Pair<HomeScreen, RecyclerView> {
        device.library()
        val songs = scanLibrary()
        repository().createPlaylist("Road")
        repository().addTrackToPlaylist("Road", songs[0])
        repository().insertTrackInHistory(songs[1], EnumsMediaPlayer.TRACKS.value, "", 1)
        // The repository writes must finish before home opens, because the tab reads its counts
        // only when it loads.
        idleMain()
        val home = openHome(4)
        return home to home.findViewById(R.id.playListsRecycler)
    }

    /**
     * Produces a row as "name: count", for example "Road: 1 songs".
     */
    private fun RecyclerView.rowText(position: Int) =
        row(position).let { it.findViewById<TextView>(R.id.playListName).text.toString() + ": " + it.findViewById<TextView>(R.id.playListTotalSongs).text }

    /**
     * Types the name and confirms it with btn2, the same dialog used for both create and rename.
     */
    private fun nameDialog(name: String) = ShadowDialog.getLatestDialog().apply {
        findViewById<EditText>(R.id.editText).setText(name)
        findViewById<TextView>(R.id.btn2).performClick()
    }

    private fun popupOption(id: Int) =
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<TextView>(id)

    @Test
    fun listsTheBuiltInListsAndTheUserPlaylistsWithCountsAndOpensABuiltIn() {
        val (home, recycler) = playlists()

        // The built-in counts come from the library (4) and from the single history entry (1
        // each).
        assertEquals(
            listOf("Recently added: 4 songs", "Most played: 1 songs", "Recently played: 1 songs", "Road: 1 songs"),
            (0..3).map { recycler.rowText(it) })

        passTapGate()
        recycler.row(0).performClick()
        val details = shadowOf(home).nextStartedActivity
        assertEquals(AlbumArtistDetails::class.java.name, details.component!!.className)
        assertEquals(EnumsMediaPlayer.RECENTLY_ADDED.value, details.getStringExtra("artistAlbumType"))
    }

    @Test
    fun theBuiltInListsShowWhileTheUserHasNoPlaylist() {
        device.library()
        val recycler = openHome(4).findViewById<RecyclerView>(R.id.playListsRecycler)

        assertEquals(View.VISIBLE, recycler.visibility)
        // The list stays visible and keeps the built-in rows with zero counts even when the user
        // has no playlist.
        assertEquals(listOf("Recently added: 4 songs", "Most played: 0 songs", "Recently played: 0 songs"), (0..2).map { recycler.rowText(it) })
    }

    @Test
    fun aTrackPlayedTwiceStandsOnceInThePlayedListsAndIsCountedOnce() {
        device.library()
        val songs = scanLibrary()
        // Waits until the history counter of the track reaches the expected number of plays, read
        // through the repository's callback.
        fun played(track: TracksInfo, times: Int) =
            waitFor { await<Int> { repository().getSongCounterFromHistory(track.songPath, it) } == times }
        // The first song starts the service, and each later song is sent as a play-new command
        // from the tracks list.
        runService(startIntent(songs[0]))
        played(songs[0], 1)
        for ((track, times) in listOf(songs[1] to 1, songs[1] to 2, songs[2] to 1)) {
            sendControl(EnumsMediaPlayer.PLAY_NEW_MUSIC.value, track, source = EnumsMediaPlayer.TRACKS.value)
            played(track, times)
        }

        val mostPlayed = await<List<TracksPlayedHistory>> { repository().getMostPlayedSongs(it) }.map { it.songPath }
        // songs[1], with two plays, ranks first, yet the three tracks produce only three entries.
        assertEquals(songs[1].songPath, mostPlayed[0])
        assertEquals(songs.take(3).map { it.songPath }.toSet(), mostPlayed.toSet())
        assertEquals(3, mostPlayed.size)
        // Recently played is newest first, and the twice-played songs[1] appears there once.
        assertEquals(listOf(songs[2], songs[1], songs[0]).map { it.songPath },
            await<List<TracksPlayedHistory>> { repository().getRecentlyPlayedSongs(it) }.map { it.songPath })
        val recycler = openHome(4).findViewById<RecyclerView>(R.id.playListsRecycler)
        assertEquals(listOf("Most played: 3 songs", "Recently played: 3 songs"), (1..2).map { recycler.rowText(it) })
    }

    @Test
    fun createsAPlaylistAndAddsTheTracksPickedForIt() {
        val (home, recycler) = playlists()

        // The create button is reached through the view of row 0.
        recycler.row(0).findViewById<View>(R.id.createPlaylist).performClick()
        nameDialog("Mix")
        idleMain()

        assertEquals(true, dao.playlistExists("Mix"))
        val picker = home.supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.FRAGMENT_OPENED.value) as TrackSelectFragment
        assertEquals("Mix", picker.requireArguments().getString("playListName"))
        val tracks = picker.requireView().findViewById<RecyclerView>(R.id.tracksRecyclerview)
        tracks.row(0).performClick()
        tracks.row(2).performClick()
        picker.requireView().findViewById<View>(R.id.selectTracksBtn).performClick()
        // Picks rows 0 and 2, then waits for the inserts before counting them.
        idleMain(800)

        assertEquals(2, dao.getTracksInPlaylist("Mix").size)
        // The new playlist appears after "Road", at row 4.
        assertEquals("Mix: 2 songs", recycler.rowText(4))
    }

    @Test
    fun aBuiltInListNameIsNotTakenForANewPlaylist() {
        val (_, recycler) = playlists()

        recycler.row(0).findViewById<View>(R.id.createPlaylist).performClick()
        // The name matches the built-in "Most played" in every letter except case and is refused,
        // so the row count stays at 4.
        nameDialog("most played")
        idleMain()

        assertFalse(dao.playlistExists("most played"))
        assertEquals(4, recycler.adapter!!.itemCount)
    }

    @Test
    fun opensRenamesAndDeletesAPlaylistFromItsOptions() {
        val (home, recycler) = playlists()

        passTapGate()
        // Row 3 is "Road". On this screen the play option opens its details with type "5".
        recycler.row(3).findViewById<View>(R.id.trackOptions).performClick()
        popupOption(R.id.play).performClick()
        val details = shadowOf(home).nextStartedActivity
        assertEquals(listOf("5", "Road"), listOf(details.getStringExtra("artistAlbumType"), details.getStringExtra("artistAlbumName")))

        recycler.row(3).findViewById<View>(R.id.trackOptions).performClick()
        // The openAlbum option renames here, and its tracks move with it to the new name.
        popupOption(R.id.openAlbum).performClick()
        nameDialog("Trip")
        idleMain()
        assertEquals(listOf(true, false), listOf(dao.playlistExists("Trip"), dao.playlistExists("Road")))
        assertEquals(1, dao.getTracksInPlaylist("Trip").size)
        // The list refreshes asynchronously after the rename.
        waitFor { recycler.rowText(3) == "Trip: 1 songs" }

        recycler.row(3).findViewById<View>(R.id.trackOptions).performClick()
        // The addToPlaylist option deletes the playlist here, leaving only the three built-in
        // rows.
        popupOption(R.id.addToPlaylist).performClick()
        idleMain()
        assertFalse(dao.playlistExists("Trip"))
        assertEquals(3, recycler.adapter!!.itemCount)
    }
}
