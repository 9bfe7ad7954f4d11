/*
 * Covers the albums list on the home screen pager and the popup that each row opens: play, add to
 * a new playlist, and open the album. albums() seeds the library, opens home on slot 2 and returns
 * both the activity and the list. Popup choices are read from the latest popup window, and the
 * resulting starts and results are passed on through Robolectric shadows so that each screen step
 * runs in turn.
 */
package library

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AlbumsAdapter
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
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
import org.robolectric.shadows.ShadowDialog
import testutil.Device
import testutil.idleMain
import testutil.openHome
import testutil.passTapGate
import testutil.row

/** The albums tab (pager slot 2) of the home screen and its row options popup. */
@RunWith(RobolectricTestRunner::class)
class AlbumsTabTest {

    @get:Rule
    val device = Device()

    /**
     * Seeding has to come before openHome so that the albums are present when the tab loads.
     */
    private fun albums() = device.library().let { openHome(2) }.let { it to it.findViewById<RecyclerView>(R.id.albumsRecycler) }

    private fun popupOption(id: Int) =
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<TextView>(id)

    @Test
    fun listsTheAlbumsWithTheirArtAndPlaysOneFromItsOptions() {
        val (home, recycler) = albums()

        val albums = (recycler.adapter as AlbumsAdapter).albums
        // One row per album with its artist, in this order.
        assertEquals(listOf("First" to "Ann", "Second" to "Bob"), albums.map { it.albumName to it.albumArtist })
        // Each thumbnail is a MediaStore album-art content URI.
        albums.forEach { assertEquals(true, it.albumThumb.startsWith("content://media/external/audio/albumart/")) }
        assertEquals("Second", recycler.row(1).findViewById<TextView>(R.id.albumName).text)

        recycler.row(1).findViewById<android.view.View>(R.id.albumOptions).performClick()
        popupOption(R.id.play).performClick()
        idleMain()

        val play = shadowOf(home).nextStartedActivity
        assertEquals(PlayerScreen::class.java.name, play.component!!.className)
        assertEquals("1", play.getStringExtra("type"))
        assertEquals("Second", play.getStringExtra("typeName"))
        // The play option starts the player with the album as type "1" and passes a track from
        // that album.
        assertEquals("Second", (play.getSerializableExtra("songObjectToPlayed") as TracksInfo).songAlbum)
    }

    @Test
    fun addsAnAlbumToANewPlaylistThroughAddToScreenAndTheNameDialog() {
        val (home, recycler) = albums()

        recycler.row(0).findViewById<android.view.View>(R.id.albumOptions).performClick()
        popupOption(R.id.addToPlaylist).performClick()
        val request = shadowOf(home).nextStartedActivity
        assertEquals(AddToScreen::class.java.name, request.component!!.className)
        // Only the album name travels to AddToScreen, so the album's tracks are looked up after
        // the name is confirmed.
        assertEquals("First", request.getStringExtra("albumName"))

        // AddToScreen's "create new playlist" hands the album back for the name dialog.
        val addTo = Robolectric.buildActivity(AddToScreen::class.java, request).setup().get()
        addTo.findViewById<TextView>(R.id.createPlaylistText).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(addTo).resultCode)
        // The result intent from AddToScreen is delivered to home as the result of the original
        // request, and this is what brings up the name dialog.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, shadowOf(addTo).resultIntent)

        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.editText).setText("Drive")
        dialog.findViewById<TextView>(R.id.btn2).performClick()
        // The longer idle gives the playlist insert time to finish before the database is read.
        idleMain(600)

        val dao = GlobalContext.get().get<MusicDataAccess>()
        assertEquals(true, dao.playlistExists("Drive"))
        // Both tracks of album "First" are added.
        assertEquals(listOf("First", "First"), dao.getTracksInPlaylist("Drive").map { it.songAlbum })
    }

    @Test
    fun opensAnAlbumFromItsRowAndFromItsOptions() {
        val (home, recycler) = albums()

        // passTapGate is called before each tap that opens a screen.
        passTapGate()
        recycler.row(0).performClick()
        val fromRow = shadowOf(home).nextStartedActivity
        assertEquals(AlbumArtistDetails::class.java.name, fromRow.component!!.className)
        // Both the row tap and the open option start the details screen with album type "1".
        assertEquals(listOf("1", "First"), listOf(fromRow.getStringExtra("artistAlbumType"), fromRow.getStringExtra("artistAlbumName")))

        passTapGate()
        recycler.row(1).findViewById<android.view.View>(R.id.albumOptions).performClick()
        popupOption(R.id.openAlbum).performClick()
        val fromOptions = shadowOf(home).nextStartedActivity
        assertEquals("Second", fromOptions.getStringExtra("artistAlbumName"))
    }
}
