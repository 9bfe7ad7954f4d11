/*
 * Tests `TrackSelectFragment`, reached either by creating a playlist on the home screen's
 * playlists tab or from a playlist's `AlbumArtistDetails` screen. Tapping a row toggles its tick.
 * The count label reads the number followed by the songSelected string, and the add button shows
 * only while at least one track is ticked. Pressing add saves the ticked tracks to the playlist
 * and closes the picker. The saved result is read back through `MusicDataAccess`, taken from
 * Koin's global context.
 */
package search

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.TrackSelectFragment
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AlbumArtistDetails
import dao.MusicDataAccess
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testutil.Device
import testutil.idleMain
import testutil.openHome
import testutil.repository
import testutil.row
import testutil.scanLibrary
import java.util.concurrent.TimeUnit

/** The track picker a new or opened playlist adds its tracks with. */
@RunWith(RobolectricTestRunner::class)
class TrackSelectTest {

    @get:Rule
    val device = Device()

    /**
     * Looked up in Koin on every access.
     */
    private val dao get() = GlobalContext.get().get<MusicDataAccess>()
    private val app get() = RuntimeEnvironment.getApplication()

    private fun TrackSelectFragment.list() = requireView().findViewById<RecyclerView>(R.id.tracksRecyclerview)
    private fun TrackSelectFragment.count() = requireView().findViewById<TextView>(R.id.totalSelectedTracks).text.toString()
    /**
     * Reads from the picker's own adapter, so each position maps to a track in the order the
     * picker shows.
     */
    private fun TrackSelectFragment.track(position: Int): TracksInfo = adapter.tracks[position]
    /**
     * For example, `songs(2)` is "2 " followed by the songSelected string.
     */
    private fun songs(n: Int) = "$n ${app.getString(R.string.songSelected)}"

    @Test
    fun aNewPlaylistGetsTheTracksTickedInThePicker() {
        device.library()
        val home = openHome(tab = 4)
        val playlists = home.findViewById<RecyclerView>(R.id.playListsRecycler)
        // The first row of the playlists list holds the create-playlist button.
        playlists.row(0).findViewById<View>(R.id.createPlaylist).performClick()
        // Names the new playlist "Mix" in the dialog and confirms it with `btn2`.
        ShadowDialog.getLatestDialog().apply {
            findViewById<EditText>(R.id.editText).setText("Mix")
            findViewById<TextView>(R.id.btn2).performClick()
        }
        idleMain()

        val picker = home.opened as TrackSelectFragment
        assertEquals(4, picker.list().adapter!!.itemCount)
        assertEquals(songs(0), picker.count())
        picker.list().row(0).performClick()
        picker.list().row(1).performClick()
        picker.list().row(3).performClick()
        assertEquals(songs(3), picker.count())
        // Tapping row 1 again unticks it, so the count drops from 3 to 2, leaving rows 0 and 3.
        picker.list().row(1).performClick()
        assertEquals(songs(2), picker.count())
        assertEquals(View.VISIBLE, picker.requireView().findViewById<View>(R.id.selectTracksBtn).visibility)

        picker.requireView().findViewById<View>(R.id.selectTracksBtn).performClick()
        // Idles for the save and then for the picker to close before the playlist is read.
        idleMain(800)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        // Only the tracks still ticked, at rows 0 and 3, end up in "Mix".
        assertEquals(setOf(picker.track(0).songPath, picker.track(3).songPath), dao.getTracksInPlaylist("Mix").map { it.songPath }.toSet())
        assertNull(home.opened)
    }

    @Test
    fun untickingTheLastTrackHidesTheAddButtonAndTracksAlreadyInThePlaylistAreNotAddedTwice() {
        device.library()
        val songs = scanLibrary()
        // "Road" starts with `songs[0]` already in it.
        repository().createPlaylist("Road")
        repository().addTrackToPlaylist("Road", songs[0])
        idleMain()
        val intent = Intent(app, AlbumArtistDetails::class.java).putExtra("artistAlbumType", EnumsMediaPlayer.PLAYLISTS.value)
            .putExtra("artistAlbumName", "Road").putExtra("artistAlbumThumb", "")
        val details = Robolectric.buildActivity(AlbumArtistDetails::class.java, intent).setup().get()
        idleMain()
        details.findViewById<View>(R.id.addTracksBtn).performClick()
        idleMain()
        val picker = details.supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.FRAGMENT_OPENED.value) as TrackSelectFragment
        val button = picker.requireView().findViewById<View>(R.id.selectTracksBtn)

        // Ticking and unticking the same row leaves nothing ticked, which hides the add button.
        picker.list().row(0).performClick()
        picker.list().row(0).performClick()
        assertEquals(View.GONE, button.visibility)

        // Finds where `songs[0]` sits in the picker, since the picker's order may differ from the
        // scan. `other` is the next position, wrapping around: if `first` is 3, then (3 + 1) % 4
        // is 0.
        val first = (0 until 4).first { picker.track(it).songPath == songs[0].songPath }
        val other = (first + 1) % 4
        picker.list().row(first).performClick()
        picker.list().row(other).performClick()
        button.performClick()
        idleMain(800)
        // "Road" must hold `songs[0]` once plus the other track. Ticking a track that is already
        // in the playlist does not add it a second time.
        assertEquals(listOf(songs[0].songPath, picker.track(other).songPath).sorted(), dao.getTracksInPlaylist("Road").map { it.songPath }.sorted())
    }
}
