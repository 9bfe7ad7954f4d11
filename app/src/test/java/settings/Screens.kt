/*
 * Shared steps for the settings tests. openSettings starts the home screen on its settings and
 * runs the work it posts. tap clicks a view and idles. until advances the main looper's clock
 * until a condition holds. prefs, repository and libraryTitles read the app's stored state, so
 * they need Koin to have been started by the test's application.
 */
package settings

import android.content.Intent
import android.view.View
import app.common.PreferenceHelper
import app.ui.SettingsFragment
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.HomeScreen
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import testutil.idleMain

/** The home screen opened on its settings, as the app opens it (the "openSettings" extra). */
fun openSettings(): HomeScreen {
    val intent = Intent(RuntimeEnvironment.getApplication(), HomeScreen::class.java).putExtra("openSettings", true)
    // setup() takes the activity through create, start and resume; idleMain then runs what those
    // steps posted.
    return Robolectric.buildActivity(HomeScreen::class.java, intent).setup().get().also { idleMain() }
}

/** The screen shown over the home screen's content (settings, themes, scan media). */
val HomeScreen.opened get() = supportFragmentManager.fragments.last()

/**
 * Throws if nothing is stored under that tag or if the fragment there is not the settings screen.
 */
val HomeScreen.settings get() = supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.FRAGMENT_OPENED.value) as SettingsFragment

/** Taps the view [id] of what the screen shows and lets the posted work run. */
fun HomeScreen.tap(id: Int) {
    findViewById<View>(id).performClick()
    idleMain()
}

/** The app's settings store (the one Koin hands the screens and the player service). */
val prefs get() = PreferenceHelper(RuntimeEnvironment.getApplication())

/** Lets the main looper's clock run, [step] ms at a time, until [done] holds (background work may post back meanwhile). */
fun until(step: Long = 100, done: () -> Boolean) {
    // The limit is in real time; the looper's own clock moves step ms per round and has no bound.
    val end = System.currentTimeMillis() + 15_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(step))
        // Gives background threads real time to post back before the next round.
        Thread.sleep(5)
    }
}

/** The app's repository, as Koin hands it to the screens. */
val repository get() = org.koin.core.context.GlobalContext.get().get<app.repository.AppRepository>()

/** The titles of the songs in the app's library. */
fun libraryTitles(): List<String> = testutil.await<List<com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo>> { repository.getMusicFromDb(it) }.map { it.songTitle }.sorted()
