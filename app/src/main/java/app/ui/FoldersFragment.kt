/*
 * Lists the folders that the repository's dao reports and opens a details screen for the one the
 * user picks. onCreateView inflates and binds the layout. onViewCreated then builds
 * FolderListAdapter with this fragment as its FolderListener and starts the observers. openFolder
 * is the listener callback that launches AlbumArtistDetails with the FOLDER type and the folder's
 * name. binding and folderAdapter are lateinit, so nothing may read them before those two
 * lifecycle methods have run.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import app.viewmodels.FoldersViewModel
import app.adapters.FolderListAdapter
import app.binding.FoldersBinding
import app.common.ActivityUtils
import app.dispatch.BoundAction
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AlbumArtistDetails
import app.listeners.FolderListener
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.content.Intent

class FoldersFragment : Fragment(), FolderListener {

    lateinit var folderAdapter: FolderListAdapter

    private val viewModel by viewModel<FoldersViewModel>()
    lateinit var binding: FoldersBinding

    /**
     * The cache is emptied in onDestroyView, so views from a destroyed view hierarchy are not held
     * after it goes.
     */
    val viewCache = mutableMapOf<Int, View>()

    companion object {
        const val defaultPosition = 0
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_folders, container, false)
        binding = FoldersBinding.bind(rootView)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ActivityUtils.runWithActivity(this) { activity ->

            var position = defaultPosition

            Glide.with(activity).load(R.drawable.empty_tracks_icon2).into(binding.imageView)

            folderAdapter = FolderListAdapter(this)

            binding.recyclerView.adapter = folderAdapter

            // Both observers use viewLifecycleOwner, so they stop delivering when this fragment's
            // view is destroyed. The folder list goes to ObserverDispatcher with this fragment.
            viewModel.repository.exitAdLive.observe(viewLifecycleOwner, BoundAction(this, activity))

            viewModel.repository.dao.getFolders().observe(viewLifecycleOwner, ObserverDispatcher(this))
        }
    }

    override fun openFolder(folderName: String) {

        ActivityUtils.runWithActivity(this) { activity ->
            if (ActivityUtils.isActionAllowed()) {

                // The details screen opens only when isActionAllowed passes and the interstitial
                // callback then reports true. A false or null answer leaves the user here.
                ActivityUtils.showInterstitialAd(activity) {
                    if (it == true) {
                        val intent = Intent(activity, AlbumArtistDetails::class.java)
                        intent.putExtra("artistAlbumType", EnumsMediaPlayer.FOLDER.value)
                        intent.putExtra("artistAlbumName", folderName)
                        intent.putExtra("artistAlbumThumb", "")
                        // This is the fragment's own startActivity, so the fragment must still be
                        // attached when the ad callback returns.
                        startActivity(intent)
                    }
                }
            }
        }
    }

}
