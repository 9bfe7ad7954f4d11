/*
 * Checks both home-screen widget providers against a running player service. The widgets are
 * created on Robolectric's widget manager, which `WidgetHost` extends so that an update sent to a
 * provider's component reaches every widget id of that provider. The test reads each widget's
 * title and thumbnail from the view the host last rendered for it. It then clicks the widget
 * buttons and idles the main looper so the clicks reach the service, and checks the player's
 * state. Each widget is read again after every update, so assertions see only views that are
 * already current.
 */
package playback

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import com.pelnotra.mp3player.musicapps.musicdownloader.others.appWidgets.MyWidgetProvider
import com.pelnotra.mp3player.musicapps.musicdownloader.others.appWidgets.MyWidgetProvider3
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.SplashScreen
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowMediaPlayer
import testutil.Device
import testutil.SpeedMediaPlayer
import testutil.idleMain
import testutil.scanLibrary
import testutil.waitFor

/** The home screen's widget host: Robolectric's, which also takes updates addressed to a provider. */
@Implements(AppWidgetManager::class)
class WidgetHost : ShadowAppWidgetManager() {
    /**
     * Sends an update addressed to a component to the id-based overload for every widget id
     * registered under that provider, so the widgets created in the test receive it.
     */
    @Implementation
    protected fun updateAppWidget(provider: ComponentName, views: RemoteViews) = updateAppWidget(getAppWidgetIds(provider), views)
}

/** The home-screen widgets: the playing track and its art, and buttons that drive the service. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SpeedMediaPlayer::class, WidgetHost::class])
class WidgetsTest {

    @get:Rule
    val device = Device()

    @Test
    fun theWidgetsShowThePlayingTrackAndTheirButtonsDriveTheService() {
        device.library()
        val tracks = scanLibrary()
        running(false)
        val host = shadowOf(AppWidgetManager.getInstance(app()))
        val light = host.createWidget(MyWidgetProvider::class.java, R.layout.music_player_widget_layout)
        val large = host.createWidget(MyWidgetProvider3::class.java, R.layout.music_player_widget_layout3)
        // Looks up the view the host rendered most recently, so the title reflects the latest
        // update the provider sent.
        fun title(widget: Int) = host.getViewFor(widget).findViewById<TextView>(R.id.trackTitle).text.toString()
        // A click fires the widget's pending intent, and idling lets its delivery run before the
        // next assertion reads the player.
        fun press(widget: Int, button: Int) {
            host.getViewFor(widget).findViewById<View>(button).performClick()
            idleMain()
        }
        // Before any track plays, the widget shows the app's name instead of a title.
        assertEquals(app().getString(R.string.app_name), title(light))

        val service = runService(startIntent(tracks.first { it.name == "one" })).get()
        // Both providers must catch up, because each renders its own layout from the service's
        // active track.
        waitFor { title(light) == service.activeTrack.songTitle && title(large) == service.activeTrack.songTitle }
        assertTrue(host.getViewFor(light).findViewById<ImageView>(R.id.trackThumb).drawable != null)

        // Both widgets drive the same toggle in the service: the first press pauses, and a press
        // on the other widget resumes.
        press(light, R.id.playPauseBtn)
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(service.mediaPlayer).state)
        press(large, R.id.playPauseBtn)
        assertTrue(service.mediaPlayer.isPlaying)

        press(light, R.id.nextBtn)
        assertNotEquals("one", service.title)
        // The next track is awaited on the large widget before its previous button is pressed, so
        // that widget's view has caught up with the new track.
        waitFor { title(large) == service.activeTrack.songTitle }
        press(large, R.id.previousBtn)
        assertEquals("one", service.title)

        // Tapping the widget body, not a button, starts SplashScreen.
        press(light, R.id.parentLayout)
        assertEquals(SplashScreen::class.java.name, shadowOf(app()).nextStartedActivity.component!!.className)
    }
}
