/*
 * Runs the home music screen: a tab pager with custom tab labels, search and settings buttons, and
 * a bottom bar for the most recent track with a seek bar and play control. onCreateView builds the
 * binding by hand and stops with an exception if a required child view is missing. onViewCreated
 * then connects repository LiveData to PlayerStateObserver instances, and each control to a
 * PlayerControlClickListener or a SeekBarListener; every helper gets this fragment so it can reach
 * binding and recentTrack. openPlayerScreen and openFragment read recentTrack, so it must be
 * assigned before either runs.
 */
package app.ui

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import databinding.FragmentMusicBinding
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import nativead.NativeAdContainerBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.AppPreferences
import app.common.recentTrackToTrack
import app.common.ActivityUtils.withActivity
import viewmodels.MainViewModel

class HomeFragment : Fragment() {

    /**
     * Cleared in onDestroyView; no code here adds entries to it.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Assigned only in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMusicBinding

    var isPendingReload = false
    /**
     * Koin creates the view model lazily on first access and scopes it to this fragment.
     */
    val mainViewModel: MainViewModel by viewModel()

    /**
     * Lateinit: openPlayerScreen and the PLAYED_LIST branch of openFragment throw if it has not
     * been assigned yet.
     */
    lateinit var recentTrack: RecentTrack

    val appPreferences: AppPreferences by inject()

    /**
     * Inflates the custom tab layout with no parent, so the root's layout params are not applied;
     * the whole inflated view is returned for use as a tab's custom view. textSize is applied in
     * sp, and textColor is a color resource id, not a color value.
     */
    fun createTabView(title: String, textSize: Int, textColor: Int): View {
        val inflater = layoutInflater.inflate(R.layout.tab_customview, null)
        val tabTextView = inflater.findViewById<TextView>(R.id.tabTV)
        tabTextView.apply {
            text = title
            this.textSize = textSize.toFloat()

            val context: Context = this.context
            val color = ContextCompat.getColor(context, textColor)
            this.setTextColor(color)
        }
        return inflater
    }

    /**
     * The tab must carry a custom view, such as one from createTabView, or the !! throws. The
     * color changes at once, while the size animates over 120 ms: from 12 to 20 sp when the tab is
     * selected, and from 20 back to 12 sp when it is not. The textSize argument is not used.
     */
    fun animateTabText(tab: TabLayout.Tab, textSize: Int, textColor: Int, isSelected: Boolean) {
        val tabView = tab.customView!!
        val textView = tabView.findViewById<TextView>(R.id.tabTV)

        val color = ContextCompat.getColor(tabView.context, textColor)
        textView.setTextColor(color)

        if (isSelected) {
            val animator = ValueAnimator.ofFloat(12.0f, 20.0f)
            animator.duration = 120L
            animator.addUpdateListener {
                val percentage = it.animatedValue as Float
                // Each animation frame sets the size in sp, so the text grows or shrinks smoothly
                // instead of jumping.
                textView.textSize = percentage
            }
            animator.start()
        } else {
            val animator = ValueAnimator.ofFloat(20.0f, 12.0f)
            animator.duration = 120L
            animator.addUpdateListener {
                val percentage = it.animatedValue as Float
                textView.textSize = percentage
            }

            animator.start()
        }
    }

    /**
     * Opens the player for recentTrack, converted with recentTrackToTrack, and passes its screen
     * type and name as extras. Both flags are set to false, so the player is told the launch came
     * neither from a notification nor from drive mode.
     */
    fun openPlayerScreen() {
        withActivity(this) {
            val player = Intent(it, PlayerScreen::class.java)
            player.putExtra("IS_FROM_NOTIFICATION", false)
            player.putExtra(
                "songObjectToPlayed", recentTrackToTrack(
                    recentTrack
                )
            )
            player.putExtra(
                "type",
                recentTrack.screenType
            )
            player.putExtra(
                "typeName",
                recentTrack.screenTypeName
            )
            player.putExtra("isDriveMode", false)
            startActivity(player)
            // Called right after startActivity so the custom enter animation replaces the default
            // transition for this launch.
            it.overridePendingTransition(
                R.anim.fragment_transition,
                R.anim.nothing_transition
            )
        }
    }

    /**
     * Always shows a SearchFragment in searchFrameContainer and adds it to the back stack, so Back
     * returns to this screen. SEARCH passes the current tab index as previousFragment. PLAYED_LIST
     * passes recentTrack's screen type, name and path, and slides the new fragment up. For any
     * other value the arguments bundle stays empty.
     */
    fun openFragment(fragType: String) {
        activity?.let {
            val frag: Fragment = SearchFragment()
            val bundle = Bundle()
            val fragReplace = it.supportFragmentManager.beginTransaction()
            if (fragType == EnumsMediaPlayer.SEARCH.value) {
                bundle.putString("type", fragType)
                bundle.putInt("previousFragment", binding.tabViewpager.currentItem)
            } else if (fragType == EnumsMediaPlayer.PLAYED_LIST.value) {
                bundle.putString("type", fragType)
                bundle.putString(
                    "screenType",
                    recentTrack.screenType
                )
                bundle.putString(
                    "screenTypeName",
                    recentTrack.screenTypeName
                )
                bundle.putString("trackToPlayPath", recentTrack.songPath)
                fragReplace.setCustomAnimations(
                    R.anim.slide_in_up,
                    R.anim.nothing_transition
                )
            }
            frag.arguments = bundle
            fragReplace.replace(binding.searchFrameContainer.id, frag, EnumsMediaPlayer.FRAGMENT_OPENED.value)
            fragReplace.addToBackStack(null)
            fragReplace.commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Binds the views by hand. missingId always holds the id being looked up, so when a lookup
        // returns null, return@bind leaves the block and the exception names that id. For example,
        // if currentlyPlayedSeekBar is absent, the lookups before it succeed and the message names
        // currentlyPlayedSeekBar.
        val view = inflater.inflate(R.layout.fragment_music, container, false)
        // Id of the view currently looked up; reported when it is missing.
        var missingId = R.id.bottomView
        run bind@{
            val bottomView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.bottomView)
                ?: return@bind
            missingId = R.id.currentlyPlayBtn
            val currentlyPlayBtn = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.currentlyPlayBtn)
                ?: return@bind
            missingId = R.id.currentlyPlayedList
            val currentlyPlayedList = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.currentlyPlayedList)
                ?: return@bind
            missingId = R.id.currentlyPlayedSeekBar
            val currentlyPlayedSeekBar = ViewBindings.findChildViewById<SeekBar>(view, R.id.currentlyPlayedSeekBar)
                ?: return@bind
            missingId = R.id.currentlyPlayedThumb
            val currentlyPlayedThumb = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.currentlyPlayedThumb)
                ?: return@bind
            missingId = R.id.currentlyPlayedTrackAlbum
            val currentlyPlayedTrackAlbum = ViewBindings.findChildViewById<TextView>(view, R.id.currentlyPlayedTrackAlbum)
                ?: return@bind
            missingId = R.id.currentlyPlayedTrackTitle
            val currentlyPlayedTrackTitle = ViewBindings.findChildViewById<TextView>(view, R.id.currentlyPlayedTrackTitle)
                ?: return@bind
            missingId = R.id.native_container
            val nativeContainer = ViewBindings.findChildViewById<View>(view, R.id.native_container)
                ?: return@bind
            // The ad container is bound as its own nested binding, taken from the native_container
            // child.
            val nativeAdContainer = NativeAdContainerBinding.bind(nativeContainer)
            missingId = R.id.recentTrackView
            val recentTrackView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.recentTrackView)
                ?: return@bind
            missingId = R.id.searchBtn
            val searchBtn = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.searchBtn)
                ?: return@bind
            missingId = R.id.searchFrameContainer
            val searchFrameContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.searchFrameContainer)
                ?: return@bind
            missingId = R.id.settingsBtn
            val settingsBtn = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.settingsBtn)
                ?: return@bind
            missingId = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
                ?: return@bind
            missingId = R.id.tabViewpager
            val tabViewpager = ViewBindings.findChildViewById<ViewPager>(view, R.id.tabViewpager)
                ?: return@bind
            missingId = R.id.titleText
            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.titleText)
                ?: return@bind

            // The layout root must be a ConstraintLayout; any other root type makes this cast
            // throw.
            val rootView = view as ConstraintLayout
            binding = FragmentMusicBinding(
                rootView,
                bottomView,
                currentlyPlayBtn,
                currentlyPlayedList,
                currentlyPlayedSeekBar,
                currentlyPlayedThumb,
                currentlyPlayedTrackAlbum,
                currentlyPlayedTrackTitle,
                nativeAdContainer,
                recentTrackView,
                searchBtn,
                searchFrameContainer,
                settingsBtn,
                tabLayout,
                tabViewpager,
                titleText,
            )

            // Reached only when every lookup succeeded; any early return@bind falls through to the
            // exception below.
            return rootView
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each observer uses viewLifecycleOwner, so it is removed when the view is destroyed and
        // is not duplicated when the view is recreated.
        withActivity(this, RatingDialogAction(this))

        // The player's published track length and position drive the bar's seek bar.
        mainViewModel.repository.liveDuration.observe(viewLifecycleOwner, PlayerStateObserver(this, 2))
        mainViewModel.repository.livePosition.observe(viewLifecycleOwner, PlayerStateObserver(this, 3))

        // Load recentTrack view.
        mainViewModel.repository.lastTrackInfo.observe(viewLifecycleOwner, PlayerStateObserver(this, 0))

        // Icon select deselect.
        mainViewModel.repository.isPlaying.observe(viewLifecycleOwner, PlayerStateObserver(this, 1))

        binding.searchBtn.setOnClickListener(PlayerControlClickListener(this, 0))

        binding.currentlyPlayBtn.setOnClickListener(PlayerControlClickListener(this, 1))

        // An empty listener still makes the bar clickable, so taps on it are consumed here and do
        // not reach the views behind it.
        binding.recentTrackView.setOnClickListener { }

        // The thumbnail, title and album open the player screen; the list button the played list.
        binding.currentlyPlayedThumb.setOnClickListener(PlayerControlClickListener(this, 2))

        binding.currentlyPlayedTrackTitle.setOnClickListener(PlayerControlClickListener(this, 3))

        binding.currentlyPlayedTrackAlbum.setOnClickListener(PlayerControlClickListener(this, 4))

        binding.currentlyPlayedList.setOnClickListener(PlayerControlClickListener(this, 5))

        binding.settingsBtn.setOnClickListener(PlayerControlClickListener(this, 6))

        binding.currentlyPlayedSeekBar.setOnSeekBarChangeListener(SeekBarListener(this))

        withActivity(this, TabsInitializer(this))
    }

    /**
     * Returns true when the pager is already on page 1. Otherwise it scrolls to page 1 with
     * animation and returns false. For example, from page 0 it moves to page 1 and returns false,
     * and a second call then returns true.
     */
    fun selectHomeTabIfNeeded(): Boolean {
        return if (binding.tabViewpager.currentItem != 1) {
            binding.tabViewpager.setCurrentItem(1, true)
            false
        } else true
    }
}
