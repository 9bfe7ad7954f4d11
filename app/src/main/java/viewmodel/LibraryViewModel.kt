/*
 * Gives the scan-media screen the repository under two more field names; all three fields refer to
 * one object.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.AppRepository

/**
 * Scan-media screen; mediaScanner and tracksRepository are the same repository.
 */
class LibraryViewModel(@JvmField val repository: AppRepository) : ViewModel() {
    @JvmField val mediaScanner = repository
    @JvmField val tracksRepository = repository
}
