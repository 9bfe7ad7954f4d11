/*
 * Lets the user pick either an app background theme or a player screen theme, chosen by the "type"
 * argument. APPLICATION_THEME shows a horizontal row of backgrounds, and any other value shows a
 * three-column grid of player screens. onCreateView builds the binding by hand. onViewCreated then
 * fills the chosen list and hands this fragment to that list's adapter as listener. The
 * ThemeChangeListener callbacks store the pick in PreferenceHelper, then tell the activity, cast
 * to ThemeHost, through onThemeApplied with the matching key. In player mode, onResume sets both
 * system bars black and onPause calls ActivityUtils.setTransparentStatusBar.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.PlayerSelectionAdapter
import app.adapters.ThemesAdapter
import app.binding.PlaylistRowBinding
import app.common.PreferenceHelper
import app.common.ActivityUtils
import app.common.saveThemePreferences
import app.common.setToolbar
import app.common.runIfAttached
import app.host.ThemeChangeListener
import app.ui.ThemesListBuilder.addTheme
import interfaces.ThemeHost
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.ThemesModel
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.koin.android.ext.android.inject

/**
 * Keeps the binding, both adapters, the host and both source lists as fields, so the listener
 * callbacks can still reach them after onViewCreated returns.
 */
class ThemeFragment : Fragment(), ThemeChangeListener {

    /**
     * Assigned only at the end of a successful onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PlaylistRowBinding
    /**
     * Built only in APPLICATION_THEME mode and stays null in player mode.
     */
    var themesAdapter: ThemesAdapter? = null
    /**
     * Built only in player mode. notifyThemeChanged skips the redraw while this is null.
     */
    var playerSelectionAdapter: PlayerSelectionAdapter? = null
    /**
     * Reassigned by a cast on every callback rather than once, so it follows whatever
     * runIfAttached passes in at that moment.
     */
    var host: ThemeHost?=null

    /**
     * Background entries in adapter order. The list is cleared and refilled on each onViewCreated.
     */
    val themes = ArrayList<ThemesModel>()
    /**
     * Player screen drawables in grid order, rebuilt the same way as themes.
     */
    val playerThemeIds = ArrayList<Int>()

    /**
     * Koin's inject() is lazy, so the PreferenceHelper is resolved on first use rather than when
     * the fragment is constructed.
     */
    val viewModel: PreferenceHelper by inject()

    /**
     * Compares the stored PLAYER_SCREEN_THEME with the value passed in. If they are equal, nothing
     * is stored and the host gets false. If they differ, the new value is stored and the host gets
     * true. Both paths then redraw the grid.
     */
    override fun onPlayerThemeChanged(themeIndex: Int) {

        if (viewModel.getInt(EnumsMediaPlayer.PLAYER_SCREEN_THEME.value) == themeIndex) {
            // The cast to ThemeHost can throw. A ClassCastException that reaches this try is
            // dropped, so neither the host call nor the grid redraw happens.
            try {
                runIfAttached {
                    host = it as ThemeHost?
                    host!!.onThemeApplied(false, EnumsMediaPlayer.PLAYER_SCREEN_THEME.value)
                    // Runs after the host call, so the tick is redrawn only once the host has been
                    // told.
                    notifyThemeChanged()
                }

            } catch (e: ClassCastException) {
            }

        } else {
            viewModel.remove(EnumsMediaPlayer.PLAYER_SCREEN_THEME.value)
            viewModel.putInt(EnumsMediaPlayer.PLAYER_SCREEN_THEME.value, themeIndex)

            // The new value is already saved by this point, so a failed cast below leaves
            // preferences changed while the host and the grid are not told.
            try {
                runIfAttached {
                    host = it as ThemeHost?
                    host!!.onThemeApplied(true, EnumsMediaPlayer.PLAYER_SCREEN_THEME.value)
                    notifyThemeChanged()
                }
            } catch (e: ClassCastException) {
            }

        }


    }

    /**
     * Saves the model's background and both bar colors, previews the stored background on
     * applicationTheme, then tells the host with APPLICATION_THEME and true. The try wraps all
     * three steps, but the cast comes last, so a dropped ClassCastException skips only the host
     * call.
     */
    override fun applyTheme(model: ThemesModel) {

        try {
            // The background is read back from preferences after this save, so the preview shows
            // whatever saveThemePreferences stored.
            saveThemePreferences(
                viewModel,
                model.themeBg,
                model.themeStatusBar,
                model.themeNavigationBar,
                false)
            binding.applicationTheme.setBackgroundResource(
                viewModel.getBackgroundDrawable(EnumsMediaPlayer.THEME_PREFERENCE.value)
            )

            runIfAttached {
                host = it as ThemeHost?
                host!!.onThemeApplied(true, EnumsMediaPlayer.APPLICATION_THEME.value)
            }

        } catch (e: ClassCastException) {
        }
    }


    /**
     * Builds PlaylistRowBinding by hand from ten child lookups, each nested inside the one before.
     * It returns the root only when all ten are found.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_theme_selection, container, false)
        // Each required child view is looked up; the first missing one is reported by its id
        var missingId = R.id.applicationTheme
        val applicationTheme = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.applicationTheme)
        if (applicationTheme != null) {
            // missingId is moved forward just before each lookup. For example, if bgImage is
            // absent, the chain stops with missingId = R.id.bgImage, and the exception message
            // names that id.
            missingId = R.id.backBtn
            val backBtn = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.backBtn)
            if (backBtn != null) {
                missingId = R.id.backBtn2
                val backBtn2 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.backBtn2)
                if (backBtn2 != null) {
                    missingId = R.id.bgImage
                    val bgImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.bgImage)
                    if (bgImage != null) {
                        missingId = R.id.highlightedImage
                        val highlightedImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.highlightedImage)
                        if (highlightedImage != null) {
                            missingId = R.id.playerTheme
                            val playerTheme = ViewBindings.findChildViewById<LinearLayout>(view, R.id.playerTheme)
                            if (playerTheme != null) {
                                missingId = R.id.playerThemesRecycler
                                val playerThemesRecycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.playerThemesRecycler)
                                if (playerThemesRecycler != null) {
                                    missingId = R.id.themesRecyclerview
                                    val themesRecyclerview = ViewBindings.findChildViewById<RecyclerView>(view, R.id.themesRecyclerview)
                                    if (themesRecyclerview != null) {
                                        missingId = R.id.topView
                                        val topView = ViewBindings.findChildViewById<CardView>(view, R.id.topView)
                                        if (topView != null) {
                                            missingId = R.id.trackTitle
                                            val trackTitle = ViewBindings.findChildViewById<TextView>(view, R.id.trackTitle)
                                            if (trackTitle != null) {
                                                // Throws ClassCastException if the layout's root is
                                                // not a ConstraintLayout, because none of the
                                                // lookups above check the root's type.
                                                val root = view as ConstraintLayout
                                                // This is the only assignment of binding. Every
                                                // later use in this class depends on reaching this
                                                // line.
                                                binding = PlaylistRowBinding(
                                                    root,
                                                    applicationTheme,
                                                    backBtn,
                                                    backBtn2,
                                                    bgImage,
                                                    highlightedImage,
                                                    playerTheme,
                                                    playerThemesRecycler,
                                                    themesRecyclerview,
                                                    topView,
                                                    trackTitle
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName gives the
        // package:type/entry form of that id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Only the base cleanup runs. binding stays referenced until the next onCreateView replaces
     * it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Only an exact PLAYER_SCREEN_THEME type acts here. A missing "type" gives null, and
        // Kotlin's null.equals(...) is false, so nothing happens. requireArguments throws
        // IllegalStateException if the fragment has no arguments.
        if (requireArguments().getString("type").equals(EnumsMediaPlayer.PLAYER_SCREEN_THEME.value))
            ActivityUtils.setTransparentStatusBar(requireActivity(), requireContext())
    }

    override fun onResume() {
        super.onResume()
        // Pairs with onPause, so both bars are black while the player picker is in front. Any
        // other or missing type leaves the bars alone, even though onViewCreated still shows the
        // player picker for it.
        if (requireArguments().getString("type").equals(EnumsMediaPlayer.PLAYER_SCREEN_THEME.value))
            runIfAttached(ResetThemeColorsAction)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only an exact APPLICATION_THEME match shows the background picker. Every other value,
        // null included, falls through to the player branch.
        if (requireArguments().getString("type").equals(EnumsMediaPlayer.APPLICATION_THEME.value)) {
            setToolbar("Theme Selection", true)
            binding.applicationTheme.visibility = View.VISIBLE
            binding.playerTheme.visibility = View.GONE


            // A view made again on this fragment builds the list afresh instead of appending to it.
            themes.clear()
            // The order of these calls is the order of the list: 32 entries go through addTheme,
            // and the last one, bg33, is added directly.
            addTheme(R.drawable.main_bg_gradient, R.color.mainStatus, R.color.mainNavigation, themes)
            addTheme(R.drawable.bg1, R.color.bg1Status, R.color.bg1Navigation, themes)
            addTheme(R.drawable.bg2, R.color.bg2Status, R.color.bg2Navigation, themes)
            addTheme(R.drawable.bg3, R.color.bg3Status, R.color.bg3Navigation, themes)
            addTheme(R.drawable.bg4, R.color.bg4Status, R.color.bg4Navigation, themes)
            addTheme(R.drawable.bg5, R.color.bg5Status, R.color.bg5Navigation, themes)
            addTheme(R.drawable.bg6, R.color.bg6Status, R.color.bg6Navigation, themes)
            addTheme(R.drawable.bg7, R.color.bg7Status, R.color.bg7Navigation, themes)
            addTheme(R.drawable.bg8, R.color.bg8Status, R.color.bg8Navigation, themes)
            addTheme(R.drawable.bg9, R.color.bg9Status, R.color.bg9Navigation, themes)
            addTheme(R.drawable.bg10, R.color.bg10Status, R.color.bg10Navigation, themes)
            addTheme(R.drawable.bg11, R.color.bg11Status, R.color.bg11Navigation, themes)
            addTheme(R.drawable.bg12, R.color.bg12Status, R.color.bg12Navigation, themes)
            addTheme(R.drawable.bg13, R.color.bg13Status, R.color.bg13Navigation, themes)
            addTheme(R.drawable.bg14, R.color.bg14Status, R.color.bg14Navigation, themes)
            addTheme(R.drawable.bg15, R.color.bg15Status, R.color.bg15Navigation, themes)
            addTheme(R.drawable.bg16, R.color.bg16Status, R.color.bg16Navigation, themes)
            addTheme(R.drawable.bg17, R.color.bg17Status, R.color.bg17Navigation, themes)
            addTheme(R.drawable.bg18, R.color.bg18Status, R.color.bg18Navigation, themes)
            addTheme(R.drawable.bg19, R.color.bg19Status, R.color.bg19Navigation, themes)
            addTheme(R.drawable.bg20, R.color.bg20Status, R.color.bg20Navigation, themes)
            addTheme(R.drawable.bg21, R.color.bg21Status, R.color.bg21Navigation, themes)
            addTheme(R.drawable.bg22, R.color.bg22Status, R.color.bg22Navigation, themes)
            addTheme(R.drawable.bg23, R.color.bg23Status, R.color.bg23Navigation, themes)
            addTheme(R.drawable.bg24, R.color.bg24Status, R.color.bg24Navigation, themes)
            addTheme(R.drawable.bg25, R.color.bg25Status, R.color.bg25Navigation, themes)
            addTheme(R.drawable.bg26, R.color.bg26Status, R.color.bg26Navigation, themes)
            addTheme(R.drawable.bg27, R.color.bg27Status, R.color.bg27Navigation, themes)
            addTheme(R.drawable.bg28, R.color.bg28Status, R.color.bg28Navigation, themes)
            addTheme(R.drawable.bg29, R.color.bg29Status, R.color.bg29Navigation, themes)
            addTheme(R.drawable.bg30, R.color.bg30Status, R.color.bg30Navigation, themes)
            addTheme(R.drawable.bg31, R.color.bg31Status, R.color.bg31Navigation, themes)
            addTheme(R.drawable.bg32, R.color.bg32Status, R.color.bg32Navigation, themes)
            themes.add(ThemesModel(R.drawable.bg33, R.color.bg33Status, R.color.bg33Navigation))

            runIfAttached {
                // The stored THEME_PREFERENCE (the saved background drawable) marks the selected
                // entry of this list.
                themesAdapter = ThemesAdapter(
                    requireContext(),
                    themes,
                    viewModel.getInt(EnumsMediaPlayer.THEME_PREFERENCE.value),
                    this
                )

                binding.themesRecyclerview.adapter = themesAdapter
                // HORIZONTAL with reverseLayout false lays the entries out in one scrolling row,
                // with the first entry at the start.
                binding.themesRecyclerview.layoutManager = LinearLayoutManager(
                    requireContext(), LinearLayoutManager.HORIZONTAL, false
                )
            }

            // Called in both branches after the adapter is set, so both back buttons work
            // whichever section is visible.
            setupBackButtons()


        } else {
            setToolbar("Player Theme", true)
            binding.applicationTheme.visibility = View.GONE
            binding.playerTheme.visibility = View.VISIBLE


            // Five player screens. The stored PLAYER_SCREEN_THEME is the picked drawable (what
            // getBackgroundDrawable hands the player screen); onPlayerThemeChanged compares it.
            playerThemeIds.clear()
            playerThemeIds.add(R.drawable.player_screen_0)
            playerThemeIds.add(R.drawable.player_screen_1)
            playerThemeIds.add(R.drawable.player_screen_2)
            playerThemeIds.add(R.drawable.player_screen_3)
            playerThemeIds.add(R.drawable.player_screen_4)


            runIfAttached {
                // The stored PLAYER_SCREEN_THEME goes in as the current pick, the same value
                // onPlayerThemeChanged compares against.
                playerSelectionAdapter = PlayerSelectionAdapter(
                    playerThemeIds,
                    viewModel.getInt(EnumsMediaPlayer.PLAYER_SCREEN_THEME.value),
                    this
                )
                binding.playerThemesRecycler.adapter = playerSelectionAdapter
                // Three columns, so the five drawables form a row of three followed by a row of
                // two.
                binding.playerThemesRecycler.layoutManager =
                    GridLayoutManager(requireContext(), 3)
            }

            setupBackButtons()
        }

    }

    /**
     * Redraws the player theme grid, so the tick follows the index just picked.
     */
    fun notifyThemeChanged() {
        // The safe call makes this a no-op whenever the player grid was never built, as in
        // APPLICATION_THEME mode.
        playerSelectionAdapter?.notifyDataSetChanged()
    }

    /**
     * Both buttons call the activity's onBackPressed, so either one leaves the same way. Each call
     * here replaces any earlier listener on that button.
     */
    fun setupBackButtons() {
        binding.backBtn.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.backBtn2.setOnClickListener {
            requireActivity().onBackPressed()
        }

    }

}
