/*
 * Holds the repository for the home and player screens; dataSource is that same instance under a
 * second name.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.AppRepository

/**
 * Home and player screens; dataSource is the same repository.
 */
class MainViewModel(@JvmField val repository: AppRepository) : ViewModel() {
    @JvmField val dataSource = repository
}
