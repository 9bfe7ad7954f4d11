/*
 * Tests the `SearchFragment` opened by the home screen's search button. `search` opens a chosen
 * home tab, taps search, and returns the home screen together with the fragment's query field and
 * result list. Typing sets the query without submitting it, then idles the main looper so the
 * filtered rows are drawn. The tab decides what the list holds and what a tap opens. On the tracks
 * tab a tap starts `PlayerScreen`; on the albums and artists tabs it starts `AlbumArtistDetails`
 * with the type and name as extras.
 */
package search

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.ui.SearchFragment
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AlbumArtistDetails
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.HomeScreen
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testutil.Device
import testutil.idleMain
import testutil.openHome
import testutil.passTapGate
import testutil.row
import java.util.concurrent.TimeUnit

/** Search, opened with the home screen's search button over the current tab. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @get:Rule
    val device = Device()

    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens search over tab [tab] of the home screen; returns the search screen's views. */
    private fun search(tab: Int = 1): Triple<HomeScreen, SearchView, RecyclerView> {
        val home = openHome(tab)
        home.music.binding.searchBtn.performClick()
        idleMain()
        val view = (home.opened as SearchFragment).requireView()
        return Triple(home, view.findViewById(R.id.searchView), view.findViewById(R.id.searchedRecyclerview))
    }

    private fun SearchView.type(text: String) {
        // Passing `false` only changes the text, so the list must filter as the text changes
        // rather than on submit.
        setQuery(text, false)
        idleMain()
    }

    @Test
    fun typingListsTheMatchingTracksAndTappingOnePlaysIt() {
        device.library()
        val (_, query, list) = search()
        // Compared as sets: the unfiltered order is not checked.
        assertEquals(setOf("one.wav", "two.wav", "three.wav", "four.wav"), list.titles().toSet())

        query.type("t")
        // Only the titles containing "t" remain: two.wav and three.wav.
        assertEquals(setOf("two.wav", "three.wav"), list.titles().toSet())

        val three = list.titles().indexOf("three.wav")
        list.row(three).performClick()
        val player = shadowOf(app).nextStartedActivity
        assertEquals(PlayerScreen::class.java.name, player.component!!.className)
        assertEquals("three.wav", (player.getSerializableExtra("songObjectToPlayed") as TracksInfo).songTitle)
        assertEquals(EnumsMediaPlayer.TRACKS.value, player.getStringExtra("type"))
    }

    @Test
    fun matchingIgnoresCaseAndAnEmptyQueryListsEverythingAgain() {
        device.library()
        val (_, query, list) = search()

        // The upper-case "FOU" still matches four.wav.
        query.type("FOU")
        assertEquals(listOf("four.wav"), list.titles())
        // A query with no match leaves the list empty instead of showing everything.
        query.type("zz")
        assertEquals(emptyList<String>(), list.titles())
        // Clearing the query brings back all four tracks.
        query.type("")
        assertEquals(4, list.titles().size)
    }

    @Test
    fun onTheAlbumsTabItListsAlbumsAndOpensTheTappedAlbum() {
        device.library()
        val (_, query, list) = search(tab = 2)

        query.type("SEC")
        // On the albums tab, "SEC" matches the album title "Second".
        assertEquals(listOf("Second"), list.titles())
        passTapGate()
        list.row(0).performClick()
        val details = shadowOf(app).nextStartedActivity
        assertEquals(AlbumArtistDetails::class.java.name, details.component!!.className)
        assertEquals(EnumsMediaPlayer.ALBUM.value, details.getStringExtra("artistAlbumType"))
        assertEquals("Second", details.getStringExtra("artistAlbumName"))
    }

    @Test
    fun onTheArtistsTabItListsArtistsAndOpensTheTappedArtist() {
        device.library()
        val (_, query, list) = search(tab = 3)

        query.type("an")
        assertEquals(listOf("Ann"), list.titles())
        passTapGate()
        list.row(0).performClick()
        val details = shadowOf(app).nextStartedActivity
        assertEquals(AlbumArtistDetails::class.java.name, details.component!!.className)
        assertEquals(EnumsMediaPlayer.ARTIST.value, details.getStringExtra("artistAlbumType"))
        assertEquals("Ann", details.getStringExtra("artistAlbumName"))
    }

    @Test
    fun whenTheSearchViewIsMadeAgainEachTrackIsListedOnce() {
        device.library()
        val (home, _, _) = search()
        val fragment = home.opened as SearchFragment
        // The fragment manager makes the view again on the same fragment, as a return from the back stack does.
        home.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        home.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        idleMain()
        assertEquals(4, fragment.requireView().findViewById<RecyclerView>(R.id.searchedRecyclerview).adapter!!.itemCount)
    }

    @Test
    fun withNoSongsTheNoResultViewShowsInsteadOfTheSearch() {
        // No library is set up here, so there are no songs to search.
        val (home, query, list) = search()

        val screen = (home.opened as SearchFragment).requireView()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.noDataView).visibility)
        assertEquals(View.GONE, list.visibility)
        assertEquals(View.GONE, query.visibility)
    }

    @Test
    fun theBackButtonClosesSearch() {
        device.library()
        val (home, _, _) = search()

        (home.opened as SearchFragment).requireView().findViewById<View>(R.id.backBtn).performClick()
        // Idles 300 ms so the close can run, then idles whatever was posted after it.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        idleMain()
        assertNull(home.opened)
        // Once search closes, the music fragment is visible again.
        assertTrue(home.music.isVisible)
    }
}
