/*
 * These aliases let screens use the package viewmodels names; OnBoardingViewModel resolves to
 * AdsViewModel.
 */
package viewmodels

// The screens' names for the view models in package viewmodel.
typealias MainViewModel = viewmodel.MainViewModel
typealias OnBoardingViewModel = viewmodel.AdsViewModel
typealias PlayerViewModel = viewmodel.PlayerViewModel
typealias PlaylistViewModel = viewmodel.PlaylistViewModel
