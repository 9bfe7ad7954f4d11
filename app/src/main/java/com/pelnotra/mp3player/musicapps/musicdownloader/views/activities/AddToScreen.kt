/*
 * Lets the user add either one track or every track of an album to a user playlist or to
 * favourites, with the mode picked by the launching intent's "type" extra. onCreate resolves the
 * mode, filling tracksInfo (single track) or tracks (album), and binds the observed playlists to a
 * PlaylistAdapter that is given this activity. The three actions (addingSongToPlaylist,
 * addingToFavourite, returnResult) re-read the same intent and use whichever of those two fields
 * onCreate filled. Playlist and favourite writes run on the IO dispatcher and report back through
 * main-thread toasts, while returnResult ends the activity with a result.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.views.activities

import viewmodels.PlaylistViewModel
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.adapters.PlaylistAdapter
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.garvinia.utils.LocaleHelper
import app.ui.FragmentHelper
import app.binding.AddToScreenBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.ActivityUtils
import app.common.showingMainThreadToast
import app.common.PreferenceHelper
import listeners.PlaylistNameListener

class AddToScreen : AppCompatActivity(), PlaylistNameListener {

    /**
     * Assigned only in single-track mode, so reading it in album mode would throw
     * UninitializedPropertyAccessException; every reader reaches it only through the same
     * single-track check onCreate used.
     */
    private lateinit var tracksInfo: TracksInfo

    private lateinit var binding: AddToScreenBinding
    /**
     * Replaced wholesale by the album callback rather than appended to, so it only ever holds one
     * album's tracks.
     */
    var tracks = ArrayList<TracksInfo>()
    private lateinit var adapter: PlaylistAdapter

    /**
     * Both are lazy delegates resolved on first use, so they are only touched after
     * super.onCreate.
     */
    private val settings: PreferenceHelper by inject()
    private val playlistViewModel: PlaylistViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.onAttach(this)
        binding = AddToScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        FragmentHelper.setBarColors(
            this,
            settings.getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value),
            settings.getNavigationColor(EnumsMediaPlayer.NAVIGATION_BAR_PREFERENCE.value)
        )
        ActivityUtils.setThemeBackground(this, binding.parentView, settings)
        binding.apply {
            toolBar.title = resources.getString(R.string.addTo)
            toolBar.setTitleTextColor(ContextCompat.getColor(this@AddToScreen, R.color.white))
            // The toolbar must be set as the action bar first, because supportActionBar is null
            // until then and the two calls below would do nothing.
            setSupportActionBar(toolBar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
            toolBar.setNavigationOnClickListener {
                onBackPressed()
            }
            // A missing "type" makes equals() false, so the album branch runs; it then needs
            // "albumName", or the !! throws.
            if (intent.extras != null) {
                if (intent.getStringExtra("type").equals(EnumsMediaPlayer.SINGLE_TRACK.value)) {
                    // The cast throws if the extra is absent or not a TracksInfo.
                    tracksInfo = intent.getSerializableExtra("tracksInfo") as TracksInfo
                } else {
                    // Tracks arrive through a callback, so until it runs the list stays empty.
                    playlistViewModel.getOldTracksInAlbum(intent.getStringExtra("albumName")!!) {
                        tracks = it
                    }
                }
            }
            adapter = PlaylistAdapter(this@AddToScreen)
            userPlaylistsRecyclerview.adapter = adapter
            // The observer is tied to this activity's lifecycle, and each non-null list it emits
            // is passed straight to the adapter, while null emissions are ignored.
            playlistViewModel.getAllPlaylists().observe(this@AddToScreen, Observer {
                it?.let {
                    adapter.submitList(it)
                }
            })
            addToFavouriteText.setOnClickListener {
                addingToFavourite()
            }
            createPlaylistText.setOnClickListener {
                returnResult()
            }
            favouriteImage.setOnClickListener {
                addingToFavourite()
            }
            playlistImage.setOnClickListener {
                returnResult()
            }
        }
    }

    /**
     * Picks the same single-track or album mode as onCreate from the launching intent.
     */
    override fun addingSongToPlaylist(playListName: String) {
        // A new scope is made on each call, so the database checks run off the main thread and the
        // work is not tied to this activity's lifecycle; toasts therefore go through
        // showingMainThreadToast.
        CoroutineScope(Dispatchers.IO).launch {
            if (intent.extras != null) {
                if (intent.getStringExtra("type").equals(EnumsMediaPlayer.SINGLE_TRACK.value)) {
                    // The check and the add are separate calls, so a track already in the named
                    // playlist only produces the "already" toast.
                    if (playlistViewModel.isTrackInPlaylist(tracksInfo.songPath, playListName)) {
                        showingMainThreadToast(
                            this@AddToScreen,
                            resources.getString(R.string.alreadyPlaylist)
                        )
                    } else {
                        playlistViewModel.addTrackToPlaylist(playListName, tracksInfo)
                        showingMainThreadToast(
                            this@AddToScreen,
                            resources.getString(R.string.addedToPlaylist)
                        )
                    }
                } else {
                    // Tracks already in the playlist are skipped. The "added" toast shows even if
                    // nothing new was added or the list is still empty.
                    for (track in tracks) {
                        // For example, with three album tracks where one is already in the
                        // playlist, the check fails once and the other two are added.
                        if (!playlistViewModel.isTrackInPlaylist(track.songPath, playListName)) {
                            playlistViewModel.addTrackToPlaylist(playListName, track)
                        }
                    }
                    showingMainThreadToast(
                        this@AddToScreen,
                        resources.getString(R.string.addedToPlaylist)
                    )
                }
            }
        }
    }

    fun addingToFavourite() {
        CoroutineScope(Dispatchers.IO).launch {
            if (intent.extras != null) {
                if (intent.getStringExtra("type").equals(EnumsMediaPlayer.SINGLE_TRACK.value)) {
                    // Favourites are matched by song path only, so the same path is never added
                    // twice through this branch.
                    if (playlistViewModel.hasSongPath(tracksInfo.songPath)) {
                        showingMainThreadToast(
                            this@AddToScreen,
                            resources.getString(R.string.alreadyFavourite)
                        )
                    } else {
                        playlistViewModel.addFavourite(tracksInfo)
                        showingMainThreadToast(
                            this@AddToScreen,
                            resources.getString(R.string.addedToFavourite)
                        )
                    }
                } else {
                    // Same rule as for playlists: existing favourites are skipped, and the toast
                    // shows regardless.
                    for (track in tracks) {
                        if (!playlistViewModel.hasSongPath(track.songPath)) {
                            playlistViewModel.addFavourite(track)
                        }
                    }
                    showingMainThreadToast(
                        this@AddToScreen,
                        resources.getString(R.string.addedToFavourite)
                    )
                }
            }

        }
    }

    /**
     * Finishes with RESULT_OK, flagging playlist creation and carrying back the same selection.
     */
    fun returnResult() {
        val returnIntent = Intent()
        // This flag is set before any other extra, so it is present in every returned intent.
        returnIntent.putExtra("creatingPlaylist", EnumsMediaPlayer.CREATING_PLAYLIST.value)
        // With no extras, only the creatingPlaylist flag is returned.
        if (intent.extras != null) {
            if (intent.getStringExtra("type").equals(EnumsMediaPlayer.SINGLE_TRACK.value)) {
                returnIntent.putExtra("type", EnumsMediaPlayer.SINGLE_TRACK.value)
                returnIntent.putExtra("tracksInfo", tracksInfo)
            } else {
                // Album mode sends back the album name rather than the loaded tracks, so the
                // receiver must look the tracks up again.
                returnIntent.putExtra("type", EnumsMediaPlayer.MULTIPLE_TRACKS.value)
                returnIntent.putExtra("albumName", intent.getStringExtra("albumName"))
            }
        }
        // The result must be set before finish() for it to reach the launching activity.
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }
}
