package app.common

import com.pelnotra.mp3player.musicapps.musicdownloader.ApplicationClass

class ApplicationRepositoryDefinition(private val application: ApplicationClass) :
    (hd.a_2, fd.a_2) -> Any {
    /**
     * Each call builds a new AppPreferences from the application.
     */
    override fun invoke(scope: hd.a_2, parameters: fd.a_2): Any {
        return AppPreferences(application)
    }
}
