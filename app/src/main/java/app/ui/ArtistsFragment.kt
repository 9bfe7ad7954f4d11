/*
 * Shows the artist list and opens an artist's details on click. onCreateView inflates the layout
 * and wraps its required children in a FoldersBinding. onViewCreated then loads the empty-state
 * image, attaches an ArtistsAdapter that reports clicks back here, and observes the repository's
 * artists and exitAdLive streams. The binding is lateinit and set only in onCreateView, so
 * onViewCreated and the observers depend on that call having run first.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.ArtistsAdapter
import app.binding.FoldersBinding
import app.common.ActivityUtils
import app.dispatch.BoundAction
import app.listeners.ArtistListener
import app.viewmodels.ArtistsViewModel
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.imageview.ShapeableImageView
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.ArtistsInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AlbumArtistDetails
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ArtistsFragment : Fragment(), ArtistListener {

    /**
     * Koin's viewModel() delegate is lazy, so the view model is first created when onViewCreated
     * reads its repository.
     */
    private val viewModel: ArtistsViewModel by viewModel()

    /**
     * Stays null until onViewCreated, which builds a new adapter each time the view is created.
     */
    @JvmField var artistsAdapter: ArtistsAdapter? = null

    lateinit var binding: FoldersBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_artists, container, false)

        // Looks up a required child view and fails with the missing view's resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Arguments are positional and must follow FoldersBinding's constructor order. The cast
        // throws ClassCastException if the layout root is not a ConstraintLayout.
        binding = FoldersBinding(
            view as ConstraintLayout,
            requireChild<ConstraintLayout>(R.id.TopNativeView),
            requireChild<TextView>(R.id.ad_attribute),
            requireChild<TextView>(R.id.ad_attribute_),
            requireChild<RecyclerView>(R.id.artistsRecycler),
            requireChild<TextView>(R.id.btnRedirection),
            requireChild<View>(R.id.btnRedirection_),
            requireChild<NativeAdView>(R.id.firstRowNative),
            requireChild<ShapeableImageView>(R.id.ivAdImg),
            requireChild<View>(R.id.ivAdImg_),
            requireChild<AppCompatImageView>(R.id.noDataImageview),
            requireChild<LinearLayout>(R.id.noDataView),
            requireChild<ShimmerFrameLayout>(R.id.shimmerLayout),
            requireChild<TextView>(R.id.tvAdDesc),
            requireChild<View>(R.id.tvAdDesc_),
            requireChild<TextView>(R.id.tvAdTitle),
            requireChild<View>(R.id.tvAdTitle_),
            1
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ActivityUtils.withActivity(this) { activity ->
            Glide.with(activity).load(R.drawable.empty_tracks_icon2).into(binding.noDataImage)

            // The fragment is passed as the ArtistListener, so adapter clicks arrive in
            // onArtistClick.
            artistsAdapter = ArtistsAdapter(this@ArtistsFragment)
            binding.recyclerView.setAdapter(artistsAdapter)

            // Both observers use viewLifecycleOwner, so they detach with the view and a recreated
            // view does not stack duplicates.
            viewModel.repository.exitAdLive.observe(viewLifecycleOwner, BoundAction(this@ArtistsFragment, activity))
            viewModel.repository.dao.getArtists().observe(viewLifecycleOwner, ObserverDispatcher(this@ArtistsFragment))
        }
    }

    /**
     * Navigation happens only when the interstitial callback reports granted as exactly true;
     * false or null leaves the list showing.
     */
    override fun onArtistClick(info: ArtistsInfo) {
        ActivityUtils.withActivity(this) { context ->
            ActivityUtils.showInterstitialAd(context) { granted ->
                if (granted == true) {
                    // The extras use plain string keys that AlbumArtistDetails must read back, and
                    // the ARTIST value marks the entry as an artist.
                    val intent = Intent(context, AlbumArtistDetails::class.java)
                    intent.putExtra("artistAlbumType", EnumsMediaPlayer.ARTIST.value)
                    intent.putExtra("artistAlbumName", info.artistName)
                    intent.putExtra("artistAlbumThumb", info.artistThumb)
                    startActivity(intent)
                }
            }
        }
    }
}
