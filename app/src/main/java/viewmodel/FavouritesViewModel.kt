package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.AppRepository

/**
 * Favourites screen.
 */
class FavouritesViewModel(@JvmField val repository: AppRepository) : ViewModel()
