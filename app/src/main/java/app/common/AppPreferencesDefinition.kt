/*
 * Koin definition that creates the preferences store, an AppPreferences built on the application
 * object this instance holds.
 */
package app.common

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import com.pelnotra.mp3player.musicapps.musicdownloader.ApplicationClass

class AppPreferencesDefinition(private val application: ApplicationClass) :
    (Scope, DefinitionParameters) -> Any {
    /**
     * Each call builds a new AppPreferences from the application.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        return AppPreferences(application)
    }
}
