/*
 * Drives the app's launch path end to end in Robolectric, from the launcher activity through the
 * language screen and onboarding to the permission step and home. Two preference flags,
 * "IsFirstTime" and "isOnboardingCompleted", pick the splash's route, and most tests set them
 * before launching. Each test then reads the intent the previous screen started and builds the
 * next activity from it. Because started intents are consumed as they are read, the order of
 * nextScreen() calls has to match the order in which the screens start.
 */
package launch

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import app.callbacks.SplashRunnable
import app.common.PreferenceHelper
import app.repository.AppRepository
import com.garvinia.utils.LocaleHelper
import com.nabinbhandari.android.permissions.PermissionsActivity
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.Extras
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.HomeScreen
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.LanguageScreenActivity
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.OnBoardingScreenNew
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PermissionsResultActivity
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.SplashScreen
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import testutil.Device
import testutil.await
import testutil.idleMain
import testutil.online
import java.util.concurrent.TimeUnit

/**
 * The launch flow from the launcher activity: splash (consent, media permission, songs, delayed route),
 * language choice, onboarding and the permission step before home.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchFlowTest {

    /**
     * A new Device rule instance is made for each test; library() and songs() on it seed the audio
     * files that the song scan later finds.
     */
    @get:Rule
    val device = Device()

    /**
     * Both are getters, so every use builds a new PreferenceHelper over the current application
     * and reads the flags as they stand at that moment.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceHelper(app)

    /**
     * Robolectric removes the intent it returns from the started-activity queue, so each call
     * yields the next screen, and the call returns null once the queue is empty.
     */
    private fun nextScreen(): Intent? = shadowOf(app).nextStartedActivity

    /** Starts the launcher activity and lets its background work and its route timer run. */
    private fun launch(): SplashScreen {
        // setup() runs the activity up to resumed, which is when the splash begins its consent,
        // permission and song work.
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        // The two idles run in order: first the background song loading gets time, then the main
        // clock moves 8 seconds so the delayed route has run before the test reads the next
        // screen.
        idleMain(1500)
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS)
        return splash
    }

    @Test
    fun firstLaunchAsksConsentOnceLoadsTheSongsAndOpensTheLanguageScreen() {
        online()
        device.library()
        val splash = launch()

        // The consent form was shown and recorded as shown, yet ads were not allowed.
        assertTrue(prefs.getBoolean("isgdprShown"))
        assertFalse(prefs.getBoolean("canRequestAds"))
        val repository = GlobalContext.get().get<AppRepository>()
        // The scan order is not fixed, so the titles are sorted before comparing; the titles are
        // the file names of the four seeded files.
        assertEquals(listOf("four.wav", "one.wav", "three.wav", "two.wav"), await(repository::getMusicFromDb).map { it.songTitle }.sorted())
        // Neither route flag is set on a first launch, so the route goes to the language screen.
        assertEquals(LanguageScreenActivity::class.java.name, nextScreen()!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun refusingTheMediaPermissionClosesTheApp() {
        // With the audio permission denied, the splash starts the permissions library's activity
        // instead of loading songs.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        idleMain()
        // The permissions activity is built from the intent the splash started, so it carries the
        // splash's request; the assert checks that only READ_MEDIA_AUDIO is asked for.
        val ask = Robolectric.buildActivity(PermissionsActivity::class.java, nextScreen()).setup().get()
        val request = shadowOf(ask).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_AUDIO), request.requestedPermissions.toList())

        // This plays out the user refusing in the system dialog, using the request code that was
        // actually sent.
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        assertTrue(splash.isFinishing)
        // All remaining started intents are drained until null, and none of them may open a screen
        // of this app's package.
        assertTrue(generateSequence { nextScreen() }.none { it.component?.packageName == app.packageName })
    }

    @Test
    fun laterLaunchGoesStraightHome() {
        // With both flags true, language and onboarding count as done, so the route goes straight
        // to home.
        prefs.putBoolean("IsFirstTime", true)
        prefs.putBoolean("isOnboardingCompleted", true)
        launch()
        assertEquals(HomeScreen::class.java.name, nextScreen()!!.component!!.className)
    }

    @Test
    fun aLaunchFromThePlayerOnlyReloadsTheSongsAndReturnsHome() {
        prefs.putBoolean("IsFirstTime", true)
        prefs.putBoolean("isOnboardingCompleted", true)
        device.library()
        // The openedFromPlayer extra makes the splash reload the songs and return home.
        val start = Intent(app, SplashScreen::class.java).putExtra("openedFromPlayer", true)
        Robolectric.buildActivity(SplashScreen::class.java, start).setup()
        // Only idleMain(1500) runs here, without the 8-second clock advance that launch() adds,
        // and home has still started by the end.
        idleMain(1500)

        assertEquals(4, await(GlobalContext.get().get<AppRepository>()::getMusicFromDb).size)
        assertEquals(HomeScreen::class.java.name, nextScreen()!!.component!!.className)
    }

    @Test
    fun delayedRouteChoosesTheLanguageBeforeOnboarding() {
        // Runs SplashRunnable directly on an activity that was built but never set up, so only the
        // route choice runs; it reads the flags again on each call.
        fun route(): Intent {
            SplashRunnable(Robolectric.buildActivity(SplashScreen::class.java).get(), 1).run()
            return nextScreen()!!
        }
        // Worked through the flags: with none set the route goes to language, with "IsFirstTime"
        // it goes to onboarding marked isFromSplash, and with both set it goes to home.
        assertEquals(LanguageScreenActivity::class.java.name, route().component!!.className)
        prefs.putBoolean("IsFirstTime", true)
        val onboarding = route()
        assertEquals(OnBoardingScreenNew::class.java.name, onboarding.component!!.className)
        assertTrue(onboarding.getBooleanExtra("isFromSplash", false))
        prefs.putBoolean("isOnboardingCompleted", true)
        assertEquals(HomeScreen::class.java.name, route().component!!.className)
    }

    @Test
    fun choosingALanguageAppliesItRecordsItAndOpensOnboardingInIt() {
        val screen = Robolectric.buildActivity(LanguageScreenActivity::class.java).setup().get()
        idleMain()
        // English is preselected on a fresh install.
        assertTrue(screen.binding.englishOption.isSelected)

        // Choosing a list row clears the English option; row 0 is the language applied as "es"
        // below.
        screen.binding.languagesRecycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertFalse(screen.binding.englishOption.isSelected)
        screen.binding.doneBtn.performClick()

        // Done sets "IsFirstTime" to true, which the splash route reads as the language step being
        // finished.
        assertTrue(prefs.getBoolean("IsFirstTime"))
        assertEquals("es", LocaleHelper.getLanguage(app))
        val next = nextScreen()!!
        assertEquals(OnBoardingScreenNew::class.java.name, next.component!!.className)
        // Onboarding opened from the language screen is not marked isFromSplash.
        assertFalse(next.getBooleanExtra("isFromSplash", true))
        // The choreographer is paused for the same reason given in the onboarding test below.
        ShadowChoreographer.setPaused(true)
        val onboarding = Robolectric.buildActivity(OnBoardingScreenNew::class.java, next).setup().get()
        // The Spanish label shows that the new activity is built in the chosen locale.
        assertEquals("Siguiente", onboarding.binding.nextBtn.text.toString())
    }

    @Test
    fun theEnglishOptionTakesBackAChosenRow() {
        val screen = Robolectric.buildActivity(LanguageScreenActivity::class.java).setup().get()
        idleMain()
        // Row 1 is chosen first, so the English tap below has a selection to take back.
        screen.binding.languagesRecycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        screen.binding.englishOption.performClick()
        assertTrue(screen.binding.englishOption.isSelected)
        // English and a list row are never selected together.
        assertFalse(screen.languagesAdapter.languagesList[1].isSelected)
        screen.binding.doneBtn.performClick()

        assertEquals("en", LocaleHelper.getLanguage(app))
    }

    @Test
    fun lastOnboardingSlideRecordsCompletionAndNextOpensHomeThroughThePermissionStep() {
        // The Next button pulses forever: frames come only as the clock moves, or idling never ends.
        ShadowChoreographer.setPaused(true)
        val start = Intent(app, OnBoardingScreenNew::class.java).putExtra("isFromSplash", true)
        val screen = Robolectric.buildActivity(OnBoardingScreenNew::class.java, start).setup().get()
        // A bounded idle of 100 ms runs only the frames due in that window.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(3, screen.binding.tabViewpager.adapter!!.count)
        assertEquals(3, screen.binding.dotsIndicator.childCount)
        // Merely opening onboarding does not mark it completed.
        assertFalse(prefs.getBoolean("isOnboardingCompleted"))

        // Jumping to the last slide without smooth scrolling is enough to record completion and to
        // change the button label.
        screen.binding.tabViewpager.setCurrentItem(2, false)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(prefs.getBoolean("isOnboardingCompleted"))
        assertEquals(app.getString(R.string.start_), screen.binding.nextBtn.text.toString())

        screen.binding.nextBtn.performClick()
        assertTrue(screen.isFinishing)
        val permissionStep = nextScreen()!!
        assertEquals(PermissionsResultActivity::class.java.name, permissionStep.component!!.className)
        // Both extras travel on the intent, so the permission step knows it was reached from
        // onboarding that the splash had opened.
        assertTrue(permissionStep.getBooleanExtra(Extras.FROM_ONBOARDING, false))
        assertTrue(permissionStep.getBooleanExtra(Extras.FROM_SPLASH, false))

        // Setting the step up starts home and finishes the step at once; the test grants nothing
        // beforehand.
        val step = Robolectric.buildActivity(PermissionsResultActivity::class.java, permissionStep).setup().get()
        assertEquals(HomeScreen::class.java.name, nextScreen()!!.component!!.className)
        assertTrue(step.isFinishing)
    }
}
