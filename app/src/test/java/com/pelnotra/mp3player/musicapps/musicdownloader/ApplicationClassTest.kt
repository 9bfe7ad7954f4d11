package com.pelnotra.mp3player.musicapps.musicdownloader

import app.common.AlertDialogs
import app.common.AppPreferences
import app.common.PreferenceHelper
import app.repository.AppRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.AppDb
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import dao.MusicDataAccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.mediastore.FolderMediaStoreProvider
import stubs.mediastore.WavWriter
import testutil.await
import java.io.File

/**
 * The application as the manifest declares it: its Koin module, and the device's songs (a folder of audio
 * files served by the MediaStore stand-in) loaded into the library by AppRepository.
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationClassTest {

    /**
     * A fresh folder for each test, deleted afterwards, so a file deleted in one test never
     * affects another.
     */
    @get:Rule
    val storage = TemporaryFolder()

    private lateinit var koin: Koin
    private lateinit var repository: AppRepository
    private lateinit var music: File

    @Before
    fun start() {
        // Koin is already running here, because Robolectric created the manifest's application
        // before this method runs.
        koin = GlobalContext.get()
        repository = koin.get()
        music = storage.newFolder("Music")
        WavWriter.write(File(music, "Rock/one.wav"), "One", "Ann", "First", 31000)
        WavWriter.write(File(music, "Rock/two.wav"), "Two", "Ann", "Second", 31000)
        WavWriter.write(File(music, "Jazz/three.wav"), "Three", "Bob", "Second", 31000)
        WavWriter.write(File(music, "Jazz/jingle.wav"), "Jingle", "Bob", "Second", 3000)
        FolderMediaStoreProvider.folder = music
        // Registered only after the folder is set, and under the provider's own authority
        // constant.
        Robolectric.setupContentProvider(FolderMediaStoreProvider::class.java, FolderMediaStoreProvider.AUTHORITY)
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun startsKoinWithEveryInjectedTypeAndViewModel() {
        assertTrue(RuntimeEnvironment.getApplication() is ApplicationClass)

        // assertSame shows that the DAO binding is the very object AppDb hands out, and that both
        // AppPreferences aliases resolve to the one PreferenceHelper.
        assertSame(koin.get<AppDb>().musicDataAccess(), koin.get<MusicDataAccess>())
        assertSame(koin.get<PreferenceHelper>(), koin.get<AppPreferences>())
        assertSame(koin.get<PreferenceHelper>(), koin.get<utils.AppPreferences>())
        // Two lookups returning one object means AlertDialogs is bound as a single instance; the
        // next line checks that it holds the shared repository.
        assertSame(koin.get<AlertDialogs>(), koin.get<AlertDialogs>())
        assertSame(repository, koin.get<AlertDialogs>().appRepository)
        // Only checks that FirebaseRemoteConfig resolves; a missing binding would throw here.
        koin.get<FirebaseRemoteConfig>()

        // Each name a screen asks Koin for, with the repository it reads.
        val repositories = listOf(
            koin.get<viewmodel.AdManager>().config,
            koin.get<app.viewmodels.AdsViewModel>().repository,
            koin.get<viewmodels.OnBoardingViewModel>().repository,
            koin.get<viewmodels.MainViewModel>().dataSource,
            koin.get<viewmodels.PlayerViewModel>().actions,
            koin.get<app.viewmodel.PlaylistViewModel>().appRepository,
            koin.get<viewmodels.PlaylistViewModel>().repository,
            koin.get<app.viewmodel.AlbumsViewModel>().uiState.repository,
            koin.get<app.viewmodels.FoldersViewModel>().repository,
            koin.get<app.viewmodels.ArtistsViewModel>().repository,
            koin.get<app.viewmodel.TracksRepository>().adConfig,
            koin.get<app.viewmodels.LibraryViewModel>().mediaScanner,
            koin.get<app.viewmodel.SearchViewModel>().trackRepository,
            koin.get<app.viewmodel.SearchViewModel>().repository,
            koin.get<app.viewmodel.DownloadViewModel>().repository,
            koin.get<viewmodel.AlbumArtistViewModel>().actions,
            koin.get<viewmodel.FavouritesViewModel>().repository,
        )
        // Every screen model must share the one repository, whatever name the screen uses for it,
        // so data written from one screen is seen by all.
        repositories.forEach { assertSame(repository, it) }
    }

    @Test
    fun loadsTheDeviceSongsIntoTheLibraryAndReadsThemBack() {
        // The first load, without a rescan, must report true through its callback.
        assertEquals(true, await<Boolean> { repository.loadDeviceMusic(false, koin.get(), it) })

        // Titles are the file names; the 3-second jingle is not taken as a song.
        assertEquals(listOf("one.wav", "three.wav", "two.wav"), titles(await { repository.getMusicFromDb(it) }))
        // Album Second spans both folders and both artists, so the query matches on album alone;
        // results are ordered by title, so three.wav comes before two.wav.
        assertEquals(listOf("three.wav", "two.wav"), titles(await { repository.getOldTracksInAlbum("Second", it) }))
        assertEquals(listOf("one.wav", "two.wav"), titles(await { repository.getOldTracksInArtist("Ann", it) }))
        // The jingle is also in Jazz, but it was skipped on import, so only three.wav remains.
        assertEquals(listOf("three.wav"), titles(await { repository.getOldTracksInFolder("Jazz", it) }))
        // A stored track keeps the duration as the string 31000, and parentDirectory holds the
        // folder name Rock rather than a full path.
        val one = await<TracksInfo?> { repository.getSongDetails(File(music, "Rock/one.wav").absolutePath, it) }!!
        assertEquals(listOf("Ann", "First", "Rock", "31000"), listOf(one.songArtist, one.songAlbum, one.parentDirectory, one.songDuration))
    }

    @Test
    fun aScanDropsSongsWhoseFilesAreGone() {
        // The first load, without a rescan, fills the library with the three songs.
        await<Boolean> { repository.loadDeviceMusic(false, koin.get(), it) }
        // Deleting the file after the import leaves its row in place until a later load rescans.
        File(music, "Rock/two.wav").delete()

        // Passing true for scanMusic makes this load check the files again and drop the track
        // whose file is gone.
        assertEquals(true, await<Boolean> { repository.loadDeviceMusic(true, koin.get(), it) })

        assertEquals(listOf("one.wav", "three.wav"), titles(await { repository.getMusicFromDb(it) }))
    }

    /**
     * Compares only titles, which come from the file names.
     */
    private fun titles(tracks: List<TracksInfo>) = tracks.map { it.songTitle }
}
