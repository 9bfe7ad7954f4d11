package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.ApiService
import app.binding.ViewModelParams
import app.cache.Cache
import app.di.AppComponent
import app.function.NoArgFunction
import app.repository.Repository

class ViewModelFactory(private val component: AppComponent ,private val holder: ViewModelParams): ViewModelProvider.Factory {

    /**
     * modelClass is ignored, so every request gets the component's view model; the holder fields
     * are cast, and a mismatched type throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun<T : ViewModel> create(modelClass: Class<T>): T = component.createViewModel( holder.clazz as ApiService, holder.extraOne as Repository, holder.scope as Cache , holder.extraThree as NoArgFunction ) as T

}
