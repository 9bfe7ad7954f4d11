/*
 * Tests that the track details screen, opened with a stored track and the TRACKS type, saves
 * edits. Title, album and artist edits rename the file and its library row, and a cover chosen
 * through the image picker is stored as the track's thumb. Each test loads the Device rule's
 * library, reads back the stored row of the first file and passes it in the intent with the same
 * extras the info dialog's edit button sends. save() clicks the edit button and waits until the
 * screen is finishing before anything is checked.
 */
package tracks

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.TrackDetailsScreen
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.Device
import testutil.waitFor
import java.io.File

/** The track details screen as the info dialog's edit button opens it, for "one.wav". */
@RunWith(RobolectricTestRunner::class)
class TrackDetailsScreenTest {

    @get:Rule
    val device = Device()

    private lateinit var one: File
    private lateinit var screen: TrackDetailsScreen

    @Before
    fun open() {
        // Index 0 must be one.wav, since both tests expect the title one and a renamed sibling
        // named Uno.wav.
        one = device.library()[0]
        // Loading has to come before stored(), which reads the row back; without it the !! below
        // fails on null.
        loadLibrary()
        val intent = Intent(RuntimeEnvironment.getApplication(), TrackDetailsScreen::class.java)
            .putExtra("tracksInfo", stored(one.absolutePath)!!)
            .putExtra("type", EnumsMediaPlayer.TRACKS.value)
        screen = Robolectric.buildActivity(TrackDetailsScreen::class.java, intent).setup().get()
    }

    private fun save() {
        screen.findViewById<TextView>(R.id.editBtn).performClick()
        // Checks run only once the screen is finishing, so they do not read files and rows before
        // the save has changed them.
        waitFor { screen.isFinishing }
    }

    @Test
    fun savesTheEditedTitleAlbumAndArtist() {
        assertEquals("one", screen.findViewById<EditText>(R.id.titleEditText).text.toString())
        screen.findViewById<EditText>(R.id.titleEditText).setText("Uno")
        screen.findViewById<EditText>(R.id.albumEditText).setText("Primero")
        screen.findViewById<EditText>(R.id.artistEditText).setText("Ana")

        save()

        // Renaming keeps the folder and the extension: one.wav saved with the title Uno becomes
        // Uno.wav beside it, and the old path no longer has a row.
        val renamed = File(one.parentFile, "Uno.wav")
        assertTrue(renamed.exists())
        assertFalse(one.exists())
        assertNull(stored(one.absolutePath))
        val track = stored(renamed.absolutePath)!!
        // songTitle holds the file name with its extension, so it reads Uno.wav even though the
        // title box showed one without it.
        assertEquals(listOf("Uno.wav", "Primero", "Ana"), listOf(track.songTitle, track.songAlbum, track.songArtist))
    }

    @Test
    fun changesTheCoverToAPickedImage() {
        val image = File(RuntimeEnvironment.getApplication().cacheDir, "cover.png")
        // An 8 by 8 PNG in the cache is enough for the picker to copy; its pixels are never
        // checked.
        image.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        // The image picker stand-in asks the system's picker, which answers with the image.
        screen.findViewById<TextView>(R.id.changeCover).performClick()
        // The cover button must go through ImagePicker, which starts ImagePickerActivity for a
        // result.
        val toPicker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ImagePickerActivity::class.java.name, toPicker.intent.component!!.className)
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, toPicker.intent).setup().get()
        val toSystem = shadowOf(picker).nextStartedActivityForResult
        // Answering the picker's own ACTION_GET_CONTENT request with a file Uri makes it copy the
        // image and finish with RESULT_OK.
        shadowOf(picker).receiveResult(toSystem.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val picked = shadowOf(picker).resultIntent.data!!
        // The picker's result is handed to the screen under the request the screen made, as the
        // system does when the picker returns.
        shadowOf(screen).receiveResult(toPicker.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)

        save()

        // The stored thumb is the copy's Uri string, not cover.png, and the copy must still exist
        // after saving.
        assertEquals(picked.toString(), stored(one.absolutePath)!!.trackThumb)
        assertTrue(File(picked.path!!).exists())
    }
}
