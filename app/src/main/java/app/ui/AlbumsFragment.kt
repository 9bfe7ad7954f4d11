/*
 * Shows an album list in a RecyclerView, fed by a DAO query observed through the view model,
 * beside a native ad area, and handles album taps and per-row option popups. onCreateView looks up
 * every child view by id and builds the FoldersBinding, and onViewCreated then uses that binding
 * to attach the adapter and observe ad and album data. The adapter gets the fragment itself, so
 * row actions come back through openAlbum and showOptionsPopup. The popup's three rows each hand
 * the chosen album to AlbumPopupClickListener.
 */
package app.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.imageview.ShapeableImageView
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.SongAlbumsInfo
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.actions.AlbumActionHandler
import app.adapters.AlbumsAdapter
import app.binding.FoldersBinding
import androidx.core.content.ContextCompat
import app.common.AlertDialogs
import app.common.PreferenceHelper
import app.common.dpToPx
import app.common.isClickAllowed
import app.common.runIfAttached
import app.dispatch.BoundAction
import androidx.viewbinding.ViewBindings
import app.viewmodel.AlbumsViewModel

class AlbumsFragment : Fragment(), AlbumActionHandler {

    /**
     * Koin resolves these lazily on first access; viewModel() keeps one instance scoped to this
     * fragment across configuration changes.
     */
    val albumsViewModel: AlbumsViewModel by viewModel()
    val alertDialogs: AlertDialogs by inject()
    val preferences: PreferenceHelper by inject()

    /**
     * Set only in onCreateView; onViewCreated and later code read it, so touching it before the
     * view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FoldersBinding
    lateinit var albumsAdapter: AlbumsAdapter
    /**
     * Registering in a property initializer runs while the fragment is being constructed, before
     * it is started, as the Activity Result API requires; results go to AlbumsObserver with
     * argument 1, the same class the album list observer uses with 0.
     */
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AlbumsObserver(this, 1))

    companion object {
        const val initialPosition = 0
    }

    /**
     * A second tap within a second of the last one is dropped (isClickAllowed).
     */
    override fun openAlbum(info: SongAlbumsInfo) {
        if (isClickAllowed()) {
            runIfAttached(ShowSongAlbumsAction(info, this))
        }
    }

    @SuppressLint("InflateParams")
    override fun showOptionsPopup(anchor: View, album: SongAlbumsInfo, position: Int) {
        // All view work runs inside runIfAttached, which supplies the context used below for
        // inflation, colours and dp conversion.
        runIfAttached { context ->
            val popupView = LayoutInflater.from(context).inflate(R.layout.albums_row_options, null)
            val playOptionRow: TextView = popupView.findViewById(R.id.play)
            val addToPlaylist: TextView = popupView.findViewById(R.id.addToPlaylist)
            val viewAlbumOptionRow: TextView = popupView.findViewById(R.id.openAlbum)
            val parentLayout = popupView.findViewById<LinearLayout>(R.id.parentLayout)
            // The options panel is tinted with the colour resource the preferences return for the
            // status bar key.
            parentLayout.setBackgroundTintList(
                ContextCompat.getColorStateList(
                    context,
                    preferences.getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value)
                )
            )
            playOptionRow.text = getString(R.string.play)
            addToPlaylist.text = getString(R.string.addToPlaylist)
            viewAlbumOptionRow.text = getString(R.string.viewAlbum)
            // The fixed 170 by 120 dp size is converted to pixels for the current screen density.
            val popupWindow =
                PopupWindow(popupView, dpToPx(context, 170f), dpToPx(context, 120f))
            // A blank 1x1 bitmap gives the window a background drawable; on older platform
            // versions PopupWindow only handles outside touches when it has one, so
            // isOutsideTouchable below depends on it.
            popupWindow.setBackgroundDrawable(
                BitmapDrawable(resources, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
            )
            popupWindow.isOutsideTouchable = true
            popupWindow.showAsDropDown(anchor)
            popupWindow.setOnDismissListener(EmptyDismissListener.INSTANCE)
            val location = IntArray(2)
            anchor.getLocationInWindow(location)
            val positionY = location[1]
            println("Position Y:".plus(positionY))
            println("Height:".plus(2 * (context?.resources?.displayMetrics?.heightPixels!!) / 3))
            // Anchors in the lower third of the screen get the popup moved up instead; for
            // example, heightPixels 2400 gives maximumHeight 1600, so an anchor at y 1700 takes
            // the update branch, while one at y 900 is shown below the anchor.
            val maximumHeight = 2 * (context?.resources?.displayMetrics?.heightPixels!!) / 3
            if (positionY > maximumHeight) {
                // Width and height of -1 keep the current size, and the negative y offset
                // repositions the window above the anchor rather than below it.
                popupWindow.update(anchor, 0, -320, -1, -1)
            } else {
                popupWindow.showAsDropDown(anchor, 0, 0)
            }
            // Each row passes the same album and window plus its own index (0 play, 1 add to
            // playlist, 2 view album), so one listener class can tell the rows apart.
            playOptionRow.setOnClickListener(AlbumPopupClickListener(this, album, popupWindow, 0))
            addToPlaylist.setOnClickListener(AlbumPopupClickListener(this, album, popupWindow, 1))
            viewAlbumOptionRow.setOnClickListener(AlbumPopupClickListener(this, album, popupWindow, 2))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.fragment_albums, container, false)
        // Every child view is required; the id of the first one not found is reported
        var missingId = R.id.TopNativeView
        // return@bind leaves only this run block, not the function; the success path returns
        // binding.root from inside it, so reaching the throw below always means a lookup came back
        // null, with missingId already naming that view. A view found under the right id but of
        // another type fails its cast with ClassCastException instead.
        run bind@{
            val topNativeView =
                ViewBindings.findChildViewById(rootView, R.id.TopNativeView) as ConstraintLayout? ?: return@bind
            missingId = R.id.ad_attribute
            val adAttribute =
                ViewBindings.findChildViewById(rootView, R.id.ad_attribute) as TextView? ?: return@bind
            missingId = R.id.ad_attribute_
            val adAttributePlaceholder =
                ViewBindings.findChildViewById(rootView, R.id.ad_attribute_) as TextView? ?: return@bind
            missingId = R.id.albumsRecycler
            val albumsRecycler =
                ViewBindings.findChildViewById(rootView, R.id.albumsRecycler) as RecyclerView? ?: return@bind
            missingId = R.id.btnRedirection
            val btnRedirection =
                ViewBindings.findChildViewById(rootView, R.id.btnRedirection) as TextView? ?: return@bind
            missingId = R.id.btnRedirection_
            val btnRedirectionPlaceholder =
                ViewBindings.findChildViewById<View>(rootView, R.id.btnRedirection_) ?: return@bind
            missingId = R.id.firstRowNative
            val firstRowNative =
                ViewBindings.findChildViewById(rootView, R.id.firstRowNative) as NativeAdView? ?: return@bind
            missingId = R.id.ivAdImg
            val ivAdImg =
                ViewBindings.findChildViewById(rootView, R.id.ivAdImg) as ShapeableImageView? ?: return@bind
            missingId = R.id.ivAdImg_
            val ivAdImgPlaceholder =
                ViewBindings.findChildViewById<View>(rootView, R.id.ivAdImg_) ?: return@bind
            missingId = R.id.noDataImageview
            val noDataImageview =
                ViewBindings.findChildViewById(rootView, R.id.noDataImageview) as AppCompatImageView? ?: return@bind
            missingId = R.id.noDataView
            val noDataView =
                ViewBindings.findChildViewById(rootView, R.id.noDataView) as LinearLayout? ?: return@bind
            missingId = R.id.shimmerLayout
            val shimmerLayout =
                ViewBindings.findChildViewById(rootView, R.id.shimmerLayout) as ShimmerFrameLayout? ?: return@bind
            missingId = R.id.tvAdDesc
            val tvAdDesc =
                ViewBindings.findChildViewById(rootView, R.id.tvAdDesc) as TextView? ?: return@bind
            missingId = R.id.tvAdDesc_
            val tvAdDescPlaceholder =
                ViewBindings.findChildViewById<View>(rootView, R.id.tvAdDesc_) ?: return@bind
            missingId = R.id.tvAdTitle
            val tvAdTitle =
                ViewBindings.findChildViewById(rootView, R.id.tvAdTitle) as TextView? ?: return@bind
            missingId = R.id.tvAdTitle_
            val tvAdTitlePlaceholder =
                ViewBindings.findChildViewById<View>(rootView, R.id.tvAdTitle_) ?: return@bind
            binding = FoldersBinding(
                rootView as ConstraintLayout,
                topNativeView, adAttribute, adAttributePlaceholder, albumsRecycler, btnRedirection,
                btnRedirectionPlaceholder, firstRowNative, ivAdImg, ivAdImgPlaceholder, noDataImageview,
                noDataView, shimmerLayout, tvAdDesc, tvAdDescPlaceholder,
                tvAdTitle, tvAdTitlePlaceholder, 0
            )
            return binding.root
        }
        // getResourceName gives the full name, such as package:id/albumsRecycler when the recycler
        // is the first view not found.
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runIfAttached { context ->
            val mNextAdPosition = initialPosition
            // Glide loads a local drawable into the ad image view.
            binding.ivAdImg.let { placeHolder ->
                Glide.with(context)
                    .load(R.drawable.empty_tracks_icon2)
                    .into(
                        placeHolder
                    )
            }
            // The fragment passes itself as the AlbumActionHandler that the adapter receives.
            albumsAdapter = AlbumsAdapter(this)
            binding.albumsRecycler.adapter = albumsAdapter
            // Both observers are tied to viewLifecycleOwner, so they stop when the view is
            // destroyed, and a recreated view registers fresh ones without stacking duplicates.
            albumsViewModel.uiState.nativeAd.observe(
                viewLifecycleOwner,
                BoundAction(this, context)
            )
            // The album list comes straight from the DAO query reached through the view model's
            // uiState; its updates go to AlbumsObserver with argument 0.
            albumsViewModel.uiState.repository.dao.getAlbums().observe(
                viewLifecycleOwner,
                AlbumsObserver(this, 0)
            )
        }
    }
}
