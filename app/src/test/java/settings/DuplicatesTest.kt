/*
 * Tests the find-duplicates screen reached from the settings. `findDuplicates` adds a second
 * one.wav in another folder, reloads the device music through the repository, and opens
 * `ScanMediaFragment`. It then runs the search and waits for the list to fill. Rows are driven
 * through each row's options popup. Rename goes through a name dialog; delete goes through a
 * system media delete request that the test approves and whose result it passes back to the home
 * screen. Assertions check both the list's rows and the files under `device.music`.
 */
package settings

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ScanMediaFragment
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.HomeScreen
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import stubs.mediastore.MediaDeleteRequestActivity
import testutil.Device
import testutil.Song
import testutil.await
import testutil.idleMain

/** Find duplicates: lists the songs sharing a title, whose rows can be renamed or deleted. */
@RunWith(RobolectricTestRunner::class)
class DuplicatesTest {

    @get:Rule
    val device = Device()

    /**
     * Both are set by `findDuplicates`, which every test calls first.
     */
    private lateinit var home: HomeScreen
    private lateinit var list: RecyclerView

    /** Library with one.wav in two folders; opens find duplicates from the settings and searches. */
    private fun findDuplicates(): List<String> {
        device.library()
        // A second file named one.wav, in a different folder, means two songs share that name.
        device.songs(Song("Live/one.wav", "One (live)", "Ann", "Live"))
        // Waits for the reload's callback, so the added song is in the library before the search
        // runs.
        await<Boolean> { repository.loadDeviceMusic(true, prefs, it) }
        home = openSettings()
        home.tap(R.id.findDuplicateBtn)
        assertTrue(home.opened is ScanMediaFragment)
        home.tap(R.id.findDuplicateButton)
        list = home.findViewById(R.id.duplicateMediaRecycler)
        // The search result arrives later, so the test waits until the list has at least one row.
        until { (list.adapter?.itemCount ?: 0) > 0 }
        idleMain()
        return rows()
    }

    private fun rows() = (0 until list.adapter!!.itemCount).map {
        list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.trackTitle).text.toString()
    }

    /** Opens the options of the first row and taps [option]. */
    private fun firstRowOption(option: Int) {
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.trackOptions).performClick()
        idleMain()
        // The options menu is a popup window, found as the application's latest one.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<android.view.View>(option).performClick()
        idleMain()
    }

    @Test
    fun listsTheSongsTheDuplicateQueryReturns() {
        // Both copies are listed, each showing its file name.
        assertEquals(listOf("one.wav", "one.wav"), findDuplicates())
    }

    @Test
    fun aRenamedRowShowsItsNewName() {
        findDuplicates()
        firstRowOption(R.id.rename)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.editText).setText("first")
        dialog.findViewById<TextView>(R.id.btn2).performClick()
        idleMain()

        // Renaming to "first" keeps the extension, so the row shows first.wav. Exactly one file
        // with that name exists on the device.
        assertEquals(listOf("first.wav", "one.wav"), rows())
        assertEquals(1, device.music.walk().count { it.name == "first.wav" })
    }

    @Test
    fun aDeletedRowLeavesTheListAndTheDevice() {
        findDuplicates()
        firstRowOption(R.id.delete)

        // The system asks before deleting: the app launched its delete request; the user allows it.
        val request = shadowOf(home).lastIntentSenderRequest
        request.send()
        val ask = Robolectric.buildActivity(MediaDeleteRequestActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idleMain()
        assertTrue(ask.isFinishing)
        // The approval reaches the home screen as `RESULT_OK`, carrying the request code the app
        // used.
        shadowOf(home).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null)
        idleMain(500)

        // One row and one file named one.wav remain.
        assertEquals(listOf("one.wav"), rows())
        assertEquals(1, libraryTitles().count { it == "one.wav" })
        assertEquals(1, device.music.walk().count { it.name == "one.wav" })
    }
}
