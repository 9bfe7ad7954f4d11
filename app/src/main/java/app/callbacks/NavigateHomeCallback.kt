/*
 * Routes the splash screen onward once an ad-load result arrives: first launch goes to the
 * language screen, unfinished user setup to onboarding, and otherwise to HomeScreen carrying the
 * syncDB flag.
 */
package app.callbacks

import android.content.Intent
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.HomeScreen
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.SplashScreen
import app.common.ActivityUtils

class NavigateHomeCallback(
    private val splashScreen: SplashScreen,
    private val syncDB: Boolean
) : (Any?) -> Unit {

    override operator fun invoke(p1: Any?) {

        val adLoaded = p1 as Boolean

        // A false result or a finishing activity stops here, so no screen opens.
        if (adLoaded && !splashScreen.isFinishing) {
            when {
                ActivityUtils.isFirstLaunch(splashScreen.tinyDb) -> {
                    splashScreen.openLanguageScreen()
                }

                !ActivityUtils.isUserSetup(splashScreen.tinyDb) -> {
                    splashScreen.openOnBoarding()
                }

                else -> {
                    val intent = Intent(splashScreen, HomeScreen::class.java)
                    intent.putExtra("syncDB", syncDB)
                    splashScreen.startActivity(intent)
                    // Finishing removes the splash screen from the back stack.
                    splashScreen.finish()
                }
            }
        }
    }
}
