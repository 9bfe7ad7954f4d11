/*
 * Checks the details screen that lists the tracks of one album, artist, folder, playlist or
 * built-in list, together with its play, shuffle, popup-option, delete and now-playing-bar
 * actions. details() scans the seeded library once per test and opens the screen with the type and
 * name extras that the tabs send. Player starts are compared through played(), which reduces an
 * intent to its target class, type, type name and song path. Popup options are found by view id in
 * the latest popup window, and the same ids mean different actions on different screens.
 */
package library

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.PreferenceHelper
import app.ui.SearchFragment
import app.ui.TrackSelectFragment
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AddToScreen
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AlbumArtistDetails
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import dao.MusicDataAccess
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import testutil.Device
import testutil.idleMain
import testutil.repository
import testutil.row
import testutil.scanLibrary
import testutil.waitFor

/** The details screen of an album, artist, folder, playlist or built-in list, as the tabs start it. */
@RunWith(RobolectricTestRunner::class)
class AlbumArtistDetailsTest {

    @get:Rule
    val device = Device()

    /**
     * Tests that seed extra data scan the library themselves and set this field first; details()
     * fills it only when it is still unset, so it never scans twice.
     */
    private lateinit var songs: List<TracksInfo>
    private val dao get() = GlobalContext.get().get<MusicDataAccess>()

    private fun details(type: EnumsMediaPlayer, name: String): Pair<AlbumArtistDetails, RecyclerView> {
        if (!::songs.isInitialized) songs = device.library().let { scanLibrary() }
        val intent = Intent(RuntimeEnvironment.getApplication(), AlbumArtistDetails::class.java)
            .putExtra("artistAlbumType", type.value).putExtra("artistAlbumName", name).putExtra("artistAlbumThumb", "")
        val screen = Robolectric.buildActivity(AlbumArtistDetails::class.java, intent).setup().get()
        idleMain()
        return screen to screen.findViewById(R.id.tracksRecycler)
    }

    /**
     * Reads the title view of every adapter position, which gives the list in the order it is
     * shown.
     */
    private fun RecyclerView.titles() = (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(R.id.trackTitle).text.toString() }

    /**
     * The option ids belong to the shared popup layout, so they can mean a different action on
     * this screen; for example, removeFromFavourite removes a track from the playlist.
     */
    private fun popupOption(id: Int) =
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<TextView>(id)

    /**
     * Reduces a player start to four values so that a single assert checks the target, the source
     * type, the source name and the chosen track.
     */
    private fun Intent.played() = listOf(
        component!!.className, getStringExtra("type"), getStringExtra("typeName"),
        (getSerializableExtra("songObjectToPlayed") as TracksInfo).songPath
    )

    @Test
    fun listsAnAlbumAndPlaysOneTrackAllOrShuffled() {
        val (screen, recycler) = details(EnumsMediaPlayer.ALBUM, "First")
        // The expected order is the title sorted case-insensitively, which is how the screen
        // orders an album.
        val first = songs.filter { it.songAlbum == "First" }.sortedBy { it.songTitle.lowercase() }

        assertEquals("First", screen.findViewById<TextView>(R.id.albumArtistName).text)
        assertEquals(first.map { it.songTitle }, recycler.titles())

        recycler.row(1).performClick()
        // Tapping row 1 plays that track, with the album passed as type "1" and its name.
        assertEquals(listOf(PlayerScreen::class.java.name, "1", "First", first[1].songPath), shadowOf(screen).nextStartedActivity.played())

        screen.findViewById<View>(R.id.playAllBtn).performClick()
        // Play all starts from the first track in the list order.
        assertEquals(listOf(PlayerScreen::class.java.name, "1", "First", first[0].songPath), shadowOf(screen).nextStartedActivity.played())

        recycler.row(0).findViewById<View>(R.id.filterTextview).performClick()
        assertEquals("First", shadowOf(screen).nextStartedActivity.getStringExtra("typeName"))
        // The shuffle control on the first row turns shuffle on in the shared preferences as it
        // starts playback.
        assertEquals(EnumsMediaPlayer.SHUFFLE.value, GlobalContext.get().get<PreferenceHelper>().getString(EnumsMediaPlayer.SHUFFLE_PREFERENCE.value))
    }

    @Test
    fun theBuiltInListsShowRecentlyAddedAndPlayedTracks() {
        songs = device.library().let { scanLibrary() }
        // One play of songs[2] fills both played lists, while recently added shows all four
        // scanned songs.
        repository().insertTrackInHistory(songs[2], EnumsMediaPlayer.TRACKS.value, "", 1)
        idleMain()

        assertEquals(4, details(EnumsMediaPlayer.RECENTLY_ADDED, EnumsMediaPlayer.RECENTLY_ADDED.value).second.adapter!!.itemCount)
        assertEquals(listOf(songs[2].songTitle), details(EnumsMediaPlayer.RECENTLY_PLAYED, EnumsMediaPlayer.RECENTLY_PLAYED.value).second.titles())
        val (screen, mostPlayed) = details(EnumsMediaPlayer.MOST_PLAYED, EnumsMediaPlayer.MOST_PLAYED.value)
        assertEquals(listOf(songs[2].songTitle), mostPlayed.titles())
        mostPlayed.row(0).performClick()
        // For Most Played, the list's own value is passed as both the type and the type name.
        assertEquals(listOf(PlayerScreen::class.java.name, "Most Played", "Most Played", songs[2].songPath), shadowOf(screen).nextStartedActivity.played())
    }

    @Test
    fun aPlaylistDropsARemovedTrackAndOpensThePickerToAddTracks() {
        songs = device.library().let { scanLibrary() }
        repository().createPlaylist("Road")
        // The two tracks are added in order, and the screen keeps that order.
        songs.take(2).forEach { repository().addTrackToPlaylist("Road", it) }
        val (screen, recycler) = details(EnumsMediaPlayer.PLAYLISTS, "Road")
        assertEquals(songs.take(2).map { it.songTitle }, recycler.titles())

        recycler.row(0).findViewById<View>(R.id.trackOptions).performClick()
        // Removing the track updates both the database and the visible list, and the remaining
        // track keeps its place.
        popupOption(R.id.removeFromFavourite).performClick()
        idleMain()
        assertEquals(listOf(songs[1].songPath), dao.getTracksInPlaylist("Road").map { it.songPath })
        assertEquals(listOf(songs[1].songTitle), recycler.titles())

        screen.findViewById<View>(R.id.addTracksBtn).performClick()
        idleMain()
        // The picker opens under the opened-fragment tag in the screen's container and receives
        // the playlist name as an argument.
        val picker = screen.supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.FRAGMENT_OPENED.value) as TrackSelectFragment
        assertEquals("Road", picker.requireArguments().getString("playListName"))
        assertEquals(R.id.fragmentContainer, picker.id)
    }

    @Test
    fun deletingTheFirstTrackShowsTheShuffleHeaderOnTheNextOne() {
        val (screen, recycler) = details(EnumsMediaPlayer.ALBUM, "First")

        recycler.row(0).findViewById<View>(R.id.trackOptions).performClick()
        popupOption(R.id.delete).performClick()
        // The delete request goes out as an intent-sender request, and it is sent asynchronously,
        // so the test waits for it.
        waitFor { shadowOf(screen).lastIntentSenderRequest != null }
        val request = shadowOf(screen).lastIntentSenderRequest
        // The system's confirmation (the MediaStore stand-in's), answered "Delete".
        Robolectric.buildActivity(stubs.mediastore.MediaDeleteRequestActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        // Answering Delete in the MediaStore confirmation dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleMain()
        // The activity result is handed back with the original request code; the row is removed
        // only after this result arrives.
        shadowOf(screen).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null)
        waitFor { recycler.adapter!!.itemCount == 1 }
        // The album had two tracks, so one remains, and it now carries the shuffle header that the
        // deleted first row had.
        assertEquals(View.VISIBLE, recycler.row(0).findViewById<View>(R.id.playingClipLayout).visibility)
    }

    @Test
    fun addsATrackToANewPlaylistAndRenamesATrackFromItsOptions() {
        val (screen, recycler) = details(EnumsMediaPlayer.ARTIST, "Bob")
        val bob = songs.filter { it.songArtist == "Bob" }.sortedBy { it.songTitle.lowercase() }

        recycler.row(0).findViewById<View>(R.id.trackOptions).performClick()
        // Add to opens AddToScreen for a result; choosing "create playlist" there returns to this
        // screen, which then shows the name dialog.
        popupOption(R.id.addTo).performClick()
        val request = shadowOf(screen).nextStartedActivity
        assertEquals(AddToScreen::class.java.name, request.component!!.className)
        val addTo = Robolectric.buildActivity(AddToScreen::class.java, request).setup().get()
        addTo.findViewById<TextView>(R.id.createPlaylistText).performClick()
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, shadowOf(addTo).resultIntent)
        ShadowDialog.getLatestDialog().apply {
            findViewById<EditText>(R.id.editText).setText("Solo")
            // btn2 confirms the typed name, which creates "Solo" holding Bob's first track.
            findViewById<TextView>(R.id.btn2).performClick()
        }
        idleMain()
        assertEquals(listOf(bob[0].songPath), dao.getTracksInPlaylist("Solo").map { it.songPath })

        recycler.row(1).findViewById<View>(R.id.trackOptions).performClick()
        popupOption(R.id.rename).performClick()
        idleMain()
        ShadowDialog.getLatestDialog().apply {
            findViewById<EditText>(R.id.editText).setText("Renamed")
            findViewById<TextView>(R.id.btn2).performClick()
        }
        idleMain()
        // Titles are file names here: the file is renamed and the row shows the new name.
        assertEquals(true, java.io.File(device.music, "Jazz/Renamed.wav").exists())
        assertEquals("Renamed.wav", recycler.row(1).findViewById<TextView>(R.id.trackTitle).text.toString())
    }

    @Test
    fun theNowPlayingBarShowsTheRecentTrackStartsThePlayerForItAndOpensTheQueue() {
        songs = device.library().let { scanLibrary() }
        // Stores songs[3] as the recent track of the "Rock" folder, so the folder's screen shows
        // it in the now-playing bar.
        repository().updateRecentTrack(songs[3], EnumsMediaPlayer.FOLDER.value, "Rock", false, 0)
        idleMain()
        val (screen, _) = details(EnumsMediaPlayer.FOLDER, "Rock")

        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.recentTrackLayout).visibility)
        assertEquals(songs[3].songTitle, screen.findViewById<TextView>(R.id.recentTrackTitle).text.toString())

        screen.findViewById<View>(R.id.playPauseButton).performClick()
        val service = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(PlayerService::class.java.name, service.component!!.className)
        // The play button starts PlayerService directly with the stored track and its source,
        // where folder is type "2".
        assertEquals(listOf(songs[3].songPath, "2", "Rock"),
            listOf((service.getSerializableExtra("songObjectToPlayed") as TracksInfo).songPath, service.getStringExtra("type"), service.getStringExtra("typeName")))

        // Tapping the bar opens the now-playing queue over the list.
        screen.findViewById<View>(R.id.recentTrackLayout).performClick()
        idleMain()
        val queue = screen.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SearchFragment
        // The queue is a SearchFragment opened with the played-list type in the screen's fragment
        // container.
        assertEquals(EnumsMediaPlayer.PLAYED_LIST.value, queue.requireArguments().getString("type"))
    }
}
