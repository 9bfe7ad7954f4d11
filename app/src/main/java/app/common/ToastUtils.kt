/*
 * Provides top-level helpers for a music player's screens: a themed background and system bar
 * colours, setting a track as the phone ringtone through MediaStore, sharing the app or a track,
 * AdMob native and interstitial ads, short toasts, permission and SDK checks, and turning stored
 * favourite, history, playlist and recent rows into TracksInfo. Playback commands go out through
 * sendPlayerBroadcast as in-process local broadcasts on a single action, and a "broadcastType"
 * extra names the command. State that outlives a call is kept in the top-level nativeAd and
 * lastClickTime, in AppState's ad and rating flags, in DialogHelper's static dialog and instance,
 * and in preferences read and written through PreferenceHelper.
 */
package app.common

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.Favourites
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.Playlists
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksPlayedHistory
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer.ACTION_PLAY
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer.MUSIC_PLAYER_CONTROLS
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer.NEXT_TRACK_FORCEFULLY
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer.PLAYBACK_KILLING_SERVICE
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer.PLAY_PAUSE_CONTROLS
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer.PREVIOUS_TRACK
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer.SEEKBAR_CONTROLS

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

import java.io.File
import kotlin.math.roundToInt

import music.musicplayer.mp3player.musicapps.musicdownloader.R
import music.musicplayer.mp3player.musicapps.musicdownloader.databinding.DialogRatingBinding

/**
 * Resolves a drawable by name at runtime through getIdentifier, which is why the discouraged-API
 * lint warning is suppressed.
 */
@SuppressLint("DiscouragedApi")
fun setThemeBackground(activity: Activity, layout: ConstraintLayout, tinyDB: PreferenceHelper) {
    try {
        // The stored theme value is turned into a string and used as the drawable name.
        // getIdentifier returns 0 when no drawable has that name, and loading resource 0 throws,
        // which sends control to the catch branch.
        val resID: Int = activity.resources.getIdentifier(
            tinyDB.getBackgroundDrawable(EnumsMediaPlayer.THEME_PREFERENCE.value).toString(),
            "drawable",
            activity.packageName
        )
        layout.background = ContextCompat.getDrawable(activity, resID)
    } catch (e: Exception) {
        // The fallback lookup uses a fixed name in place of the preference.
        val resID: Int =
            activity.resources.getIdentifier("2131231209", "drawable", activity.packageName)
        layout.background = ContextCompat.getDrawable(activity, resID)
    }
}

/**
 * Needs the WRITE_SETTINGS grant that Settings.System.canWrite reports. Without it, this only
 * shows an explanatory dialog.
 */
fun setAsRingtone(context: Context, ringtoneTrack: TracksInfo,position: Int, alertDialogs: AlertDialogs,bgColor:Int){

    if (Settings.System.canWrite(context)) {
        val source = File(ringtoneTrack.songPath)
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DATA, source.absolutePath)
        values.put(MediaStore.MediaColumns.TITLE, source.name)
        values.put(MediaStore.MediaColumns.SIZE, source.length())
        // getFileExtensionFromUrl reads the path as a URL, so for "/music/a.mp3" it gives "mp3"
        // and the MIME type "audio/mpeg". A path with no readable extension leaves mimeType null,
        // and a null MIME type is stored.
        val extension = MimeTypeMap.getFileExtensionFromUrl(ringtoneTrack.songPath)
        val mimeType =
            if (extension != null) MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) else null
        // run is inline, so the return on the insert failure below leaves setAsRingtone itself and
        // skips the success toast after this block.
        run {
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            values.put(MediaStore.Audio.Media.ARTIST, ringtoneTrack.songArtist)
            values.put(MediaStore.Audio.Media.DURATION, ringtoneTrack.songDuration)
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true)
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false)
            values.put(MediaStore.Audio.Media.IS_ALARM, false)
            values.put(MediaStore.Audio.Media.IS_MUSIC, false)

            // Picks the internal or external audio table from the file's location. The !! throws
            // if the platform returns no table for the path.
            val uri =
                MediaStore.Audio.Media.getContentUriForPath(source.absolutePath)!!
            var cursor: Cursor? = null
            var existingUri: Uri? = null
            // Look for an existing entry of this file in the media database
            try {
                cursor = context.contentResolver.query(
                    uri, arrayOf(
                        MediaStore.MediaColumns._ID,
                        MediaStore.MediaColumns.DATA
                    ),
                    MediaStore.MediaColumns.DATA + " = ?", arrayOf(source.absolutePath), null, null
                )
                // With no matching row, existingUri stays null and the file is inserted through the
                // values built above.
                if (cursor != null && cursor.count != 0) {
                    cursor.moveToFirst()
                    // The row's id is appended to the table URI to form the item URI. For example,
                    // id 42 gives ".../audio/media/42".
                    val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                    val ringUri = uri.toString() + "/" + id
                    existingUri = Uri.parse(ringUri)
                }
            } catch (e: Exception) {
                // A failed query is only logged. existingUri stays null, so the insert path is taken.
                e.printStackTrace()
            } finally {
                cursor?.close()
            }

            // Set it as the default ringtone, inserting it into the database if it was not found
            // (a failed insert sets nothing and says so).
            val ringtoneUri = existingUri ?: context.contentResolver.insert(uri, values)
                ?: return showToast(context, context.resources.getString(R.string.somethingWentWrong))
            // Makes the found or newly inserted row the system default ringtone. Writing this
            // system setting is what needs the canWrite check above.
            RingtoneManager.setActualDefaultRingtoneUri(
                context,
                RingtoneManager.TYPE_RINGTONE,
                ringtoneUri
            )
        }
        showToast(context, context.resources.getString(R.string.setRingtoneSuccessfully))
    } else {
        // Hands the track and colour to the dialog. No media row or ringtone is touched in this
        // branch.
        alertDialogs.showAlertDialog(
            EnumsMediaPlayer.REQUESTING_RING_PERMISSION.value,
            context.resources.getString(R.string.setRingtone),
            context.resources.getString(R.string.ringPermissionText1),
            context.resources.getString(R.string.ringPermissionText2), null, context, ringtoneTrack,null,
            bgColor, { }
        )
    }
}

/**
 * Sends the share text with the store link through a plain ACTION_SEND with no chooser. If no app
 * can take it, the exception is only printed.
 */
fun shareApp(context: Context) {
    try {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(
            Intent.EXTRA_TEXT,
            context.resources.getString(R.string.shareText) + " https://play.google.com/store/apps/details?id=" + "music.musicplayer.mp3player.musicapps.musicdownloader"
        )
        intent.type = "text/plain"
        context.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun shareTrack(context: Context, trackInfo: TracksInfo) {
    try {
        val sharedSongFile = File(trackInfo.songPath)
        // The authority must match a FileProvider declared as the package name plus ".provider".
        // getUriForFile throws IllegalArgumentException when the file lies outside that provider's
        // paths, and that case becomes the toast below.
        val sharedSongUri = FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".provider", sharedSongFile
        )
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "audio/*"
        intent.setDataAndType(sharedSongUri, context.contentResolver.getType(sharedSongUri))
        intent.putExtra(Intent.EXTRA_STREAM, sharedSongUri)
        // Lets the receiving app read the content URI without holding storage permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, "Share"))
    } catch (e: java.lang.IllegalArgumentException) {
        showToast(context, context.resources.getString(R.string.somethingWentWrong))
    }
}

/**
 * Wraps the compat call so callers can decide whether to explain a permission before requesting it
 * again.
 */
fun shouldShowPermissionRationale(activity: Activity, permissionName:String): Boolean {
    return ActivityCompat.shouldShowRequestPermissionRationale(
        activity,
        permissionName
    )
}

/**
 * Shared across every loadNativeAd call and overwritten by each ad that arrives.
 */
var nativeAd: NativeAd? = null

/**
 * Looks up the ad's views by id and registers them on the NativeAdView before setNativeAd, so the
 * SDK can track clicks and impressions on them. Any exception while binding hides the whole ad
 * view.
 */
fun populateNativeAd(context: Context, ad: NativeAd, adView: NativeAdView,isTrackingAd:Boolean,position:Int) {
    try {
        adView.headlineView = adView.findViewById<View>(R.id.tvAdTitle)
        adView.bodyView = adView.findViewById<View>(R.id.tvAdDesc)
        adView.callToActionView = adView.findViewById<View>(R.id.btnRedirection)
        adView.iconView = adView.findViewById<View>(R.id.ivAdImg)
        // A failure while setting the icon is contained here, so the headline, body and button are
        // still bound.
        try {
            if (ad.icon != null) {
                adView.iconView?.visibility = View.VISIBLE
                (adView.iconView as ImageView).setImageDrawable(
                    ad.icon?.drawable
                )
            } else {
                adView.iconView?.visibility = View.GONE
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


        (adView.headlineView as TextView).text =
            ad.headline

        // A missing body uses INVISIBLE rather than GONE, so the view keeps its space and the
        // layout does not shift.
        if (ad.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            (adView.headlineView as TextView).post {
                adView.bodyView?.visibility = View.VISIBLE
            }
            (adView.bodyView as TextView).text = ad.body
        }

        // When there is no call-to-action text, the button is hidden but keeps its space.
        if (ad.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text =
                ad.callToAction
        }

        // Must run after the asset views are assigned above. Only then is the filled view made
        // visible.
        adView.setNativeAd(ad)
        adView.visibility = View.VISIBLE
    } catch (e: java.lang.Exception) {
        e.printStackTrace()

        adView.visibility = View.GONE
    }

}

/**
 * statusBarColor and navigationBarColor are colour resource ids, resolved through ContextCompat,
 * not ARGB values.
 */
fun setSystemBarColors(
    activity: Activity, statusBarColor: Int, navigationBarColor: Int, context: Context
) {
    val window: Window = activity.window
    // Clears any fullscreen flag so the coloured status bar shows.
    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    window.statusBarColor = ContextCompat.getColor(context, statusBarColor)
    window.navigationBarColor = ContextCompat.getColor(context, navigationBarColor)
    val decorView = window.decorView
    // Reset all system UI flags
    decorView.systemUiVisibility = 0
}

/**
 * Cancels the toast after 800 ms, which is shorter than LENGTH_SHORT. The handler is bound to the
 * main looper, so the cancel runs on the UI thread whichever thread calls this.
 */
fun showToast(context: Context, message: String) {
    val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
    toast.show()
    Handler(Looper.getMainLooper()).postDelayed({
        toast.cancel()
    }, 800)
}

/**
 * Calls callback(true) once the ad is dismissed or fails to show, or at once when no ad is loaded.
 * Success while showing does not call it.
 */
fun showInterstitialAd(activity: Activity, callback: (Boolean) -> Unit) {
    if (AppState.interstitialAd != null) {
        // The callback is installed before show, so that every outcome of this showing reaches it.
        AppState.interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // The shown ad is dropped and pendingReload is set, so the app can load a fresh
                // interstitial.
                AppState.interstitialAd = null
                AppState.pendingReload = true
                callback(true)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                AppState.interstitialAd = null
                callback(true)
            }

            // On display the ad reference is cleared at once and adsEnabled is turned off. The
            // caller's callback waits for dismissal.
            override fun onAdShowedFullScreenContent() {
                AppState.interstitialAd = null
                AppState.adsEnabled = false
                AppState.pendingReload = true
            }
        }
        AppState.interstitialAd?.show(activity)
    } else {
        callback(true)
    }
}

/**
 * Posts the toast to the main dispatcher, so it can be called from background coroutines or
 * threads. A new scope is created for each call and is not cancelled.
 */
fun showingMainThreadToast(context: Context, message: String) {
    CoroutineScope(Dispatchers.Main).launch {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Converts density-independent pixels to whole pixels. For example, 16 dp on a 2.0-density screen
 * gives 32.0, which rounds to 32.
 */
fun dpToPx(context: Context, dp: Float): Int {
    val resources = context.resources
    val px =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    // roundToInt throws on NaN, so NaN is reported here with a clearer message first.
    if (px.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    return px.roundToInt()
}

/**
 * Removes the fragment with a slide-down exit animation and also pops the top back-stack entry.
 * Any failure, such as requireActivity on a detached fragment, is swallowed.
 */
fun removeFragment(fragment: Fragment) {
    try {
        val fragmentManager = fragment.requireActivity().supportFragmentManager
        val ft: FragmentTransaction = fragmentManager.beginTransaction()
        val backStackCount = fragmentManager.backStackEntryCount
        // Custom animations must be set before remove for the transition to apply to it.
        ft.setCustomAnimations(
            R.anim.nothing_transition,
            R.anim.bottom_down_transition
        )
        ft.remove(fragment)
        // Commits even after the activity has saved its state, at the cost of the change possibly
        // being lost on restore.
        ft.commitAllowingStateLoss()
        // popBackStack is asynchronous, so the pop runs after this function returns.
        fragmentManager.popBackStack()
    } catch (e: Exception) {

    }
}
/**
 * Shared by every caller of isClickAllowed, so one accepted click blocks clicks anywhere in the
 * app for the next second.
 */
private var lastClickTime: Long = 0
/**
 * Debounces clicks with a 1000 ms window on the uptime clock, which includes deep sleep. For
 * example, if the last accepted click was at 5000 ms, a click at 5600 ms returns false, and one at
 * 6100 ms returns true and moves lastClickTime forward.
 */
fun isClickAllowed(): Boolean {
    val currentTime = SystemClock.elapsedRealtime()
    return if (currentTime - lastClickTime < 1000) {
        false
    } else {
        lastClickTime = SystemClock.elapsedRealtime()
        true
    }
}
/**
 * mutate gives this drawable its own state, so the tint does not spread to other users of the same
 * resource. The !! throws if the resource cannot be loaded.
 */
fun Context.getTintedDrawable(@DrawableRes drawableRes: Int, @ColorInt color: Int): Drawable {
    return ContextCompat.getDrawable(this, drawableRes)?.mutate()?.apply {
        setTint(color)

    }!!
}
/**
 * Formats a duration as "m:ss", with an hours prefix only when hours is above 0. Minutes are not
 * zero-padded. For example, 65000 gives "1:05", and 3725000 gives hours 1, minutes 2, seconds 5,
 * so "1 : 2:05".
 */
fun formatDuration(milliseconds: Int): String {
    val hours = milliseconds / (1000 * 60 * 60)
    val minutes = (milliseconds % (1000 * 60 * 60)) / (1000 * 60)
    val seconds = (milliseconds % (1000 * 60)) / 1000

    val formattedHours = if (hours > 0) "$hours : " else ""
    val formattedMinutes = minutes.toString()
    val formattedSeconds = if (seconds < 10) "0$seconds" else seconds.toString()

    return "$formattedHours$formattedMinutes:$formattedSeconds"
}
/**
 * Returns the moment 86,400,000 ms before now, in whole seconds. This is a fixed 24 hours, not the
 * start of the previous calendar day.
 */
fun getYesterdayEpochSeconds(): Long {
    val yesterdayMillis = System.currentTimeMillis() - (24 * 60 * 60 * 1000) // 1 day
    return yesterdayMillis / 1000 // in seconds
}
/**
 * Copies the same ten track fields into a new TracksInfo.
 */
fun favouritesToTrack(favourites: Favourites): TracksInfo {
    return TracksInfo(
        songPath = favourites.songPath,
        songID = favourites.songID,
        songTitle = favourites.songTitle,
        songArtist = favourites.songArtist,
        songAlbum = favourites.songAlbum,
        songDuration = favourites.songDuration,
        trackThumb = favourites.trackThumb,
        songSize = favourites.songSize,
        songDateModified = favourites.songDateModified,
        parentDirectory = favourites.parentDirectory
    )
}

/**
 * Copies the same ten fields as favouritesToTrack, so played-history rows can use track APIs.
 */
fun historyToTrack(history: TracksPlayedHistory): TracksInfo {
    return TracksInfo(
        songPath = history.songPath,
        songID = history.songID,
        songTitle = history.songTitle,
        songArtist = history.songArtist,
        songAlbum = history.songAlbum,
        songDuration = history.songDuration,
        trackThumb = history.trackThumb,
        songSize = history.songSize,
        songDateModified = history.songDateModified,
        parentDirectory = history.parentDirectory
    )
}

/**
 * Copies the same ten fields, so playlist rows can be played as tracks.
 */
fun playlistToTrack(playlist: Playlists): TracksInfo {
    return TracksInfo(
        songPath = playlist.songPath,
        songID = playlist.songID,
        songTitle = playlist.songTitle,
        songArtist = playlist.songArtist,
        songAlbum = playlist.songAlbum,
        songDuration = playlist.songDuration,
        trackThumb = playlist.trackThumb,
        songSize = playlist.songSize,
        songDateModified = playlist.songDateModified,
        parentDirectory = playlist.parentDirectory
    )
}

/**
 * Copies the same ten fields, so recent-track rows can be played as tracks.
 */
fun recentTrackToTrack(recent: RecentTrack): TracksInfo {
    return TracksInfo(
        songPath = recent.songPath,
        songID = recent.songID,
        songTitle = recent.songTitle,
        songArtist = recent.songArtist,
        songAlbum = recent.songAlbum,
        songDuration = recent.songDuration,
        trackThumb = recent.trackThumb,
        songSize = recent.songSize,
        songDateModified = recent.songDateModified,
        parentDirectory = recent.parentDirectory
    )
}
fun hasNotificationPermission(context: Context): Boolean {
    // Check for POST_NOTIFICATIONS permission if the Android version is 13 or higher
    return if (isAndroid13OrAbove()) {
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    } else {
        // Older Android versions need no notification permission
        true
    }
}
/**
 * Callers use this as a single gate for reading audio files on any SDK level.
 */
fun hasStoragePermission(context: Context): Boolean {
    // Check for READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions based on Android version
    return if (isAndroid13OrAbove()) {
        // For Android 13+ we use READ_MEDIA_AUDIO
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_AUDIO)== PackageManager.PERMISSION_GRANTED
    } else {
        // For older Android versions, check READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE
        val readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        val writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1. The sum therefore equals 0 only
        // when both are granted: 0+0 passes, while 0+(-1) or -1+(-1) fails.
        readPermission+writePermission== PackageManager.PERMISSION_GRANTED
    }
}
/**
 * Runs the block only while the fragment is added and not detached, and its activity is neither
 * finishing nor destroyed. Exceptions thrown by the block are printed and not rethrown.
 */
fun Fragment.runIfAttached(block: (Activity) -> Unit) {
    if (activity != null && isAdded && !isDetached) {
        activity?.let {
            try {
                if (!it.isFinishing && !it.isDestroyed) {
                    block(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
/**
 * Matches running services by fully qualified class name. getRunningServices is deprecated, and on
 * newer platform levels it reports only the caller's own services.
 */
fun Context.isServiceRunning(serviceClass: Class<*>): Boolean {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    for (service in manager.getRunningServices(Int.MAX_VALUE)) {
        if (serviceClass.name == service.service.className) {
            return true
        }
    }
    return false
}
/**
 * Reads its key directly from prefs with a default of false, unlike isFirstTime, which goes
 * through the helper.
 */
fun isOnboardingCompleted(tinyDB: PreferenceHelper): Boolean {
    return tinyDB.prefs.getBoolean("isOnboardingCompleted", false)
}
/**
 * Returns the negation of the stored IS_FIRST_TIME flag, so a stored false means this is treated
 * as the first run.
 */
fun isFirstTime(tinyDB: PreferenceHelper): Boolean {
    return tinyDB.getBoolean(EnumsMediaPlayer.IS_FIRST_TIME.value).not()
}
/**
 * TIRAMISU is API 33. The permission helpers above use this to choose between the per-media and
 * the legacy storage and notification permissions.
 */
fun isAndroid13OrAbove(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
/**
 * Inline, so the SDK comparison is placed at each call site.
 */
inline fun isSdkAtLeast(level: Int): Boolean {
    return Build.VERSION.SDK_INT >= level
}
/**
 * onAdLoadedCallback receives the ad this load got; the shared nativeAd holds whichever ad this or
 * any other load stored last.
 */
fun Context.loadNativeAd(
    adUnitId: String,
    onAdLoadedCallback: (Any?) -> Unit,
    onAdFailedCallback: (Any) -> Unit,
    onAdOpenedCallback : (() -> Unit)?
) {
    // Local to this call, so each caller's onAdLoadedCallback receives the ad from its own request
    // and not one from a concurrent load.
    var loadedAd: NativeAd? = null
    val adLoader = AdLoader.Builder(this, adUnitId)
        .forNativeAd { ad ->
            // Keep the loaded ad for the onAdLoaded callback
            nativeAd = ad
            loadedAd = ad
        }
        .withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                // The LoadAdError goes to the caller as Any, and the caller must cast it to read
                // the code or message.
                onAdFailedCallback(error)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                onAdLoadedCallback(loadedAd)
            }

            override fun onAdOpened() {
                super.onAdOpened()
                onAdOpenedCallback?.invoke()
            }
        })
        .build()
    // A default request with no extras.
    val adRequest = AdRequest.Builder().build()
    adLoader.loadAd(adRequest)
}
/**
 * With useTimber true, output depends on which Timber trees are planted. Otherwise it goes to standard
 * output.
 */
inline fun logDebug(tag: String, msg: String, useTimber: Boolean) {
    // The tag is applied through Timber.tag, which affects only the next log call on this thread.
    if (useTimber) {
        Timber.tag(tag).d(msg)
    } else {
        println("$tag: $msg")
    }
}
/**
 * Logs without a tag. With Timber, the planted tree chooses its own default tag.
 */
inline fun logPrint(msg: String, useTimber: Boolean) {
    if (useTimber) {
        Timber.d(msg)
    } else {
        println(msg)
    }
}
/**
 * Lets content draw under the status bar by making it transparent and setting the
 * layout-fullscreen flags. The navigation bar gets a semi-transparent black.
 */
fun setTransparentStatusBar(activity: Activity, context: Context) {
    val w = activity.window
    w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    w.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    w.statusBarColor = Color.TRANSPARENT
    w.navigationBarColor = ContextCompat.getColor(context, R.color.blackTransparent)
    val mDecorView: View = w.decorView
    // Clears the light-status-bar bit set a few lines above. The final flags are LAYOUT_FULLSCREEN
    // and LAYOUT_HIDE_NAVIGATION, so status bar icons stay light.
    mDecorView.systemUiVisibility =
        mDecorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
}
/**
 * Opens this app's notification settings page. Request code 100 comes back to the fragment's
 * onActivityResult. A detached fragment puts a null package extra.
 */
fun openNotificationSettings(fragment: Fragment) {
    val intent = Intent()
    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
    intent.putExtra(Settings.EXTRA_APP_PACKAGE, fragment.activity?.packageName)
    fragment.startActivityForResult(intent, 100)
}
/**
 * Shows the rating dialog through DialogHelper's static dialog. showExitButton controls whether an
 * Exit button, which closes the app's task, is offered.
 */
fun showRatingDialog(
    activity: Activity,
    tinyDB: PreferenceHelper,
    showExitButton: Boolean,
    whichScreenDialog: String,
    callingHostActivity:Activity
) {
    // Marks the prompt as shown for this process before the dialog appears.
    AppState.ratingPromptShown = true
    val binding = DialogRatingBinding.inflate(activity.layoutInflater)
    binding.btnExit.isVisible = showExitButton
    binding.ratingBar.setOnRatingBarChangeListener { ratingValue ->
        tinyDB.putInt(EnumsMediaPlayer.CURRENT_STARS_GIVEN.value, ratingValue.toInt())
        // Any rating answers the prompt, so the exit flow stops offering it.
        tinyDB.putBoolean(EnumsMediaPlayer.RATING_PREFERENCE.value, true)
        // Only 5 stars goes on to the store. After 1 s rateMyApp runs, and after another 1 s the
        // dialog is dismissed and callingHostActivity's task is finished.
        if (binding.ratingBar.getRating() == 5f) {
            Handler(Looper.getMainLooper()).postDelayed({
                GlobalUtil.rateMyApp(activity)
                Handler(Looper.getMainLooper()).postDelayed({
                    DialogHelper.dialog?.dismiss()
                    callingHostActivity.finishAffinity()
                },1000)
            },1000)
        } else {
            // Any lower rating is reset to 0 and the user is asked by toast, and the 5-star flag
            // is stored as false.
            binding.ratingBar.setRating(0f)
            showToast(activity, activity.resources.getString(R.string.ratingToast))
            tinyDB.putBoolean(EnumsMediaPlayer.HAS_USER_GIVEN_5_STARS.value, false)
        }
    }
    // Exit finishes the task of activity, not callingHostActivity.
    binding.btnExit.setOnClickListener {
        DialogHelper.dialog?.dismiss()
        activity.finishAffinity()
    }
    binding.btnCancel.setOnClickListener {
        DialogHelper.dialog?.dismiss()
    }
    // DialogHelper reads its activity statically, so this must be set before show is called.
    DialogHelper.activity = activity
    // Reuses the shared helper, creating and storing one on first use.
    var dialogHelper = DialogHelper.instance
    if (dialogHelper == null) {
        dialogHelper = DialogHelper()
        DialogHelper.instance = dialogHelper
    }
    // A null result from show means no dialog was prepared, and nothing is displayed. Otherwise
    // the shared dialog is shown only if it is not already on screen.
    if (dialogHelper.show(binding.root, true, 0.93f) != null) {
        val dialog = DialogHelper.dialog
        if (dialog != null && !dialog.isShowing) {
            DialogHelper.dialog?.show()
        }
    }
}
/**
 * Writes the four theme choices. setThemeBackground reads THEME_PREFERENCE back through
 * getBackgroundDrawable.
 */
fun saveThemePreferences(
    tinyDB: PreferenceHelper,
    checkedRadioId: Int,
    statusBarPreference: Int,
    navigationBarPreference: Int,
    selectedNightMode: Boolean
) {
    tinyDB.putInt(EnumsMediaPlayer.THEME_PREFERENCE.value, checkedRadioId)
    tinyDB.putInt(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value, statusBarPreference)
    tinyDB.putInt(EnumsMediaPlayer.NAVIGATION_BAR_PREFERENCE.value, navigationBarPreference)
    tinyDB.putBoolean(EnumsMediaPlayer.SELECTED_NIGHT_MODE.value, selectedNightMode)
}
/**
 * Turns a command name into a local broadcast on MUSIC_PLAYER_CONTROLS, tagged with a
 * "broadcastType" extra. Each branch attaches only the parameters its command uses, and an unknown
 * broadcastType sends nothing. LocalBroadcastManager delivers within this process only.
 */
fun sendPlayerBroadcast(
    context: Context,
    broadcastType: String,
    seekPosition: String,
    songObjectToPlayed: TracksInfo?,
    type: String?,
    typeName: String,
    totalSleepTime: Long,
    isForWord: Boolean,
    isShakeToChangeMusic: Boolean
) {
    when (broadcastType) {
        // Play/pause always carries ACTION_PLAY, with the track and the type and typeName that
        // describe where it came from.
        PLAY_PAUSE_CONTROLS.value -> {
            val i = Intent(MUSIC_PLAYER_CONTROLS.value)
            i.putExtra("broadcastType", PLAY_PAUSE_CONTROLS.value)
            i.putExtra("action", ACTION_PLAY.value)
            i.putExtra("songObjectToPlayed", songObjectToPlayed)
            i.putExtra("type", type)
            i.putExtra("typeName", typeName)
            LocalBroadcastManager.getInstance(context).sendBroadcast(i)
        }


        // The position is sent as a string, and the receiver must parse it.
        SEEKBAR_CONTROLS.value -> {
            val i = Intent(MUSIC_PLAYER_CONTROLS.value)
            i.putExtra("broadcastType", SEEKBAR_CONTROLS.value)
            i.putExtra("seekPosition", seekPosition)
            LocalBroadcastManager.getInstance(context).sendBroadcast(i)
        }

        // Same extras as play/pause without the action, so the receiver starts the given track.
        EnumsMediaPlayer.PLAY_NEW_MUSIC.value -> {
            val i = Intent(MUSIC_PLAYER_CONTROLS.value)
            i.putExtra("broadcastType", EnumsMediaPlayer.PLAY_NEW_MUSIC.value)
            i.putExtra("songObjectToPlayed", songObjectToPlayed)
            i.putExtra("type", type)
            i.putExtra("typeName", typeName)
            LocalBroadcastManager.getInstance(context).sendBroadcast(i)
        }

        EnumsMediaPlayer.NEXT_TRACK.value -> {
            val nextTrackIntent = Intent(MUSIC_PLAYER_CONTROLS.value).apply {
                putExtra("broadcastType", EnumsMediaPlayer.NEXT_TRACK.value)
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(nextTrackIntent)
        }

        PREVIOUS_TRACK.value -> {
            val previousTrackIntent = Intent(MUSIC_PLAYER_CONTROLS.value).apply {
                putExtra("broadcastType", PREVIOUS_TRACK.value)
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(previousTrackIntent)
        }

        // Unlike NEXT_TRACK, this also carries a track object.
        NEXT_TRACK_FORCEFULLY.value -> {
            val nextTrackIntent = Intent(MUSIC_PLAYER_CONTROLS.value).apply {
                putExtra("broadcastType", NEXT_TRACK_FORCEFULLY.value)
                putExtra("songObjectToPlayed", songObjectToPlayed)
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(nextTrackIntent)
        }
        PLAYBACK_KILLING_SERVICE.value -> {
            val cancelTrackIntent = Intent(MUSIC_PLAYER_CONTROLS.value).apply {
                putExtra("broadcastType", PLAYBACK_KILLING_SERVICE.value)
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(cancelTrackIntent)
        }

        // totalSleepTime goes in as a Long extra. Its unit is whatever the receiver expects.
        EnumsMediaPlayer.STARTING_SLEEP_TIMER.value -> {
            val startingSleepTime = Intent(MUSIC_PLAYER_CONTROLS.value).apply {
                putExtra("broadcastType", EnumsMediaPlayer.STARTING_SLEEP_TIMER.value)
                putExtra("totalSleepTime", (totalSleepTime))
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(startingSleepTime)
        }

        EnumsMediaPlayer.RESET_SERVICE.value -> {
            val resetServiceIntent = Intent(MUSIC_PLAYER_CONTROLS.value).apply {
                putExtra("broadcastType", EnumsMediaPlayer.RESET_SERVICE.value)
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(resetServiceIntent)
        }

        // Carries no extra besides the type.
        EnumsMediaPlayer.PLAY_SPEED.value -> {
            val playSpeedIntent = Intent(MUSIC_PLAYER_CONTROLS.value).apply {
                putExtra("broadcastType", EnumsMediaPlayer.PLAY_SPEED.value)
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(playSpeedIntent)
        }

        // isForWord tells the receiver which way to seek.
        EnumsMediaPlayer.FORCE_SEEK_TO.value -> {
            val forceSeekToIntent = Intent(MUSIC_PLAYER_CONTROLS.value).apply {
                putExtra("broadcastType", EnumsMediaPlayer.FORCE_SEEK_TO.value)
                putExtra("isForWord", isForWord)
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(forceSeekToIntent)
        }

        // Sends the shake-to-change-music on/off setting to the player.
        EnumsMediaPlayer.SHAKE_TO_CHANGE_MUSIC.value -> {
            val forceShakeToChangeMusicIntent = Intent(MUSIC_PLAYER_CONTROLS.value).apply {
                putExtra("broadcastType", EnumsMediaPlayer.SHAKE_TO_CHANGE_MUSIC.value)
                putExtra("isShakeToChangeMusic", isShakeToChangeMusic)
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(forceShakeToChangeMusicIntent)
        }
    }
}
