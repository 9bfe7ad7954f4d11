/*
 * Shows an editing form prefilled from a serialized track or album in the launch intent, and lets
 * the user pick a new cover through the image picker. onCreate reads the extras, fills the three
 * text fields and the thumbnail, and records the starting thumbnailUri and, for tracks, the
 * title's extension. The picker's result comes back through onActivityResult, which replaces
 * thumbnailUri and shows the save button. Saving is handed to TrackDetailsClickListener, which is
 * given this activity. For tracks, text watchers hide the save button while the edited field is
 * blank.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.views.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import base.BaseActivity
import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.ImagePicker
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.SongAlbumsInfo
import com.garvinia.utils.LocaleHelper
import app.common.ActivityUtils
import app.common.PreferenceHelper
import app.binding.TrackDetailsBinding
import app.callbacks.TrackDetailsClickListener
import app.ui.FragmentHelper
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodels.PlayerViewModel

/**
 * Edits the title, album, artist and cover of either one track or one album, chosen by the "type"
 * extra. Only one of tracksInfo and albumInfo is set per launch, and reading the other
 * throws.
 */
class TrackDetailsScreen : BaseActivity() {

    lateinit var binding: TrackDetailsBinding
    lateinit var tracksInfo: TracksInfo
    lateinit var albumInfo: SongAlbumsInfo


    /**
     * Starts as the current track or album thumb and is replaced by the picked image's URI string;
     * stays null when launched without extras.
     */
    var thumbnailUri: String? = null
    val viewModel: PlayerViewModel by viewModel()

    /**
     * Keeps the leading dot, e.g. ".mp3" for "song.mp3"; stays empty for albums and for titles
     * with no dot.
     */
    var fileExtension = ""
    val tinyDB: PreferenceHelper by inject()

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, such as a cancelled pick, leaves the cover and the save button as
        // they are.
        when (resultCode) {
            RESULT_OK -> {
                // The !! throws if a success result carries no data URI.
                thumbnailUri = data?.data!!.toString()

                // A new cover counts as an edit even when no text changed, including for albums,
                // which have no text watchers.
                makeEditButtonVisible()

                Glide.with(this)
                    .load(thumbnailUri)
                    .placeholder(R.drawable.ic_music_icon)
                    .into(binding.thumbnail)
            }

            // error result from the image picker
            ImagePicker.RESULT_ERROR -> {
                // Falls back to a fixed message when the picker gives no error text.
                ActivityUtils.showToast(
                    this,
                    data?.getStringExtra(ImagePicker.EXTRA_ERROR)
                        ?: "Unknown Error!"
                )
            }

            else -> {

            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.onAttach(this)
        binding = TrackDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        FragmentHelper.applyBarColors(
            this,
            tinyDB.getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value),
            tinyDB.getNavigationColor(EnumsMediaPlayer.NAVIGATION_BAR_PREFERENCE.value)
        )

        ActivityUtils.setThemeBackground(this, binding.parentView, tinyDB)

        // Without extras neither lateinit model is set and the form stays empty.
        if (intent.extras != null) {
            // Any other type value, including a missing one, takes the album branch.
            if (intent.getStringExtra("type") == EnumsMediaPlayer.TRACKS.value) {
                // The cast throws if the extra is missing or holds another type.
                tracksInfo = intent.getSerializableExtra("tracksInfo") as TracksInfo
                thumbnailUri = tracksInfo.trackThumb

                Glide.with(this)
                    .load(tracksInfo.trackThumb)
                    .placeholder(R.drawable.album_detail_thumb_default)
                    .into(binding.thumbnail)

                binding.albumEditText.setText(tracksInfo.songAlbum, TextView.BufferType.EDITABLE)
                binding.artistEditText.setText(tracksInfo.songArtist, TextView.BufferType.EDITABLE)
                // Uses the last dot: "my.song.mp3" gives ".mp3".
                fileExtension = if (tracksInfo.songTitle.lastIndexOf(".") >= 0)
                    tracksInfo.songTitle.substring(tracksInfo.songTitle.lastIndexOf(".")) else ""

                // Shows the title without its extension, so "my.song.mp3" shows "my.song". A title
                // whose first dot is at position 0, such as ".mp3", fails this check and is shown
                // whole.
                if (tracksInfo.songTitle.indexOf(".") > 0) {
                    binding.titleEditText.setText(
                        tracksInfo.songTitle.substring(
                            0,
                            tracksInfo.songTitle.lastIndexOf(".")
                        ), TextView.BufferType.EDITABLE
                    )
                    // Puts the cursor at the end of the shown text, here after "my.song".
                    binding.titleEditText.setSelection(
                        tracksInfo.songTitle.substring(
                            startIndex = 0,
                            endIndex = tracksInfo.songTitle.lastIndexOf(".")
                        ).length
                    )
                } else {
                    binding.titleEditText.setText(tracksInfo.songTitle, TextView.BufferType.EDITABLE)
                    binding.titleEditText.setSelection(tracksInfo.songTitle.length)
                }
            } else {
                albumInfo = intent.getSerializableExtra("albumDetail") as SongAlbumsInfo
                Glide.with(this)
                    .load(albumInfo.albumThumb)
                    .placeholder(R.drawable.ic_music_icon)
                    .into(binding.thumbnail)
                thumbnailUri = albumInfo.albumThumb

                // The album name fills both the title and album fields.
                binding.titleEditText.setText(albumInfo.albumName, TextView.BufferType.EDITABLE)
                binding.albumEditText.setText(albumInfo.albumName, TextView.BufferType.EDITABLE)
                binding.artistEditText.setText(
                    albumInfo.albumArtist,
                    TextView.BufferType.EDITABLE
                )
            }
        }

        binding.changeCover.setOnClickListener {
            // Cropping is applied and only PNG and JPEG gallery images are offered; the result
            // arrives in onActivityResult.
            ImagePicker.with(this).crop().galleryMimeTypes(
                arrayOf(
                    "image/png",
                    "image/jpeg",
                    "image/jpg"
                )
            ).galleryOnly().start()
        }

        // Saves the edits (TrackDetailsClickListener's save action).
        binding.editBtn.setOnClickListener(TrackDetailsClickListener(this, 1))


        // Only track edits get watchers, so album text changes never toggle the save button.
        if (intent.extras != null && intent.getStringExtra("type") == EnumsMediaPlayer.TRACKS.value) {
            binding.titleEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // isBlank also covers empty text. Only the field being edited is checked, so
                    // typing in another field shows the button again even while this one is blank.
                    if (s.isEmpty() || s.isBlank()) {
                        binding.editBtn.visibility = View.GONE
                    } else {
                        makeEditButtonVisible()
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            })

            // Same show/hide rule as the title field.
            binding.albumEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.isEmpty() || s.isBlank()) {
                        binding.editBtn.visibility = View.GONE
                    } else {
                        makeEditButtonVisible()
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            })

            // Same show/hide rule as the title field.
            binding.artistEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.isEmpty() || s.isBlank()) {
                        binding.editBtn.visibility = View.GONE
                    } else {
                        makeEditButtonVisible()
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            })
        }
    }

    /**
     * Only a GONE button is changed; one that is already VISIBLE or INVISIBLE is left alone.
     */
    fun makeEditButtonVisible() {
        if (binding.editBtn.visibility == View.GONE) {
            binding.editBtn.visibility = View.VISIBLE
        }
    }

}
