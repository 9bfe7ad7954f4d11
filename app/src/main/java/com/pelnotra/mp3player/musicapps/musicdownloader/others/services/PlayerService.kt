/*
 * Runs music playback in a started service. One MediaPlayer plays the active track from the shared
 * AppState.tracks queue, while a media session, a foreground notification and four home-screen
 * widget providers mirror its state. Commands reach it as the first start intent, as intent
 * actions on later starts, as local broadcasts to controlsReceiver, as context broadcasts from
 * notification buttons to playbackReceiver, and from widget clicks, headset, Bluetooth and
 * phone-state broadcasts and shakes. Every track change follows the same order: set currentTrack,
 * reset the player, call preparePlayer, then refresh the notification, the session state, the
 * widgets and the history. Most paths read activeTrack, so the first start intent must carry a
 * track, a queue type and a queue name.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.others.services

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.Color
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import androidx.media.app.NotificationCompat.MediaStyle
import com.bumptech.glide.Glide
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.appWidgets.MyWidgetProvider
import com.pelnotra.mp3player.musicapps.musicdownloader.others.appWidgets.MyWidgetProvider2
import com.pelnotra.mp3player.musicapps.musicdownloader.others.appWidgets.MyWidgetProvider3
import com.pelnotra.mp3player.musicapps.musicdownloader.others.appWidgets.MyWidgetProvider4
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayerInt
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import app.common.ActivityUtils
import app.common.AppState
import common.MediaButtonIntentReceiver
import app.common.PreferenceHelper
import app.common.favouritesToTrack
import app.common.playlistToTrack
import app.common.historyToTrack
import model.ShuffleHolder
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.koin.android.ext.android.inject
import app.player.AudioFocusListener
import app.player.MediaButtonCallback
import app.player.NotificationArtworkTarget
import app.player.PlaybackCompletionListener
import app.player.SleepTimer
import app.repository.AppRepository
import shake.ShakeMotionDetector

/**
 * Playback service that owns the single MediaPlayer, the media session and the notification. It
 * drives the shared AppState.tracks queue from local broadcasts, system broadcasts, widget clicks
 * and shakes.
 */
class PlayerService : Service(),
    ShakeMotionDetector.ShakeListener {

    /**
     * Injected through Koin. All database reads and writes, and the live values that screens
     * observe (position, duration, now playing, sleep timer text), go through this repository.
     */
    internal val musicRepository: AppRepository by inject()
    private val settingsStore: PreferenceHelper by inject()
    /**
     * Created once with the service. resetMediaPlayer returns it to idle so that it can be reused
     * for the next track. releasePlayer frees it, and nothing in this class creates a replacement
     * afterwards.
     */
    var mediaPlayer: MediaPlayer = MediaPlayer()
    var wasStopped: Boolean = false // Indicates whether the player was just stopped
    lateinit var notificationManager: NotificationManager
    /**
     * Reused across showNotification calls. It is built on the first call, and later calls clear
     * its actions before adding new ones.
     */
    var notification: NotificationCompat.Builder? = null
    /**
     * Serves as both the channel id and the user-visible channel name when the channel is created
     * in onCreate.
     */
    private val channelId = "MusicPlayerChannel"
    /**
     * Set to true only on the play/pause toggle paths of playbackReceiver, controlsReceiver and
     * onStartCommand. preparePlayer(true) and resumePlayback set it back to false. Pauses caused
     * by the headset, a phone call or a widget leave it unchanged.
     */
    var pausedManually = false
    /**
     * Holds the ids from the last APP_WIDGET_UPDATE broadcast and stays null until one arrives.
     * updateWidgets binds the providers the same way whether or not it is set.
     */
    private var appWidgetIds: IntArray? = null
    /**
     * The four providers stay null until the start path of onStartCommand fills them from each
     * provider's shared instance. Until then, updateWidgets and the widget refresh in onDestroy do
     * nothing.
     */
    private var widgetProvider: MyWidgetProvider? = null
    private var widgetProvider2: MyWidgetProvider2? = null
    private var widgetProvider3: MyWidgetProvider3? = null
    private var widgetProvider4: MyWidgetProvider4? = null
    /**
     * Holds the running countdown. It is replaced on every STARTING_SLEEP_TIMER broadcast with a
     * non-zero length, and cancelled on a zero length or in onDestroy.
     */
    private var sleepTimer: CountDownTimer? = null
    /**
     * Set up in onCreate, which is why onDestroy checks isInitialized before releasing it.
     */
    private lateinit var mediaSession: MediaSessionCompat
    /**
     * Passed unchanged as the allowed-actions mask in every PlaybackStateCompat that
     * updatePlaybackState publishes.
     */
    private val playbackActions = 567L
    private var sensorManager: SensorManager? = null
    private var shakeDetector: ShakeMotionDetector? = null
    /**
     * Passed to ShakeMotionDetector.start as the sampling delay, both at service start and when
     * shaking is turned on later.
     */
    private val shakeSensorDelay = SensorManager.SENSOR_DELAY_NORMAL
    private var audioManager: AudioManager? = null
    /**
     * Bound to the main looper. Each preparePlayer call posts one delayed position update here.
     * resetMediaPlayer and releasePlayer remove every pending callback, so a stale update cannot
     * fire for a track that has been replaced.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Registered on the context, not through LocalBroadcastManager, because the notification
     * buttons send implicit broadcasts through the PendingIntents built by createActionIntent.
     * Each broadcast carries one of the PLAYBACK_* actions.
     */
    private val playbackReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action

            // The notification's play/pause button is one toggle: it pauses when the player is
            // playing and resumes otherwise. Only the pause side marks the pause as manual.
            if (action == EnumsMediaPlayer.PLAYBACK_PLAY_PAUSE.value) {
                if (mediaPlayer.isPlaying) {
                    pausedManually = true

                    pausePlayback()
                } else {
                    resumePlayback()
                }
            } else if
                    (action == EnumsMediaPlayer.PLAYBACK_NEXT.value) {
                Log.e("dcsdcs", "PLAYBACK_NEXT")

                skipToNext(true)
            } else if
                    (action == EnumsMediaPlayer.PLAYBACK_PREVIOUS.value) {
                skipToPrevious()
            } else if (action == EnumsMediaPlayer.PLAYBACK_KILLING_SERVICE.value) {

                // The notification close button stops the service only while the player is idle,
                // so pressing it during playback changes nothing.
                stopSelfIfIdle()
            }
        }
    }
    /**
     * Index into AppState.tracks. It can be -1 briefly after NEXT_TRACK_FORCEFULLY removes the
     * track at index 0.
     */
    private var currentTrackPosition = 0
    /**
     * Together with queueTypeName, this names the collection the queue was built from.
     * PLAY_NEW_MUSIC compares both values to decide whether AppState.tracks can be kept or must be
     * reloaded through loadQueueForType.
     */
    var queueType = ""
    var queueTypeName = ""
    private var currentTrack: TracksInfo? = null
    /**
     * A non-null view of currentTrack. It throws until a track has been set, so code that can run
     * before the first track, such as onDestroy and the action path of onStartCommand, checks
     * currentTrack directly instead.
     */
    val activeTrack
        get() = currentTrack
            ?: throw UninitializedPropertyAccessException("lateinit property trackToPlay has not been initialized")
    /**
     * Receives local broadcasts on the MUSIC_PLAYER_CONTROLS action and dispatches on the
     * "broadcastType" extra. Types that match no branch are ignored.
     */
    private val controlsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {

                if (it.getStringExtra("broadcastType").equals(
                        EnumsMediaPlayer.PLAY_PAUSE_CONTROLS.value
                    )
                ) {
                    val receivedTrack = it.getSerializableExtra("songObjectToPlayed") as TracksInfo

                    val receivedType = it.getStringExtra("type")
                    if (it.getStringExtra("action").equals(
                            EnumsMediaPlayer.ACTION_PLAY.value
                        )) {
                        // Pauses only when the request names the same queue type and the same song
                        // path as the loaded track and the player is playing. In every other case
                        // it resumes whatever is already loaded; switching to a different track
                        // goes through PLAY_NEW_MUSIC instead.
                        if (queueType == receivedType && activeTrack.songPath == receivedTrack.songPath && mediaPlayer.isPlaying) {
                            pausedManually = true

                            pausePlayback()
                        } else {
                            resumePlayback()
                        }
                    }
                } else if (it.getStringExtra("broadcastType").equals(
                        EnumsMediaPlayer.SEEKBAR_CONTROLS.value
                    )) {
                    val extraSeekValue = it.getStringExtra("seekPosition")
                    // The seekPosition extra is a string holding milliseconds. If it is missing,
                    // the !! throws; if it is not numeric, toInt throws.
                    mediaPlayer.seekTo(extraSeekValue!!.toInt())

                    // The repository position is read back from the player after the seek, and the
                    // session state is republished, so the seek bar and the system media controls
                    // agree on the new position.
                    getMusicRepository().setPlaybackPosition(mediaPlayer.currentPosition)
                    updatePlaybackState()
                } else if (it.getStringExtra("broadcastType").equals(
                        EnumsMediaPlayer.PLAY_NEW_MUSIC.value
                    )
                ) {

                    resetPlaybackPosition()
                    // The same queue type and name keeps AppState.tracks and only swaps the track,
                    // though STORAGE queues still rebuild to the single track. A different queue
                    // reloads through loadQueueForType, whose callbacks run syncQueueIndex again
                    // when their results arrive.
                    if (queueType == it.getStringExtra("type") && queueTypeName == it.getStringExtra(
                            "typeName"
                        )
                    ) {

                        currentTrack =
                            it.getSerializableExtra("songObjectToPlayed") as TracksInfo
                        queueType = it.getStringExtra("type")!!
                        queueTypeName = it.getStringExtra("typeName")!!
                        if (it.getStringExtra("type")!! == EnumsMediaPlayer.STORAGE.value) {
                            AppState.tracks.clear()
                            AppState.tracks.add(activeTrack)

                        }
                    } else {
                        currentTrack =
                            it.getSerializableExtra("songObjectToPlayed") as TracksInfo
                        queueType = it.getStringExtra("type")!!
                        queueTypeName = it.getStringExtra("typeName")!!
                        loadQueueForType()

                    }
                    // MediaPlayer accepts setDataSource only in the idle state, so the player is
                    // reset before preparePlayer loads the new track.
                    resetMediaPlayer()
                    preparePlayer(true)
                    // When the queue was kept, this finds the new track in it. When the queue is
                    // being reloaded, the list is empty at this point, so the index stays
                    // unchanged until the repository callback calls syncQueueIndex again.
                    syncQueueIndex()
                    // The PAUSE value draws a pause button because the track is now playing.
                    // Passing true updates the existing notification instead of calling
                    // startForeground again.
                    showNotification(EnumsMediaPlayerInt.PAUSE.value, true)
                    updatePlaybackState()
                    recordInHistory()
                } else if (it.getStringExtra("broadcastType").equals(
                        EnumsMediaPlayer.NEXT_TRACK.value
                    )
                ) {

                    skipToNext(true)
                } else if (it.getStringExtra("broadcastType").equals(
                        EnumsMediaPlayer.PREVIOUS_TRACK.value
                    )
                ) {
                    skipToPrevious()
                } else if (it.getStringExtra("broadcastType").equals(
                        EnumsMediaPlayer.NEXT_TRACK_FORCEFULLY.value
                    )
                ) {
                    val receivedTrack = it.getSerializableExtra("songObjectToPlayed") as TracksInfo


                    // Removes the first entry whose songPath matches, then shifts
                    // currentTrackPosition so that it keeps pointing at the same entry. Worked
                    // example: in [A,B,C] with B at index 1, removing A leaves [B,C] with the
                    // index at 0. Removing the current track itself lowers the index by one, so
                    // the next advance lands on the track that slid into its place.
                    for (i in AppState.tracks.indices) {
                        if (AppState.tracks[i].songPath == receivedTrack.songPath) {
                            // An entry after the current one can be removed without touching the
                            // index.
                            if (i > currentTrackPosition) {
                                AppState.tracks.removeAt(i)

                                break
                            } else if (i < currentTrackPosition) {
                                AppState.tracks.removeAt(i)

                                currentTrackPosition--
                                break
                            } else if (i == currentTrackPosition) {
                                AppState.tracks.removeAt(i)

                                currentTrackPosition--

                                break
                            }
                        }
                    }
                    // Playback changes only when the removed track is the loaded one. Removing any
                    // other track just edits the queue.
                    if (activeTrack.songPath == receivedTrack.songPath) {
                        if (AppState.tracks.size > 0) {
                            // While playing, skipToNext(true) moves on. Since the index was
                            // lowered by one, a normal advance from [A,B,C] at B, once B is
                            // removed, goes to index 1, which is C. If the removed track was last,
                            // the advance wraps to 0.
                            if (mediaPlayer.isPlaying) {
                                skipToNext(true)

                            } else {
                                if (getSettings().getString(EnumsMediaPlayer.SHUFFLE_PREFERENCE.value) == EnumsMediaPlayer.SHUFFLE.value) {
                                    pickRandomTrackPosition()

                                } else {
                                    // Repeat-one too: the removed track cannot repeat, so the one that slid
                                    // into its place is loaded, as skipToNext(true) does while playing.
                                    advanceTrackPosition()

                                }
                                // If the player was paused, the next track is loaded but not
                                // started. preparePlayer(false) leaves it prepared, and the PLAY
                                // notification shows a play button together with the close action.
                                currentTrack = AppState.tracks[currentTrackPosition]

                                resetPlaybackPosition()
                                resetMediaPlayer()
                                preparePlayer(false)
                                showNotification(EnumsMediaPlayerInt.PLAY.value, true)
                                updatePlaybackState()
                            }
                        } else {
                            // Once the last track has been removed, nothing is left to play, so
                            // the player is released and the service stops itself.
                            releasePlayer()
                            stopSelfIfIdle()
                        }
                    }
                }else if (it.getStringExtra("broadcastType").equals(
                        EnumsMediaPlayer.PLAYBACK_KILLING_SERVICE.value
                    )
                ) {
                    stopSelfIfIdle()
                } else if (it.getStringExtra("broadcastType").equals(
                        EnumsMediaPlayer.STARTING_SLEEP_TIMER.value
                    )
                ) {
                    // A zero length cancels the timer. Any other length cancels the old timer and
                    // starts a new SleepTimer. The comparison is made after toInt, so a long whose
                    // low 32 bits are all zero is also treated as a cancel. The repository's
                    // countdown text is cleared in both cases.
                    val totalSleepTime = it.getLongExtra("totalSleepTime", 0)
                    if (totalSleepTime.toInt() == 0) {
                        cancelSleepTimer()

                        getMusicRepository().sleepTimerText.value = null
                    } else {
                        cancelSleepTimer()

                        getMusicRepository().sleepTimerText.value = null

                        sleepTimer = SleepTimer(totalSleepTime, this@PlayerService).start()
                    }
                }
                else if (it.getStringExtra("broadcastType").equals(
                        EnumsMediaPlayer.RESET_SERVICE.value
                    )
                ) {
                    // Releases the player before calling stopSelfIfIdle. If isPlaying then throws
                    // because the player is released, stopSelfIfIdle takes its catch path, which
                    // also clears the queue.
                    releasePlayer()
                    stopSelfIfIdle()
                }else if (it.getStringExtra("broadcastType").equals(
                        EnumsMediaPlayer.PLAY_SPEED.value
                    )
                ) {
                    // The new speed is read from the preferences, not from this broadcast. A
                    // paused player is started first, so changing the speed always leaves playback
                    // running.
                    if(!mediaPlayer.isPlaying){
                        resumePlayback()

                    }

                    applyPlaybackSpeed()

                } else if (it.getStringExtra("broadcastType").equals(
                        EnumsMediaPlayer.FORCE_SEEK_TO.value
                    )
                ) {
                    // Skips 10000 ms forward or back, but only while the player is playing.
                    // Forward seeks clamp to songDuration and backward seeks clamp to 0. Worked
                    // example: at 5000 ms a backward skip lands on 0; at 170000 ms with a duration
                    // of 175000 ms a forward skip lands on 175000. A missing isForWord extra
                    // counts as forward.
                    if (it.getBooleanExtra("isForWord", true)) {
                        if (mediaPlayer.isPlaying) {
                            val futureValue = mediaPlayer.currentPosition + 10000
                            if (futureValue < activeTrack.songDuration.toInt()) {
                                mediaPlayer.seekTo(futureValue)
                                getMusicRepository().setPlaybackPosition(mediaPlayer.currentPosition)
                            } else {
                                mediaPlayer.seekTo(activeTrack.songDuration.toInt())
                                getMusicRepository().setPlaybackPosition(mediaPlayer.currentPosition)

                            }
                        }
                    } else {
                        if (mediaPlayer.isPlaying) {
                            val futureValue = mediaPlayer.currentPosition - 10000
                            if (futureValue >= 0) {
                                mediaPlayer.seekTo(futureValue)
                                getMusicRepository().setPlaybackPosition(mediaPlayer.currentPosition)
                            } else {
                                mediaPlayer.seekTo(0)
                                getMusicRepository().setPlaybackPosition(mediaPlayer.currentPosition)

                            }
                        }
                    }

                } else if (it.getStringExtra("broadcastType").equals(
                        EnumsMediaPlayer.SHAKE_TO_CHANGE_MUSIC.value
                    )
                ) {
                    // Turning shaking on starts the detector created at service start, using the
                    // stored SHAKE_VALUE sensitivity; the !! on sensorManager throws if the
                    // service had no sensor manager. Turning it off unregisters the listener and
                    // clears the samples and sensor references, but only when an accelerometer is
                    // attached.
                    if (it.getBooleanExtra("isShakeToChangeMusic", false)) {
                        shakeDetector?.let { its ->

                            its.start(
                                sensorManager!!, shakeSensorDelay,
                                getSettings().getThemeIndex(EnumsMediaPlayer.SHAKE_VALUE.value)
                            )
                        }
                            ?: run {
                                shakeDetector?.let { its ->
                                    if (its.accelerometer != null) {
                                        its.samples.clear()
                                        its.sensorManager!!.unregisterListener(its, its.accelerometer)
                                        its.sensorManager = null
                                        its.accelerometer = null
                                    }
                                }

                            }
                    } else {

                        shakeDetector?.let { its ->
                            if (its.accelerometer != null) {
                                its.samples.clear()
                                its.sensorManager!!.unregisterListener(its, its.accelerometer)
                                its.sensorManager = null
                                its.accelerometer = null
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Both accessors return the injected instances, and the rest of the class uses these accessors
     * instead of the fields directly.
     */
    private fun getMusicRepository(): AppRepository = musicRepository

    private fun getSettings(): PreferenceHelper = settingsStore


    // Nothing binds to this service; it is driven by start intents and broadcasts.
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Runs before onStartCommand. It prepares only the media session and the notification channel;
     * the player, the receivers and the widgets are set up on the first start intent.
     */
    override fun onCreate() {
        // Create a PendingIntent for the media button receiver
        val mediaButtonReceiver =
            ComponentName(applicationContext, MediaButtonIntentReceiver::class.java)
        val mediaButtonIntent = Intent(Intent.ACTION_MEDIA_BUTTON).apply {
            component = mediaButtonReceiver
        }
        // Request code 0 targets the media button receiver component. From Android S onward, a
        // PendingIntent must state its mutability explicitly, which is why FLAG_MUTABLE is added
        // there.
        val pendingIntent = PendingIntent.getBroadcast(
            applicationContext, 0, mediaButtonIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Initialize the MediaSessionCompat
        mediaSession = MediaSessionCompat(
            this,
            "MusicPlayer",
            mediaButtonReceiver,
            pendingIntent
        )

        // These flags let the session receive hardware media buttons and transport controls.
        // MediaButtonCallback is given this service so that it can route those events back into
        // the methods below.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
        mediaSession.setCallback(MediaButtonCallback(this), null)
        mediaSession.isActive = true

        // Set the pending intent for the media session
        mediaSession.setMediaButtonReceiver(pendingIntent)
        // Notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance together with a null sound keeps the ongoing playback notification
            // quiet. The same id is passed to NotificationCompat.Builder in showNotification.
            val notificationChannel = NotificationChannel(
                channelId,
                channelId,
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager = getSystemService(NotificationManager::class.java)
            notificationChannel.setVibrationPattern(LongArray(0))
            notificationChannel.enableVibration(true)

            notificationChannel.setSound(null, null)
            notificationManager.createNotificationChannel(notificationChannel)
        } else {
            notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        }
    }

    override fun onDestroy() {
        if (::mediaSession.isInitialized){
            mediaSession.release()
        }

        // activeTrack throws here if no track was ever set. Widget providers stay null unless
        // onStartCommand ran its start path.
        widgetProvider?.updateWidget(this, activeTrack, queueType, queueTypeName)
        widgetProvider2?.updateWidget(this, activeTrack, queueType, queueTypeName)
        widgetProvider3?.bindWidgetToTrack(this, activeTrack, queueType, queueTypeName)
        widgetProvider4?.bindWidgetToTrack(this, activeTrack, queueType, queueTypeName)
        // The three equalizer-related preferences are removed, so they do not carry over into the
        // next service run.
        getSettings().remove(EnumsMediaPlayer.EQUALIZER_SWITCH_PREFERENCE.value)
        getSettings().remove(EnumsMediaPlayer.PREF_KEY.value)
        getSettings().remove(EnumsMediaPlayer.PRESET_POSITION_PREFERENCE.value)
        if (currentTrack != null) {
            // Saves the track one last time with isOnPlay false and 0 as the last argument. This
            // is the only call that passes a value other than null for insertStaticDate.
            getMusicRepository().updateRecentTrack(
                activeTrack,
                queueType, queueTypeName, false, 0
            )
        }
        // The sleep timer and the shake listener would otherwise act on the released player.
        cancelSleepTimer()
        shakeDetector?.let { sensorManager?.unregisterListener(it) }
        releasePlayer()
        // All unregister calls share one try block. The first receiver that is not registered
        // throws IllegalArgumentException, and the calls after it are skipped.
        try {
            if (audioManager == null) {
                audioManager =
                    ContextCompat.getSystemService(this, AudioManager::class.java)
            }
            // Abandons focus using the same listener instance that requestAudioFocus registered.
            audioManager?.abandonAudioFocus(audioFocusListener)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(controlsReceiver)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(playbackReceiver)
            unregisterReceiver(bluetoothReceiver)

            unregisterReceiver(widgetUpdateReceiver)
            unregisterReceiver(widgetActionReceiver)
            unregisterReceiver(headsetReceiver)
            unregisterReceiver(phoneCallReceiver)
            // Registered on the context, not locally; stopSelfIfIdle may have dropped it already.
            unregisterReceiver(playbackReceiver)

        } catch (ex: IllegalArgumentException) {
        }
        // Empties the shared queue so that the next service run starts with an empty list.
        AppState.tracks.clear()

    }

    /**
     * Each branch empties the shared AppState.tracks before the repository fills it, so the list is
     * empty in between. An unmatched queueType leaves the list untouched. STORAGE is filled at
     * once with just the current track, so a track must be set before calling.
     */
    private fun loadQueueForType() {
        //artist
        if (queueType == EnumsMediaPlayer.ARTIST.value) {
            AppState.tracks.clear()
            // The repository returns the tracks through a callback. The callback appends them and
            // then re-finds the current track's index in the new list.
            getMusicRepository().getOldTracksInArtist(queueTypeName) { result ->
                AppState.tracks.addAll(result)
                syncQueueIndex()
            }
        }
        //album
        else if (queueType == EnumsMediaPlayer.ALBUM.value) {
            AppState.tracks.clear()
            getMusicRepository().getOldTracksInAlbum(queueTypeName) { result ->
                AppState.tracks.addAll(result)
                syncQueueIndex()
            }
        }
        //folder
        else if (queueType == EnumsMediaPlayer.FOLDER.value) {
            AppState.tracks.clear()
            getMusicRepository().getOldTracksInFolder(queueTypeName) { result ->
                AppState.tracks.addAll(result)
                syncQueueIndex()
            }
        }
        //Favourites
        else if (queueType == EnumsMediaPlayer.FAVOURITES.value) {
            AppState.tracks.clear()
            // Favourite rows are converted one by one with favouritesToTrack, keeping the
            // repository's order.
            getMusicRepository().getAllFavourites { result ->
                result.forEach {
                    AppState.tracks.add(
                        favouritesToTrack(it)
                    )
                }
                syncQueueIndex()
            }

        }
        //tracks
        else if (queueType == EnumsMediaPlayer.TRACKS.value) {
            AppState.tracks.clear()

            getMusicRepository().getMusicFromDb {
                AppState.tracks.addAll(it)
                syncQueueIndex()
            }
        }
        //recently added
        else if (queueType == EnumsMediaPlayer.RECENTLY_ADDED.value) {
            AppState.tracks.clear()
            // Covers only tracks added within the window that ActivityUtils.getRecentlyAddedTime
            // returns.
            getMusicRepository().getRecentlyAddedPlaylist(
                ActivityUtils.getRecentlyAddedTime()
            ) { result ->
                AppState.tracks.addAll(result)
                syncQueueIndex()
            }

        }
        //recently played
        else if (queueType == EnumsMediaPlayer.RECENTLY_PLAYED.value) {
            AppState.tracks.clear()
            // Recently played and most played both read history rows and convert them with
            // historyToTrack.
            getMusicRepository().getRecentlyPlayedSongs { result ->
                result.forEach {
                    AppState.tracks.add(
                        historyToTrack(it)
                    )
                }
                syncQueueIndex()
            }

        }
        //most played
        else if (queueType == EnumsMediaPlayer.MOST_PLAYED.value) {
            AppState.tracks.clear()
            getMusicRepository().getMostPlayedSongs { result ->
                result.forEach {
                    AppState.tracks.add(
                        historyToTrack(it)
                    )
                }
                syncQueueIndex()
            }

        }
        //Playlist
        else if (queueType == EnumsMediaPlayer.PLAYLISTS.value) {
            AppState.tracks.clear()
            // Playlist rows are converted with playlistToTrack. queueTypeName selects the
            // playlist.
            getMusicRepository().getOldTracksInPlaylist(queueTypeName) { result ->
                result.forEach {
                    AppState.tracks.add(
                        playlistToTrack(it)
                    )
                }
                syncQueueIndex()
            }
        }
        //storage
        else if (queueType == EnumsMediaPlayer.STORAGE.value) {
            // STORAGE needs no lookup, so syncQueueIndex is not called here and the index is left
            // as it was.
            AppState.tracks.clear()
            AppState.tracks.add(activeTrack)
        }
    }

    /**
     * A start intent without an action starts a fresh session with the track and queue it carries.
     * An intent with an action is a control command and is obeyed only while a track is loaded.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Check if the intent has an action
        if (intent != null) {
            if (intent.action == null) {
                // Cleared first, because loadQueueForType refills the list later and, for most
                // queue types, fills it asynchronously.
                AppState.tracks.clear()

                // currentTrack must be set before preparePlayer and showNotification, since both
                // read activeTrack.
                currentTrack =
                    intent.getSerializableExtra("songObjectToPlayed") as TracksInfo
                queueType = intent.getStringExtra("type")!!
                queueTypeName = intent.getStringExtra("typeName")!!
                // Playback starts before loadQueueForType runs, so the first track plays without
                // waiting for the queue to load.
                preparePlayer(true)
                updatePlaybackState()
                // Passing false makes showNotification call startForeground. This is the only path
                // in the class that promotes the service to the foreground.
                showNotification(EnumsMediaPlayerInt.PAUSE.value, false)

                loadQueueForType()
                val bluetoothIntentFilter =
                    IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED)
                // Bluetooth, headset and phone-state receivers are registered on the context. The
                // control receiver for in-app broadcasts is registered locally.
                registerReceiver(bluetoothReceiver, bluetoothIntentFilter)

                LocalBroadcastManager.getInstance(this).registerReceiver(
                    controlsReceiver,
                    IntentFilter(EnumsMediaPlayer.MUSIC_PLAYER_CONTROLS.value)
                )
                val headSetIntentFilter =
                    IntentFilter(Intent.ACTION_HEADSET_PLUG)
                registerReceiver(headsetReceiver, headSetIntentFilter)
                registerReceiver(phoneCallReceiver, IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED))

                val intentFilter =
                    IntentFilter(EnumsMediaPlayer.BROADCAST_PLAYBACK.value)
                intentFilter.addAction(EnumsMediaPlayer.PLAYBACK_PREVIOUS.value)
                intentFilter.addAction(EnumsMediaPlayer.PLAYBACK_PLAY_PAUSE.value)
                intentFilter.addAction(EnumsMediaPlayer.PLAYBACK_NEXT.value)
                intentFilter.addAction(EnumsMediaPlayer.PLAYBACK_KILLING_SERVICE.value)
                // Listens for the PLAYBACK_* actions that createActionIntent stamps on the
                // notification button broadcasts.
                registerReceiver(
                    playbackReceiver,
                    intentFilter
                )

                // Registered once per fresh start. The listener is given this service so that it
                // can drive what happens when a track finishes.
                mediaPlayer.setOnCompletionListener(
                    PlaybackCompletionListener(
                        this
                    )
                )
                recordInHistory()
                // The safe cast leaves sensorManager null when the service is unavailable. Shaking
                // is started only if the SHAKE_TO_CHANGE_MUSIC preference is true.
                sensorManager = getSystemService(SENSOR_SERVICE) as? SensorManager
                shakeDetector = ShakeMotionDetector(this)

                if (getSettings().getBoolean(EnumsMediaPlayer.SHAKE_TO_CHANGE_MUSIC.value)) {
                    shakeDetector?.let { its ->
                        its.start(
                            sensorManager!!, shakeSensorDelay,
                            getSettings().getThemeIndex(EnumsMediaPlayer.SHAKE_VALUE.value)
                        )
                    }

                }

                // Each provider class keeps one shared instance, created lazily under its own
                // lock, so the service and the widget framework use the same object.
                widgetProvider = synchronized(MyWidgetProvider.lock) {
                    if (MyWidgetProvider.instance == null) {
                        MyWidgetProvider.instance = MyWidgetProvider()
                    }
                    MyWidgetProvider.instance!!
                }
                widgetProvider2 = synchronized(MyWidgetProvider2.lock) {
                    if (MyWidgetProvider2.instance == null) {
                        MyWidgetProvider2.instance = MyWidgetProvider2()
                    }
                    MyWidgetProvider2.instance!!
                }
                widgetProvider3 = synchronized(MyWidgetProvider3.lock) {
                    if (MyWidgetProvider3.instance == null) {
                        MyWidgetProvider3.instance = MyWidgetProvider3()
                    }
                    MyWidgetProvider3.instance!!
                }

                widgetProvider4 = synchronized(MyWidgetProvider4.lock) {
                    if (MyWidgetProvider4.instance == null) {
                        MyWidgetProvider4.instance = MyWidgetProvider4()
                    }
                    MyWidgetProvider4.instance!!
                }


                registerReceiver(
                    widgetUpdateReceiver,
                    IntentFilter(EnumsMediaPlayer.APP_WIDGET_UPDATE.value)
                )
                registerReceiver(
                    widgetActionReceiver,
                    IntentFilter(EnumsMediaPlayer.WIDGET_BUTTON_CLICK_ACTIONS.value)
                )
                updateWidgets()
                // START_STICKY asks the system to recreate the service after it is killed. A
                // recreated service receives a null intent, which falls through to
                // START_NOT_STICKY at the end.
                return START_STICKY

            } else {
                // Handle intent actions when service is active
                if (currentTrack != null) {
                    // NEXT_TRACK and PREVIOUS_TRACK reuse the same skip methods as the broadcasts.
                    // Every skip here is forced, so repeat-one still advances.
                    if (intent.action == EnumsMediaPlayer.NEXT_TRACK.value) {

                        skipToNext(true)
                    } else if (intent.action == EnumsMediaPlayer.PREVIOUS_TRACK.value) {
                        skipToPrevious()
                    } else if (intent.action == EnumsMediaPlayer.TOGGLE.value) {
                        if (mediaPlayer.isPlaying) {
                            pausedManually = true

                            pausePlayback()
                        } else {
                            resumePlayback()
                        }
                    } else if (intent.action == EnumsMediaPlayer.PAUSE1.value) {
                        // PAUSE1 and PLAY1 only act when the player is in the opposite state, so
                        // sending either one twice has no further effect.
                        if (mediaPlayer.isPlaying) {
                            pausedManually = true

                            pausePlayback()
                        }
                    } else if (intent.action == EnumsMediaPlayer.PLAY1.value) {
                        if (!mediaPlayer.isPlaying) {
                            resumePlayback()
                        }
                    }
                    return START_STICKY

                } else {
                    return START_NOT_STICKY
                }
            }


        }
        return START_NOT_STICKY
    }

    /**
     * Swiping the app out of recents stops the service only if nothing is playing.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)

        stopSelfIfIdle()
    }

    /**
     * Only when the BLUETOOTH_CONNECTIVITY preference is on: any device connection resumes a
     * paused player, whichever device connected.
     */
    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (getSettings().getBoolean(EnumsMediaPlayer.BLUETOOTH_CONNECTIVITY.value)) {
                val action = intent.action
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)

                when (action) {
                    BluetoothDevice.ACTION_ACL_CONNECTED -> {


                            if (!mediaPlayer.isPlaying) {
                                resumePlayback()
                            }

                    }
                }
            }

        }
    }

    /**
     * Widget buttons arrive as WIDGET_BUTTON_CLICK_ACTIONS broadcasts carrying a WIDGET_ACTION
     * extra. Pausing from a widget does not set pausedManually.
     */
    private val widgetActionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val widgetAction =
                intent.getStringExtra(EnumsMediaPlayer.WIDGET_ACTION.value)

            if (widgetAction == EnumsMediaPlayer.ACTION_TOGGLE_PLAY_PAUSE.value) {
                if (mediaPlayer.isPlaying) {

                    pausePlayback()
                } else {
                    resumePlayback()
                }
            } else if (widgetAction == EnumsMediaPlayer.ACTION_REWIND.value) {

                skipToPrevious()
            } else if (widgetAction == EnumsMediaPlayer.ACTION_SKIP.value) {

                skipToNext(true)
            }
        }
    }

    /**
     * Pushes the track, the playing flag and the queue identity to each of the four providers.
     * activeTrack must already be set. An IllegalStateException, such as one from isPlaying on a
     * released player, abandons the remaining updates without any error being raised.
     */
    private fun updateWidgets() {
        try {
            widgetProvider?.let {
                if (appWidgetIds != null) {
                    it.bindTrack(
                        activeTrack, this,
                        mediaPlayer.isPlaying,
                        queueType,
                        queueTypeName
                    )
                } else {
                    it.bindTrack(
                        activeTrack, this,
                        mediaPlayer.isPlaying,
                        queueType,
                        queueTypeName
                    )
                }
            }
            widgetProvider2?.let {
                if (appWidgetIds != null) {
                    it.bindTrack(
                        activeTrack,
                        this,
                        mediaPlayer.isPlaying,
                        queueType,
                        queueTypeName
                    )
                } else {
                    it.bindTrack(
                        activeTrack,
                        this,
                        mediaPlayer.isPlaying,
                        queueType,
                        queueTypeName
                    )
                }
            }
            widgetProvider3?.let {
                if (appWidgetIds != null) {
                    it.bindTrack(
                        activeTrack, this,
                        mediaPlayer.isPlaying,
                        queueType,
                        queueTypeName
                    )

                } else {
                    it.bindTrack(
                        activeTrack, this,
                        mediaPlayer.isPlaying,
                        queueType,
                        queueTypeName
                    )
                }
            }

            if (appWidgetIds != null) {
                widgetProvider4?.let {
                    it.bindTrack(
                        activeTrack, this,
                        mediaPlayer.isPlaying, queueType, queueTypeName
                    )
                }
            } else {
                widgetProvider4?.let {
                    it.bindTrack(
                        activeTrack, this, mediaPlayer.isPlaying, queueType,
                        queueTypeName
                    )
                }
            }

        } catch (ex: IllegalStateException) {
        }


    }

    private val widgetUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Stores the widget ids from the broadcast, which may be null, then refreshes every
            // widget right away.
            appWidgetIds = intent.getIntArrayExtra(
                AppWidgetManager.EXTRA_APPWIDGET_IDS
            )
            updateWidgets()
        }
    }

    /**
     * Called by ShakeMotionDetector. ActivityUtils.isShakeAllowed can veto a skip, and an allowed
     * skip is forced, so repeat-one still moves on.
     */
    override fun onShake() {
        if(ActivityUtils.isShakeAllowed()){
            skipToNext(true)
        }

    }


    /**
     * Stops the service only while the player is idle. On a released player, isPlaying throws
     * IllegalStateException, and the catch path stops the service anyway and also clears the
     * shared queue.
     */
    fun stopSelfIfIdle() {
        try {
            if (!mediaPlayer.isPlaying) {
                // Unregister broadcast receiver
                try {
                    unregisterReceiver(playbackReceiver)
                } catch (ex: IllegalArgumentException) {
                    ex.printStackTrace()
                }

                // Stop the service
                stopService(Intent(this, PlayerService::class.java))
                // Removes the foreground state and the notification once the stop has been
                // requested.
                cancelNotification()
            }
        } catch (ex: IllegalStateException) {
            try {
                unregisterReceiver(playbackReceiver)
            } catch (ex: IllegalArgumentException) {
                ex.printStackTrace() // Handle exception if receiver is not registered
            }

            // Stop the service
            AppState.tracks.clear()
            stopService(Intent(this, PlayerService::class.java))
            cancelNotification()

        }
    }

    /**
     * Matches with TracksInfo equality, not with songPath. indexOf returns the first equal entry.
     * If nothing matches, for example while a reloaded queue is still empty, currentTrackPosition
     * keeps its old value.
     */
    private fun syncQueueIndex() {
        for (track in AppState.tracks) {
            if (track == activeTrack) {


                currentTrackPosition = AppState.tracks.indexOf(track)
                break
            }
        }
    }

    /**
     * Prepares synchronously from activeTrack.songPath; the player must be idle, so callers reset
     * it first. A track that fails to load is only printed, and the repository updates after the
     * failing step are skipped. Passing true also starts playback and requests audio focus;
     * passing false only loads the track.
     */
    private fun preparePlayer(playWhenReady: Boolean) {
        try {
            mediaPlayer.setDataSource(activeTrack.songPath)
            mediaPlayer.prepare()
            applyPlaybackSpeed()
            if (playWhenReady) {
                pausedManually = false



                mediaPlayer.start()

                // Both branches record the track as the recent one, and isOnPlay tells the
                // repository whether it is playing.
                getMusicRepository().updateRecentTrack(
                    activeTrack,
                    queueType, queueTypeName, isOnPlay = playWhenReady, insertStaticDate = null
                )
                requestAudioFocus()
            } else {
                getMusicRepository().updateRecentTrack(
                    activeTrack,
                    queueType, queueTypeName, isOnPlay = playWhenReady, insertStaticDate = null
                )
            }
            // Publishes the duration and the now-playing holder so that observing screens switch
            // to the new track.
            getMusicRepository().liveDuration.value = activeTrack.songDuration.toInt()
            getMusicRepository().liveNowPlaying.value =
                ShuffleHolder(
                    activeTrack,
                    queueType, queueTypeName
                )

            // Runs once, 1000 ms after preparing, and publishes the position only if the player is
            // still playing at that moment. It does not repeat.
            handler.postDelayed({
                if (mediaPlayer.isPlaying) {
                    val currentPosition = mediaPlayer.currentPosition
                    getMusicRepository().setPlaybackPosition(currentPosition)

                }

            }, 1000)
            // Exposes the player's audio session id through AppState so that other components can
            // attach to this output.
            AppState.audioSessionId = mediaPlayer.audioSessionId
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Clears pending handler work before stopping and releasing. An IllegalStateException, for
     * example on a second release, is only printed.
     */
    fun releasePlayer() {
        try {
            handler.removeCallbacksAndMessages(null)
            mediaPlayer.stop()

            mediaPlayer.release()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }
    }

    /**
     * stop followed by reset returns the player to idle, ready for setDataSource. If stop throws
     * IllegalStateException, reset is skipped.
     */
    fun resetMediaPlayer() {
        try {
            handler.removeCallbacksAndMessages(null)
            mediaPlayer.stop()
            mediaPlayer.reset()

        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }
    }


    /**
     * After pausing, this saves the track as not playing, publishes the paused session state,
     * switches the notification to the play button with the close action, and refreshes the
     * widgets.
     */
    fun pausePlayback() {
        mediaPlayer.pause()

        getMusicRepository().updateRecentTrack(
            activeTrack,
            queueType, queueTypeName, false, insertStaticDate = null
        )
        updatePlaybackState()
        showNotification(EnumsMediaPlayerInt.PLAY.value, true)
        updateWidgets()

    }

    /**
     * Does nothing until a track has been set. Otherwise it continues from the player's current
     * position and requests audio focus after starting.
     */
    fun resumePlayback() {

        if (currentTrack != null) {
            pausedManually = false

            mediaPlayer.start()

            getMusicRepository().updateRecentTrack(
                activeTrack,
                queueType, queueTypeName,
                true, null
            )
            updatePlaybackState()
            showNotification(EnumsMediaPlayerInt.PAUSE.value, true)
            updateWidgets()
            requestAudioFocus()
            wasStopped = false
        }
    }

    /**
     * Re-syncs the index with activeTrack, then steps forward and wraps around. Worked example: in
     * a queue of 3 at index 2 the next index is 0. With an empty queue and index 0, the index
     * becomes 1, which fails the size check in skipToNext and leads to playDefaultQueue.
     */
    private fun advanceTrackPosition() {
        syncQueueIndex()
        if (currentTrackPosition == AppState.tracks.size - 1) {
            currentTrackPosition = 0

        } else {
            currentTrackPosition++

        }
    }

    /**
     * Picks a uniform index over the whole queue, which may be the current track again. A queue of
     * 0 or 1 tracks always gets index 0, and on an empty queue that index fails the callers' size
     * check.
     */
    private fun pickRandomTrackPosition() {
        val size = AppState.tracks.size - 1
        if (size > 0) {
            currentTrackPosition = (0 until AppState.tracks.size).random()

        } else {
            currentTrackPosition = 0

        }
    }

    /**
     * Shuffle picks a random index. Otherwise the index steps back one place, and from the first
     * track it wraps to the last. Worked example: in a queue of 4 at index 0 the previous index is
     * 3.
     */
    fun skipToPrevious() {
        try {

            if (getSettings().getString(EnumsMediaPlayer.SHUFFLE_PREFERENCE.value) == EnumsMediaPlayer.SHUFFLE.value) {
                pickRandomTrackPosition()

            } else {
                syncQueueIndex()

                //is first song
                if (currentTrackPosition == 0) {
                    //make this index last
                    currentTrackPosition = AppState.tracks.size - 1


                } else {
                    currentTrackPosition--

                }
            }
            // An index outside the queue falls back to playing the whole library from its first
            // track.
            if (currentTrackPosition < AppState.tracks.size) {

                currentTrack = AppState.tracks[currentTrackPosition]

                resetPlaybackPosition()
                resetMediaPlayer()
                preparePlayer(true)
                showNotification(EnumsMediaPlayerInt.PAUSE.value, true)
                updatePlaybackState()
                recordInHistory()
            } else {
                // History is recorded right after playDefaultQueue returns, reading whatever
                // activeTrack is at that moment.
                playDefaultQueue()
                recordInHistory()
            }

        } catch (e: ArrayIndexOutOfBoundsException) {
            playDefaultQueue()
            recordInHistory()
        }
        // Widgets refresh after every branch, including the fallback paths.
        updateWidgets()

    }


    /**
     * Replaces the queue with every track from the database, sets the queue type to TRACKS with an
     * empty name, and plays the first track. An empty library leaves the queue empty and only
     * shows a toast.
     */
    private fun playDefaultQueue() {
        AppState.tracks.clear()
        getMusicRepository().getMusicFromDb({ result ->
            queueType = EnumsMediaPlayer.TRACKS.value
            queueTypeName = ""
            AppState.tracks.addAll(result)
            if (AppState.tracks.size > 0) {

                setCurrentTrack(AppState.tracks[0])


                resetPlaybackPosition()
                resetMediaPlayer()
                preparePlayer(true)

                showNotification(EnumsMediaPlayerInt.PAUSE.value, true)
                updatePlaybackState()

            } else {
                ActivityUtils.showToast(this, resources.getString(R.string.noTracksAvailable))
            }
        })
    }

    /**
     * actionSource PAUSE means the track is playing: a pause icon and three compact actions. PLAY
     * means the track is paused: a play icon plus a close action, and four compact actions.
     * Passing true for isNotify posts an update; passing false calls startForeground. Album art is
     * then loaded through Glide into NotificationArtworkTarget, with a default bitmap.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private fun showNotification(actionSource: Int, isNotify: Boolean) {
        Log.e("dcscds", "appNotification")

        val mediaNotificationStyle = MediaStyle()
        // Tapping the notification opens PlayerScreen with the current track and queue.
        // FLAG_UPDATE_CURRENT on request code 3 replaces the extras of the earlier PendingIntent,
        // so the tap always carries the latest track.
        val openPlayerScreen =
            Intent(this, PlayerScreen::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        openPlayerScreen.putExtra("IS_FROM_NOTIFICATION", true)

        openPlayerScreen.putExtra("songObjectToPlayed", activeTrack)
        openPlayerScreen.putExtra("type", queueType)
        openPlayerScreen.putExtra("typeName", queueTypeName)

        openPlayerScreen.putExtra("isDriveMode", false)

        val notificationContentIntent = PendingIntent.getActivity(
            this,
            3,
            openPlayerScreen,

            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)
        )
        if (notification == null) {
            notification =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NotificationCompat.Builder(
                    this,
                    channelId
                ) else NotificationCompat.Builder(
                    applicationContext
                )

        } else {
            // On a rebuild, every notification the app has posted is cancelled and the builder's
            // actions are cleared. Without clearing, the actions would pile up on each call.
            notificationManager.cancelAll()
            notification!!.mActions.clear()
        }
        notification!!.setContentTitle(activeTrack.songTitle)

        notification!!.setContentText(activeTrack.songArtist)

        // Falls back to the PNG icon if setting the first drawable throws.
        try {
            notification!!.setSmallIcon(R.drawable.ic_music_icon)
        } catch (ex: Exception) {
            notification!!.setSmallIcon(R.drawable.ic_music_icon_png)
        }

        notification!!.setPriority(NotificationCompat.PRIORITY_MAX)
        notification!!.setColor(Color.BLACK)


        notification!!.setContentIntent(notificationContentIntent)

        notification!!.addAction(
            R.drawable.ic_previous,
            resources.getString(R.string.previous),
            createActionIntent(EnumsMediaPlayerInt.ACTION_PREVIOUS.value)
        )

        if (actionSource == EnumsMediaPlayerInt.PAUSE.value) {
            notification!!.addAction(
                R.drawable.ic_pause,
                resources.getString(R.string.play),
                createActionIntent(EnumsMediaPlayerInt.ACTION_PLAY_PAUSE.value)
            )
        } else {
            notification!!.addAction(
                R.drawable.ic_play_small,
                resources.getString(R.string.play),
                createActionIntent(EnumsMediaPlayerInt.ACTION_PLAY_PAUSE.value)
            )
        }
        notification!!.addAction(
            R.drawable.ic_next,
            resources.getString(R.string.next),
            createActionIntent(EnumsMediaPlayerInt.ACTION_NEXT.value)
        )

        if (actionSource == EnumsMediaPlayerInt.PLAY.value) {
            notification!!.addAction(
                R.drawable.ic_cross,
                resources.getString(R.string.cancel),
                createActionIntent(EnumsMediaPlayerInt.KILLING_SERVICE.value)
            )

            // Compact-view indices follow the order the actions were added: 0 previous, 1
            // play/pause, 2 next, 3 close.
            mediaNotificationStyle.setShowActionsInCompactView(0, 1, 2, 3)


            // Setting the media session token

            mediaNotificationStyle.setMediaSession(mediaSession.sessionToken)
            notification!!.setStyle(mediaNotificationStyle)

        } else {

            mediaNotificationStyle.setShowActionsInCompactView(0, 1, 2)

            // Setting the media session token
            mediaNotificationStyle.setMediaSession(mediaSession.sessionToken)
            notification!!.setStyle(mediaNotificationStyle)

        }

        // Id 803 is shared by notify, startForeground and cancelNotification, so they all act on
        // the same notification.
        if (isNotify) {
            notificationManager.notify(803, notification!!.build())
        } else {
            startForeground(803, notification!!.build())
        }
        val defaultArtwork = BitmapFactory.decodeResource(
            resources,
            R.drawable.album_detail_thumb_default
        )
        // The bitmap decoded from the default album image is handed to the target together with
        // the artwork request.
        val target = NotificationArtworkTarget(this, defaultArtwork)

        val request = Glide.with(this)
            .asBitmap()
            .load(activeTrack.trackThumb)
        request.into(target)


    }

    /**
     * stopForeground(true) drops the foreground state together with its notification. The explicit
     * cancel also removes notification 803 when it was posted only through notify.
     */
    private fun cancelNotification() {
        // Cancel the notification
        stopForeground(true)
        val notificationManager = applicationContext
            .getSystemService(
                NOTIFICATION_SERVICE
            ) as NotificationManager
        notificationManager.cancel(803)

    }

    private fun setCurrentTrack(track: TracksInfo?) {
        currentTrack = track
    }


    /**
     * Shuffle picks a random index. Repeat-one advances only when isForceFully is true; otherwise
     * the same index is reloaded, so the track restarts from the beginning. Every other mode
     * advances and wraps. An index outside the queue, or an ArrayIndexOutOfBoundsException, falls
     * back to playDefaultQueue.
     */
    fun skipToNext(isForceFully: Boolean) {
        try {
            // Shuffle functionality
            if (getSettings().getString(EnumsMediaPlayer.SHUFFLE_PREFERENCE.value) == EnumsMediaPlayer.SHUFFLE.value) {
                pickRandomTrackPosition()
            }
            // Repeat one functionality
            else if (getSettings().getString(EnumsMediaPlayer.SHUFFLE_PREFERENCE.value) == EnumsMediaPlayer.REPEAT_ONE.value) {
                if (isForceFully) {
                    advanceTrackPosition()
                } else {
                    // Do nothing - stay on the same track
                }
            }
            // Default behavior - move to the next track in the queue
            else {
                advanceTrackPosition()
            }

            // Play the next track in the queue
            if (currentTrackPosition < AppState.tracks.size) {
                setCurrentTrack(AppState.tracks[currentTrackPosition])

                resetMediaPlayer()
                preparePlayer(true)
                // The repository position is reset to 0 after the new track has been prepared.
                resetPlaybackPosition()
                showNotification(EnumsMediaPlayerInt.PAUSE.value, true)
                updatePlaybackState()
                recordInHistory()
            } else {
                // Reached the end of the queue
                playDefaultQueue()
                recordInHistory()
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Fall back to the full track list
            playDefaultQueue()
            recordInHistory()
        }

        updateWidgets()
    }

    /**
     * Each button uses its own action value as the request code, so the four PendingIntents do not
     * replace each other. The action passed to the Intent constructor is overwritten with the
     * PLAYBACK_* action inside run. Any other value returns null.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private fun createActionIntent(action: Int): PendingIntent? {
        return if (action == EnumsMediaPlayerInt.ACTION_PLAY_PAUSE.value) {
            Intent(EnumsMediaPlayer.BROADCAST_PLAYBACK.value).run {
                this.action = EnumsMediaPlayer.PLAYBACK_PLAY_PAUSE.value
                PendingIntent.getBroadcast(
                    this@PlayerService,
                    action,
                    this,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        } else if (action == EnumsMediaPlayerInt.ACTION_PREVIOUS.value) {
            Intent(EnumsMediaPlayer.BROADCAST_PLAYBACK.value).run {
                this.action = EnumsMediaPlayer.PLAYBACK_PREVIOUS.value
                PendingIntent.getBroadcast(
                    this@PlayerService,
                    action,
                    this,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        } else if (action == EnumsMediaPlayerInt.ACTION_NEXT.value) {
            Intent(EnumsMediaPlayer.BROADCAST_PLAYBACK.value).run {
                this.action = EnumsMediaPlayer.PLAYBACK_NEXT.value
                PendingIntent.getBroadcast(
                    this@PlayerService,
                    action,
                    this,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        } else if (action == EnumsMediaPlayerInt.KILLING_SERVICE.value) {
            Intent(EnumsMediaPlayer.BROADCAST_PLAYBACK.value).run {
                this.action = EnumsMediaPlayer.PLAYBACK_KILLING_SERVICE.value
                PendingIntent.getBroadcast(
                    this@PlayerService,
                    action,
                    this,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        } else null

    }


    /**
     * Gets the AudioManager lazily, then requests permanent focus for music content. It returns
     * true only when focus is granted; both callers ignore the result.
     */
    private fun requestAudioFocus(): Boolean {
        if (audioManager == null) {

            audioManager =
                ContextCompat.getSystemService(this, AudioManager::class.java)
        }
        val manager = audioManager!!
        val focusRequest = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
            .setOnAudioFocusChangeListener(audioFocusListener)
            .setAudioAttributes(
                AudioAttributesCompat.Builder()
                    .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                    .build()
            )
            .build()
        val res = AudioManagerCompat.requestAudioFocus(manager, focusRequest)
        return res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    /**
     * One instance serves both the focus request and abandonAudioFocus in onDestroy. It is created
     * with the service, before any method can use it.
     */
    val audioFocusListener = AudioFocusListener(this)

    /**
     * Zeroes the repository's playback position, and is used on every track change.
     */
    private fun resetPlaybackPosition() {
        getMusicRepository().setPlaybackPosition(0)
    }

    fun cancelSleepTimer() {
        sleepTimer?.cancel()
    }

    /**
     * Maps the PLAY_SPEED preference to a speed factor between 0.5 and 3.0; any value that matches
     * no branch gives 3.0. If the player rejects the parameters, or is in the wrong state, the
     * exception is swallowed and the previous speed stays in effect. The same mapping is repeated
     * in updatePlaybackState, so the two must be changed together.
     */
    fun applyPlaybackSpeed() {
        try {
            val playbackParams = mediaPlayer.playbackParams
            when (getSettings().getString(EnumsMediaPlayer.PLAY_SPEED.value)) {
                "" -> {
                    playbackParams.speed = 1.0f
                }
                EnumsMediaPlayer.SPEED1_5.value -> {
                    playbackParams.speed = 1.5f
                }
                EnumsMediaPlayer.SPEED2.value -> {
                    playbackParams.speed = 2.0f
                }
                EnumsMediaPlayer.SPEED2_5.value -> {
                    playbackParams.speed = 2.5f
                }
                EnumsMediaPlayer.SPEED0_5.value -> {
                    playbackParams.speed = 0.5f
                }
                else -> {
                    playbackParams.speed = 3f
                }
            }
            mediaPlayer.playbackParams = playbackParams
        } catch (ex: IllegalArgumentException) {
        } catch (ex: IllegalStateException) {

        }
    }

    /**
     * Publishes the title, artist and duration metadata together with a playing or paused state at
     * the current position and speed. This tells system controls and lock screens what is playing.
     */
    private fun updatePlaybackState() {

        val metadataBuilder = MediaMetadataCompat.Builder()
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, activeTrack.songTitle)
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, activeTrack.songArtist)

        try {
            // If toLong throws NumberFormatException, the metadata is published without a
            // duration.
            metadataBuilder.putLong(
                MediaMetadataCompat.METADATA_KEY_DURATION,
                activeTrack.songDuration.toLong()
            )
        } catch (ignored: NumberFormatException) {
        }
        // A player in an invalid state reports position 0 instead of throwing.
        val mediaItemPosition = try {
            mediaPlayer.currentPosition.toLong()
        } catch (ex: IllegalStateException) {
            0L
        }
        val currentPlaybackSpeed =
            when (getSettings().getString(EnumsMediaPlayer.PLAY_SPEED.value)) {
                "" -> {
                    1F
                }
                EnumsMediaPlayer.SPEED1_5.value -> {
                    1.5F
                }
                EnumsMediaPlayer.SPEED2.value -> {
                    2F
                }

                EnumsMediaPlayer.SPEED2_5.value -> {
                    2.5F
                }
                EnumsMediaPlayer.SPEED0_5.value -> {
                    0.5F
                }
                else -> {
                    3F
                }
            }

        try {
            val state = PlaybackStateCompat.Builder()
                .setActions(playbackActions)
                .setState(
                    if (mediaPlayer.isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED,
                    mediaItemPosition,
                    currentPlaybackSpeed,
                    SystemClock.elapsedRealtime()
                )
                .build()
            mediaSession.setPlaybackState(state)
        } catch (ex: IllegalStateException) {
            // If isPlaying itself throws, the state is published as playing, using the same
            // position and speed.
            val state = PlaybackStateCompat.Builder()
                .setActions(playbackActions)
                .setState(
                    PlaybackStateCompat.STATE_PLAYING,
                    mediaItemPosition,
                    currentPlaybackSpeed,
                    SystemClock.elapsedRealtime()
                )
                .build()
            mediaSession.setPlaybackState(state)
        }

        // The metadata is cleared before the new set is applied.
        mediaSession.setMetadata(null)
        val metadata = metadataBuilder.build()

        mediaSession.setMetadata(metadata)

    }

    /**
     * ACTION_HEADSET_PLUG is a sticky broadcast, so registering delivers the current plug state
     * immediately. skipHeadsetEvent swallows that first delivery. After that, state 0, which means
     * unplugged, pauses a playing player without marking the pause as manual.
     */
    private val headsetReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (skipHeadsetEvent) {
                    skipHeadsetEvent = false
                } else {
                    if (intent.action.equals(Intent.ACTION_HEADSET_PLUG)) {
                        val state = intent.getIntExtra("state", -1)

                        when (state) {
                            0 -> {
                                if (mediaPlayer.isPlaying) {




                                        pausePlayback()

                                }
                            }
                        }
                    }
                }
            }
        }
    /**
     * Starts as true so that the sticky headset broadcast received at registration is ignored
     * once.
     */
    private var skipHeadsetEvent = true

    /**
     * A track already in the history is stored with its previous play count plus one; for example,
     * a count of 4 is stored as 5. A new track is stored with count 1. activeTrack is read when
     * each callback runs, not when this method is called.
     */
    private fun recordInHistory() {
        // Looks the track up in the play history before recording it there
        getMusicRepository().checkTrackInHistory(activeTrack.songPath) { isInHistory ->
            if (isInHistory) {
                var playCount = 0
                getMusicRepository().getSongCounterFromHistory(activeTrack.songPath) { count ->
                    playCount = count + 1
                    getMusicRepository().insertTrackInHistory(
                        activeTrack,
                        queueType,
                        queueTypeName,
                        playCount
                    )
                }
            } else {
                getMusicRepository().insertTrackInHistory(
                    activeTrack,
                    queueType,
                    queueTypeName,
                    1
                )
            }
        }
    }

    /**
     * Pauses a playing track when a call starts ringing, but only if the STOP_MUSIC_ON_CALL
     * preference is on. Idle and off-hook states do nothing, so playback is not resumed after the
     * call.
     */
    private val phoneCallReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {

                val state = intent.getStringExtra(TelephonyManager.EXTRA_STATE)

                when (state) {
                    TelephonyManager.EXTRA_STATE_RINGING -> {

                        try {

                                // An IllegalStateException from isPlaying on a released player is
                                // caught, and the broadcast is ignored.
                                if (getSettings().getBoolean(
                                        EnumsMediaPlayer.STOP_MUSIC_ON_CALL.value
                                    ) && mediaPlayer.isPlaying
                                ) {

                                    pausePlayback()

                                }

                        } catch (ex: IllegalStateException) {
                        }
                    }

                    TelephonyManager.EXTRA_STATE_IDLE -> {


                    }
                    TelephonyManager.EXTRA_STATE_OFFHOOK -> {



                    }
                }
            }
        }
}
