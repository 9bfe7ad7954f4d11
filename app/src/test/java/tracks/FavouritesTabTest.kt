/*
 * Tests the favourites tab of the home screen. homeWithFavourites loads the library and marks the
 * named songs as favourites through the repository. It then starts the home screen and waits until
 * the tab's adapter holds that many. The test has to write the songs before calling it. Row 0
 * carries the count and the filter controls as well as the first favourite, so the tests tap there
 * for both.
 */
package tracks

import android.widget.TextView
import app.ui.FavouritesFragment
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.Device
import testutil.Song
import testutil.idleMain
import testutil.row
import testutil.waitFor
import java.io.File

/** The favourites tab of the home screen: listing, sorting, playing and removing favourites. */
@RunWith(RobolectricTestRunner::class)
class FavouritesTabTest {

    @get:Rule
    val device = Device()

    /** Opens the home screen with the songs at [paths] (under the music folder) made favourites. */
    private fun homeWithFavourites(vararg paths: String): FavouritesFragment {
        loadLibrary()
        // Each path has to be in the library already, or the !! throws.
        paths.forEach { repository.addFavourite(stored(File(device.music, it).absolutePath)!!) }
        val home = startHome()
        val tab = home.tab<FavouritesFragment>()
        // Favourites reach the adapter through background work, so the count is awaited.
        waitFor { tab.favouriteTracksAdapter.itemCount == paths.size }
        return tab
    }

    /**
     * The titles in the adapter's current order.
     */
    private fun titles(tab: FavouritesFragment) = tab.favouriteTracksAdapter.favourites.map { it.songTitle }

    @Test
    fun listsTheFavouritesWithTheirCount() {
        device.library()
        val tab = homeWithFavourites("Rock/two.wav", "Jazz/three.wav")

        // Listed in the order they were added; the titles are file names.
        assertEquals(listOf("two.wav", "three.wav"), titles(tab))
        assertEquals("(2)", tab.binding.recyclerView.row(0).findViewById<TextView>(R.id.totalTracksTextview).text.toString())
    }

    @Test
    fun sortsTheFavouritesFromTheFilterPopup() {
        // a plays 60 s and b 10 s; under the size order b comes first, and under the name order a
        // does.
        device.songs(Song("a.wav", "A", "Ann", "First", 60_000), Song("b.wav", "B", "Ann", "First", 10_000))
        val tab = homeWithFavourites("a.wav", "b.wav")
        val list = tab.binding.recyclerView

        // The filter text and its icon both open the sort popup.
        list.tap(0, R.id.filterTextview); choose(R.id.size)
        assertEquals(listOf("b.wav", "a.wav"), titles(tab))
        list.tap(0, R.id.filterImageView); choose(R.id.name)
        assertEquals(listOf("a.wav", "b.wav"), titles(tab))
    }

    @Test
    fun tappingAFavouriteOpensThePlayerWithIt() {
        device.library()
        val tab = homeWithFavourites("Jazz/four.wav")

        tab.binding.recyclerView.row(0).performClick()
        // Lets the posted start of the player run.
        idleMain()

        val intent = shadowOf(tab.requireActivity()).nextStartedActivity
        assertEquals(PlayerScreen::class.java.name, intent.component!!.className)
        assertEquals("four.wav", (intent.getSerializableExtra("songObjectToPlayed") as TracksInfo).songTitle)
        // The player is told that the song came from the favourites.
        assertEquals(EnumsMediaPlayer.FAVOURITES.value, intent.getStringExtra("type"))
    }

    @Test
    fun removesAFavouriteFromItsOptions() {
        device.library()
        val tab = homeWithFavourites("Rock/one.wav", "Rock/two.wav")

        // Row 0 is the first favourite, one.wav.
        tab.binding.recyclerView.tap(0, R.id.trackOptions); choose(R.id.removeFromFavourite)

        waitFor { tab.favouriteTracksAdapter.itemCount == 1 }
        // The removal reaches the database as well as the list.
        assertFalse(dao.isSongPathAvailable(File(device.music, "Rock/one.wav").absolutePath))
        assertEquals(listOf("two.wav"), titles(tab))
    }
}
