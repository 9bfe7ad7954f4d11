/*
 * Turns LiveData updates and activity results for FavouritesFragment into list, preference and
 * track changes, and the constructor's kind picks the branch that runs. As an observer, kind 2
 * fills the favourites adapter or shows the empty view, 3 passes a Boolean to
 * FavouriteTracksNotifier, 4 mirrors the stored shuffle mode, and any other kind treats the value
 * as a RecentTrack. As a result callback, kind 0 may open the create-playlist dialog and every
 * other kind deletes the selected track. Each instance serves only its fixed kind, so one is
 * needed per event.
 */
package app.ui

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import app.common.ActivityUtils
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.Favourites
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.ShufflePreference
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer

// Observer and activity-result callback for FavouritesFragment; kind selects the handled event.
class FavouritesEventHandler(
    private val owner: FavouritesFragment,
    private val kind: Int
) : Observer<Any?>, ActivityResultCallback<ActivityResult> {
    override fun onChanged(value: Any?) {
        when (kind) {
            2 -> {
                val list = value as List<Favourites>
                if (list.isNotEmpty()) {
                    owner.binding.recyclerView.visibility = View.VISIBLE
                    owner.binding.emptyContainer.visibility = View.GONE
                    val adapter = owner.favouriteTracksAdapter
                    // The observed list must really be an ArrayList, because this cast is not a
                    // conversion and fails for other List types.
                    val tracks = list as ArrayList<Favourites>
                    val name = owner.resources.getString(R.string.name)
                    // Clearing and then adding replaces the adapter's contents in place, and
                    // notifyDataSetChanged redraws every row. The sort label is reset to the Name
                    // string on each update.
                    adapter.favourites.clear()
                    adapter.favourites.addAll(tracks)
                    adapter.sortLabel = name
                    adapter.notifyDataSetChanged()
                } else {
                    owner.binding.recyclerView.visibility = View.GONE
                    owner.binding.emptyContainer.visibility = View.VISIBLE
                }
            }
            3 -> {
                // The value must be a Boolean. The notifier gets it along with the owner and is
                // run through runWithActivity.
                ActivityUtils.runWithActivity(owner, FavouriteTracksNotifier(value as Boolean, owner))
            }
            4 -> {
                // A null preference, or any stored value other than SHUFFLE or REPEAT_ONE, falls
                // through to LOOP_ALL. Both the adapter and mediaPrefs therefore receive one of
                // the three modes. For example, a stored REPEAT_ONE sets both to REPEAT_ONE.
                owner.shufflePreference = value as ShufflePreference?
                if (owner.shufflePreference != null && owner.shufflePreference!!.value == EnumsMediaPlayer.SHUFFLE.value) {
                    owner.favouriteTracksAdapter.setShuffleValue(EnumsMediaPlayer.SHUFFLE.value)
                    owner.mediaPrefs.putString(EnumsMediaPlayer.SHUFFLE_PREFERENCE.value, EnumsMediaPlayer.SHUFFLE.value)
                } else if (owner.shufflePreference != null && owner.shufflePreference!!.value == EnumsMediaPlayer.REPEAT_ONE.value) {
                    owner.favouriteTracksAdapter.setShuffleValue(EnumsMediaPlayer.REPEAT_ONE.value)
                    owner.mediaPrefs.putString(EnumsMediaPlayer.SHUFFLE_PREFERENCE.value, EnumsMediaPlayer.REPEAT_ONE.value)
                } else {
                    owner.favouriteTracksAdapter.setShuffleValue(EnumsMediaPlayer.LOOP_ALL.value)
                    owner.mediaPrefs.putString(EnumsMediaPlayer.SHUFFLE_PREFERENCE.value, EnumsMediaPlayer.LOOP_ALL.value)
                }
            }
            else -> {
                // This branch covers kinds 0, 1 and any other value not matched above, and a null
                // track is ignored.
                val track = value as RecentTrack?
                if (track != null) {
                    ActivityUtils.runWithActivity(owner, FavouriteTrackUpdater(owner, track))
                }
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    // Both extras must match exactly, case-sensitively, and the tracksInfo extra
                    // is then cast to TracksInfo.
                    if (data?.getStringExtra("creatingPlaylist").equals(EnumsMediaPlayer.CREATING_PLAYLIST.value, ignoreCase = false) &&
                        data?.getStringExtra("type").equals(EnumsMediaPlayer.SINGLE_TRACK.value, ignoreCase = false)) {
                        // Fragment.context is null once the fragment is detached, so let skips the
                        // dialog in that case.
                        owner.context?.let {
                            owner.alertDialogs.showAlertDialog(EnumsMediaPlayer.CREATING_PLAYLIST.value,
                                owner.resources.getString(R.string.createPlaylist), null, null,
                                owner.resources.getString(R.string.playlistName), it,
                                data?.getSerializableExtra("tracksInfo") as TracksInfo, null,
                                owner.mediaPrefs.getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value),
                                NoOpTrackHandler)
                        }
                    }
                }
            }
            else -> {
                // Deletion needs RESULT_OK on API 30 or higher, and both selectedTrack and
                // pendingPosition must be set. forceNextTrackAction is dispatched before the
                // repository deletes the track, and removeFavouriteCallback is passed to that
                // delete.
                if (result.resultCode == Activity.RESULT_OK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (owner.selectedTrack != null && owner.pendingPosition != null) {
                        ActivityUtils.runWithActivity(owner, owner.forceNextTrackAction())
                        owner.viewModel.repository.deleteTrack(owner.selectedTrack!!, owner.removeFavouriteCallback())
                    }
                }
            }
        }
    }
}
