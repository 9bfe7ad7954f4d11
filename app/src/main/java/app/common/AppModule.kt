/*
 * Builds the Koin module for the app's object graph. The database, its data-access object,
 * preferences, repository, dialog helper and remote config are singletons, and every view model is
 * declared through viewModel so Koin ties it to the Android view-model lifecycle. Each get()
 * resolves a type that another definition here supplies.
 */
package app.common

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.pelnotra.mp3player.musicapps.musicdownloader.ApplicationClass
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.AppDb
import dao.MusicDataAccess
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import app.repository.AppRepository
import viewmodel.AdManager
import viewmodel.AlbumArtistViewModel
import viewmodel.ArtistViewModel
import viewmodel.SettingsViewModel
import viewmodel.FoldersViewModel
import viewmodel.LibraryViewModel
import viewmodel.MainViewModel
import viewmodel.SearchViewModel
import viewmodel.TracksViewModel

fun appModule(application: ApplicationClass): Module = module {
    single { AppDb.getDatabase(application) }
    // The data-access object is taken from the AppDb singleton, so both share one database
    // instance.
    single<MusicDataAccess> { get<AppDb>().musicDataAccess() }
    single { AppPreferences(application) }
    // get() supplies the first constructor argument from this module, while application is passed
    // directly.
    single { AppRepository(get(), application) }
    single { AlertDialogs(get()) }
    single<FirebaseRemoteConfig> { Firebase.remoteConfig }
    viewModel { AdManager(get()) }
    viewModel { TracksViewModel(get()) }
    viewModel { ArtistViewModel(get()) }
    // These five view models use factory objects in place of inline lambdas; each builds its view
    // model from AppRepository.
    viewModel(definition = AdsViewModelFactory)
    viewModel(definition = TrackInfoViewModelFactory)
    viewModel(definition = AlbumViewModelFactory)
    viewModel(definition = FavouritesViewModelFactory)
    viewModel(definition = PlaylistViewModelFactory)
    viewModel { AlbumArtistViewModel(get()) }
    viewModel { FoldersViewModel(get()) }
    viewModel { MainViewModel(get()) }
    viewModel { SearchViewModel(get()) }
    viewModel { SettingsViewModel(get()) }
    viewModel { LibraryViewModel(get()) }
}
