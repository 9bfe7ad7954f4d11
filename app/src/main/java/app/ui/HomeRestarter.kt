/*
 * Starts HomeScreen with openSettings set to true and plays a right-to-left slide. It then
 * finishes this activity and those below it in the task that share its affinity.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.HomeScreen
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class HomeRestarter(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, HomeScreen::class.java)
        intent.putExtra("openSettings", true)
        activity.startActivity(intent)
        activity.overridePendingTransition(
            R.anim.slide_in_right, R.anim.slide_out_left
        )
        activity.finishAffinity()
    }
}
