/*
 * Shows the favourite tracks in a fast-scroll list and routes user actions to small function
 * objects. FavouritesEventHandler is the shared callback, told apart by an integer: 0 and 1 take
 * the add-to result and the delete-permission result, while 2, 4 and 5 observe the favourites
 * list, the shuffle preference and the last played track. The result launchers are property
 * initializers, so they are registered when the fragment is constructed, which AndroidX requires
 * to happen before the fragment is created. The adapter and the binding are lateinit and exist
 * only once the view has been built.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.adapters.FavouritesAdapter
import app.binding.FastScrollBinding
import app.common.ActivityUtils
import app.common.AlertDialogs
import app.common.PreferenceHelper
import com.l4digital.fastscroll.FastScrollRecyclerView
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.Favourites
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.ShufflePreference
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import listeners.FavouritesListener
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.FavouritesViewModel

/**
 * Favourites tab (pager slot 0): the favourite tracks with the tracks tab's header (play mode, count, sort) and
 * options popup (FavouriteOptionsPopup). Its observers and results go through FavouritesEventHandler.
 */
class FavouritesFragment : Fragment(), FavouritesListener {

    companion object {
        /** Sorts the list by name (1), date (2) or size (3); the filter popup's choice (PopupMenuClickListener). */
        @JvmStatic
        fun applySortMode(fragment: FavouritesFragment, mode: Int, activity: Activity) {
            // Needs onViewCreated to have run; before that favouriteTracksAdapter is unset, and
            // reading it throws UninitializedPropertyAccessException.
            fragment.favouriteTracksAdapter.sortBy(mode, activity)
        }
    }

    lateinit var binding: FastScrollBinding
    lateinit var favouriteTracksAdapter: FavouritesAdapter

    /**
     * Koin resolves these lazily, on first access rather than at construction.
     */
    val viewModel: FavouritesViewModel by viewModel()
    val alertDialogs: AlertDialogs by inject()
    val mediaPrefs: PreferenceHelper by inject()

    /**
     * Null at start; onShuffleClick treats null like LOOP_ALL and moves to SHUFFLE.
     */
    var shufflePreference: ShufflePreference? = null
    /** The track being deleted and its row, kept while the system asks to allow the delete. */
    var selectedTrack: TracksInfo? = null
    /**
     * Row index of selectedTrack, kept alongside it for the same pending delete.
     */
    var pendingPosition: Int? = null
    /** The track to play once the notification permission is answered (request code 100). */
    var pendingFavouriteTrack: TracksInfo? = null

    /** The system's delete confirmation (Android 11+); RESULT_OK removes the track (FavouritesEventHandler). */
    @JvmField
    val permissionLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), FavouritesEventHandler(this, 1))

    /** AddToScreen; its "create new playlist" answer asks for the playlist's name (FavouritesEventHandler kind 0). */
    @JvmField
    val playerResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FavouritesEventHandler(this, 0))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_tracks, container, false)
        val emptyIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.noDataImageview)
        val emptyContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.noDataView)
        val recyclerView = ViewBindings.findChildViewById<FastScrollRecyclerView>(view, R.id.songsRecycler)
        // Each view is looked up by id in the inflated layout, so a missing view fails here with a
        // message naming the layout rather than failing later when it is used.
        if (emptyIcon == null || emptyContainer == null || recyclerView == null) {
            throw NullPointerException("Missing required view in fragment_tracks")
        }
        // The cast throws ClassCastException if the root of fragment_tracks is anything other than
        // a ConstraintLayout.
        binding = FastScrollBinding(view as ConstraintLayout, recyclerView, emptyIcon, emptyContainer)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ActivityUtils.withActivity(this, EmptyIconLoadAction(this))
        // The adapter is built before the observers are attached, since FavouriteTrackUpdater and
        // applySortMode read favouriteTracksAdapter, which throws if it is read unset.
        favouriteTracksAdapter = FavouritesAdapter(this)
        binding.recyclerView.adapter = favouriteTracksAdapter

        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again with each new view.
        viewModel.repository.dao.getFavouritesLive().observe(viewLifecycleOwner, FavouritesEventHandler(this, 2))
        viewModel.repository.shufflePreference.observe(viewLifecycleOwner, FavouritesEventHandler(this, 4))
        viewModel.repository.lastTrackInfo.observe(viewLifecycleOwner, FavouritesEventHandler(this, 5))
    }

    /** Play a favourite (after an interstitial, if one is loaded). */
    override fun onFavouriteClick(favourite: Favourites) {
        // FavouritesPlayAction receives the converted TracksInfo, not the Favourites row itself.
        ActivityUtils.withActivity(this) { activity ->
            ActivityUtils.showInterstitialAd(activity, FavouritesPlayAction(this, ActivityUtils.toTracksInfo(favourite), activity))
        }
    }

    override fun onFavouriteOptions(view: View, track: TracksInfo, position: Int) {
        ActivityUtils.withActivity(this, FavouriteOptionsPopup(this, view, track, position))
    }

    override fun onFavouriteToggle(view: View, track: TracksInfo, position: Int) {
        // Opens FilterPopupAction anchored at the tapped view; its choice comes back through
        // applySortMode.
        ActivityUtils.withActivity(this, FilterPopupAction(this, view))
    }

    /** Next play mode: shuffle, then repeat one, then loop all; saved as the shuffle preference. */
    override fun onShuffleClick() {
        // Trace: null or LOOP_ALL gives SHUFFLE, SHUFFLE gives REPEAT_ONE, and REPEAT_ONE or any
        // unknown value gives LOOP_ALL.
        val next = when (shufflePreference?.value) {
            EnumsMediaPlayer.SHUFFLE.value -> EnumsMediaPlayer.REPEAT_ONE.value
            null, EnumsMediaPlayer.LOOP_ALL.value -> EnumsMediaPlayer.SHUFFLE.value
            else -> EnumsMediaPlayer.LOOP_ALL.value
        }
        // The new mode is written both to the repository and to the string preference, so both
        // stores hold it.
        viewModel.repository.saveShufflePreference(ShufflePreference(value = next))
        mediaPrefs.putString(EnumsMediaPlayer.SHUFFLE_PREFERENCE.value, next)
    }

    /**
     * A dismiss advances the play mode exactly as a shuffle click does.
     */
    override fun onDismiss() = onShuffleClick()

    // The notification permission (request 100) or its settings page answered: play the waiting track.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        retryPendingFavourite(requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        retryPendingFavourite(requestCode)
    }

    private fun retryPendingFavourite(requestCode: Int) {
        // With no waiting track nothing happens, whatever the request code.
        val track = pendingFavouriteTrack ?: return
        ActivityUtils.withActivity(this) { activity ->
            if (requestCode == 100 && ActivityUtils.hasNotificationPermission(activity)) {
                // Called directly here, not through showInterstitialAd as a list click is.
                FavouritesPlayAction(this, track, activity).invoke(true)
            }
        }
    }
}
