/*
 * Room DAO grouped by table. Tracks are looked up by songPath, and Favourites, Playlists and
 * TracksPlayedHistory hold that path too, while Playlists also repeats the playlist name. A rename
 * therefore reaches another table only when its matching query is called as well. LiveData methods
 * emit again whenever a table they read changes. The others run once, synchronously, and Room
 * refuses them on the main thread unless the database allows it.
 */
package dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.Favourites
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.NewPlayList
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.Playlists
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.ShufflePreference
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksPlayedHistory
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.ArtistsInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.PlayListInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.SongAlbumsInfo

/**
 * The app's one DAO over the seven tables of AppDb.
 */
@Dao
interface MusicDataAccess {

    // TracksInfo

    // A stored path is kept as it is: replacing it would cascade away its favourite,
    // playlist and history rows.
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertTrack(track: TracksInfo)

    /**
     * EXISTS yields 0 or 1, which Room maps to false or true.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM TracksInfo WHERE songPath = :songPath)")
    fun containsTrack(songPath: String): Boolean

    @Query("SELECT COUNT(*) FROM TracksInfo")
    fun getTracksCount(): Int

    /**
     * Keeps only the listed paths. An empty list expands to NOT IN (), which every row satisfies,
     * so all tracks are deleted. Each path is a bound parameter, so a list past SQLite's variable
     * limit makes the query fail.
     */
    @Query("DELETE FROM TracksInfo WHERE songPath NOT IN (:paths)")
    fun deleteTracksNotIn(paths: List<String>)

    @Query("SELECT songPath FROM TracksInfo")
    fun getAllSongPaths(): List<String>

    /**
     * An empty list matches nothing and deletes no rows.
     */
    @Query("DELETE FROM TracksInfo WHERE songPath IN (:paths)")
    fun deleteTracksByPaths(paths: List<String>)

    @Query("DELETE FROM TracksInfo WHERE songPath = :songPath")
    fun deleteTrackByPath(songPath: String)

    /**
     * Matches the entity by its primary key and returns the number of rows removed, 0 when none
     * matched.
     */
    @Delete
    fun deleteTrack(track: TracksInfo): Int

    @Query("SELECT * FROM TracksInfo WHERE songPath = :songPath")
    fun getSongDetails(songPath: String): TracksInfo?

    @Query("SELECT * FROM TracksInfo ORDER BY songTitle COLLATE NOCASE")
    fun getAllSongs(): List<TracksInfo>

    /**
     * With ascending true, the first sort key is the title, A to Z. With false, the CASE gives
     * NULL for every row, so the order falls to the second key, title Z to A. Titles "b", "A", "c"
     * come out A, b, c or c, b, A.
     */
    @Query("SELECT * FROM TracksInfo ORDER BY CASE WHEN :ascending THEN songTitle END COLLATE NOCASE ASC, songTitle COLLATE NOCASE DESC")
    fun getAllTracksLive(ascending: Boolean): LiveData<List<TracksInfo>>

    @Query("SELECT COUNT(*) FROM TracksInfo")
    fun getRetrieveMediaLiveData(): LiveData<Int>

    /**
     * Matches the stored value exactly, as the artist and album queries below do; only the
     * ordering ignores case.
     */
    @Query("SELECT * FROM TracksInfo WHERE parentDirectory = :folderName ORDER BY songTitle COLLATE NOCASE")
    fun getTracksInFolder(folderName: String): List<TracksInfo>

    @Query("SELECT * FROM TracksInfo WHERE songArtist = :artistName ORDER BY songTitle COLLATE NOCASE")
    fun getTracksInArtist(artistName: String): List<TracksInfo>

    @Query("SELECT * FROM TracksInfo WHERE songAlbum = :albumName ORDER BY songTitle COLLATE NOCASE")
    fun getTracksInAlbum(albumName: String): List<TracksInfo>

    // time is in epoch seconds, like MediaStore's DATE_ADDED stored in songDateModified.
    @Query("SELECT * FROM TracksInfo WHERE songDateModified >= :time ORDER BY songDateModified DESC")
    fun getRecentlyAddedTracks(time: Long): List<TracksInfo>

    @Query("SELECT COUNT(*) FROM TracksInfo WHERE songDateModified >= :time")
    fun addedCountSince(time: Long): LiveData<Int>

    /**
     * Returns every row whose exact title occurs more than once, e.g. two "Intro" rows and one
     * "Outro" give just the two "Intro" rows, next to each other.
     */
    @Query("SELECT * FROM TracksInfo WHERE songTitle IN (SELECT songTitle FROM TracksInfo GROUP BY songTitle HAVING COUNT(*) > 1) ORDER BY songTitle COLLATE NOCASE")
    fun getDuplicateMusic(): List<TracksInfo>

    /**
     * One row per album value. Artist and thumbnail are bare columns that SQLite takes from one
     * row of the group, so an album with several artists shows only one. Rows with a null album
     * form a single group.
     */
    @Query("SELECT songAlbum AS albumName, songArtist AS albumArtist, trackThumb AS albumThumb FROM TracksInfo GROUP BY songAlbum ORDER BY songAlbum COLLATE NOCASE")
    fun getOldAlbums(): List<SongAlbumsInfo>

    @Query("SELECT songAlbum AS albumName, songArtist AS albumArtist, trackThumb AS albumThumb FROM TracksInfo GROUP BY songAlbum ORDER BY songAlbum COLLATE NOCASE")
    fun getAlbums(): LiveData<List<SongAlbumsInfo>>

    /**
     * totalSongs counts the artist's rows; the thumbnail comes from one of them, as with albums.
     */
    @Query("SELECT songArtist AS artistName, COUNT(*) AS totalSongs, trackThumb AS artistThumb FROM TracksInfo GROUP BY songArtist ORDER BY songArtist COLLATE NOCASE")
    fun getOldArtists(): List<ArtistsInfo>

    @Query("SELECT songArtist AS artistName, COUNT(*) AS totalSongs, trackThumb AS artistThumb FROM TracksInfo GROUP BY songArtist ORDER BY songArtist COLLATE NOCASE")
    fun getArtists(): LiveData<List<ArtistsInfo>>

    // The folder names of the stored tracks.
    @Query("SELECT DISTINCT parentDirectory FROM TracksInfo ORDER BY parentDirectory COLLATE NOCASE")
    fun getFolders(): LiveData<List<String>>

    /**
     * Rewrites the path and title of one track; other tables that stored oldSongPath keep the old
     * value.
     */
    @Query("UPDATE TracksInfo SET songPath = :newSongPath, songTitle = :newSongTitle WHERE songPath = :oldSongPath")
    fun updateSingleTrackInfo(newSongPath: String, oldSongPath: String, newSongTitle: String)

    @Query("UPDATE TracksInfo SET songAlbum = :albumName, songArtist = :artistName, trackThumb = :thumbnail WHERE songPath IN (:songPaths)")
    fun updateAlbumTracks(songPaths: List<String>, albumName: String, artistName: String, thumbnail: String): Int

    /**
     * Changes only the Playlists copies of the track's album and artist, in every playlist that
     * holds the path.
     */
    @Query("UPDATE Playlists SET songAlbum = :albumName, songArtist = :artistName WHERE songPath = :songPath")
    fun updateAlbum(songPath: String, albumName: String, artistName: String)

    /**
     * Changes only the Favourites copy of the track's album and artist.
     */
    @Query("UPDATE Favourites SET songAlbum = :albumName, songArtist = :artistName WHERE songPath = :songPath")
    fun updateArtist(songPath: String, albumName: String, artistName: String)

    @Query("UPDATE TracksInfo SET songAlbum = :albumName, songArtist = :artistName WHERE songPath = :songPath")
    fun updateTrackInfo(songPath: String, albumName: String, artistName: String)

    // Favourites

    @Insert
    fun insertFavourite(favourite: Favourites)

    @Query("SELECT * FROM Favourites")
    fun getAllFavourites(): List<Favourites>

    @Query("SELECT * FROM Favourites")
    fun getFavouritesLive(): LiveData<List<Favourites>>

    /**
     * True when the path is stored in Favourites, not in TracksInfo.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM Favourites WHERE songPath = :songPath)")
    fun isSongPathAvailable(songPath: String): Boolean

    @Query("DELETE FROM Favourites WHERE songPath = :songPath")
    fun removeFavourite(songPath: String)

    // RecentTrack and ShufflePreference hold one row each (id 0), replaced on every write.

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecentTrack(recentTrack: RecentTrack)

    @Query("SELECT * FROM RecentTrack LIMIT 1")
    fun getLastTrack(): RecentTrack?

    @Query("SELECT * FROM RecentTrack LIMIT 1")
    fun getLastTrackLiveData(): LiveData<RecentTrack>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertShufflePreference(shufflePreference: ShufflePreference)

    /**
     * Emits null until a ShufflePreference row exists.
     */
    @Query("SELECT * FROM ShufflePreference LIMIT 1")
    fun getShufflePreference(): LiveData<ShufflePreference>

    // TracksPlayedHistory

    @Insert
    fun insertTrackHistory(history: TracksPlayedHistory)

    // Each play adds a row with the track's running count: one row per track, its latest.
    @Query("SELECT * FROM TracksPlayedHistory WHERE numberOfTrack IN (SELECT MAX(numberOfTrack) FROM TracksPlayedHistory GROUP BY songPath) ORDER BY numberOfTrack DESC")
    fun getRecentlyPlayedSongs(): List<TracksPlayedHistory>

    /**
     * Uses the same latest-row filter as getRecentlyPlayedSongs but sorts by play count. Path A
     * with rows 3 and 7 (counts 1 and 2) and path B with row 9 (count 1) keep rows 7 and 9. The
     * recent list gives B then A; this one gives A then B.
     */
    @Query("SELECT * FROM TracksPlayedHistory WHERE numberOfTrack IN (SELECT MAX(numberOfTrack) FROM TracksPlayedHistory GROUP BY songPath) ORDER BY playedCounter DESC")
    fun getMostPlayedSongs(): List<TracksPlayedHistory>

    @Query("SELECT EXISTS(SELECT 1 FROM TracksPlayedHistory WHERE songPath = :songPath)")
    fun isTrackInHistory(songPath: String): Boolean

    // The stored play count of the path's latest history row.
    @Query("SELECT playedCounter FROM TracksPlayedHistory WHERE songPath = :songPath ORDER BY numberOfTrack DESC LIMIT 1")
    fun countSongsInHistory(songPath: String): Int

    @Query("DELETE FROM TracksPlayedHistory WHERE songPath = :songPath")
    fun deleteTrackFromHistory(songPath: String): Int

    @Query("SELECT COUNT(DISTINCT songPath) FROM TracksPlayedHistory")
    fun playedCount(): LiveData<Int>

    // NewPlayList and Playlists; Playlists rows name their playlist by text.

    @Query("SELECT EXISTS(SELECT 1 FROM NewPlayList WHERE playlistName = :playlistName)")
    fun playlistExists(playlistName: String): Boolean

    /**
     * The insert does not look at names; playlistExists reports whether one is taken.
     */
    @Insert
    fun insertNewPlaylist(playlist: NewPlayList)

    /**
     * Nothing here stops the same path being added twice to one playlist; isTrackInPlaylist
     * reports it.
     */
    @Insert
    fun insertPlaylistTrack(track: Playlists)

    @Query("SELECT * FROM Playlists WHERE playlistName = :playlistName ORDER BY songNum")
    fun getTracksInPlaylist(playlistName: String): List<Playlists>

    @Query("SELECT * FROM Playlists WHERE playlistName = :playlistName ORDER BY songNum")
    fun getTracksInPlaylistLive(playlistName: String): LiveData<List<Playlists>>

    @Query("SELECT EXISTS(SELECT 1 FROM Playlists WHERE songPath = :songPath AND playlistName = :playlistName)")
    fun isTrackInPlaylist(songPath: String, playlistName: String): Boolean

    @Query("DELETE FROM Playlists WHERE playlistName = :playlistName AND songPath = :songPath")
    fun removeTrackFromPlaylist(playlistName: String, songPath: String)

    @Query("DELETE FROM NewPlayList WHERE playlistName = :playlistName")
    fun deletePlaylistName(playlistName: String)

    @Query("DELETE FROM Playlists WHERE playlistName = :playlistName")
    fun deletePlaylistTracks(playlistName: String)

    /**
     * Room runs both deletes in one transaction, so either both sets of rows go or, on failure,
     * neither does.
     */
    @Transaction
    fun deletePlaylist(playlistName: String) {
        deletePlaylistName(playlistName)
        deletePlaylistTracks(playlistName)
    }

    /**
     * A rename needs both this and updateFavPlaylistNameInDB. With only one, the playlist and its
     * tracks carry different names, and the tracks no longer list under it.
     */
    @Query("UPDATE NewPlayList SET playlistName = :newName WHERE playlistName = :oldName")
    fun updatePlaylistNameInDB(newName: String, oldName: String)

    /**
     * Renames the playlist in Playlists rows, not in Favourites.
     */
    @Query("UPDATE Playlists SET playlistName = :newName WHERE playlistName = :oldName")
    fun updateFavPlaylistNameInDB(newName: String, oldName: String)

    /**
     * LEFT JOIN keeps playlists with no tracks, and COUNT(p.songNum) skips the resulting nulls.
     * "Road" with 3 tracks and an empty "Gym" give (Road, 3), (Gym, 0), in id order.
     */
    @Query("SELECT n.playlistName AS playlistName, COUNT(p.songNum) AS totalSongs FROM NewPlayList n LEFT JOIN Playlists p ON p.playlistName = n.playlistName GROUP BY n.id ORDER BY n.id")
    fun getPlaylists(): LiveData<List<PlayListInfo>>
}
