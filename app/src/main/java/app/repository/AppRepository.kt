/*
 * Data layer shared by the screens and the player. It wraps the MusicDataAccess DAO, imports the
 * device's MediaStore audio into the track table, and holds LiveData for playback, the sleep timer
 * and ads. Most reads start an IO coroutine and hand the DAO result to a callback on the main
 * thread, so the result never arrives before the method returns. isSongPathAvailable,
 * playlistExists, createPlaylist, addFavourite and addTrackToPlaylist call the DAO directly on the
 * caller's thread. Ad loading depends on the stored canRequestAds flag, and the app-open manager
 * and currentAdUnitId carry state from one loadAppOpenAd call to the next.
 */
package app.repository

import android.annotation.SuppressLint
import android.content.ContentUris
import android.database.Cursor
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.Transformations
import app.common.PreferenceHelper
import dao.MusicDataAccess
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.pelnotra.mp3player.musicapps.musicdownloader.ApplicationClass
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.Favourites
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.NewPlayList
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.Playlists
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.ShufflePreference
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksPlayedHistory
import com.pelnotra.mp3player.musicapps.musicdownloader.others.AppOpenManager
import com.pelnotra.mp3player.musicapps.musicdownloader.others.RemoteConfigValues
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.ArtistsInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.SongAlbumsInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import model.ShuffleHolder
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import java.io.File

/**
 * Each asynchronous method builds a new CoroutineScope per call, so nothing in this class cancels
 * work once it has started.
 */
class AppRepository(val dao: MusicDataAccess, val application: ApplicationClass) {
    /**
     * Written only by loadAppOpenAd. That method detaches and replaces the manager when the ad
     * unit id differs or app-open ads are switched off remotely.
     */
    var appOpenManager: AppOpenManager? = null
    var nativeAd: NativeAd? = null

    /**
     * loadAppOpenAd compares this with the app-open unit id. Any other value makes it tear the old
     * manager down and store that id here before building a new one.
     */
    var currentAdUnitId: String = ""
    @JvmField
    var remoteConfig = RemoteConfigValues()

    val sleepTimerText = MutableLiveData<String?>()

    /**
     * Position, duration and now-playing are public MutableLiveData, so any holder of the
     * repository can write them. In this class, only setPlaybackPosition writes livePosition.
     */
    val livePosition = MutableLiveData<Int?>()
    val liveDuration = MutableLiveData<Int?>()
    val liveNowPlaying = MutableLiveData<ShuffleHolder?>()

    var interstitialAdLive = MutableLiveData<InterstitialAd?>()

    var nativeAdLive = MutableLiveData<NativeAd?>()

    var bannerAdLive = MutableLiveData<NativeAd?>()

    var exitAdLive = MutableLiveData<NativeAd?>()

    /**
     * A track list for SearchFragment's queue and played-list views, shown when it is posted
     * (SearchFragment.setSearchViewListener observes it); it holds nothing until then.
     */
    val driveSearchTracks = MutableLiveData<List<TracksInfo>?>()

    /**
     * Returns the same object as read-only LiveData, so observers cannot post to it through this
     * getter.
     */
    fun getDriveSearchTracks(): LiveData<List<TracksInfo>?> = driveSearchTracks

    /**
     * The player's current position in milliseconds, for the screens observing livePosition.
     */
    fun setPlaybackPosition(position: Int) {
        // Assigning value rather than calling postValue means this must be called on the main
        // thread, as LiveData requires.
        livePosition.value = position
    }

    /**
     * Reads the raw "canRequestAds" key from the helper's SharedPreferences, defaulting to false.
     * Ads therefore stay off until something stores true, and both ad loaders return early while
     * it is false.
     */
    fun canRequestAds(preferenceHelper: PreferenceHelper):Boolean {
        return preferenceHelper.prefs.getBoolean(
            "canRequestAds",
            false
        )
    }

    /**
     * A getter, so each read calls dao.getLastTrackLiveData() again instead of caching one
     * instance. Observers should keep the instance they got.
     */
    val lastTrackInfo: LiveData<RecentTrack>
        get() = dao.getLastTrackLiveData()

    /** Whether the last track plays, as PlayerService records it on the recent track. */
    val isPlaying: LiveData<Boolean>
        get() = Transformations.map(lastTrackInfo) { it?.playingStatus == true }

    /**
     * Re-queried on every read, like lastTrackInfo. saveShufflePreference is the writer of this
     * row in this class.
     */
    val shufflePreference: LiveData<ShufflePreference>
        get() = dao.getShufflePreference()

    /** The tracks tab's sort (1 name, 2 date, 3 size); the tab sorts its list again whenever it changes. */
    val filterSearchPreference = MutableLiveData<Int>()

    /**
     * Synchronous: the DAO query runs on the caller's thread and its answer is returned directly,
     * unlike the callback-based reads.
     */
    fun isSongPathAvailable(pathSong: String): Boolean {
        return dao.isSongPathAvailable(pathSong)
    }

    /**
     * The async inside the IO launch adds no parallelism. The child launch on Main suspends on
     * await until the DAO call finishes, then runs callback on the main thread. deleteTrack and
     * the other callback reads built this way follow the same order.
     */
    fun getSongDetails(songsPath: String, callback: (TracksInfo?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val deferredSongDetails = async {
                dao.getSongDetails(songsPath)
            }

            launch(Dispatchers.Main) {
                callback(deferredSongDetails.await())
            }
        }
    }

    /**
     * Only the database call is made here; no file is touched. callback receives the Int that
     * dao.deleteTrack returns, on the main thread.
     */
    fun deleteTrack(trackInfo: TracksInfo, callback: (Int) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val deferredToDeleteTracks = async {
                dao.deleteTrack(trackInfo)
            }

            launch(Dispatchers.Main) {
                callback(deferredToDeleteTracks.await())
            }
        }
    }

    /**
     * Saves a track's edited details (TrackDetailsScreen): a changed name renames the file in its folder and the
     * stored path and title follow it; then album, artist and cover are stored for the track (and its favourite
     * and playlist rows). applyNewParameters gets the number of track rows updated, on the main thread.
     */
    fun updateTrackDetails(track: TracksInfo, newTrackName: String, newArtistName: String, newAlbumName: String,
                           thumbnailUri: String, applyNewParameters: (Int) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // Starts as the old path and changes only if the rename succeeds. The later updates
            // then use the path the row has at that point.
            var songPath = track.songPath
            val file = File(track.songPath)
            // newTrackName is used as the whole file name in the same folder, so the file takes
            // whatever extension it carries. For example, /music/a.mp3 with "b.mp3" becomes
            // /music/b.mp3.
            val renamed = File(file.parent, newTrackName)
            // The rename is tried only when the name differs from songTitle. If renameTo returns
            // false, path and title stay unchanged and only album, artist and cover are written.
            if (newTrackName != track.songTitle && file.renameTo(renamed)) {
                dao.updateSingleTrackInfo(renamed.absolutePath, track.songPath, newTrackName)
                songPath = renamed.absolutePath
            }
            // Constructed and invoked at once, with the path as it stands after the rename
            // attempt.
            UpdateSingleTrackInfoCoroutine(this@AppRepository, songPath, newAlbumName, newArtistName)()
            // Passes songPath, not track.songPath, because a successful rename above has already
            // moved the stored row to the new path.
            val updated = dao.updateAlbumTracks(listOf(songPath), newAlbumName, newArtistName, thumbnailUri)
            launch(Dispatchers.Main) {
                applyNewParameters(updated)
            }
        }
    }

    fun getRecentlyPlayedSongs(callback: (List<TracksPlayedHistory>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val getRecentlyPlayedPlaylist = async {
                dao.getRecentlyPlayedSongs()
            }

            launch(Dispatchers.Main) {
                callback(getRecentlyPlayedPlaylist.await())
            }
        }
    }

    /**
     * Reads every MediaStore external audio row by column index: 0 id, 1 title, 2 artist, 3 album,
     * 4 duration, 5 album id, 6 file path, 7 display name, 8 size, 9 date added. With scanMusic
     * false, each row that qualifies is inserted. With scanMusic true, user filters apply, known
     * paths are not re-inserted, and stored tracks that were not found are deleted afterwards.
     */
    @SuppressLint("Range")
    fun loadDeviceMusic(scanMusic: Boolean, preferenceHelper: PreferenceHelper, callback: (isLoaded: Boolean) -> Unit) {
        // Filled only inside the IO coroutine, and only in scan mode, with each path that passes
        // the filters. It serves as the keep-list for the deletion step.
        val path: ArrayList<String> = ArrayList()

        try {
            CoroutineScope(Dispatchers.IO).launch {
                // No selection or sort order is given, so every audio row on external storage is
                // returned.
                val uri: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                val cursor: Cursor? = application.contentResolver.query(uri,
                    arrayOf(
                        MediaStore.Audio.AudioColumns._ID,
                        MediaStore.Audio.AudioColumns.TITLE,
                        MediaStore.Audio.AudioColumns.ARTIST,
                        MediaStore.Audio.AudioColumns.ALBUM,
                        MediaStore.Audio.AudioColumns.DURATION,
                        MediaStore.Audio.AudioColumns.ALBUM_ID,
                        MediaStore.Audio.AudioColumns.DATA,
                        MediaStore.Audio.AudioColumns.DISPLAY_NAME,
                        MediaStore.Audio.AudioColumns.SIZE,
                        MediaStore.Audio.AudioColumns.DATE_ADDED
                    ), null, null, null)
                // If moveToFirst is false there are no rows. Only the close in the else branch
                // runs, then the scan cleanup.
                if (cursor != null && cursor.moveToFirst()) {
                    // Full import: the user's scan preferences are not consulted here. Artist,
                    // album and size must be non-null and the file must exist on disk.
                    if (!scanMusic) {
                        do {
                            val trackPath: String? = cursor.getString(6)
                            val trackFile = File(trackPath!!)

                            // Duration is in milliseconds and must exceed 5000. A 4 s clip (4000)
                            // is skipped and a 6 s track (6000) is kept.
                            if (trackFile.exists() && cursor.getString(2) != null && cursor.getString(3) != null && cursor.getString(8) != null && cursor.getLong(4) > 5000) {
                                try {
                                    val artworkUri = Uri.parse("content://media/external/audio/albumart")
                                    val albumId: Long = cursor.getLong(5)
                                    val albumArtUri: Uri = ContentUris.withAppendedId(artworkUri, albumId)

                                    if (cursor.getString(4)!= null) {
                                        val pathString: String = cursor.getString(6)


                                        val idString: String = cursor.getString(0)


                                        // DISPLAY_NAME (the file name, extension included) takes
                                        // priority; TITLE is used only when DISPLAY_NAME is null.
                                        val titleString: String = if (cursor.getString(7) != null) cursor.getString(7)
                                        else cursor.getString(1)


                                        val artistString: String = cursor.getString(2)
                                        val albumName: String = cursor.getString(3)
                                        val duration: String = cursor.getString(4)
                                        val albumArtString: String = albumArtUri.toString()
                                        val sizeString: String = cursor.getString(8)
                                        // DATE_ADDED is a MediaStore timestamp in seconds, stored
                                        // as an Int.
                                        val dateAdded: Int = cursor.getInt(9)
                                        val parentDirectory: String? = File(cursor.getString(6)).parentFile.name

                                        // A parent folder named "0", as in /storage/emulated/0, is
                                        // shown with the R.string.root label. Any other parent
                                        // folder name is stored as it is.
                                        val folderName: String = if (parentDirectory == "0") {
                                            application.resources.getString(R.string.root)
                                        } else {
                                            File(cursor.getString(6)).parentFile.name
                                        }

                                        val tracksInfo = TracksInfo(pathString, idString, titleString, artistString, albumName, duration, albumArtString, sizeString, dateAdded, folderName)

                                        // In this mode every qualifying row reaches insertTrack
                                        // with no containsTrack check. How an existing path is
                                        // handled is up to the DAO's insert.
                                        dao.insertTrack(tracksInfo)
                                    }
                                } catch (ignored: NumberFormatException) {
                                }
                            }
                        } while (cursor.moveToNext())
                    } else {
                        // Scan mode reads its limits from PreferenceHelper and records every
                        // passing path in path, whether or not the track was already stored.
                        do {
                            try {
                                // Limits worked through: with no stored SCANNING_DURATION the
                                // minimum is 30000 ms, so a 25 s track is dropped. With
                                // SCANNING_FILE_SIZE on, a 4000-byte file fails the size test;
                                // with it off, any size above 0 passes. A SIZE beyond Int range
                                // makes Integer.parseInt throw NumberFormatException, and the
                                // catch then skips only that row.
                                val songPath: String? = cursor.getString(6)

                                // skips short and small files, and .wav files when the extension filter is enabled
                                if (File(songPath!!).exists() && cursor.getString(2) != null && cursor.getString(3) != null && cursor.getString(8) != null &&
                                    cursor.getLong(4) > preferenceHelper.getLong(EnumsMediaPlayer.SCANNING_DURATION.value, 30000L) &&
                                    Integer.parseInt(cursor.getString(8)) > (if (preferenceHelper.getBoolean(EnumsMediaPlayer.SCANNING_FILE_SIZE.value)) 5000 else 0) &&
                                    !(((cursor.getString(7)?.endsWith(".wav") ?: false) || cursor.getString(1)!!.endsWith(".wav")) &&
                                            preferenceHelper.getBoolean(EnumsMediaPlayer.SCANNING_EXTENSION.value))
                                ) {
                                    val artworkUri =
                                        Uri.parse("content://media/external/audio/albumart")
                                    val albumId: Long = cursor.getLong(5)
                                    val albumArtUri: Uri =
                                        ContentUris.withAppendedId(artworkUri, albumId)

                                    if (cursor.getString(4) != null) {
                                        // tracks already in the database are not inserted again, but their paths are kept
                                        if (!dao.containsTrack(cursor.getString(6))) {
                                            val pathString: String = cursor.getString(6)
                                            val idString: String = cursor.getString(0)
                                            // Same title choice as the full import: DISPLAY_NAME
                                            // first, TITLE as the fallback.
                                            val titleString: String = if (cursor.getString(7) !=null) cursor.getString(7) else cursor.getString(1)
                                            val artistString: String = cursor.getString(2)
                                            val albumName: String = cursor.getString(3)
                                            val duration: String = cursor.getString(4)
                                            val albumArtString: String = albumArtUri.toString()
                                            val sizeString: String = cursor.getString(8)
                                            val dateAdded: Int = cursor.getInt(9)
                                            val parentDirectory: String? = File(cursor.getString(6)).parentFile.name

                                            // Same root-label rule as the full import for a parent
                                            // folder named "0".
                                            val folderName: String =
                                                if (parentDirectory == "0") application.resources.getString(
                                                    R.string.root
                                                )
                                                else File(cursor.getString(6)).parentFile.name

                                            val tracksInfo = TracksInfo(pathString, idString, titleString, artistString, albumName, duration, albumArtString, sizeString, dateAdded, folderName)

                                            dao.insertTrack(tracksInfo)
                                        }
                                        // This sits outside the containsTrack branch because path
                                        // must name every surviving track. Otherwise the cleanup
                                        // below would delete rows that were already in the
                                        // database.
                                        try {
                                            path.add(cursor.getString(6))
                                        } catch (ignored: NumberFormatException) {
                                        }
                                    }
                                }
                            } catch (ignored: NumberFormatException) {
                            }
                        } while (cursor.moveToNext())
                    }
                    // The cursor is closed before the cleanup, which uses only path and the DAO.
                    cursor.close()
                } else cursor?.close()
                //deleting songs which are not available in device storage from applications local database
                if (scanMusic) {
                    // Below 900 stored tracks, the whole keep-list goes to the DAO in one
                    // deleteTracksNotIn call. At 900 or more, the difference is computed here and
                    // only the missing paths are sent; for example, 1000 stored and 990 found
                    // sends 10.
                    if (dao.getTracksCount() < 900) {
                        dao.deleteTracksNotIn(path)
                    } else {
                        //getting songs file path from local database
                        val songsPathFromDb: List<String> = dao.getAllSongPaths()
                        // Stored paths that the scan did not report. Matching is exact string
                        // equality.
                        val deletingSongsPath: ArrayList<String> = ArrayList()

                        for ( i in songsPathFromDb) {
                            if (!path.contains(i)) {
                                deletingSongsPath.add(i)
                            }
                        }
                        // An empty difference skips the DAO entirely.
                        if (deletingSongsPath.size > 0) {
                            // If the batch delete throws SQLiteException, each path is deleted by
                            // its own deleteTrackByPath call instead.
                            try {
                                dao.deleteTracksByPaths(deletingSongsPath)
                            } catch (exp: SQLiteException) {
                                for (pathSong: String in deletingSongsPath) {
                                    dao.deleteTrackByPath(pathSong)
                                }
                            }
                        }
                    }
                }

                // true is posted only after the insertions and the cleanup above have run.
                CoroutineScope(Dispatchers.Main).launch {
                    callback(true)
                }
            }
        } catch (exp: NullPointerException) {
            CoroutineScope(Dispatchers.Main).launch {
                callback(false)
            }
        }
    }

    /**
     * The history, artist and album lookups hand an IO scope, this repository and the callback to
     * helper classes. Because these are expression bodies, each returns whatever the helper's
     * start(), run() or the OldAlbumsFetch extension returns.
     */
    fun checkTrackInHistory(songPath: String, onResult: (isInDb: Boolean) -> Unit) =
        CheckTrackInHistoryCoroutine(CoroutineScope(Dispatchers.IO), this, songPath, onResult).start()

    fun getSongCounterFromHistory(songPath: String, callBack: (Int) -> Unit) =
        SongCounterFromHistoryCoroutine(CoroutineScope(Dispatchers.IO), this, songPath, callBack).run()

    fun deleteTrackFromHistory(songPath: String, onResult: (Int) -> Unit) =
        DeleteTrackInfoCoroutine(CoroutineScope(Dispatchers.IO), this, songPath, onResult).start()

    fun getAllArtists(artistOnResult: (List<ArtistsInfo>) -> Unit) =
        GettingOldArtistsCoroutine(CoroutineScope(Dispatchers.IO), this, artistOnResult).run()

    fun getAllAlbums(albumsOnResult: (List<SongAlbumsInfo>) -> Unit) =
        CoroutineScope(Dispatchers.IO).OldAlbumsFetch(this, albumsOnResult)

    /**
     * Reads only the stored track table, as loadDeviceMusic last left it; MediaStore is not
     * queried.
     */
    fun getMusicFromDb(callback: (List<TracksInfo>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val deferredMusic = async {
                dao.getAllSongs()
            }

            launch(Dispatchers.Main) {
                callback(deferredMusic.await())
            }
        }
    }

    /**
     * Folder names were stored by loadDeviceMusic, so tracks in a folder named "0" carry the root
     * label as their folder name, not "0".
     */
    fun getOldTracksInFolder(folderName: String, callback: (List<TracksInfo>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val deferredTracksInFolder = async {
                dao.getTracksInFolder(folderName)
            }

            launch(Dispatchers.Main) {
                callback(deferredTracksInFolder.await())
            }
        }
    }

    /**
     * Copies the track's fields plus type, typeName and timeStamp into a new row with id 0. A
     * constraint violation is swallowed, so the caller gets no signal either way.
     */
    fun insertTrackInHistory(trackInfo: TracksInfo, type: String, typeName: String, timeStamp: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val tracksPlayedHistory = TracksPlayedHistory(0, trackInfo.songPath, trackInfo.songID, trackInfo.songTitle, trackInfo.songArtist, trackInfo.songAlbum, trackInfo.songDuration, trackInfo.trackThumb, trackInfo.songSize, trackInfo.songDateModified, trackInfo.parentDirectory, type, typeName, timeStamp)

                dao.insertTrackHistory(tracksPlayedHistory)
            } catch (ignored: SQLiteConstraintException) {
            }
        }
    }

    /**
     * This is the same mapping as the history insert, plus isOnPlay and insertStaticDate. A
     * constraint violation is ignored.
     */
    fun updateRecentTrack(trackInfo: TracksInfo, type: String, typeName: String, isOnPlay: Boolean?, insertStaticDate: Int?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val recentTrack = RecentTrack(0, trackInfo.songPath, trackInfo.songID, trackInfo.songTitle, trackInfo.songArtist, trackInfo.songAlbum, trackInfo.songDuration, trackInfo.trackThumb, trackInfo.songSize, trackInfo.songDateModified, trackInfo.parentDirectory, type, typeName, isOnPlay, insertStaticDate)

                dao.insertRecentTrack(recentTrack)
            } catch (ignored: SQLiteConstraintException) {
            }
        }
    }

    fun getAllFavourites(callback: (List<Favourites>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val deferredAllFavourites = async {
                dao.getAllFavourites()
            }

            launch(Dispatchers.Main) {
                callback(deferredAllFavourites.await())
            }
        }
    }

    /**
     * callback takes RecentTrack?, so it must handle null when the DAO finds no recent track.
     */
    fun fetchLastTrackInfo(callback: (RecentTrack?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val deferredLastTrack = async {
                dao.getLastTrack()
            }

            launch(Dispatchers.Main) {
                callback(deferredLastTrack.await())
            }
        }
    }

    /**
     * Runs on the caller's thread. A favourite that breaks a table constraint is dropped without
     * any signal.
     */
    fun addFavourite(info: TracksInfo) {
        try {
            dao.insertFavourite(Favourites(info.songPath, info.songID, info.songTitle, info.songArtist, info.songAlbum, info.songDuration, info.trackThumb, info.songSize, info.songDateModified, info.parentDirectory))
        } catch (ignored: SQLiteConstraintException) {
        }
    }

    fun getMostPlayedSongs(callback: (List<TracksPlayedHistory>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val deferredMostPlayed = async {
                dao.getMostPlayedSongs()
            }

            launch(Dispatchers.Main) {
                callback(deferredMostPlayed.await())
            }
        }
    }

    fun getOldTracksInArtist(artistName: String, callback: (List<TracksInfo>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val deferredTracksInArtist = async {
                dao.getTracksInArtist(artistName)
            }

            launch(Dispatchers.Main) {
                callback(deferredTracksInArtist.await())
            }
        }
    }

    fun getOldTracksInAlbum(albumName: String, callback: (List<TracksInfo>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val deferredTracksInAlbum = async {
                dao.getTracksInAlbum(albumName)
            }

            launch(Dispatchers.Main) {
                callback(deferredTracksInAlbum.await())
            }
        }
    }

    fun getOldTracksInPlaylist(playListName: String, callback: (List<Playlists>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val deferredTracksInPlaylist = async {
                dao.getTracksInPlaylist(playListName)
            }

            launch(Dispatchers.Main) {
                callback(deferredTracksInPlaylist.await())
            }
        }
    }

    /**
     * time goes to the DAO unchanged. Stored dateAdded values are MediaStore DATE_ADDED
     * timestamps, counted in seconds.
     */
    fun getRecentlyAddedPlaylist(time: Long, callback: (List<TracksInfo>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val deferredRecentlyAddedPlaylist = async {
                dao.getRecentlyAddedTracks(time)
            }

            launch(Dispatchers.Main) {
                callback(deferredRecentlyAddedPlaylist.await())
            }
        }
    }

    /**
     * Synchronous existence query. createPlaylist does not call it itself.
     */
    fun playlistExists(playListName: String): Boolean {
        return dao.playlistExists(playListName)
    }

    /**
     * Synchronous insert of a playlist row with id 0; the name is not checked here.
     */
    fun createPlaylist(playListName: String) {
        dao.insertNewPlaylist(NewPlayList(0, playListName))
    }

    /**
     * The write runs on IO and nothing signals when it completes. shufflePreference observers are
     * how callers see the stored row.
     */
    fun saveShufflePreference(shuffle: ShufflePreference?) {
        CoroutineScope(Dispatchers.IO).launch {
            dao.insertShufflePreference(shuffle!!)
        }
    }

    /**
     * Synchronous. Each call inserts a new Playlists row with id 0 that holds playListName by
     * value, next to a copy of the track's fields.
     */
    fun addTrackToPlaylist(playListName: String, tracksInfo: TracksInfo) {
        dao.insertPlaylistTrack(
            Playlists(0, tracksInfo.songID,
                tracksInfo.songTitle,
                tracksInfo.songArtist,
                tracksInfo.songAlbum,
                tracksInfo.songDuration,
                tracksInfo.trackThumb,
                playListName,
                tracksInfo.songPath,
                tracksInfo.songSize,
                tracksInfo.songDateModified,
                tracksInfo.parentDirectory)
        )
    }

    /**
     * Does nothing when show is false or ads are not allowed. For example, on a first call with
     * the remote flag on, the id differs, the id is stored, and a manager is built and loadAd
     * called. A second call with the flag still on keeps that manager. With the flag off, every
     * call discards the manager and builds a new one without loading.
     */
    fun loadAppOpenAd(show: Boolean, preferenceHelper: PreferenceHelper) {
        if (show && canRequestAds(preferenceHelper)) {
            // Read once, so the teardown test and the loadAd test see the same value.
            val adAppOpenValue = remoteConfig.appOpen.show

            if ("ca-app-pub-0000000000000000/1111111111" != currentAdUnitId || !adAppOpenValue) {
                val manager = appOpenManager
                if (manager != null) {
                    // Drops the old manager's held ad and callback before the manager is detached
                    // and discarded.
                    manager.loadedAd = null
                }
                if (manager != null) {
                    manager.loadCallback = null
                }
                currentAdUnitId = "ca-app-pub-0000000000000000/1111111111"
                if (manager != null) {
                    // Unregistering both the activity callbacks and the process observer fully
                    // detaches the old manager. Without this, a discarded manager would keep
                    // receiving lifecycle events alongside the new one.
                    manager.application.unregisterActivityLifecycleCallbacks(manager)
                    // removes the manager from the process lifecycle observers
                    ProcessLifecycleOwner.get().lifecycle.removeObserver(manager)
                }

                appOpenManager = null
            }

            if (appOpenManager == null) {
                // currentAdUnitId always equals the app-open id here: either it already did, or
                // the block above just set it.
                val manager = AppOpenManager(
                    application,
                    currentAdUnitId,
                    remoteConfig.appOpen.show
                )
                appOpenManager = manager
                if (adAppOpenValue) {
                    manager.loadAd()
                }
            }
        }
    }

    /**
     * Each call starts a new load whose result lands in interstitialAdLive. The callbacks assign
     * value directly, which LiveData permits only on the main thread.
     */
    fun loadInterstitialAd(preferenceHelper: PreferenceHelper) {
        if (canRequestAds(preferenceHelper)) {
            val adRequest = AdRequest.Builder().build()

            InterstitialAd.load(
                application, "ca-app-pub-0000000000000000/2222222222", adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        // A failed load also clears any ad stored by an earlier success, so
                        // observers are not left holding an older ad.
                        interstitialAdLive.value = null
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        interstitialAdLive.value = interstitialAd
                    }
                })
        }
    }
}
