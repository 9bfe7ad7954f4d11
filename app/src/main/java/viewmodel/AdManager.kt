package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.AppRepository

/**
 * Home screen's ads, read through config.
 */
class AdManager(@JvmField val config: AppRepository) : ViewModel()
