/*
 * Shows the user's playlists in a recycler and reacts to the row events that PlaylistsAdapter
 * raises through PlaylistEventListener. When the view is created, it builds the adapter and
 * observes three LiveData sources. Each emission goes through a new PlaylistObserver, with flag 1
 * for playlist data and 0 for the exit-ad data. The row callbacks open an options popup, open a
 * playlist through showInterstitialAd, or build a create-playlist dialog. Each callback does its
 * work inside runIfAttached and uses the activity or context that it passes in.
 */
package app.ui

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.PlayListInfo
import app.adapters.PlaylistsAdapter
import app.binding.AlertHomeBinding
import app.binding.PlaylistBinding
import app.common.AlertDialogs
import app.common.CreatePlaylistClickListener
import app.common.DismissClickListener
import app.common.PreferenceHelper
import app.common.dpToPx
import app.common.isClickAllowed
import app.common.showInterstitialAd
import app.common.runIfAttached
import app.listeners.PlaylistEventListener
import app.viewmodel.PlaylistViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlayListFragment : Fragment(), PlaylistEventListener {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: PlaylistBinding

    val dialogs: AlertDialogs by inject()
    val settingsViewModel: PreferenceHelper by inject()
    val playlistViewModel: PlaylistViewModel by viewModel()
    /**
     * Created in onViewCreated before any observer is registered, so the `!!` inside the observer
     * finds it set.
     */
    var playListAdapter: PlaylistsAdapter? = null

    var isFirstLoad = true
    var playedTracksCount = INITIAL_POSITION
    var addedTracksCount = INITIAL_POSITION

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PlaylistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        runIfAttached { activity ->
            playListAdapter = PlaylistsAdapter(this@PlayListFragment)
            binding.playListsRecycler.adapter = playListAdapter

            // Visibility is read from the adapter after the observer call, so it follows whatever
            // that call left in the adapter.
            playlistViewModel.playlistData.playlistsLiveData.observe(viewLifecycleOwner) { playlists ->
                PlaylistObserver(this@PlayListFragment, activity, 1).onChanged(playlists)

                if (playListAdapter!!.playlists.isEmpty()) {
                    binding.playListsRecycler.visibility = View.GONE
                } else {
                    binding.playListsRecycler.visibility = View.VISIBLE
                }
            }

            // This second source comes straight from the DAO. Any non-null emission makes the
            // recycler visible, even an empty list, so whichever source emits last decides the
            // visibility.
            playlistViewModel.playlistData.repository.dao.getPlaylists().observe(viewLifecycleOwner) { it ->
                if (it != null) {
                    binding.playListsRecycler.visibility = View.VISIBLE
                    PlaylistObserver(this@PlayListFragment, activity, 1).onChanged(it)
                }
            }

            // This observer is registered once and reused, unlike the per-emission observers
            // above.
            playlistViewModel.repository.exitAdLive.observe(viewLifecycleOwner, PlaylistObserver(this@PlayListFragment, activity, 0))
        }
    }

    override fun showPlaylistOptions(anchor: View, info: PlayListInfo, position: Int) {
        runIfAttached { activity ->
            val layoutInflater = LayoutInflater.from(activity)
            // The album row options layout is reused, and its three items are relabelled below as
            // open, rename and delete.
            val customView = layoutInflater.inflate(R.layout.albums_row_options, null)

            val tvCPlay = customView.findViewById<TextView>(R.id.play)
            val tvCAddToPlaylist = customView.findViewById<TextView>(R.id.addToPlaylist)
            val tvCOpenAlbum = customView.findViewById<TextView>(R.id.openAlbum)

            val parentLayout = customView.findViewById<LinearLayout>(R.id.parentLayout)

            parentLayout.backgroundTintList =
                ContextCompat.getColorStateList(
                    activity,
                    settingsViewModel.getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value)
                )

            tvCPlay.text = getString(R.string.openPlaylist)
            tvCOpenAlbum.text = getString(R.string.renamePlaylist)
            tvCAddToPlaylist.text = getString(R.string.deletePlaylist)


            // The popup size is given in dp and converted to pixels, 170 by 120.
            val window =
                PopupWindow(
                    customView,
                    dpToPx(activity, 170f),
                    dpToPx(activity, 120f)
                )

            // A background drawable is set so that the outside-touch setting can act. A new
            // ARGB_8888 bitmap starts fully transparent, so nothing shows.
            window.setBackgroundDrawable(
                BitmapDrawable(
                    resources,
                    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                )
            )
            window.isOutsideTouchable = true

            window.setOnDismissListener(PopupDismissListener.INSTANCE_0)


            // Get Position of the selected row
            val locationOfViewOnScreen = IntArray(2)
            anchor.getLocationInWindow(locationOfViewOnScreen)

            // Get Y position of the anchor view
            val positionY = locationOfViewOnScreen[1]
            println("Position Y:$positionY")

            // Two-thirds of the screen height
            val height = (activity.resources?.displayMetrics?.heightPixels!! * 2) / 3

            println("Height:$height")

            // Rows below the two-thirds line open the popup above them
            if (positionY > height) {
                // For example, with heightPixels 1920 the threshold is 1280. A row at y 1400 opens
                // the popup shifted up 320, while a row at y 900 opens it directly below. The
                // offset is raw pixels, not dp.
                window.showAsDropDown(anchor, 0, -320)
            } else {
                window.showAsDropDown(anchor, 0, 0)
            }

            // Open uses flag 0 and delete uses flag 1 on the same listener type. Rename gets the
            // row position instead. Every listener receives the popup window.
            tvCPlay.setOnClickListener(PlaylistPopupClickListener(this@PlayListFragment, info, window, 0))
            tvCOpenAlbum.setOnClickListener(
                PopupItemClickListener(
                    this@PlayListFragment,
                    info,
                    position,
                    window
                )
            )

            tvCAddToPlaylist.setOnClickListener(
                PlaylistPopupClickListener(
                    this@PlayListFragment,
                    info,
                    window,
                    1
                )
            )


        }
    }

    override fun showPlaylistAction(info: PlayListInfo) {
        runIfAttached { activity ->
            if (isClickAllowed()) {
                // The detail launcher is handed to showInterstitialAd rather than run directly,
                // and isClickAllowed gates the whole action.
                showInterstitialAd(activity, PlaylistDetailLauncher(activity, info, this@PlayListFragment))
            }
        }
    }

    override fun showCreatePlaylistDialog() {
        runIfAttached { context ->

            val title = resources.getString(R.string.createPlaylist)
            val message = resources.getString(R.string.playlistName)

            val backgroundColor = settingsViewModel.getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value)

            // The shared alert layout is adapted here: the two text views and btn1 are hidden,
            // leaving the title, the edit text and btn2.
            val dialogBinding = AlertHomeBinding.inflate(layoutInflater)

            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(dialogBinding.root)

            dialogBinding.root.setBackgroundResource(R.drawable.square_blue_rnd_crnr)
            // The window uses the same rounded drawable as the root, and only the root is tinted
            // with the status color.
            dialog.window!!.setBackgroundDrawableResource(R.drawable.square_blue_rnd_crnr)
            dialogBinding.root.backgroundTintList = ContextCompat.getColorStateList(context, backgroundColor)

            dialogBinding.text1.visibility = View.GONE
            dialogBinding.text2.visibility = View.GONE
            dialogBinding.btn1.visibility = View.GONE

            dialogBinding.title.text = title
            dialogBinding.editText.hint = message
            dialogBinding.btn2.text = context.resources.getString(R.string.create)

            // The create listener receives the binding to read the entered name and the dialog
            // itself.
            dialogBinding.btn2.setOnClickListener(
                CreatePlaylistClickListener(dialogBinding, dialog, context, this@PlayListFragment)
            )
            dialogBinding.btn1.setOnClickListener(DismissClickListener(dialog, 5))

            dialog.show()
        }
    }


    companion object {
        /**
         * Starting value for the two track counters.
         */
        const val INITIAL_POSITION = 0
    }
}
