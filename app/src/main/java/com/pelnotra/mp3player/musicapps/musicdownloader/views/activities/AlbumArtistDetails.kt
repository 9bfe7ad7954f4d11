package com.pelnotra.mp3player.musicapps.musicdownloader.views.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.adapters.AlbumArtistTracksAdapter
import app.binding.AlbumArtistDetailsBinding
import app.callbacks.AlbumArtistClickListener
import app.callbacks.AlbumArtistDetailsCallback
import app.callbacks.AlbumArtistTracksListener
import app.callbacks.LiveDataBinder
import app.callbacks.NoOpDismissListener
import app.callbacks.TrackPopupClickListener
import app.callbacks.TrackPopupOptionsListener
import app.common.ActivityUtils
import app.common.AlertDialogs
import app.common.PreferenceHelper
import app.holders.PopupHolder
import com.bumptech.glide.Glide
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.ShufflePreference
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.AlbumArtistViewModel

/**
 * The tracks of one artist, album, folder or playlist, or of a built-in list (recently added, most
 * played, recently played), from the extras artistAlbumType, artistAlbumName and artistAlbumThumb.
 * Plays a track or the whole list, runs each track's options and, for playlists, adds tracks.
 */
class AlbumArtistDetails : AppCompatActivity(), AlbumArtistTracksListener {

    lateinit var binding: AlbumArtistDetailsBinding
    lateinit var albumArtistAdapter: AlbumArtistTracksAdapter
    lateinit var recentTrack: RecentTrack

    val viewModel: AlbumArtistViewModel by viewModel()
    val alertDialogs: AlertDialogs by inject()
    val preferenceHelper: PreferenceHelper by inject()

    // The list shown: its type (artistAlbumType) and name, which is also the queue's type name.
    @JvmField var type: String? = null
    @JvmField var playlistName: String? = null
    @JvmField var firstTrack: TracksInfo? = null

    // The track and row waiting for the device's delete confirmation.
    var pendingTrack: TracksInfo? = null
    var pendingPosition: Int? = null

    // AddToScreen's result (a new playlist for one track) and MediaStore's delete confirmation.
    @JvmField val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AlbumArtistDetailsCallback(this, 12))
    val intentSenderLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), AlbumArtistDetailsCallback(this, 13))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AlbumArtistDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        type = intent.getStringExtra("artistAlbumType")
        playlistName = intent.getStringExtra("artistAlbumName")
        binding.albumArtistName.text = playlistName
        Glide.with(this).load(intent.getStringExtra("artistAlbumThumb"))
            .placeholder(R.drawable.album_detail_thumb_default).into(binding.albumArtistThumb)

        albumArtistAdapter = AlbumArtistTracksAdapter(this)
        binding.tracksRecycler.adapter = albumArtistAdapter

        binding.playAllBtn.setOnClickListener(AlbumArtistClickListener(this, 0))
        binding.backBtn.setOnClickListener(AlbumArtistClickListener(this, 1))
        binding.playPauseButton.setOnClickListener(AlbumArtistClickListener(this, 2))
        binding.recentTrackLayout.setOnClickListener(AlbumArtistClickListener(this, 6))
        binding.addTracksBtn.setOnClickListener(AlbumArtistClickListener(this, 7))
        binding.addTracksBtn.visibility = if (type == EnumsMediaPlayer.PLAYLISTS.value) View.VISIBLE else View.GONE

        val repository = viewModel.repository
        LiveDataBinder.observe(this, 1, repository.lastTrackInfo, this)
        LiveDataBinder.observe(this, 9, repository.lastTrackInfo, this)
        LiveDataBinder.observe(this, 2, repository.isPlaying, this)
        LiveDataBinder.observe(this, 3, repository.liveDuration, this)
        LiveDataBinder.observe(this, 4, repository.livePosition, this)
        // A playlist follows its rows, so tracks added or removed here show at once.
        if (type == EnumsMediaPlayer.PLAYLISTS.value) {
            LiveDataBinder.observe(this, 8, repository.dao.getTracksInPlaylistLive(playlistName!!), this)
        } else {
            refreshTracks()
        }
    }

    /** Loads the list again from the library. */
    fun refreshTracks() {
        val repository = viewModel.repository
        val name = playlistName ?: ""
        when (type) {
            EnumsMediaPlayer.ARTIST.value -> repository.getOldTracksInArtist(name, AlbumArtistDetailsCallback(this, 5)::onChanged)
            EnumsMediaPlayer.ALBUM.value -> repository.getOldTracksInAlbum(name, AlbumArtistDetailsCallback(this, 5)::onChanged)
            EnumsMediaPlayer.FOLDER.value -> repository.getOldTracksInFolder(name, AlbumArtistDetailsCallback(this, 5)::onChanged)
            EnumsMediaPlayer.PLAYLISTS.value -> repository.getOldTracksInPlaylist(name, AlbumArtistDetailsCallback(this, 8)::onChanged)
            EnumsMediaPlayer.RECENTLY_ADDED.value ->
                repository.getRecentlyAddedPlaylist(ActivityUtils.getRecentlyAddedTime(), AlbumArtistDetailsCallback(this, 5)::onChanged)
            EnumsMediaPlayer.RECENTLY_PLAYED.value -> repository.getRecentlyPlayedSongs(AlbumArtistDetailsCallback(this, 7)::onChanged)
            EnumsMediaPlayer.MOST_PLAYED.value -> repository.getMostPlayedSongs(AlbumArtistDetailsCallback(this, 11)::onChanged)
        }
    }

    /** Opens the player on [track], playing on through the list [type] / [typeName]. */
    fun playTrack(track: TracksInfo, type: String?, typeName: String?) {
        val intent = Intent(this, PlayerScreen::class.java)
        intent.putExtra("IS_FROM_NOTIFICATION", false)
        intent.putExtra("songObjectToPlayed", track)
        intent.putExtra("type", type)
        intent.putExtra("typeName", typeName)
        intent.putExtra("isDriveMode", false)
        startActivity(intent)
        overridePendingTransition(R.anim.fragment_transition, R.anim.nothing_transition)
    }

    override fun onTrackClick(track: TracksInfo) {
        playTrack(track, type, playlistName)
    }

    /** "Shuffle all": turns shuffle on and plays the list from a random track. */
    override fun shuffleTracks() {
        if (albumArtistAdapter.tracks.isNotEmpty()) {
            viewModel.repository.saveShufflePreference(ShufflePreference(value = EnumsMediaPlayer.SHUFFLE.value))
            preferenceHelper.putString(EnumsMediaPlayer.SHUFFLE_PREFERENCE.value, EnumsMediaPlayer.SHUFFLE.value)
            playTrack(albumArtistAdapter.tracks.random(), type, playlistName)
        }
    }

    /** A track row's options: add to a playlist, ringtone, rename, share, delete, info and, in a playlist, remove. */
    override fun showOptions(view: View, track: TracksInfo, position: Int) {
        val popupView = LayoutInflater.from(this).inflate(R.layout.tracks_rows_options, null)
        popupView.findViewById<LinearLayout>(R.id.parentLayout).backgroundTintList = ContextCompat.getColorStateList(
            this, preferenceHelper.getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value)
        )
        val popupWindow = PopupWindow(popupView, ActivityUtils.dpToPx(this, 180f), ActivityUtils.dpToPx(this, 260f))
        val popupHolder = PopupHolder()
        popupHolder.value = popupWindow
        // A background lets a tap outside close the popup.
        popupWindow.setBackgroundDrawable(BitmapDrawable(resources, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        popupWindow.isOutsideTouchable = true
        popupWindow.setOnDismissListener(NoOpDismissListener.noOpPrimary)

        popupView.findViewById<TextView>(R.id.addTo).setOnClickListener(TrackPopupClickListener(popupHolder, this, track, 0))
        popupView.findViewById<TextView>(R.id.share).setOnClickListener(TrackPopupClickListener(popupHolder, this, track, 1))
        popupView.findViewById<TextView>(R.id.setAs).setOnClickListener(TrackPopupOptionsListener(popupHolder, this, track, position, 0))
        popupView.findViewById<TextView>(R.id.rename).setOnClickListener(TrackPopupOptionsListener(popupHolder, this, track, position, 1))
        popupView.findViewById<TextView>(R.id.delete).setOnClickListener(TrackPopupOptionsListener(popupHolder, this, track, position, 2))
        popupView.findViewById<TextView>(R.id.info).setOnClickListener(TrackPopupOptionsListener(popupHolder, this, track, position, 3))
        if (type == EnumsMediaPlayer.PLAYLISTS.value) {
            val remove = popupView.findViewById<TextView>(R.id.removeFromFavourite)
            remove.text = getString(R.string.removeFromPlaylist)
            remove.visibility = View.VISIBLE
            remove.setOnClickListener(TrackPopupClickListener(this, track, popupHolder))
        }
        popupWindow.showAsDropDown(view)
    }

    override fun onDismiss() {
        finish()
    }
}
