package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.AppRepository

/**
 * Settings screen.
 */
class SettingsViewModel(@JvmField val repository: AppRepository) : ViewModel()
