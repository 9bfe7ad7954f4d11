package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.AppRepository

/**
 * Folders tab.
 */
class FoldersViewModel(@JvmField val repository: AppRepository) : ViewModel()
