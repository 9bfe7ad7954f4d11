/*
 * Shows the track list. onCreateView binds the layout by hand. onViewCreated attaches a
 * TracksAdapter and observes repository LiveData to fill the list, switch between the list and the
 * empty view, re-sort on filter changes and hand shuffle changes to FragmentCallbacks. User
 * actions arrive through the listener callbacks and are passed to small action objects run via
 * ActivityUtils.withActivity, some behind an interstitial ad. Opening a track first checks the
 * notification permission; the track waits in pendingTrack and is replayed after a result carrying
 * request code 100.
 */
package app.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.l4digital.fastscroll.FastScrollRecyclerView
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.ShufflePreference
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import app.adapters.TracksAdapter
import app.binding.TracksBinding
import app.common.ActivityUtils
import app.common.AlertDialogs
import app.common.PreferenceHelper
import app.listeners.TracksListener
import app.listeners.TrackPlayListener
import app.viewmodel.TracksRepository
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TracksFragment : Fragment(), TracksListener, TrackPlayListener {

    // View binding
    lateinit var binding: TracksBinding

    // View models and preferences
    val trackViewModel: TracksRepository by viewModel()

    /**
     * Koin's inject() is lazy, so the dialog helper is resolved on first access, not at
     * construction.
     */
    val alertDialogs: AlertDialogs by inject()

    /**
     * Also resolved lazily. cycleShuffleMode writes the shuffle mode string here alongside the
     * database value.
     */
    val settingsPreferences: PreferenceHelper by inject()

    // State
    lateinit var tracksRowAdapter: TracksAdapter
    var selectedTrack: TracksInfo? = null
    var nativeAd: NativeAd? = null
    var adView: AdView? = null
    var adLoaded = false
    var pendingIndex: Int? = null
    /**
     * A null value takes the same branch as LOOP_ALL in cycleShuffleMode, so the first tap before
     * any emission stores SHUFFLE.
     */
    var shufflePreference: ShufflePreference? = null
    /**
     * Holds the track while the notification permission is requested, so retryPendingTrack can
     * replay it afterwards.
     */
    var pendingTrack: TracksInfo? = null

    // ActivityResultLaunchers
    // AddToScreen answers RESULT_OK when "create new playlist" was chosen; FragmentCallbacks kind 4 then asks
    // for the new playlist's name.
    var addToScreenLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FragmentCallbacks(this, 4))

    /**
     * Registered as a field initializer, because registerForActivityResult must run before the
     * fragment is created. When the user allows the delete (RESULT_OK), FragmentCallbacks removes the
     * track from the database.
     */
    val permissionLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), FragmentCallbacks(this, 5))

    // region Permission and Intent Actions
    fun addTrackWithPermission(fragment: Fragment, track: TracksInfo) {
        // The check uses the passed fragment's activity. When that activity is null, the
        // permission check is skipped and the else branch runs.
        val activity = fragment.activity
        if (activity != null && !ActivityUtils.hasNotificationPermission(activity)) {
            pendingTrack = track
            // Comparing to true makes a null activity count as "no rationale needed".
            if (fragment.activity?.let {
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        it,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                } == true
            ) {
                // When a rationale should be shown, BottomSheetAction runs instead of a direct
                // request. pendingTrack is already set for a later retry.
                ActivityUtils.withActivity(this@TracksFragment,
                    BottomSheetAction(this))
            } else {
                // Request code 100 is the only code retryPendingTrack reacts to, so the two must
                // stay equal.
                fragment.requestPermissions(
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    100
                )
            }
        } else {
            // Reached when the permission is already granted, or when there is no activity.
            ActivityUtils.withActivity(fragment,
                OpenPlayerAction(track, fragment))
        }
    }

    // Retries the pending track once the notification permission is granted
    private fun retryPendingTrack(requestCode: Int, activity: Activity) {
        // A denied request keeps pendingTrack, so a later result with code 100 and a granted
        // permission can still replay it.
        if (requestCode == 100 && ActivityUtils.hasNotificationPermission(activity)) {
            // The recursive call re-checks the permission, which now passes, so it goes straight
            // to OpenPlayerAction.
            pendingTrack?.let { addTrackWithPermission(this@TracksFragment, it) }
        }
    }
    // endregion

    // Applies the selected filter option to the tracks list
    fun dispatchRowAction(action: Int, context: Context) {
        // Each value from 1 to 3 is passed to sortTracks unchanged; for example, an emission of 2
        // calls sortTracks(2, context). Any other value leaves the current order.
        when (action) {
            1 -> tracksRowAdapter.sortTracks(1, context)
            2 -> tracksRowAdapter.sortTracks(2, context)
            3 -> tracksRowAdapter.sortTracks(3, context)
        }
    }

    // region Fragment Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binds the views by hand. id is updated before each lookup, so if one fails the exception
        // names the first missing view; for example, a missing noDataView throws with
        // R.id.noDataView's resource name.
        val view = inflater.inflate(R.layout.fragment_tracks, container, false)
        var id = R.id.noDataImageview
        val noDataImageview = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (noDataImageview != null) {
            id = R.id.noDataView
            val noDataView = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (noDataView != null) {
                id = R.id.songsRecycler
                val songsRecycler = ViewBindings.findChildViewById<FastScrollRecyclerView>(view, id)
                if (songsRecycler != null) {
                    // The layout's root must be a ConstraintLayout, or this cast throws.
                    binding = TracksBinding(view as ConstraintLayout, noDataImageview, noDataView, songsRecycler)
                    return binding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ActivityUtils.withActivity(this@TracksFragment,
            LoadEmptyIconAction(this))
        // tracksRowAdapter is lateinit and the observers below call it, so it must be assigned
        // before they are registered.
        tracksRowAdapter = TracksAdapter(this, this)
        binding.songsRecycler.adapter = tracksRowAdapter

        val showAds = trackViewModel.repository.remoteConfig.homeScreenLargeNative
        val homeScreenAdListBanner = trackViewModel.repository.remoteConfig.homeScreenLargeListBanner

        trackViewModel.repository.dao.getRetrieveMediaLiveData().observe(viewLifecycleOwner) { }
        // Each emission replaces the adapter's data with an ArrayList copy, sorted by the name
        // option. A non-empty list shows the recycler and hides noDataView; an empty list does the
        // reverse.
        trackViewModel.repository.dao.getAllTracksLive(true).observe(viewLifecycleOwner) { success ->
            if (success.isNotEmpty()) {
                binding.run {
                    tracksRowAdapter.updateTracks(ArrayList(success), getString(R.string.name))
                    songsRecycler.run {
                        visibility = View.VISIBLE
                    }
                    noDataView.run {
                        visibility = View.GONE
                    }
                }
            } else {
                binding.run {
                    songsRecycler.run {
                        visibility = View.GONE
                    }
                    noDataView.run {
                        visibility = View.VISIBLE
                    }
                }
                // Pushing an empty list also clears rows left from an earlier emission.
                tracksRowAdapter.updateTracks(ArrayList(), getString(R.string.name))
            }
        }
        // Every stored filter change re-sorts the current list through dispatchRowAction.
        trackViewModel.repository.filterSearchPreference.observe(viewLifecycleOwner) { success ->
            dispatchRowAction(success, requireActivity())
        }
        // The cached value is what cycleShuffleMode reads; FragmentCallbacks kind 2 also shows it in
        // the list header.
        trackViewModel.repository.shufflePreference.observe(viewLifecycleOwner, FragmentCallbacks(this, 2))
        // The native ad is requested only when the remote config flag is set. The banner below is
        // requested on every view creation.
        if (trackViewModel.repository.remoteConfig.homeScreenNative.show) {
            Log.e("bhbhbhbbb", "callForLoadingNative")
            ActivityUtils.withActivity(this@TracksFragment,
                NativeAdLoadAction(this))
        }
        ActivityUtils.withActivity(this@TracksFragment,
            HomeBannerLoader(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Both result paths use retryPendingTrack, which ignores any request code other than 100.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        ActivityUtils.withActivity(this@TracksFragment) { activity ->
            retryPendingTrack(requestCode, activity)
        }
    }

    /**
     * Covers returning from a screen started with request code 100; the permission is checked
     * again before retrying.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ActivityUtils.withActivity(this@TracksFragment) { activity ->
            retryPendingTrack(requestCode, activity)
        }
    }

    // endregion



    //setting option in track Fragment set Shuffle of track Fragment
    override fun cycleShuffleMode() {
        // The mode cycles SHUFFLE → REPEAT_ONE → LOOP_ALL → SHUFFLE, and null acts like LOOP_ALL.
        // For example, with REPEAT_ONE stored, the outer branch is taken, the inner check fails,
        // and LOOP_ALL is written. Each step writes both the database row and the preference
        // string. The cached shufflePreference is not changed here and only updates when the
        // observer fires again.
        when {
            shufflePreference != null && shufflePreference?.value != EnumsMediaPlayer.LOOP_ALL.value -> {
                when {
                    shufflePreference?.value == EnumsMediaPlayer.SHUFFLE.value -> {
                        trackViewModel.addPlayShuffleRepeat(
                            ShufflePreference(
                                value = EnumsMediaPlayer.REPEAT_ONE.value
                            )
                        )
                        settingsPreferences.putString(
                            EnumsMediaPlayer.SHUFFLE_PREFERENCE.value,
                            EnumsMediaPlayer.REPEAT_ONE.value
                        )
                    }

                    else -> {
                        trackViewModel.addPlayShuffleRepeat(ShufflePreference(value = EnumsMediaPlayer.LOOP_ALL.value))
                        settingsPreferences.putString(
                            EnumsMediaPlayer.SHUFFLE_PREFERENCE.value,
                            EnumsMediaPlayer.LOOP_ALL.value
                        )
                    }
                }
            }

            else -> {
                trackViewModel.addPlayShuffleRepeat(ShufflePreference(value = EnumsMediaPlayer.SHUFFLE.value))
                settingsPreferences.putString(
                    EnumsMediaPlayer.SHUFFLE_PREFERENCE.value,
                    EnumsMediaPlayer.SHUFFLE.value
                )
            }
        }

    }



    // region Callbacks
    override fun onTrackSelected(view: View, trackItem: TracksInfo, position: Int) {
        // trackItem and position are not used; only the clicked view is passed to
        // FilterPopupOpener.
        ActivityUtils.withActivity(this@TracksFragment,
            FilterPopupOpener(this, view))
    }


    /**
     * DeleteConfirmCallback is handed to showInterstitialAd instead of being run directly.
     */
    override fun onTrackInfoClicked(trackItem: TracksInfo) {
        ActivityUtils.withActivity(this@TracksFragment) { activity ->
            ActivityUtils.showInterstitialAd(activity,
                DeleteConfirmCallback(this@TracksFragment, trackItem))
        }
    }

    /**
     * Same pattern as onTrackInfoClicked, with TrackDeleteConfirmAction as the action passed on.
     */
    override fun onTrackAddClicked(trackItem: TracksInfo) {
        ActivityUtils.withActivity(this@TracksFragment) { activity ->
            ActivityUtils.showInterstitialAd(activity,
                TrackDeleteConfirmAction(this@TracksFragment, trackItem))
        }
    }

    override fun onTrackOptionsClicked(view: View, trackItem: TracksInfo, position: Int) {

        // The popup gets the anchor view, the track and its adapter position.
        ActivityUtils.withActivity(this@TracksFragment,
            TrackOptionsPopup(this, view, trackItem, position))
    }



}
