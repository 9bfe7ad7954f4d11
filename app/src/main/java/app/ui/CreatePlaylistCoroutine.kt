package app.ui

import android.content.Context
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.common.ActivityUtils
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/**
 * Built-in playlist names are rejected case-insensitively, so "most played" matches "Most Played".
 * Spaces are not trimmed, so " Most Played" is not rejected.
 */
internal suspend fun PlayListFragment.createPlaylist(taskNameET: EditText,context: Context) {
    // Names of the built-in playlists can't be used
    if (taskNameET.text.toString().lowercase() == EnumsMediaPlayer.RECENTLY_ADDED.value.lowercase() || taskNameET.text.toString().lowercase() == EnumsMediaPlayer.MOST_PLAYED.value.lowercase() || taskNameET.text.toString().lowercase() == EnumsMediaPlayer.RECENTLY_PLAYED.value.lowercase()) {
        ActivityUtils.showToast(
            context,
            context.resources.getString(R.string.playlistAlreadyAvailable)
        )
    } else {
        // The name is passed as typed, not lowercased.
        if (!playlistViewModel.exists(taskNameET.text.toString())) {
            playlistViewModel.insert(taskNameET.text.toString())
            val stackView = TrackSelectFragment()
            val args = Bundle()
            // The new playlist name is passed to TrackSelectFragment under the key playListName.
            args.putString("playListName", taskNameET.text.toString())
            stackView.arguments = args

            val fragmentManager: FragmentManager =
                activity?.supportFragmentManager!!
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            // The cast throws if no HomeFragment is registered under this tag.
            val musicFragment: HomeFragment =
                requireActivity().supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.MUSIC_FRAGMENT.value) as HomeFragment
            // Uses add rather than replace, so the current content stays underneath and Back pops
            // to it.
            transaction.add(
                musicFragment.binding.adContainer.id,
                stackView,
                EnumsMediaPlayer.FRAGMENT_OPENED.value
            )
            transaction.addToBackStack(null)
            transaction.commit()
        } else {
            ActivityUtils.showToast(
                context,
                context.resources.getString(R.string.playlistAlreadyAvailable)
            )
        }
    }
}
