/*
 * Tests the add-to screen opened for one song from the tracks tab. The @Before step writes and
 * loads the library and creates the playlist Road. It then opens the options of row 1 on the
 * tracks tab, picks add-to, checks that the started intent carries one.wav and builds the add-to
 * activity from that intent. Each test acts on that screen and waits for the database to show the
 * result.
 */
package tracks

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.TracksFragment
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AddToScreen
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.HomeScreen
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import testutil.Device
import testutil.row
import testutil.waitFor
import java.io.File

/** The options popup's "add to" (AddToScreen) from the tracks tab, for "one.wav" (row 1). */
@RunWith(RobolectricTestRunner::class)
class AddToScreenTest {

    @get:Rule
    val device = Device()

    private lateinit var home: HomeScreen
    private lateinit var one: File
    /**
     * The request the home screen made, kept so its result can be handed back.
     */
    private lateinit var started: ShadowActivity.IntentForResult
    private lateinit var addTo: AddToScreen

    @Before
    fun openAddTo() {
        // Index 0 of library() is Rock/one.wav.
        one = device.library()[0]
        loadLibrary()
        repository.createPlaylist("Road")
        home = startHome()
        home.tab<TracksFragment>().binding.songsRecycler.tap(1, R.id.trackOptions)
        choose(R.id.addTo)
        // Taken from the activity's shadow, which records the start for the test.
        started = shadowOf(home).nextStartedActivityForResult
        assertEquals(AddToScreen::class.java.name, started.intent.component!!.className)
        assertEquals(one.absolutePath, (started.intent.getSerializableExtra("tracksInfo") as TracksInfo).songPath)
        // Built from the same intent the home screen sent.
        addTo = Robolectric.buildActivity(AddToScreen::class.java, started.intent).setup().get()
    }

    @Test
    fun addsTheTrackToFavourites() {
        addTo.findViewById<TextView>(R.id.addToFavouriteText).performClick()

        waitFor { dao.isSongPathAvailable(one.absolutePath) }
    }

    @Test
    fun addsTheTrackToAnExistingPlaylist() {
        val playlists = addTo.findViewById<RecyclerView>(R.id.userPlaylistsRecyclerview)
        // The playlists load after the screen opens, and Road is the only one.
        waitFor { playlists.adapter!!.itemCount == 1 }

        playlists.row(0).performClick()

        waitFor { dao.isTrackInPlaylist(one.absolutePath, "Road") }
    }

    @Test
    fun createsANewPlaylistWithTheTrackOnTheTracksTab() {
        addTo.findViewById<TextView>(R.id.createPlaylistText).performClick()
        assertTrue(addTo.isFinishing)
        // Create-playlist ends the screen with RESULT_OK rather than asking for the name itself.
        assertEquals(Activity.RESULT_OK, shadowOf(addTo).resultCode)

        // The home screen is handed the add-to screen's result directly, under the request it
        // made.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(addTo).resultIntent)
        // The name dialog appears once the home screen has handled the result.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.editText).setText("Night drive")
        // btn2 confirms the name.
        dialog.findViewById<TextView>(R.id.btn2).performClick()

        waitFor { dao.isTrackInPlaylist(one.absolutePath, "Night drive") }
        assertTrue(dao.playlistExists("Night drive"))
    }
}
