/*
 * Tests each entry of a track's options popup on the tracks tab. The entries covered are set as
 * ringtone with and without the write-settings grant, rename to a new and an empty name, share,
 * delete through the system's confirmation, the refusal to delete the last-played track, and info
 * with its edit button. Every test builds the home screen over the Device rule's library, opens
 * row 1's options and picks one entry. Row 0 shows the header and four.wav, so row 1 is one.wav.
 * Results are read from files, stored rows, the adapter's list, started intents, toasts and the
 * ringtone setting.
 */
package tracks

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.provider.Settings
import android.widget.EditText
import android.widget.TextView
import app.ui.TracksFragment
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.HomeScreen
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.TrackDetailsScreen
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testutil.Device
import testutil.idleMain
import testutil.waitFor
import java.io.File

/** What a track's options popup (tracks_rows_options) does, from the tracks tab; "one.wav" is row 1. */
@RunWith(RobolectricTestRunner::class)
class TrackOptionsTest {

    @get:Rule
    val device = Device()

    private lateinit var home: HomeScreen
    private lateinit var tab: TracksFragment
    private lateinit var one: File

    @Before
    fun openTracks() {
        // The files must exist before startHome loads the library. Index 0 is one.wav, which sorts
        // to row 1.
        one = device.library()[0]
        home = startHome()
        tab = home.tab()
    }

    /**
     * Every option starts the same way: the options button of row 1, then the popup entry, which
     * is found in the latest popup shown.
     */
    private fun option(id: Int) {
        tab.binding.songsRecycler.tap(1, R.id.trackOptions)
        choose(id)
    }

    /** The dialog the option opened (the repository answers first), after typing [name] if given. */
    private fun dialog(name: String? = null): android.app.Dialog {
        // isShowing == true also rejects a null latest dialog, and one already dismissed by an
        // earlier step.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The name is typed into the dialog's editText only when given; the info and ringtone
        // dialogs are used as they open.
        return ShadowDialog.getLatestDialog().also { d -> name?.let { d.findViewById<EditText>(R.id.editText).setText(it) } }
    }

    @Test
    fun setAsRingtoneMakesTheTrackTheRingtone() {
        // With WRITE_SETTINGS granted, the option sets the ringtone directly and no settings
        // screen is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_SETTINGS)

        option(R.id.setAs)

        val ringtone = RingtoneManager.getActualDefaultRingtoneUri(home, RingtoneManager.TYPE_RINGTONE)
        // The ringtone Uri ends in the track's stored songID: a row with songID 5 gives a Uri
        // whose last segment is 5.
        assertEquals(stored(one.absolutePath)!!.songID, ringtone!!.lastPathSegment)
    }

    @Test
    fun setAsRingtoneWithoutTheWriteSettingsGrantAsksForItFirst() {
        // The host allows every app op; a device refuses this one until the user grants it.
        shadowOf(home.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, home.applicationInfo.uid, home.packageName, AppOpsManager.MODE_ERRORED)
        // With the op refused, the option shows a dialog first; its btn2 must lead to the system's
        // write-settings screen for this package.
        option(R.id.setAs)
        dialog().findViewById<TextView>(R.id.btn2).performClick()

        val intent = shadowOf(home).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.action)
        assertEquals(Uri.parse("package:" + home.packageName), intent.data)
        // Nothing is set before the user grants, so the ringtone stays unset.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(home, RingtoneManager.TYPE_RINGTONE))
    }

    @Test
    fun renameRenamesTheFileAndUpdatesTheLibraryAndTheList() {
        option(R.id.rename)
        // btn2 confirms the typed base name; the extension is kept, so Uno becomes Uno.wav.
        dialog("Uno").findViewById<TextView>(R.id.btn2).performClick()

        val renamed = File(one.parentFile, "Uno.wav")
        assertTrue(renamed.exists())
        assertFalse(one.exists())
        // The file is already renamed when the click returns, but the stored row changes later, so
        // only the row is polled for.
        waitFor { stored(renamed.absolutePath) != null }
        assertEquals("Uno.wav", stored(renamed.absolutePath)!!.songTitle)
        assertNull(stored(one.absolutePath))
        val titles = tab.tracksRowAdapter.tracks.map { it.songTitle }
        // The adapter's list must have swapped the old title for the new one, not just added it;
        // the titles are printed on failure.
        assertTrue(titles.toString(), "Uno.wav" in titles && "one.wav" !in titles)
    }

    @Test
    fun renameToAnEmptyNameKeepsTheFile() {
        option(R.id.rename)
        // An empty name is refused with a toast, and neither the file nor its row changes.
        dialog("").findViewById<TextView>(R.id.btn2).performClick()
        idleMain()

        assertEquals("Please provide a valid name", ShadowToast.getTextOfLatestToast())
        assertTrue(one.exists())
        assertEquals("one.wav", stored(one.absolutePath)!!.songTitle)
    }

    @Test
    fun shareSendsTheFileThroughTheFileProvider() {
        option(R.id.share)

        // Share starts a chooser that wraps an ACTION_SEND whose stream is a content Uri, not a
        // file Uri.
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The authority is the application id followed by .provider.
        assertEquals("music.musicplayer.mp3player.musicapps.musicdownloader.provider", stream.authority)
        // Without the read grant flag, the receiving app could not open the content Uri.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // Reading through the content resolver must give the file's exact bytes, which proves the
        // Uri maps back to one.wav.
        assertArrayEquals(one.readBytes(), home.contentResolver.openInputStream(stream)!!.use { it.readBytes() })
    }

    @Test
    fun deleteAsksTheSystemThenDeletesTheFileAndItsRows() {
        // Delete goes through an IntentSender request, which Robolectric records on the activity;
        // it is polled for because the request comes after the repository answers.
        option(R.id.delete)
        waitFor { shadowOf(home).lastIntentSenderRequest != null }
        val request = shadowOf(home).lastIntentSenderRequest

        // The system's confirmation (the MediaStore stand-in's), answered "Delete".
        val confirm = Robolectric.buildActivity(stubs.mediastore.MediaDeleteRequestActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // The confirmation shows an AlertDialog, and its positive button is the Delete answer; the
        // activity must then finish with RESULT_OK.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleMain()
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).resultCode)
        // The result is fed back under the request's own code, as the system does, and only then
        // does the home screen delete the file and its rows.
        shadowOf(home).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null)

        assertFalse(one.exists())
        // Four songs become three once the row leaves the list.
        waitFor { tab.tracksRowAdapter.tracks.size == 3 }
        assertNull(stored(one.absolutePath))
    }

    @Test
    fun theTrackLastPlayedIsNotDeleted() {
        // Records one.wav as the last-played track, then polls the dao until that row is written.
        repository.updateRecentTrack(stored(one.absolutePath)!!, EnumsMediaPlayer.TRACKS.value, "", false, null)
        waitFor { dao.getLastTrack() != null }

        option(R.id.delete)
        // The refusal comes as a toast once the repository has answered.
        waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("Unable to rename the song", ShadowToast.getTextOfLatestToast())
        // No delete request is sent, and the file stays.
        assertNull(shadowOf(home).lastIntentSenderRequest)
        assertTrue(one.exists())
    }

    @Test
    fun infoShowsTheDetailsAndItsEditButtonOpensTheDetailsScreen() {
        option(R.id.info)
        val info = dialog()
        // The info dialog's text1 holds the title and text5 the full path.
        assertEquals("one.wav", info.findViewById<TextView>(R.id.text1).text.toString())
        assertEquals(one.absolutePath, info.findViewById<TextView>(R.id.text5).text.toString())

        // btn2 is the edit button. It must close the dialog and start the details screen with the
        // tracksInfo and type extras that TrackDetailsScreenTest passes.
        info.findViewById<TextView>(R.id.btn2).performClick()

        val intent = shadowOf(home).nextStartedActivity
        assertEquals(TrackDetailsScreen::class.java.name, intent.component!!.className)
        assertEquals(one.absolutePath, (intent.getSerializableExtra("tracksInfo") as TracksInfo).songPath)
        assertEquals(EnumsMediaPlayer.TRACKS.value, intent.getStringExtra("type"))
        assertFalse(info.isShowing)
    }
}
