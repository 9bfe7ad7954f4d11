/*
 * Serves as one callback object for the tracks fragment in three roles (activity result, LiveData
 * observer and native-ad listener), with the constructor's kind choosing the branch in each role.
 * Every branch acts only through the owner fragment's fields: its binding, adapter, preferences,
 * dialogs and ad slot. Results of kind 4 offer playlist creation, and other result kinds start
 * track deletion. Observer kinds 0 to 2 handle the track list, a row refresh flag and the shuffle
 * preference, and any other kind handles the recent track.
 */
package app.ui

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import app.common.runIfAttached
import com.google.android.gms.ads.nativead.NativeAd
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.ShufflePreference
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer.CREATING_PLAYLIST
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer.LOOP_ALL
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer.REPEAT_ONE
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer.SHUFFLE
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer.SHUFFLE_PREFERENCE
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer.STATUS_BAR_PREFERENCE
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/**
 * Shared activity-result, observer and native-ad callback of the tracks fragment; [kind] selects the behaviour.
 */
class FragmentCallbacks(
    private val owner: TracksFragment,
    private val kind: Int
) : ActivityResultCallback<ActivityResult>,
    Observer<Any?>,
    NativeAd.OnNativeAdLoadedListener {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            4 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    // Both extras are compared case-sensitively, so the dialog opens only when the
                    // result names playlist creation and the single-track type; a missing extra
                    // does not match.
                    if (data?.getStringExtra("creatingPlaylist")
                            .equals(CREATING_PLAYLIST.value, false) &&
                        data?.getStringExtra("type").equals(EnumsMediaPlayer.SINGLE_TRACK.value, false)
                    ) {
                        (owner.context ?: return).let { context ->
                            owner.alertDialogs.showAlertDialog(
                                CREATING_PLAYLIST.value,
                                owner.resources.getString(R.string.createPlaylist),
                                text1 = null,
                                text2 = null,
                                owner.resources.getString(R.string.playlistName),
                                context,
                                data?.getSerializableExtra("tracksInfo") as TracksInfo,
                                null,
                                owner.settingsPreferences.getStatusColor(STATUS_BAR_PREFERENCE.value)
                            ) {}
                        }
                    }
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // Any OK result for a kind other than 4 starts deletion, and only while the
                    // fragment is attached.
                    owner.runIfAttached(TrackDeleteAction(owner))
                }
            }
        }
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // An empty list takes the else branch, which hides the list and shows the empty
                // container.
                val tracks = value as List<TracksInfo>
                if (tracks.isNotEmpty()) {
                    owner.binding.recyclerView.visibility = View.VISIBLE
                    owner.binding.emptyContainer.visibility = View.GONE
                    // Scanning is posted 15 ms later on the main looper instead of running inside
                    // onChanged, and it uses the list delivered here.
                    Handler(Looper.getMainLooper()).postDelayed(ScanRunnable(owner, tracks), 15)
                } else {
                    owner.binding.recyclerView.visibility = View.GONE
                    owner.binding.emptyContainer.visibility = View.VISIBLE
                }
            }
            // The nullable Boolean is passed on unchanged, and ShuffleToggler runs only through
            // runIfAttached.
            1 -> owner.runIfAttached(TracksRowRefreshCallback(value as Boolean, owner))
            2 -> {
                // The preference is stored on the owner before it is used, so the owner's field
                // and the adapter stay in step; null is accepted.
                owner.shufflePreference = value as ShufflePreference?
                when {
                    // SHUFFLE and REPEAT_ONE are matched by their values; null or any other value
                    // falls through to LOOP_ALL. For example, a null preference writes LOOP_ALL to
                    // both the adapter and settings.
                    owner.shufflePreference?.value == SHUFFLE.value -> {
                        owner.tracksRowAdapter.setShuffleText(SHUFFLE.value)
                        // The mode is written to settings as well, so settings always hold the
                        // same mode the adapter shows.
                        owner.settingsPreferences.putString(SHUFFLE_PREFERENCE.value, SHUFFLE.value)
                    }
                    owner.shufflePreference?.value == REPEAT_ONE.value -> {
                        owner.tracksRowAdapter.setShuffleText(REPEAT_ONE.value)
                        owner.settingsPreferences.putString(SHUFFLE_PREFERENCE.value, REPEAT_ONE.value)
                    }
                    else -> {
                        owner.tracksRowAdapter.setShuffleText(LOOP_ALL.value)
                        owner.settingsPreferences.putString(SHUFFLE_PREFERENCE.value, LOOP_ALL.value)
                    }
                }
            }
            else -> {
                // A null recent track is ignored; otherwise playback goes through runIfAttached.
                val track = value as RecentTrack?
                if (track != null) {
                    owner.runIfAttached(UpdateRecentTrackLambda(owner, track))
                }
            }
        }
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        // The loaded ad replaces any ad the owner held before; nothing else is done here.
        owner.nativeAd = ad
    }
}
