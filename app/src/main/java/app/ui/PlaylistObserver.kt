/*
 * Observes LiveData for the playlist screen, and kind decides how each value is handled: 0 shows
 * or hides a native ad, 1 rebuilds the playlist rows, and 2 and 3 update track counts. Kind 1 puts
 * three fixed rows at indexes 0, 1 and 2 ahead of the received playlists. On the first rebuild it
 * registers two more instances of this class: kind 2 on the played count and kind 3 on the added
 * count. Those count observers store their value on the owner and patch the fixed rows by index,
 * so the counts also survive a later rebuild.
 */
package app.ui

import android.app.Activity
import android.view.View
import androidx.lifecycle.Observer
import app.common.ActivityUtils
import com.google.android.gms.ads.nativead.NativeAd
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.PlayListInfo
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class PlaylistObserver(
    val owner: PlayListFragment,
    val activity: Activity,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(newValue: Any?) {
        when (kind) {
            0 -> {
                val ad = newValue as NativeAd?
                if (ad != null) {
                    owner.binding.shimmerLayout.visibility = View.GONE
                    ActivityUtils.showNativeAd(activity, ad, owner.binding.firstRowNative)
                } else owner.binding.TopNativeView.visibility = View.GONE
            }
            1 -> {
                val playlistsReceived = newValue as List<*>
                // Throws if the fragment has not created its adapter before the first playlist
                // value arrives.
                val list = owner.playListAdapter!!

                @Suppress("UNCHECKED_CAST")
                val playlists = playlistsReceived as ArrayList<PlayListInfo>
                val recentlyAdded = activity.resources.getString(R.string.recentlyAdded)
                val mostPlayed = activity.resources.getString(R.string.mostPlayed)
                val recentlyPlayed = activity.resources.getString(R.string.recentlyPlayed)
                val addedSongs = owner.addedTracksCount
                val playedSongs = owner.playedTracksCount
                val playlistsList: ArrayList<PlayListInfo> = list.playlists
                // Row order matters, because the count observers write rows 0, 1 and 2 by index.
                // Example: with two user playlists the list holds five rows, with the three fixed
                // rows first.
                playlistsList.clear()
                playlistsList.add(PlayListInfo(recentlyAdded, addedSongs))
                playlistsList.add(PlayListInfo(mostPlayed, playedSongs))
                playlistsList.add(PlayListInfo(recentlyPlayed, playedSongs))
                playlistsList.addAll(playlists)
                list.notifyDataSetChanged()
                // isFirstLoad keeps the count observers from being registered again on later
                // playlist updates; they are bound to the view lifecycle owner.
                if (owner.isFirstLoad) {
                    owner.isFirstLoad = false

                    val playedCountData = owner.playlistViewModel.repository.dao.playedCount()
                    playedCountData.observe(owner.viewLifecycleOwner, PlaylistObserver(owner, activity, 2))

                    // This cutoff is passed to addedCountSince.
                    val addedSince = ActivityUtils.addedSinceTime()

                    val addedCountData = owner.playlistViewModel.repository.dao.addedCountSince(addedSince)
                    addedCountData.observe(owner.viewLifecycleOwner, PlaylistObserver(owner, activity, 3))
                }
            }
            2 -> {
                // A null count throws at this cast.
                val countReceived = newValue as Int
                owner.playedTracksCount = countReceived
                val adapter = owner.playListAdapter!!
                val name = activity.resources.getString(R.string.recentlyPlayed)
                val songs = owner.playedTracksCount
                // This throws if kind 1 has not filled the list yet. The update is then dropped,
                // but the value stays in owner.playedTracksCount and is used at the next rebuild.
                try {
                    adapter.playlists[2] = PlayListInfo(name, songs)

                    adapter.notifyItemChanged(2)
                } catch (ignored: IndexOutOfBoundsException) {
                }
                val adapterTwo = owner.playListAdapter!!
                val nameTwo = activity.resources.getString(R.string.mostPlayed)
                val songsTwo = owner.playedTracksCount
                try {
                    // Row 1 takes the same playedTracksCount value as row 2.
                    adapterTwo.playlists[1] = PlayListInfo(nameTwo, songsTwo)

                    adapterTwo.notifyItemChanged(1)
                } catch (ignored: IndexOutOfBoundsException) {
                }
            }
            else -> {
                // Covers kind 3 and any other value. The count is kept in addedTracksCount, which
                // becomes row 0's count at the next rebuild.
                val countReceived = newValue as Int
                owner.addedTracksCount = countReceived
                val adapter = owner.playListAdapter!!
                val name = activity.resources.getString(R.string.recentlyAdded)
                val songs = owner.addedTracksCount
                try {
                    adapter.playlists[0] = PlayListInfo(name, songs)

                    adapter.notifyItemChanged(0)
                } catch (ignored: IndexOutOfBoundsException) {
                }
            }
        }
    }

}
