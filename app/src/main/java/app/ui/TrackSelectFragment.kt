/*
 * Fragment for picking tracks from a list. The adapter calls onTrackToggled on each tap, which
 * adds or removes the track from selectedTracks, updates the count label and shows the select
 * button only while at least one track is chosen. onCreateView builds the binding by hand, looking
 * up each required child view in turn and throwing with the resource name of the first missing
 * one. onViewCreated wires up the adapter, starts loading tracks from the database through
 * RefreshTracksAction and sets the button listeners. Because of this, binding must be set before
 * onViewCreated or any toggle callback runs.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.SilentClickListener
import app.adapters.TrackSelectAdapter
import app.binding.TrackSelectBinding
import app.common.ActivityUtils
import app.common.PreferenceHelper
import app.listeners.TrackSelectListener
import app.viewmodel.SearchViewModel
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

class TrackSelectFragment : Fragment(), TrackSelectListener {
    companion object {
        const val INITIAL_COUNT = 0
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private var context: Context? = null
    lateinit var binding: TrackSelectBinding

    var tracks = ArrayList<TracksInfo>()
    @JvmField var selectedTracks = ArrayList<TracksInfo>()

    val preferences: PreferenceHelper by inject()
    val viewModel: SearchViewModel by koinViewModel()
    lateinit var adapter: TrackSelectAdapter

    @SuppressLint("SetTextI18n")
    override fun onTrackToggled(track: TracksInfo, position: Int) {
        // contains and remove use TracksInfo equality, so a track equal to a selected one toggles
        // it off.
        if (selectedTracks.contains(track)) {
            selectedTracks.remove(track)
            binding.totalSelectedTracks.text =
                "${selectedTracks.size} ${resources.getString(R.string.songSelected)}"
        } else {
            selectedTracks.add(track)
            binding.totalSelectedTracks.text =
                "${selectedTracks.size} ${resources.getString(R.string.songSelected)}"
        }
        // Example: selecting one track gives size 1 and shows the button; deselecting it gives 0
        // (INITIAL_COUNT) and hides it again.
        if (selectedTracks.size == INITIAL_COUNT) binding.selectTracksBtn.visibility = View.GONE
        else binding.selectTracksBtn.visibility = View.VISIBLE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_track_select, container, false)
        // Tracks which view is being looked up so a missing one can be reported by name
        var id = R.id.backBtn
        val backBtn = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.backBtn)
        if (backBtn != null) {
            // The root is cast to ConstraintLayout and passed as both the first and the third
            // argument of the binding.
            val layout = view as ConstraintLayout
            id = R.id.selectTracksBtn
            val selectTracksBtn = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.selectTracksBtn)
            if (selectTracksBtn != null) {
                id = R.id.totalSelectedTracks
                val totalSelectedTracks = ViewBindings.findChildViewById<TextView>(view, R.id.totalSelectedTracks)
                if (totalSelectedTracks != null) {
                    id = R.id.tracksRecyclerview
                    val tracksRecyclerview = ViewBindings.findChildViewById<RecyclerView>(view, R.id.tracksRecyclerview)
                    if (tracksRecyclerview != null) {
                        binding = TrackSelectBinding(
                            layout,
                            backBtn,
                            layout,
                            selectTracksBtn,
                            totalSelectedTracks,
                            tracksRecyclerview
                        )
                        return binding.root
                    }
                }
            }
        }
        // Reached only when a lookup failed; id then holds the first view that was not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onDetach() {
        super.onDetach()
        context = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ActivityUtils.withActivity(this, ShowSettingsSheetAction(this))

        adapter = TrackSelectAdapter(this)
        binding.tracksRecyclerview.adapter = adapter
        // The label starts from the current selectedTracks size, for example 0 on a fresh
        // fragment.
        binding.totalSelectedTracks.text =
            "${selectedTracks.size} ${resources.getString(R.string.songSelected)}"

        viewModel.trackRepository.getMusicFromDb(RefreshTracksAction(this))

        // RefreshClickListener gets 0 for the back button and 1 for the select button, so one
        // listener class serves both.
        binding.backBtn.setOnClickListener(RefreshClickListener(this, 0))
        binding.selectTracksBtn.setOnClickListener(RefreshClickListener(this, 1))
        binding.totalSelectedTracks.setOnClickListener(SilentClickListener.noOpThird)
    }
}
