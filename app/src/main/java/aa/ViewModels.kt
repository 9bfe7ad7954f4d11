package aa

// The add-to-playlist screen's name for viewmodel.PlaylistViewModel.
typealias PlaylistViewModel = viewmodel.PlaylistViewModel
