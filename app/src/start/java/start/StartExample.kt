/*
 * Walks the app end to end under Robolectric. It writes WAV files, registers them with the shadow
 * media player and with a folder-backed media-store provider, then follows launch intents one
 * screen at a time. Each step builds the activity and advances the main looper in slices while
 * background threads catch up. It then records the fragment tree and a screenshot, applies any
 * scripted tap and follows the next activity started inside the app's package. The outer loop runs
 * twice in one process, so the second pass sees whatever the first pass stored.
 */
package start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.mediastore.FolderMediaStoreProvider
import stubs.mediastore.WavWriter
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start: Robolectric is the host. This does the host's part only: it grants what a user would grant,
 * stands in the device's media store with the provider from stubs/ over a folder of real audio files, tells
 * Robolectric's media player about those files, starts the launcher activity the manifest names and follows
 * the screens the app opens, printing each screen's activity and fragments and writing a PNG of each to
 * target/start/. Run it twice in one go: a fresh install, then a second start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class StartExample {

    /**
     * Four songs by two artists across two albums; each song's list index also sets its file-name
     * number and its duration.
     */
    private val songs = listOf(
        Triple("Morning Light", "The Rivers", "First Album"),
        Triple("Evening Tide", "The Rivers", "First Album"),
        Triple("City Lines", "Nora Vale", "Second Album"),
        Triple("Slow Train", "Nora Vale", "Second Album"),
    )

    /** A user's part on the screens that wait for one: the language's done; onboarding swiped to its last slide, then next. */
    private val taps: Map<String, (Activity) -> Unit> = mapOf(
        "LanguageScreenActivity" to { it.findViewById<View>(R.id.doneBtn).performClick() },
        "OnBoardingScreenNew" to {
            // Jumps straight to slide index 2, treated here as the last slide, then lets the pager
            // settle for a second before pressing next.
            it.findViewById<ViewPager>(R.id.tabViewpager).currentItem = 2
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            it.findViewById<View>(R.id.nextBtn).performClick()
        },
    )

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Grants both the newer and the older media permissions, so whichever ones the app asks
        // for at the configured SDK are already held.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
        val music = File(app.getExternalFilesDir(null), "Music")
        songs.forEachIndexed { i, (title, artist, album) ->
            val file = WavWriter.write(File(music, "$album/${i + 1} $title.wav"), title, artist, album, 31_000L + i * 1000L)
            // Registers the same path and duration with Robolectric's media player, so the app's
            // player finds media info when it opens these files.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.absolutePath), ShadowMediaPlayer.MediaInfo(31_000 + i * 1000, 0))
        }
        // The provider serves this folder, so the folder is set before the provider is registered
        // under the media authority.
        FolderMediaStoreProvider.folder = music
        Robolectric.setupContentProvider(FolderMediaStoreProvider::class.java, "media")

        val out = File("target/start").apply { mkdirs() }
        // Onboarding's next button pulses forever: frames come only as the clock moves, or idling never ends.
        ShadowChoreographer.setPaused(true)
        // Both passes share one application, its files and its permissions; only the chain of
        // activities starts over.
        for (run in listOf("first", "second")) {
            println("== $run start")
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var step = 0
            // Caps each pass at eight screens, so a loop of screens that keep launching each other
            // cannot run forever.
            while (intent != null && step < 8) {
                step++
                val name = intent.component!!.className
                @Suppress("UNCHECKED_CAST")
                val type = runCatching { Class.forName(name) as Class<out Activity> }.getOrNull()
                if (type == null) {
                    println("screen $step: $name is not built")
                    break
                }
                val activity = Robolectric.buildActivity(type, intent).setup().get()
                // The screen's clock runs on; its database and media-store work runs on real threads meanwhile.
                repeat(40) {
                    ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
                    Thread.sleep(25)
                }
                // Activities that are not FragmentActivity print an empty list.
                val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.let { fragmentsOf(it) }.orEmpty()
                println("screen $step: ${type.simpleName} fragments=$fragments")
                // Names combine the pass, the step and the activity's simple name, for example
                // second-3 followed by the class name, so both passes keep their images side by
                // side.
                screenshot(activity, File(out, "$run-$step-${type.simpleName}.png"))
                // Only screens listed in taps get input; any other screen must move on by itself.
                taps[type.simpleName]?.invoke(activity)
                // Gives the tap's transition a second of looper time to start the next activity.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
                // Takes the next intent the app started; an intent with no component, or one aimed
                // at another package, ends the pass.
                intent = shadowOf(app).nextStartedActivity
                    ?.takeIf { it.component != null && it.component!!.packageName == app.packageName }
            }
        }
    }

    /**
     * Lists added fragments depth first; a child's lines are prefixed again at each level, so a
     * fragment two levels down is indented by four spaces.
     */
    private fun fragmentsOf(manager: FragmentManager): List<String> = manager.fragments.filter(Fragment::isAdded)
        .flatMap { listOf(it.javaClass.simpleName) + fragmentsOf(it.childFragmentManager).map { child -> "  $child" } }

    private fun screenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        // A view that was never laid out has zero size, and Bitmap.createBitmap would throw on it,
        // so such a screen gets no image.
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
