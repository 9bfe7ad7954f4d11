/*
 * Drives the player screen through a fixed chain. onCreate reads the track and its source from the
 * intent and starts a remote config fetch, then PermissionCallback checks the permissions. Once
 * they are held, playOrContinueTrack passes this screen to PlayTrackAction through the repository.
 * setupAdsAndObservers registers the repository LiveData observers only once, guarded by the
 * observing flag; those observers keep trackToPlay, recentTrack and the controls in step with the
 * service. A main-thread ticker advances the seek bar each second between onResume and onPause.
 * The native ad waits for a measured layout height, is requested through AdLoader, and is shown by
 * NativeAdLoadedAction three seconds after it loads.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.views.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import base.BaseActivity
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.callbacks.UpNextListObserver
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.ShufflePreference
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayerInt
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService
import app.adapters.TrackListAdapter
import app.callbacks.LayoutHeightListener
import app.callbacks.NativeAdLoadedAction
import app.callbacks.PermissionCallback
import app.callbacks.PlayTrackAction
import app.callbacks.PlayerClickListener
import app.callbacks.PlayerScreenAction
import app.callbacks.RemoteConfigLoader
import app.callbacks.checkingAndSettingFavouriteButton
import app.common.ActivityUtils
import app.common.AppState
import app.common.hasStoragePermission
import app.listeners.PlaybackListener
import interfaces.ThemeHost
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.repository.AppRepository
import app.common.AlertDialogs
import app.common.PreferenceHelper
import viewmodels.MainViewModel

/**
 * The player: shows the track the service plays (title, artist, art, progress), its controls, the
 * favourite heart and the up-next list of its source, and opens the queue, equalizer, options and
 * sleep timer. Started with songObjectToPlayed, type and typeName; it starts PlayerService for that
 * track or switches the running service to it.
 */
class PlayerScreen : BaseActivity(), PlaybackListener, ThemeHost {

    //region settings_receivers

    class PlayerScreenImageScaleListener : ViewGroup.OnHierarchyChangeListener{
        /**
         * Any ImageView added to the watched group is scaled to fit with its aspect kept, aligned
         * to the start corner.
         */
        override fun onChildViewAdded(parent: View?, child: View?) {
            if(child is ImageView){
                child.scaleType = ImageView.ScaleType.FIT_START
            }
        }
        override fun onChildViewRemoved(parent: View?, child: View?) { }
    }

    /**
     * Listens to one native ad request and updates the screen's ad area; branch and compact are
     * passed on to NativeAdLoadedAction.
     */
    class   PlayerScreenNativeAdListener(
        private val adLayout: RelativeLayout,
        private val screen: PlayerScreen,
        private val adContainer: FrameLayout,
        private val branch : Int,
        private val compact : Boolean
    ): AdListener(){
        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            // Code to be executed when an ad request fails.
            // On failure the whole ad area is hidden.
            adLayout.visibility = View.GONE
            val adType = EnumsMediaPlayerInt.PRIMARY_NATIVE.value
            if (adType == EnumsMediaPlayerInt.PRIMARY_NATIVE.value) {
                // Destroys and drops any ad the screen holds, so toggleNativeAd will then hide the
                // area.
                if (screen.nativeAd != null) {
                    screen.nativeAd!!.destroy()
                    screen.nativeAd = null
                }
            }
        }
        override fun onAdLoaded() {
            super.onAdLoaded()
            // Only acts while the window's views are on screen; otherwise the loaded ad simply
            // stays in nativeAd.
            if(screen.window.decorView.rootView.isShown){
                //Hide LoadingTxt
                val loadingText = adLayout.findViewById<TextView>(R.id.loading_ad)
                if (loadingText != null) loadingText.visibility = View.GONE
                val nativeAd = screen.nativeAd
                adLayout.visibility = View.VISIBLE
                adContainer.visibility = View.VISIBLE
                // Captures the ad held at load time and hands it over after 3000 ms, while the ad
                // area is already visible with its loading text hidden.
                Handler(Looper.getMainLooper()).postDelayed(
                    NativeAdLoadedAction(screen,nativeAd,adContainer,branch,compact,1),
                    3000)
            }
        }
    }

    /**
     * Set by the forNativeAd callback in loadNativeAd and cleared when a request fails.
     */
    var nativeAd: NativeAd? = null
    val tinyDB by inject<PreferenceHelper>()
    val viewModel by viewModel<MainViewModel>()
    val alertDialogs: AlertDialogs by inject()
    /**
     * Lazy, so the repository is resolved only on first use.
     */
    @JvmField val adsHelper: Lazy<AppRepository> = inject()
    val remoteConfig by inject<FirebaseRemoteConfig>()

    //endregion

    lateinit var trackToPlay: TracksInfo
    /**
     * Placeholder values until onCreate reads the intent; onPlaybackChanged and the now-playing
     * observer can replace them.
     */
    @JvmField var playType: String = ""
    @JvmField var playTypeName: String = ""
    /** The last track the service recorded, with whether it plays. */
    @JvmField var recentTrack: RecentTrack? = null
    @JvmField var shufflePreference: ShufflePreference? = null
    /** The tracks of the source the track plays from, shown in the up-next list. */
    @JvmField val tracksList = ArrayList<TracksInfo>()
    @JvmField var currentlyPlayedListAdapter: TrackListAdapter? = null
    @JvmField var bounceAnimation: Animation? = null
    /**
     * Taken from AppState once in onCreate and not refreshed afterwards.
     */
    @JvmField var interstitialAd: InterstitialAd? = null
    @JvmField var nativeAdView: FrameLayout? = null
    /** Add to playlist or favourites; the heart is checked again on return. */
    @JvmField val addToScreenLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // trackToPlay has been set in onCreate before this launcher can run.
        checkFavourite(trackToPlay.songPath)
    }
    /**
     * Set on the first setupAdsAndObservers call so that later calls do not register the observers
     * twice.
     */
    private var observing = false
    private val handler = Handler(Looper.getMainLooper())
    /** Moves the progress on each second while the shown track plays. */
    private val progressTicker = object : Runnable {
        override fun run() {
            val last = recentTrack
            // Ticks only when the last record is playing and its path equals the shown track; a
            // paused or different track leaves the bar still.
            if (last != null && last.playingStatus == true && ::trackToPlay.isInitialized && last.songPath == trackToPlay.songPath) {
                val seekBar = findViewById<SeekBar>(R.id.playerSeekBar)
                // Adds one second as 1000 units, capped at the bar's max. For example, progress
                // 179500 with max 180000 becomes 180000, not 180500.
                showPosition(minOf(seekBar.progress + 1000, seekBar.max))
            }
            // Reposts itself, so the loop runs until onPause removes it.
            handler.postDelayed(this, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_screen)
        onThemeApplied(true, EnumsMediaPlayer.PLAYER_SCREEN_THEME.value)
        // A missing extra, or one of another type, makes this cast throw.
        trackToPlay = intent.getSerializableExtra("songObjectToPlayed") as TracksInfo
        // Without a type, the track plays as plain tracks, and without a name the name stays
        // empty.
        playType = intent.getStringExtra("type") ?: EnumsMediaPlayer.TRACKS.value
        playTypeName = intent.getStringExtra("typeName") ?: ""
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce)
        interstitialAd = AppState.interstitialAd
        nativeAdView = findViewById(R.id.admob_native_container)
        findViewById<TextView>(R.id.speedButton).text =
            tinyDB.getString(EnumsMediaPlayer.PLAY_SPEED.value).ifEmpty { EnumsMediaPlayer.SPEED1.value }
        // The fetch result is handled by RemoteConfigLoader when it completes, separately from the
        // permission path below.
        remoteConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigLoader(this, PlayerConfigCallback(this, false), 0))
        // With the permissions held the track is shown and played; otherwise they are asked first.
        PermissionCallback(this).invoke(true)
    }

    /** The player screen's background is the stored player theme. */
    override fun onThemeApplied(recreate: Boolean, appliedScreen: String) {
        // Only a recreate for the player theme key changes the background; themes for other
        // screens are ignored.
        if (recreate && appliedScreen == EnumsMediaPlayer.PLAYER_SCREEN_THEME.value) {
            findViewById<View>(R.id.playerRoot).setBackgroundResource(tinyDB.getBackgroundDrawable(appliedScreen))
        }
    }

    override fun onReloadRequested(reloadUI: Boolean) {}

    override fun onResume() {
        super.onResume()
        // Each resume posts the ticker once and each pause removes it, so at most one copy runs.
        handler.postDelayed(progressTicker, 1000)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(progressTicker)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only this request code is handled; without storage permission nothing can play, so the
        // screen closes.
        if (requestCode == EnumsMediaPlayerInt.PERMISSIONS_MULTIPLE_REQUEST.value) {
            if (hasStoragePermission(this)) playOrContinueTrack() else finish()
        }
    }

    /** Compares the track with the last one played, then plays it or keeps the playback going. */
    fun playOrContinueTrack() {
        // The last-track lookup is answered through PlayTrackAction, which receives this screen.
        viewModel.repository.fetchLastTrackInfo(PlayTrackAction(this))
    }

    /** A track picked from the up-next list or the queue plays in its source. */
    override fun onPlaybackChanged(track: TracksInfo, type: String?, typeName: String?, fromQueue: Boolean) {
        trackToPlay = track
        // A null type or name keeps the current source.
        if (type != null) playType = type
        if (typeName != null) playTypeName = typeName
        playOrContinueTrack()
    }

    fun updateTrackUi(thumb: String, title: String, artist: String, path: String) {
        findViewById<TextView>(R.id.trackTitle).text = title
        findViewById<TextView>(R.id.trackArtist).text = artist
        Glide.with(this).load(thumb).placeholder(R.drawable.album_detail_thumb_default)
            .error(R.drawable.album_detail_thumb_default).into(findViewById<ImageView>(R.id.trackThumb))
        // A duration that does not parse gives 0, so the bar has max 0 and the total time shows
        // formatDuration(0).
        val duration = trackToPlay.songDuration.toIntOrNull() ?: 0
        findViewById<SeekBar>(R.id.playerSeekBar).max = duration
        findViewById<TextView>(R.id.totalTime).text = ActivityUtils.formatDuration(duration)
        checkFavourite(path)
    }

    private fun checkFavourite(path: String) = checkingAndSettingFavouriteButton(this, path)

    private fun showPosition(position: Int) {
        findViewById<SeekBar>(R.id.playerSeekBar).progress = position
        findViewById<TextView>(R.id.currentTime).text = ActivityUtils.formatDuration(position)
    }

    /**
     * Shows the track, loads the up-next list of its source and, once, follows the service: the
     * track it moves to, its position, whether it plays and the play mode.
     */
    fun setupAdsAndObservers(
        thumb: String = trackToPlay.trackThumb, title: String = trackToPlay.songTitle,
        artist: String = trackToPlay.songArtist, path: String = trackToPlay.songPath
    ) {
        updateTrackUi(thumb, title, artist, path)
        PlayerScreenAction(this, 1).run()
        if (!observing) {
            observing = true
            val repository = viewModel.repository
            // Two observers share lastTrackInfo: this one fills the up-next list, and the next one
            // tracks the play state.
            repository.lastTrackInfo.observe(this, UpNextListObserver(this, EnumsMediaPlayerInt.LINEAR_TYPE.value))
            repository.lastTrackInfo.observe(this) { last ->
                recentTrack = last
                // The button shows playing only when the record is playing and is for the shown
                // track.
                findViewById<View>(R.id.playBtn).isSelected =
                    last != null && last.playingStatus == true && last.songPath == trackToPlay.songPath
            }
            // Only tracks the service moves to from now on; the value held before belongs to an
            // earlier start.
            val shown = repository.liveNowPlaying.value
            repository.liveNowPlaying.observe(this) { holder ->
                if (holder != null && holder !== shown && holder.track != trackToPlay) {
                    trackToPlay = holder.track
                    playType = holder.type
                    playTypeName = holder.typeName
                    updateTrackUi(holder.track.trackThumb, holder.track.songTitle, holder.track.songArtist, holder.track.songPath)
                }
            }
            // A null position leaves the bar where it is.
            repository.livePosition.observe(this) { position -> if (position != null) showPosition(position) }
            repository.shufflePreference.observe(this) { mode ->
                shufflePreference = mode
                findViewById<ImageView>(R.id.shuffleBtn).setImageResource(
                    when (mode?.value) {
                        EnumsMediaPlayer.REPEAT_ONE.value -> R.drawable.ic_repeat
                        EnumsMediaPlayer.LOOP_ALL.value -> R.drawable.ic_loop
                        else -> R.drawable.ic_shuffle
                    }
                )
            }
        }
        // Runs on every call, so each new setup can request another ad.
        loadNativeAd()
    }

    fun setupClickListeners() {
        // Pairs each control's view id with a number that tells PlayerClickListener which action
        // to run.
        listOf(
            R.id.playBtn to 1, R.id.queueBtn to 2, R.id.nextBtn to 3, R.id.previousBtn to 4,
            R.id.favouriteBtn to 5, R.id.optionsBtn to 6, R.id.equalizerBtn to 7, R.id.shuffleBtn to 8,
            R.id.sleepTimerBtn to 9, R.id.seekForwardBtn to 10, R.id.seekBackwardBtn to 11,
            R.id.speedButton to 12, R.id.closeBtn to 13
        ).forEach { (id, kind) -> findViewById<View>(id).setOnClickListener(PlayerClickListener(this, kind)) }
        findViewById<SeekBar>(R.id.playerSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags go to the service; progress set by showPosition or the ticker is
                // not sent back.
                if (fromUser) {
                    ActivityUtils.sendPlayerAction(
                        this@PlayerScreen, EnumsMediaPlayer.SEEKBAR_CONTROLS.value, progress.toString(),
                        trackToPlay, playType, playTypeName, 0L, false, false
                    )
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /** Starts the service with the track. */
    fun startPlayerService() {
        val intent = Intent(this, PlayerService::class.java)
        intent.putExtra("songObjectToPlayed", trackToPlay)
        intent.putExtra("type", playType)
        intent.putExtra("typeName", playTypeName)
        // From Android O, a service started in the foreground this way must call startForeground
        // soon after starting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) startForegroundService(intent) else startService(intent)
    }

    /** The service plays the track it was started with: the button shows it playing. */
    fun showPlayingState() {
        findViewById<View>(R.id.playBtn).isSelected = true
    }

    fun sendPlayNewMusicBroadcast() {
        ActivityUtils.sendPlayerAction(
            this, EnumsMediaPlayer.PLAY_NEW_MUSIC.value, "", trackToPlay, playType, playTypeName, 0L, false, false
        )
    }

    fun forceSeekTo(isForward: Boolean) {
        // No track or source is sent; only the direction in isForward.
        ActivityUtils.sendPlayerAction(this, EnumsMediaPlayer.FORCE_SEEK_TO.value, "", null, null, "", 0L, isForward, false)
    }

    /** Shows the message on the player for two seconds. */
    fun showToast(message: String) = runOnUiThread {
        val toast = findViewById<TextView>(R.id.toastText)
        toast.text = message
        toast.visibility = View.VISIBLE
        handler.postDelayed(PlayerScreenAction(this, 2), 2000)
    }

    /** The ad area shows only while an ad is held. */
    fun toggleNativeAd() {
        nativeAdView?.visibility = if (nativeAd == null) View.GONE else View.VISIBLE
    }

    fun showInterstitialAd() {
        // The lambda passed in finishes the screen with a slide-down transition.
        app.common.showInterstitialAd(this) {
            finish()
            overridePendingTransition(R.anim.nothing_transition, R.anim.bottom_down_transition)
        }
    }

    /** Asks for the player's native ad when ads may be shown and the area is tall enough. */
    fun loadNativeAd() {
        val layout = findViewById<RelativeLayout>(R.id.native_container)
        // Both conditions must hold: the repository allows ad requests, and remote config enables
        // the player native ad.
        if (viewModel.repository.canRequestAds(tinyDB) && viewModel.repository.remoteConfig.playerScreenNative.show) {
            layout.visibility = View.VISIBLE
            // The ad is requested only after layout, through LayoutHeightListener, once the area's
            // height is known.
            layout.viewTreeObserver.addOnGlobalLayoutListener(
                LayoutHeightListener(layout, this, false, findViewById(R.id.admob_native_container), viewModel.repository.currentAdUnitId)
            )
        } else {
            layout.visibility = View.GONE
        }
    }

    fun loadNativeAd(layout: RelativeLayout, container: FrameLayout, height: Int, adUnitId: String, compact: Boolean) {
        AdLoader.Builder(this, adUnitId)
            .forNativeAd { ad -> nativeAd = ad }
            .withAdListener(PlayerScreenNativeAdListener(layout, this, container, EnumsMediaPlayerInt.PRIMARY_NATIVE.value, compact || height < 150))
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    fun populateNativeAd(ad: NativeAd?, container: FrameLayout, compact: Boolean) {
        // A null ad or a destroyed activity returns early, so nothing is inflated into a dead
        // window.
        if (ad == null || isDestroyed) return
        val adLayout = layoutInflater.inflate(R.layout.admob_large_home_native, container, false)
        val adView = adLayout.findViewById<NativeAdView>(R.id.unifiedNativeAd)
        ActivityUtils.populateNativeAd(this, ad, adView, compact, EnumsMediaPlayerInt.PRIMARY_NATIVE.value)
        // Removes the previous content so only one ad layout stays in the container.
        container.removeAllViews()
        container.addView(adLayout)
    }

    /** Picks up the ad views again after the container's content changed. */
    fun refreshAdViews() {
        nativeAdView = findViewById(R.id.admob_native_container)
        nativeAdView?.requestLayout()
    }

    companion object {
        /** The up-next list shows the loaded tracks of the source. */
        @JvmStatic
        fun showUpNextTracks(screen: PlayerScreen) {
            // With no adapter yet, nothing happens.
            screen.currentlyPlayedListAdapter?.let {
                it.tracks = screen.tracksList
                it.notifyDataSetChanged()
            }
        }
    }
}
