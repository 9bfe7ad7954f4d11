/*
 * Shows a fragment that either searches a full list of tracks, albums or artists, or shows a track
 * list such as the play queue, chosen by the "type" argument. onCreateView builds the binding that
 * every later method reads, and onViewCreated creates the adapter before any loader callback uses
 * it. In search mode the unfiltered list goes into the tracks, albums or artists field, and each
 * query change filters that field into the adapter. Otherwise the queue in AppState.tracks is
 * shown with drag reordering, or tracks for the given screen are loaded and the rows follow what
 * getDriveSearchTracks emits. Row clicks either start PlayerScreen or hand the track to a hosting
 * PlaybackListener.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayerInt
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.ArtistsInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.SongAlbumsInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import app.adapters.MusicListAdapter
import app.binding.SearchBinding
import app.common.ActivityUtils
import app.common.AppState
import app.common.PreferenceHelper
import app.listeners.PlaybackListener
import app.listeners.SearchItemListener
import app.viewmodel.SearchViewModel
import java.util.ArrayList
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the adapter's SearchItemListener, so row taps, menu taps and drag starts from
 * MusicListAdapter come back to the methods below.
 */
class SearchFragment : Fragment(), SearchItemListener {
    /**
     * Assigned in onCreateView, so it may be read only from onViewCreated onward.
     */
    lateinit var binding: SearchBinding
    lateinit var searchRowAdapter: MusicListAdapter
    private lateinit var playerHost: PlaybackListener
    private val viewCache = mutableMapOf<Int, View?>()
    private val searchViewModel2 by viewModel<SearchViewModel>()
    /**
     * Selects the list to search: 0 favourites, 2 albums, 3 artists, and 1, 4 or 5 all tracks; it
     * defaults to 1 until the "previousFragment" argument replaces it in search mode.
     */
    var previousFragmentType: Int = 1
    /**
     * tracks, albums and artists keep the unfiltered lists that every query is matched against;
     * the adapter only ever gets filtered copies.
     */
    var tracks = ArrayList<TracksInfo>()
    var albums = ArrayList<SongAlbumsInfo>()
    var artists = ArrayList<ArtistsInfo>()

    val settingsPreferences: PreferenceHelper by inject()

    /**
     * Looks up each required view in turn, and `id` always holds the last one looked up. If a view
     * is absent, the throw below names it; for example, a layout with no searchView ends with
     * "Missing required view with ID:" followed by that view's resource name. The root must be a
     * ConstraintLayout, because it is cast to one for the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_search, container, false)
        var id = R.id.backBtn
        val backButton = root.findViewById<AppCompatImageView>(id)
        if (backButton != null) {
            id = R.id.noDataImageview
            val noDataImage = root.findViewById<AppCompatImageView>(id)
            if (noDataImage != null) {
                id = R.id.noDataView
                val noDataLayout = root.findViewById<LinearLayout>(id)
                if (noDataLayout != null) {
                    val searchLayout: ConstraintLayout = root as ConstraintLayout
                    id = R.id.searchView
                    val searchBox = root.findViewById<SearchView>(id)
                    if (searchBox != null) {
                        id = R.id.searchedRecyclerview
                        val searchedRecyclerview = root.findViewById<RecyclerView>(id)
                        if (searchedRecyclerview != null) {
                            binding = SearchBinding(searchLayout, backButton, noDataImage, noDataLayout, searchLayout, searchBox, searchedRecyclerview)
                            return searchLayout
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returns null.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * When this list is shown over the player screen, leaving it restores the transparent status
     * bar that screen uses.
     */
    override fun onPause() {
        super.onPause()
        if (requireArguments().getString("type").equals(EnumsMediaPlayer.PLAYER_SCREEN_PLAYED_LIST.value, false)) {
            ActivityUtils.setTransparentStatusBar(requireActivity(), requireContext())
        }
    }

    override fun onResume() {
        super.onResume()
        if (requireArguments().getString("type").equals(EnumsMediaPlayer.PLAYER_SCREEN_PLAYED_LIST.value, false)) {
            // This runs 250 ms later on the main thread. requireActivity() inside it throws if the
            // fragment is no longer attached by then, so a fragment left by then skips it.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!isAdded) return@postDelayed
                requireActivity().window?.let { window ->
                    ActivityUtils.let {
                        // No device is both below Lollipop and at M or above, so the light status
                        // bar flag is set only on tablets running M or later. Other phones get a
                        // transparent status bar.
                        if (requireContext().resources.getBoolean(R.bool.isTablet) || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            }
                        } else {
                            window.statusBarColor = Color.TRANSPARENT
                        }
                    }
                }
            }, 250)
        }
    }

    /**
     * The no-data background is chosen and the adapter is created before either mode below runs,
     * since the loader callbacks and the query listener push rows into searchRowAdapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adsRemovePopup()
        emptyTracksImage()
        searchRowAdapter = MusicListAdapter(this)
        binding.searchedRecyclerview.adapter = searchRowAdapter
        // Search mode shows the search box and the back button, then loads the list that the
        // previousFragment argument picks.
        if (requireArguments().getString("type").equals(EnumsMediaPlayer.SEARCH.value, false)) {
            binding.searchView.visibility = View.VISIBLE
            binding.backBtn.visibility = View.VISIBLE
            previousFragmentType = requireArguments().getInt("previousFragment")
            // A view made again on this fragment loads its list afresh instead of appending to it.
            tracks.clear()
            albums.clear()
            artists.clear()
            // For a value outside 0 to 5 nothing is loaded, and every query then falls to the
            // track branch over an empty list.
            when (previousFragmentType) {
                3 -> {
                    searchViewModel2.repository.getAllArtists(artistOnResult = { artists ->
                        if (artists.isNotEmpty()) {
                            this@SearchFragment.artists.addAll(artists as ArrayList<ArtistsInfo>)
                        }
                    })
                }
                2 -> {
                    searchViewModel2.repository.getAllAlbums(albumsOnResult = { albums ->
                        if (albums.isNotEmpty()) {
                            this@SearchFragment.albums.addAll(albums as ArrayList<SongAlbumsInfo>)
                        }
                    })
                }
                0 -> {
                    searchViewModel2.repository.getAllFavourites(callback = { list ->
                        if (list.isNotEmpty()) {
                            val trackInfo = list.map { ActivityUtils.toTracksInfo(it) }
                            this@SearchFragment.tracks.addAll(trackInfo)
                        }
                    })
                }
                // These cases load through loadAllTracks, which also shows the rows at once and
                // focuses the search box.
                1, 4, 5 -> {
                    loadAllTracks()
                }
            }
            val searchView = binding.searchView
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning false leaves submit to the SearchView's default handling, since the
                // list is already filtered on every keystroke.
                override fun onQueryTextSubmit(query: String): Boolean = false
                // Matches a case-insensitive substring of the name against the field picked by
                // previousFragmentType. For example, "LO" lowercased to "lo" matches the title
                // "Hello World", since "hello world" contains it. A fresh list is built on each
                // change, so the stored lists are never changed by filtering.
                override fun onQueryTextChange(newText: String): Boolean {
                    val filteredList = ArrayList<TracksInfo>()
                    val filteredAlbumsList = ArrayList<SongAlbumsInfo>()
                    val filteredArtistsList = ArrayList<ArtistsInfo>()
                    when (previousFragmentType) {
                        3 -> {
                            for (artist in artists) {
                                if (artist.artistName.lowercase().contains(newText.lowercase())) {
                                    filteredArtistsList.add(artist)
                                }
                            }
                            searchRowAdapter.setArtists(filteredArtistsList)
                        }
                        2 -> {
                            for (album in albums) {
                                if (album.albumName.lowercase().contains(newText.lowercase())) {
                                    filteredAlbumsList.add(album)
                                }
                            }
                            searchRowAdapter.setAlbums(filteredAlbumsList)
                        }
                        else -> {
                            for (track in tracks) {
                                if (track.songTitle.lowercase().contains(newText.lowercase())) {
                                    filteredList.add(track)
                                }
                            }
                            // searchView = false marks these as search results, not queue rows.
                            searchRowAdapter.setTracks(filteredList, previousFragmentType, searchView = false)
                        }
                    }
                    return false
                }
            })
            binding.searchView.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    // A tap anywhere on the box expands it, not only a tap on its icon.
                    binding.searchView.onActionViewExpanded()
                }
            })
            binding.backBtn.setOnClickListener(SearchClickListener(this, 1))
        } else {
            // List mode has no query box, so the search controls are hidden.
            binding.searchView.visibility = View.GONE
            binding.backBtn.visibility = View.GONE
            // A non-empty queue is shown as it stands. Dragging is attached only when the list is
            // the played list, with or without the player screen behind it.
            if (AppState.tracks.size > 0) {
                if (requireArguments().getString("type").equals(EnumsMediaPlayer.PLAYER_SCREEN_PLAYED_LIST.value, false)
                    || (requireArguments().getString("type").equals(EnumsMediaPlayer.PLAYED_LIST.value, false))) {
                    touchHelper.attachToRecyclerView(binding.searchedRecyclerview)
                }
                searchRowAdapter.setTracks(AppState.tracks, EnumsMediaPlayerInt.VIEW_PLAY_LIST.value, searchView = true)
                // The player records the track it plays as the recent track; its row is highlighted.
                searchViewModel2.repository.lastTrackInfo.observe(viewLifecycleOwner, ObserverDispatcher(this))
                // Registers the drive-search observer, which may later replace these rows.
                setSearchViewListener()
            } else {
                // These three arguments are required when the queue is empty. A missing one throws
                // here, before the try below can catch it.
                val screenType = requireArguments().getString("screenType")!!
                val screenTypeName = requireArguments().getString("screenTypeName")!!
                val trackToPlayPath = requireArguments().getString("trackToPlayPath")!!
                // Each branch clears tracks first, so a load replaces rows left from an earlier
                // view instead of adding to them. A NullPointerException from any branch empties
                // the list and skips the observer.
                try {
                    when (screenType) {
                        EnumsMediaPlayer.ARTIST.value -> {
                            tracks.clear()
                            searchViewModel2.repository.getOldTracksInArtist(screenTypeName, callback = { tracks ->
                                if (tracks.isNotEmpty()) {
                                    this@SearchFragment.tracks.addAll(tracks)
                                }
                            })
                        }
                        EnumsMediaPlayer.ALBUM.value -> {
                            tracks.clear()
                            searchViewModel2.repository.getOldTracksInAlbum(screenTypeName, callback = { tracks ->
                                if (tracks.isNotEmpty()) {
                                    this@SearchFragment.tracks.addAll(tracks)
                                }
                            })
                        }
                        EnumsMediaPlayer.FOLDER.value -> {
                            tracks.clear()
                            searchViewModel2.repository.getOldTracksInFolder(folderName = screenTypeName, callback = { tracks ->
                                if (tracks.isNotEmpty()) {
                                    this@SearchFragment.tracks.addAll(tracks)
                                }
                            })
                        }
                        EnumsMediaPlayer.FAVOURITES.value -> {
                            tracks.clear()
                            searchViewModel2.repository.getAllFavourites(callback = { list ->
                                if (list.isNotEmpty()) {
                                    val trackInfo = list.map { ActivityUtils.toTracksInfo(it) }
                                    this@SearchFragment.tracks.addAll(trackInfo)
                                }
                            })
                        }
                        EnumsMediaPlayer.TRACKS.value -> {
                            tracks.clear()
                            searchViewModel2.repository.getMusicFromDb(callback = { tracks ->
                                if (tracks.isNotEmpty()) {
                                    this@SearchFragment.tracks.addAll(tracks)
                                }
                            })
                        }
                        EnumsMediaPlayer.PLAYLISTS.value -> {
                            tracks.clear()
                            searchViewModel2.repository.getOldTracksInPlaylist(screenTypeName, callback = { tracks ->
                                if (tracks.isNotEmpty()) {
                                    // Playlist entries are converted to TracksInfo before they
                                    // join the list.
                                    this@SearchFragment.tracks.addAll(tracks.map { ActivityUtils.playlistToTrack(it) })
                                }
                            })
                        }
                        EnumsMediaPlayer.RECENTLY_ADDED.value -> {
                            tracks.clear()
                            searchViewModel2.repository.getRecentlyAddedPlaylist(time = ActivityUtils.getYesterdayEpochSeconds(), callback = { tracks ->
                                if (tracks.isNotEmpty()) {
                                    this@SearchFragment.tracks.addAll(tracks)
                                }
                            })
                        }
                        EnumsMediaPlayer.RECENTLY_PLAYED.value -> {
                            tracks.clear()
                            // The lambda parameter here is recentInfo, so the bare `tracks` inside
                            // refers to the fragment's field; the same holds in the next branch.
                            searchViewModel2.repository.getRecentlyPlayedSongs(callback = { recentInfo ->
                                if (recentInfo.isNotEmpty()) {
                                    val trackInfo = recentInfo.map { ActivityUtils.toTracksInfo(it) }
                                    tracks.addAll(trackInfo)
                                }
                            })
                        }
                        EnumsMediaPlayer.MOST_PLAYED.value -> {
                            tracks.clear()
                            searchViewModel2.repository.getMostPlayedSongs(callback = { recentInfo ->
                                if (recentInfo.isNotEmpty()) {
                                    val trackInfo = recentInfo.map { ActivityUtils.toTracksInfo(it) }
                                    tracks.addAll(trackInfo)
                                }
                            })
                        }
                        EnumsMediaPlayer.STORAGE.value -> {
                            tracks.clear()
                            // Unlike the other branches, this adds the result whatever it holds (a
                            // path the database lacks adds nothing).
                            searchViewModel2.repository.getSongDetails(trackToPlayPath, callback = { storageTrack ->
                                tracks.addAll(listOfNotNull(storageTrack))
                            })
                        }
                    }
                    // Runs after whichever load was started, so the rows then follow the
                    // drive-search data.
                    setSearchViewListener()
                } catch (ex: NullPointerException) {
                    tracks.clear()
                }
            }
        }
    }

    /**
     * Type 0 opens the player with favourites as its context, and 1, 4 or 5 with all tracks; both
     * pass an empty type name. Other types do nothing.
     */
    override fun onTrackClick(info: TracksInfo, type: Int) {
        when (type) {
            0 -> openPlayer(info, EnumsMediaPlayer.FAVOURITES.value, "")
            1, 4, 5 -> openPlayer(info, EnumsMediaPlayer.TRACKS.value, "")
        }
    }

    /**
     * Only album rows (type 2) respond. The name and thumbnail are read before the attach check,
     * so the callback gets them only while the fragment has an activity.
     */
    override fun onAlbumClick(info: SongAlbumsInfo, type: Int) {
        when (type) {
            2 -> {
                val albumName = info.albumName
                val albumThumb = info.albumThumb
                ActivityUtils.runIfAttached(this) {
                    AlbumOpenCallback(EnumsMediaPlayer.ALBUM.value, albumName, albumThumb, this).invoke(it)
                }
            }
        }
    }

    /**
     * Only artist rows (type 3) respond, in the same way as album clicks above.
     */
    override fun onArtistClick(info: ArtistsInfo, type: Int) {
        when (type) {
            3 -> {
                val artistName = info.artistName
                val artistThumb = info.artistThumb
                ActivityUtils.runIfAttached(this) {
                    AlbumOpenCallback(EnumsMediaPlayer.ARTIST.value, artistName, artistThumb, this).invoke(it)
                }
            }
        }
    }

    /**
     * Acts only for queue rows. If the hosting activity implements PlaybackListener, the track
     * goes to it with the screen arguments and this fragment is removed. Otherwise the failed cast
     * throws ClassCastException, and the track opens in a new PlayerScreen instead.
     */
    override fun onTrackMenuClick(info: TracksInfo, type: Int) {
        ActivityUtils.runIfAttached(this) { activity ->
            when (type) {
                EnumsMediaPlayerInt.VIEW_PLAY_LIST.value -> {
                    try {
                        playerHost = activity as PlaybackListener
                        playerHost.onPlaybackChanged(info, requireArguments().getString("screenType")!!, requireArguments().getString("screenTypeName")!!, true)
                        ActivityUtils.removeFragment(this@SearchFragment)
                    } catch (ex: ClassCastException) {
                        openPlayer(info, requireArguments().getString("screenType")!!, requireArguments().getString("screenTypeName")!!)
                    }
                }
            }
        }
    }


    /**
     * Runs ShowSnackbarLambda only while the fragment is attached to an activity.
     */
    private fun adsRemovePopup() {
        ActivityUtils.runIfAttached(this, ShowSnackbarLambda(this))
    }

    private fun emptyTracksImage() {
        ActivityUtils.runIfAttached(this) { activity -> activity.noDataImages() }
    }

    /**
     * Declared on Activity so that `this` below is the Context passed to
     * ContextCompat.getDrawable, while binding and settingsPreferences still come from the
     * fragment.
     */
    private fun Activity.noDataImages() {
        // The night mode chosen in the theme settings selects the dark background, and day mode the
        // light one.
        if (settingsPreferences.getBoolean(EnumsMediaPlayer.SELECTED_NIGHT_MODE.value)) {
            binding.noDataView.background = ContextCompat.getDrawable(this, R.drawable.no_data_background_dark)
        } else {
            binding.noDataView.background = ContextCompat.getDrawable(this, R.drawable.no_data_background_light)
        }
    }

    /**
     * Adds to tracks without clearing it, since onViewCreated has already cleared it. A non-empty
     * result is shown and the search box opened. An empty one hides all search controls behind the
     * no-data view. The observer is registered either way, and its later emissions can change
     * these visibilities.
     */
    private fun loadAllTracks() {
        searchViewModel2.repository.getMusicFromDb(callback = { list ->
            if (list.isNotEmpty()) {
                binding.searchedRecyclerview.visibility = View.VISIBLE
                binding.noDataView.visibility = View.GONE
                tracks.addAll(list as ArrayList<TracksInfo>)
                searchRowAdapter.setTracks(tracks, previousFragmentType, searchView = false)
                binding.searchView.requestFocus()
                // Setting isIconified to false expands the box so typing goes straight into the
                // query.
                binding.searchView.isIconified = false
            } else {
                binding.searchedRecyclerview.visibility = View.GONE
                binding.searchView.visibility = View.GONE
                binding.backBtn.visibility = View.GONE
                binding.noDataView.visibility = View.VISIBLE
            }
        })
        setSearchViewListener()
    }

    /**
     * Starts PlayerScreen with the track and its list context, marked as not from a notification
     * and not in drive mode. The transition is overridden right after startActivity so that the
     * custom animation applies to this launch.
     */
    private fun openPlayer(trackObject: TracksInfo, type: String, typeName: String) {
        ActivityUtils.runIfAttached(this) { activity ->
            val intent = Intent(activity, PlayerScreen::class.java)
            intent.putExtra("IS_FROM_NOTIFICATION", false)
            intent.putExtra("songObjectToPlayed", trackObject)
            intent.putExtra("type", type)
            intent.putExtra("typeName", typeName)
            intent.putExtra("isDriveMode", false)
            this@SearchFragment.startActivity(intent)
            activity.overridePendingTransition(R.anim.fragment_transition, R.anim.nothing_transition)
        }
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed, and null
     * emissions are ignored. With a non-empty queue the rows are queue rows. Otherwise the row
     * type comes from the "type" argument: MOST_PLAYED gives VIEW_MOST_PLAYED, and any other value
     * gives VIEW_PLAYED_HISTORY. The argument must be present, or the `!!` throws.
     */
    fun setSearchViewListener() {
        searchViewModel2.repository.getDriveSearchTracks().observe(viewLifecycleOwner) { tracks ->
            if (tracks == null) return@observe
            when {
                tracks.isNotEmpty() -> {
                    binding.searchedRecyclerview.visibility = View.VISIBLE
                    binding.backBtn.visibility = View.VISIBLE
                    binding.searchView.visibility = View.VISIBLE
                    binding.noDataView.visibility = View.GONE
                    if (AppState.tracks.size > 0) {
                        searchRowAdapter.setTracks(tracks, EnumsMediaPlayerInt.VIEW_PLAY_LIST.value, true)
                    } else {
                        searchRowAdapter.setTracks(tracks,
                            if (requireArguments().getString("type")!!.equals(EnumsMediaPlayer.MOST_PLAYED.value, false)) {
                                EnumsMediaPlayerInt.VIEW_MOST_PLAYED.value
                            } else {
                                EnumsMediaPlayerInt.VIEW_PLAYED_HISTORY.value
                            }, false
                        )
                    }
                }
                else -> {
                    binding.searchedRecyclerview.visibility = View.GONE
                    binding.searchView.visibility = View.GONE
                    binding.backBtn.visibility = View.GONE
                    binding.noDataView.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        /**
         * Passed as the swipe flags in getMovementFlags, so rows can never be swiped.
         */
        const val ZERO_CODE = 0b0
    }

    /**
     * Long-press dragging is disabled in touchHelper, so this is the only way a drag starts. A
     * NullPointerException from startDrag is reported as a toast while the fragment is still
     * attached.
     */
    override fun startDrag(viewHolder: RecyclerView.ViewHolder) {
        try {
            touchHelper.startDrag(viewHolder)
        } catch (ex: NullPointerException) {
            ActivityUtils.runIfAttached(this) { activity ->
                ActivityUtils.showToast(activity, activity.resources.getString(R.string.noSongisplaying))
            }
        }
    }

    /**
     * Built on first use, which is either attaching it in onViewCreated or a call to startDrag.
     * from and to hold the start and drop positions of the current drag, and -1 means no drag is
     * in progress.
     */
    private val touchHelper: ItemTouchHelper by lazy {
        ItemTouchHelper(object : SearchRowDragCallback(this, ItemTouchHelper.UP or ItemTouchHelper.DOWN) {
            private var from = -1
            private var to = -1

            override fun isLongPressDragEnabled(): Boolean {
                return false
            }

            // Allows only vertical drags; ZERO_CODE as the swipe flags turns swiping off.
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
            ): Int {
                val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                return makeMovementFlags(dragFlags, ZERO_CODE)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder,
            ): Boolean {
                // Each move overwrites the target, so after the drop `to` holds the final
                // position, which is compared with `from` in clearView. It is read before the
                // move is reported, since the move already counts in adapter positions.
                to = target.bindingAdapterPosition
                // Moves the row within the queue (AppState.tracks) and on screen.
                return super.onMove(recyclerView, viewHolder, target)
            }

            // Left empty, since the zero swipe flags mean no swipe ever reaches it.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            // Rebinds the queue only when the recorded positions differ. For example, a row taken
            // from 2 and dropped at 5 rebinds, and one moved 2 to 5 and back to 2 does not. A row
            // picked up and released without a move keeps to at -1, so it also rebinds.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                requireActivity().let { activity ->
                    // The queue is already in its new order; the rows are bound again so each one's
                    // click reports its new place.
                    if (from != to) {
                        searchRowAdapter.setTracks(AppState.tracks, EnumsMediaPlayerInt.VIEW_PLAY_LIST.value, true)
                    }
                    // The reset means the next drag starts with no positions left from this one.
                    from = -1
                    to = -1
                }
            }

            // Records where a drag starts. ItemTouchHelper passes the held row in the drag state,
            // so the `!!` holds there. The screen orientation stays locked while any row is held
            // and is released on idle, so the screen does not rotate in the middle of a drag.
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                val activity: FragmentActivity = requireActivity()
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    from = viewHolder!!.bindingAdapterPosition
                }
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                } else {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
                }
            }
        })
    }
}
