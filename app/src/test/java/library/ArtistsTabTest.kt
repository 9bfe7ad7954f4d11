/*
 * Checks the artists list (home slot 3) and the folders list (slot 5): row labels, song counts,
 * and the details screen each one opens. Each test seeds the library and opens home on its slot,
 * then reads row text by view id through rowText.
 */
package library

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AlbumArtistDetails
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.Device
import testutil.openHome
import testutil.passTapGate
import testutil.row

/** The artists tab (pager slot 3) and the folders tab (slot 5) of the home screen. */
@RunWith(RobolectricTestRunner::class)
class ArtistsTabTest {

    @get:Rule
    val device = Device()

    /**
     * Reads one text view of one row as a plain string.
     */
    private fun RecyclerView.rowText(position: Int, id: Int) = row(position).findViewById<TextView>(id).text.toString()

    @Test
    fun listsTheArtistsWithTheirSongCountsAndOpensOne() {
        device.library()
        // Adds a fifth song by Ann on a new album, "Third", which raises her count from 2 to 3.
        device.songs(testutil.Song("Pop/five.wav", "Five", "Ann", "Third"))
        val home = openHome(3)
        val recycler = home.findViewById<RecyclerView>(R.id.artistsRecycler)

        // Even with two albums, Ann appears as a single row.
        assertEquals(2, recycler.adapter!!.itemCount)
        // The song count is shown in the view that track rows use for the album.
        assertEquals(listOf("Ann", "3 songs"), listOf(recycler.rowText(0, R.id.trackTitle), recycler.rowText(0, R.id.trackAlbum)))
        assertEquals(listOf("Bob", "2 songs"), listOf(recycler.rowText(1, R.id.trackTitle), recycler.rowText(1, R.id.trackAlbum)))

        recycler.row(1).performClick()
        val details = shadowOf(home).nextStartedActivity
        assertEquals(AlbumArtistDetails::class.java.name, details.component!!.className)
        // Artists open with type "0".
        assertEquals(listOf("0", "Bob"), listOf(details.getStringExtra("artistAlbumType"), details.getStringExtra("artistAlbumName")))
    }

    @Test
    fun listsTheFoldersHoldingSongsAndOpensOne() {
        device.library()
        val home = openHome(5)
        val recycler = home.findViewById<RecyclerView>(R.id.foldersRecycler)

        // Only folders that hold songs are listed.
        assertEquals(listOf("Jazz", "Rock"), (0..1).map { recycler.rowText(it, R.id.trackTitle) })

        passTapGate()
        recycler.row(1).performClick()
        val details = shadowOf(home).nextStartedActivity
        assertEquals(AlbumArtistDetails::class.java.name, details.component!!.className)
        // Folders open with type "2" and an empty thumbnail.
        assertEquals(listOf("2", "Rock", ""), listOf("artistAlbumType", "artistAlbumName", "artistAlbumThumb").map { details.getStringExtra(it) })
    }
}
