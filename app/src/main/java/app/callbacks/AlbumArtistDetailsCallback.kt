/*
 * Routes LiveData updates and activity results into the AlbumArtistDetails screen, with caseIndex
 * choosing the branch each instance runs, so one class backs many observers and result launchers.
 * Observer branches cast the incoming value to the type that branch expects. Some push track lists
 * into albumArtistAdapter, record the first track in firstTrack and switch between tracksRecycler
 * and emptyView, while others drive the recent-track strip, the play/pause icon and the progress
 * bar. In onActivityResult, index 12 opens the create-playlist dialog, and every other index sends
 * NEXT_TRACK_FORCEFULLY and then deletes the screen's pendingTrack, but only when both
 * pendingTrack and pendingPosition are non-null.
 */
package app.callbacks

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import app.common.ActivityUtils
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.Playlists
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksPlayedHistory
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AlbumArtistDetails
import music.musicplayer.mp3player.musicapps.musicdownloader.R

// One class serves several observers and result callbacks; caseIndex selects which one this instance is.
class AlbumArtistDetailsCallback(
    val albumArtistDetails: AlbumArtistDetails,
    val caseIndex: Int,
) : Observer<Any?>, ActivityResultCallback<ActivityResult> {

    /**
     * Each cast is unchecked, so an instance observing data of a different type fails at the cast.
     * The list branches also need the emitted list to be an ArrayList, because it is cast to one
     * before updateTracks.
     */
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                val it = value as List<TracksInfo>
                albumArtistDetails.albumArtistAdapter.updateTracks(it as ArrayList<TracksInfo>)
                // On an empty list firstTrack is left unchanged, so it keeps whatever first track
                // an earlier emission set.
                if (it.isNotEmpty()) albumArtistDetails.firstTrack = it[0]
                // Replays the recycler's layout animation on its next layout pass, so each new
                // list animates in.
                albumArtistDetails.binding.tracksRecycler.scheduleLayoutAnimation()
            }

            1 -> {
                // A null value means there is no recent track, and the else branch hides the whole
                // strip.
                val it = value as RecentTrack?
                if (it != null) {
                    albumArtistDetails.recentTrack = it
                    albumArtistDetails.binding.recentTrackLayout.visibility = View.VISIBLE
                    Glide.with(albumArtistDetails).load(albumArtistDetails.recentTrack.trackThumb)
                        .placeholder(R.drawable.album_detail_thumb_default).into(albumArtistDetails.binding.recentTrackThumb)
                    albumArtistDetails.binding.recentTrackTitle.text = albumArtistDetails.recentTrack.songTitle
                    albumArtistDetails.binding.recentTrackAlbum.text = albumArtistDetails.recentTrack.songAlbum
                    // Selecting the title lets it scroll when its layout uses marquee ellipsizing.
                    albumArtistDetails.binding.recentTrackTitle.isSelected = true
                } else {
                    albumArtistDetails.binding.recentTrackLayout.visibility = View.GONE
                }
            }

            2 -> {
                val isPlaying = value as Boolean
                // The pause icon needs both a true value and a running PlayerService. For example,
                // a true value while the service is stopped still shows the play icon.
                if (isPlaying) {
                    if (ActivityUtils.isServiceRunning(albumArtistDetails, PlayerService::class.java)) {
                        albumArtistDetails.binding.playPauseButton.setImageResource(R.drawable.ic_pause)
                    } else {
                        albumArtistDetails.binding.playPauseButton.setImageResource(R.drawable.ic_play_icon)
                    }
                } else {
                    albumArtistDetails.binding.playPauseButton.setImageResource(R.drawable.ic_play_icon)
                }
            }

            3 -> {
                val duration = value as Int
                // The duration sets the bar's max and case 4 sets its progress. ProgressBar clamps
                // progress to max, so a position that arrives before the duration is cut to the
                // old max.
                albumArtistDetails.binding.progressBar.max = duration
            }

            4 -> {
                val position = value as Int
                albumArtistDetails.binding.progressBar.progress = position
            }

            5 -> {
                val savedTracks = value as List<TracksInfo>
                // An empty list only swaps the recycler for emptyView. The adapter keeps its
                // previous tracks and firstTrack is not cleared.
                if (savedTracks.isNotEmpty()) {
                    albumArtistDetails.binding.tracksRecycler.visibility = View.VISIBLE
                    albumArtistDetails.binding.emptyView.visibility = View.GONE
                    albumArtistDetails.albumArtistAdapter.updateTracks(savedTracks as ArrayList<TracksInfo>)
                    if (savedTracks.isNotEmpty()) albumArtistDetails.firstTrack = savedTracks[0]
                    albumArtistDetails.binding.tracksRecycler.scheduleLayoutAnimation()
                } else {
                    albumArtistDetails.binding.tracksRecycler.visibility = View.GONE
                    albumArtistDetails.binding.emptyView.visibility = View.VISIBLE
                }
            }

            6 -> {
                val newTracks = value as List<TracksInfo>
                albumArtistDetails.albumArtistAdapter.updateTracks(newTracks as ArrayList<TracksInfo>)
                if (newTracks.isNotEmpty()) albumArtistDetails.firstTrack = newTracks[0]
                albumArtistDetails.binding.tracksRecycler.scheduleLayoutAnimation()
            }

            7 -> {
                // History rows are converted one by one through historyToTrack, keeping their
                // order, so firstTrack is the converted first row.
                val it = value as List<TracksPlayedHistory>
                if (it.isNotEmpty()) {
                    albumArtistDetails.binding.tracksRecycler.visibility = View.VISIBLE
                    albumArtistDetails.binding.emptyView.visibility = View.GONE
                    val tracks: ArrayList<TracksInfo> = ArrayList()
                    for (i in it) {
                        tracks.add(ActivityUtils.historyToTrack(i))
                    }
                    albumArtistDetails.albumArtistAdapter.updateTracks(tracks)
                    if (it.isNotEmpty()) albumArtistDetails.firstTrack = tracks[0]
                    albumArtistDetails.binding.tracksRecycler.scheduleLayoutAnimation()
                } else {
                    albumArtistDetails.binding.tracksRecycler.visibility = View.GONE
                    albumArtistDetails.binding.emptyView.visibility = View.VISIBLE
                }
            }

            8 -> {
                // Playlist rows are converted with playlistToTrack, and firstTrack comes from
                // converting it[0] a second time, so it is a separate object from tracks[0].
                val it = value as List<Playlists>
                if (it.isNotEmpty()) {
                    albumArtistDetails.binding.tracksRecycler.visibility = View.VISIBLE
                    albumArtistDetails.binding.emptyView.visibility = View.GONE
                    val tracks: ArrayList<TracksInfo> = ArrayList()
                    for (i in it) {
                        tracks.add(ActivityUtils.playlistToTrack(i))
                    }
                    albumArtistDetails.albumArtistAdapter.updateTracks(tracks)
                    albumArtistDetails.firstTrack = ActivityUtils.playlistToTrack(it[0])
                    albumArtistDetails.binding.tracksRecycler.scheduleLayoutAnimation()
                } else {
                    albumArtistDetails.binding.tracksRecycler.visibility = View.GONE
                    albumArtistDetails.binding.emptyView.visibility = View.VISIBLE
                }
            }

            9 -> {
                // A null value leaves the adapter untouched. isPlaying is taken from whether
                // PlayerService is running, not from any observed value.
                val song = value as RecentTrack?
                if (song != null) {
                    // notifyDataSetChanged rebinds every row, so each row sees the new
                    // currentTrack and isPlaying.
                    albumArtistDetails.albumArtistAdapter.apply {
                        isPlaying = ActivityUtils.isServiceRunning(
                            albumArtistDetails,
                            PlayerService::class.java
                        )
                        currentTrack = song
                    }.notifyDataSetChanged()
                }
            }

            10 -> {
                val it = value as List<TracksInfo>
                albumArtistDetails.albumArtistAdapter.updateTracks(it as ArrayList<TracksInfo>)
                if (it.isNotEmpty()) albumArtistDetails.firstTrack = it[0]
                albumArtistDetails.binding.tracksRecycler.scheduleLayoutAnimation()
            }

            else -> {
                // Any index other than 0 to 10 lands here and is read as a played-history list,
                // handled exactly like case 7.
                val it = value as List<TracksPlayedHistory>
                if (it.isNotEmpty()) {
                    albumArtistDetails.binding.tracksRecycler.visibility = View.VISIBLE
                    albumArtistDetails.binding.emptyView.visibility = View.GONE
                    val tracks: ArrayList<TracksInfo> = ArrayList()
                    for (i in it) {
                        tracks.add(ActivityUtils.historyToTrack(i))
                    }
                    albumArtistDetails.albumArtistAdapter.updateTracks(tracks)
                    if (it.isNotEmpty()) albumArtistDetails.firstTrack = tracks[0]
                    albumArtistDetails.binding.tracksRecycler.scheduleLayoutAnimation()
                } else {
                    albumArtistDetails.binding.tracksRecycler.visibility = View.GONE
                    albumArtistDetails.binding.emptyView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Result callbacks share caseIndex with the observers. Index 12 handles the playlist-creation
     * result, and any other index runs the pending-track branch.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (caseIndex) {
            12 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // Both extras must match. Kotlin's equals on a nullable String returns false
                    // for a missing extra instead of throwing.
                    if (result.data?.getStringExtra("creatingPlaylist")
                            .equals(EnumsMediaPlayer.CREATING_PLAYLIST.value) && result.data?.getStringExtra(
                            "type"
                        ).equals(EnumsMediaPlayer.SINGLE_TRACK.value)
                    ) {
                        // The track is read from the "tracksInfo" serializable extra. If that
                        // extra is absent, the cast to non-null TracksInfo throws.
                        albumArtistDetails.alertDialogs.showAlertDialog(
                            EnumsMediaPlayer.CREATING_PLAYLIST.value,
                            albumArtistDetails.getString(R.string.createPlaylist),
                            null,
                            null,
                            albumArtistDetails.getString(R.string.playlistName),
                            albumArtistDetails,
                            result.data?.getSerializableExtra("tracksInfo") as TracksInfo,
                            null,
                            albumArtistDetails.preferenceHelper
                                .getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value),
                            EmptyTrackCallback
                        )
                    }
                }
            }

            else -> {
                // If the result is not RESULT_OK, or the device is below API level R, nothing is
                // done and pendingTrack stays as it was.
                if (result.resultCode == Activity.RESULT_OK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Both pending fields must be non-null, although only pendingTrack is passed
                    // on below.
                    if (albumArtistDetails.pendingTrack != null && albumArtistDetails.pendingPosition != null) {
                        // Playback is moved off pendingTrack with NEXT_TRACK_FORCEFULLY before
                        // deletion starts. The empty strings, 0L and false flags fill the rest of
                        // sendPlayerAction's parameters.
                        ActivityUtils.sendPlayerAction(
                            albumArtistDetails,
                            EnumsMediaPlayer.NEXT_TRACK_FORCEFULLY.value,
                            "",
                            albumArtistDetails.pendingTrack!!,
                            "",
                            "",
                            0L,
                            false,
                            false
                        )
                        // The outcome of the deletion is handled by AlbumArtistFinisher.
                        albumArtistDetails.viewModel.repository
                            .deleteTrack(
                                albumArtistDetails.pendingTrack!!,
                                AlbumArtistFinisher(albumArtistDetails)
                            )
                    }
                }
            }
        }
    }
}
