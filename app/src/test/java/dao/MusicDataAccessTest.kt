/*
 * Tests the DAO directly against an in-memory AppDb that is rebuilt for each test with main-thread
 * queries allowed, so every call returns at once. Helpers copy a TracksInfo's fields into the
 * Favourites, Playlists and RecentTrack row types, so assertions can compare whole rows. Three
 * tracks are inserted before each test. The tests check ordering, the removal of favourites and
 * playlist rows when their track is deleted, what happens when a track is imported again, the
 * single recent-track row, and playlist counts read through LiveData.
 */
package dao

import android.app.Application
import androidx.room.Room
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.AppDb
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.Favourites
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.NewPlayList
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.Playlists
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.PlayListInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testutil.waitFor

/**
 * The app's DAO over a Room AppDb in memory (plain Application: no Koin, no ads).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MusicDataAccessTest {

    private lateinit var db: AppDb
    private lateinit var dao: MusicDataAccess

    private fun track(path: String, title: String, artist: String, album: String, folder: String) =
        TracksInfo(path, path.hashCode().toString(), title, artist, album, "180000", "content://media/external/audio/albumart/1", "4000000", 1700000000, folder)

    private fun favourite(t: TracksInfo) =
        Favourites(t.songPath, t.songID, t.songTitle, t.songArtist, t.songAlbum, t.songDuration, t.trackThumb, t.songSize, t.songDateModified, t.parentDirectory)

    /**
     * The playlist name is passed separately from the track, so one track can be turned into rows
     * for several playlists.
     */
    private fun playlistRow(name: String, t: TracksInfo) =
        Playlists(0, t.songID, t.songTitle, t.songArtist, t.songAlbum, t.songDuration, t.trackThumb, name, t.songPath, t.songSize, t.songDateModified, t.parentDirectory)

    private val one = track("/music/Rock/one.mp3", "One", "Ann", "First", "Rock")
    private val two = track("/music/Rock/two.mp3", "Two", "Ann", "Second", "Rock")
    private val three = track("/music/Jazz/three.mp3", "Three", "Bob", "Second", "Jazz")

    @Before
    fun open() {
        // Without allowMainThreadQueries, Room would throw when the test calls the DAO on its own
        // thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDb::class.java)
            .allowMainThreadQueries().build()
        dao = db.musicDataAccess()
        // Inserted in the order One, Two, Three, which the title-ordered queries below then
        // rearrange.
        listOf(one, two, three).forEach { dao.insertTrack(it) }
    }

    @After
    fun close() = db.close()

    @Test
    fun writesTracksFavouritesAndAPlaylistAndCascadesATrackDelete() {
        dao.insertFavourite(favourite(one))
        dao.insertFavourite(favourite(three))
        dao.insertNewPlaylist(NewPlayList(0, "Road"))
        dao.insertPlaylistTrack(playlistRow("Road", one))
        dao.insertPlaylistTrack(playlistRow("Road", two))

        // All songs come back ordered by title: One, Three, Two.
        assertEquals(listOf(one, three, two), dao.getAllSongs())
        assertEquals(listOf(one, two), dao.getTracksInArtist("Ann"))
        // Album Second holds Three and Two, in title order, although they come from different
        // artists and folders.
        assertEquals(listOf(three, two), dao.getTracksInAlbum("Second"))
        assertEquals(listOf(one, two), dao.getTracksInFolder("Rock"))
        assertEquals(listOf(favourite(one), favourite(three)), dao.getAllFavourites())
        assertTrue(dao.isSongPathAvailable(one.songPath))
        assertTrue(dao.playlistExists("Road"))
        assertEquals(listOf(one.songPath, two.songPath), dao.getTracksInPlaylist("Road").map { it.songPath })
        assertTrue(dao.isTrackInPlaylist(two.songPath, "Road"))

        // deleteTrack returns the number of rows it removed, here 1.
        assertEquals(1, dao.deleteTrack(one))

        assertEquals(listOf(three, two), dao.getAllSongs())
        // Deleting the track also removed its favourite and its playlist row, although only the
        // tracks table was named in the call.
        assertEquals(listOf(favourite(three)), dao.getAllFavourites())
        assertFalse(dao.isSongPathAvailable(one.songPath))
        assertEquals(listOf(two.songPath), dao.getTracksInPlaylist("Road").map { it.songPath })
    }

    @Test
    fun importingAStoredTrackAgainKeepsItsFavourite() {
        dao.insertFavourite(favourite(two))

        // A second insert with the same path and a new title changes nothing: the stored row wins
        // over the import.
        dao.insertTrack(two.copy(songTitle = "Two (again)"))

        assertEquals("Two", dao.getSongDetails(two.songPath)!!.songTitle)
        // The favourite for that path is still there after the second insert.
        assertEquals(listOf(favourite(two)), dao.getAllFavourites())
    }

    @Test
    fun theLastPlayedTrackIsOneRowReplacedOnEveryWrite() {
        // Builds a recent-track row from a track, with the type TRACKS, an empty second text
        // field, the given playing flag and 1000 as the last value; the id is 0 for both writes.
        fun recent(t: TracksInfo, playing: Boolean) = RecentTrack(0, t.songPath, t.songID, t.songTitle, t.songArtist, t.songAlbum,
            t.songDuration, t.trackThumb, t.songSize, t.songDateModified, t.parentDirectory, "TRACKS", "", playing, 1000)

        dao.insertRecentTrack(recent(one, true))
        dao.insertRecentTrack(recent(three, false))

        // Only the second write is read back, which shows the table keeps one row that each insert
        // replaces.
        assertEquals(recent(three, false), dao.getLastTrack())
    }

    @Test
    fun playlistsAreListedWithTheirTrackCountsAndDeletedWithTheirRows() {
        dao.insertNewPlaylist(NewPlayList(0, "Road"))
        dao.insertNewPlaylist(NewPlayList(0, "Empty"))
        dao.insertPlaylistTrack(playlistRow("Road", one))
        dao.insertPlaylistTrack(playlistRow("Road", three))

        var playlists: List<PlayListInfo>? = null
        // observeForever needs no lifecycle; Room runs the query off the main thread and posts the
        // result, so the test idles the main looper and then waits for the value.
        dao.getPlaylists().observeForever { playlists = it }
        ShadowLooper.idleMainLooper()
        waitFor { playlists != null }
        // A playlist with no rows is still listed, with a count of 0; Road, with 2 rows, comes
        // before Empty here.
        assertEquals(listOf(PlayListInfo("Road", 2), PlayListInfo("Empty", 0)), playlists)

        // Deleting by name removes the playlist and also its track rows.
        dao.deletePlaylist("Road")

        assertFalse(dao.playlistExists("Road"))
        assertEquals(emptyList<Playlists>(), dao.getTracksInPlaylist("Road"))
    }
}
