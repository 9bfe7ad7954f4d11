package app.viewmodels

// The screens' names for the view models in package viewmodel.
typealias AdsViewModel = viewmodel.AdsViewModel
typealias ArtistsViewModel = viewmodel.ArtistViewModel
typealias FoldersViewModel = viewmodel.FoldersViewModel
typealias LibraryViewModel = viewmodel.LibraryViewModel
