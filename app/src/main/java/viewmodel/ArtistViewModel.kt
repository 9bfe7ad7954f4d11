package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.AppRepository

/**
 * Artists tab.
 */
class ArtistViewModel(@JvmField val repository: AppRepository) : ViewModel()
