/*
 * Model for the search and track-picker screens; trackRepository and repository are the same
 * object under two names.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.AppRepository

/**
 * Search and track-picker screens; trackRepository is the same repository.
 */
class SearchViewModel(@JvmField val repository: AppRepository) : ViewModel() {
    @JvmField val trackRepository = repository
}
