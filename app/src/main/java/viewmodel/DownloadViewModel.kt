package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.AppRepository

/**
 * Settings screen.
 */
class DownloadViewModel(@JvmField val repository: AppRepository) : ViewModel()
