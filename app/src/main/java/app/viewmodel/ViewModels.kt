package app.viewmodel

// The screens' names for the view models in package viewmodel.
typealias AlbumsViewModel = viewmodel.AlbumViewModel
typealias DownloadViewModel = viewmodel.SettingsViewModel
typealias PlaylistViewModel = viewmodel.PlaylistViewModel
typealias SearchViewModel = viewmodel.SearchViewModel
typealias TracksRepository = viewmodel.TracksViewModel
