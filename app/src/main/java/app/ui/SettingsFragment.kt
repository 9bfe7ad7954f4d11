/*
 * Builds and wires a settings screen. onCreateView inflates the layout, looks up every required
 * child view and packs them into a SettingsBinding. onViewCreated then uses that binding to
 * restore switch states, post sync runnables, observe repository LiveData and attach numbered
 * click handlers. Preferences are read and written through an injected PreferenceHelper.
 * Navigation swaps the container holding this fragment for ThemeFragment or ScanMediaFragment and
 * adds the change to the activity's back stack. binding must be set in onCreateView before
 * onViewCreated or onRequestPermissionsResult touches it.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.adapters.NoOpClickListener
import app.binding.SettingsBinding
import app.common.AlertDialogs
import app.common.PreferenceHelper
import interfaces.ThemeHost
import app.viewmodel.DownloadViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Dependencies come from Koin, and the view model is scoped to this fragment, so it survives
 * configuration changes while the views are rebuilt.
 */
class SettingsFragment : Fragment() {

    var themeHost: ThemeHost? = null
    /**
     * This is assigned only in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingsBinding


    @JvmField var recentTrack: RecentTrack? = null
    /**
     * This is resolved by Koin on first access, not at construction, so it is safe to use once the
     * fragment is attached.
     */
    private val settingsViewModel: PreferenceHelper by inject()
    private val homeViewModel: DownloadViewModel by viewModel()
    val alertDialogs: AlertDialogs by inject()
    /**
     * Call this only while the fragment is attached and its view exists; otherwise the `!!` throws
     * NullPointerException and the view cast throws. The FRAGMENT_OPENED tag lets the new fragment
     * be found later with findFragmentByTag.
     */
    fun openThemeSettings() {
        val fragment: Fragment = ThemeFragment().apply { arguments = Bundle().apply { putString("type", EnumsMediaPlayer.APPLICATION_THEME.value) } }
        activity?.supportFragmentManager!!.beginTransaction().apply {
            // The parent of this fragment's root view is the container it lives in, so replacing
            // by that id swaps this settings screen out rather than nesting inside it.
            replace(((view as ViewGroup).parent as View).id, fragment, EnumsMediaPlayer.FRAGMENT_OPENED.value)
            // With a null back-stack name, pressing Back pops this transaction and brings the
            // settings screen back.
            addToBackStack(null)
            commit()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the view itself; container
        // only supplies layout params.
        val view = inflater.inflate(R.layout.fragment_settings, container, false)

        // Fails on the first missing child view, naming its resource id
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val backBtn: AppCompatImageView = requireChild(R.id.backBtn)
        val bluetoothBtn: TextView = requireChild(R.id.bluetoothBtn)
        val bluetoothImage: AppCompatImageView = requireChild(R.id.bluetoothImage)
        val bluetoothSwitch: SwitchCompat = requireChild(R.id.bluetoothSwitch)
        val collapsingToolbar: Toolbar = requireChild(R.id.collapsing_toolbar)
        val collapsingToolbarAppbarLayout: AppBarLayout = requireChild(R.id.collapsing_toolbar_appbarlayout)
        val collapsingToolbarImageView: AppCompatImageView = requireChild(R.id.collapsing_toolbar_image_view)
        val collapsingToolbarLayout: CollapsingToolbarLayout = requireChild(R.id.collapsing_toolbar_layout)
        val coordinatorLayout: CoordinatorLayout = requireChild(R.id.coordinatorLayout)
        val driveModeBtn: TextView = requireChild(R.id.driveModeBtn)
        val driveModeImage: AppCompatImageView = requireChild(R.id.driveModeImage)
        val findDuplicateBtn: TextView = requireChild(R.id.findDuplicateBtn)
        val findDuplicateImage: AppCompatImageView = requireChild(R.id.findDuplicateImage)
        val languageBtn: TextView = requireChild(R.id.languageBtn)
        val languageImage: AppCompatImageView = requireChild(R.id.languageImage)
        val libraryBtn: TextView = requireChild(R.id.libraryBtn)
        val libraryImg: AppCompatImageView = requireChild(R.id.libraryImg)
        val nightModeBtn: TextView = requireChild(R.id.nightModeBtn)
        val nightModeImage: AppCompatImageView = requireChild(R.id.nightModeImage)
        val nightModeSwitch: SwitchCompat = requireChild(R.id.nightModeSwitch)
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        val rootLayout = view as ConstraintLayout
        val privacyBtn: TextView = requireChild(R.id.privacyBtn)
        val privacyImage: AppCompatImageView = requireChild(R.id.privacyImage)
        val ratingBtn: TextView = requireChild(R.id.ratingBtn)
        val ratingImage: AppCompatImageView = requireChild(R.id.ratingImage)
        val scanMediaBtn: TextView = requireChild(R.id.scanMediaBtn)
        val scanMediaImage: AppCompatImageView = requireChild(R.id.scanMediaImage)
        val settingsList: ConstraintLayout = requireChild(R.id.settingsList)
        val shakeBtn: TextView = requireChild(R.id.shakeBtn)
        val shakeImage: AppCompatImageView = requireChild(R.id.shakeImage)
        val shakeSwitch: SwitchCompat = requireChild(R.id.shakeSwitch)
        val shareBtn: TextView = requireChild(R.id.shareBtn)
        val shareImage: AppCompatImageView = requireChild(R.id.shareImage)
        val sleepModeBtn: TextView = requireChild(R.id.sleepModeBtn)
        val sleepModeImage: AppCompatImageView = requireChild(R.id.sleepModeImage)
        val stopMusicOnCallBtn: TextView = requireChild(R.id.stopMusicOnCallBtn)
        val stopMusicOnCallImage: AppCompatImageView = requireChild(R.id.stopMusicOnCallImage)
        val stopMusicOnCallSwitch: SwitchCompat = requireChild(R.id.stopMusicOnCallSwitch)
        val termsConditionBtn: TextView = requireChild(R.id.termsConditionBtn)
        val termsImage: AppCompatImageView = requireChild(R.id.termsImage)
        val themeBtn: TextView = requireChild(R.id.themeBtn)
        val themeImage: AppCompatImageView = requireChild(R.id.themeImage)
        val timerValue: TextView = requireChild(R.id.timerValue)

        // The arguments are positional, so their order must match SettingsBinding's constructor
        // exactly; rootLayout fills two slots.
        binding = SettingsBinding(rootLayout, backBtn, bluetoothBtn, bluetoothImage,
                bluetoothSwitch, collapsingToolbar, collapsingToolbarAppbarLayout, collapsingToolbarImageView, collapsingToolbarLayout,
                coordinatorLayout, driveModeBtn, driveModeImage, findDuplicateBtn, findDuplicateImage,
                languageBtn, languageImage, libraryBtn, libraryImg, nightModeBtn,
                nightModeImage, nightModeSwitch, rootLayout, privacyBtn,
                privacyImage, ratingBtn, ratingImage, scanMediaBtn, scanMediaImage,
                settingsList, shakeBtn, shakeImage, shakeSwitch,
                shareBtn, shareImage, sleepModeBtn, sleepModeImage, stopMusicOnCallBtn,
                stopMusicOnCallImage, stopMusicOnCallSwitch, termsConditionBtn, termsImage, themeBtn,
                themeImage, timerValue)
        return rootLayout
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * This clears every item each time the menu is prepared, including items added by the
     * activity. It is only called because setHasOptionsMenu(true) is set in onViewCreated.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.clear()
    }


    /**
     * Only request code 7 is handled; any other code falls through the when and changes nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // An empty grantResults array, which arrives when the request is cancelled, takes the
            // else branch and is treated as a denial.
            7 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) settingsViewModel.putBoolean(EnumsMediaPlayer.STOP_MUSIC_ON_CALL.value, true) else {
                // The switch is unchecked so the UI matches the false value stored on the next
                // line.
                binding.row8Switch.setChecked(false)
                settingsViewModel.putBoolean(EnumsMediaPlayer.STOP_MUSIC_ON_CALL.value, false)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call, onPrepareOptionsMenu would not run for this fragment.
        setHasOptionsMenu(true)
        FragmentHelper.withActivity(this, parentLayoutCallback())
        binding.apply {
            // Removing the listeners first means the programmatic setChecked calls that follow
            // cannot fire change handlers.
            row3Switch.setOnCheckedChangeListener(null)
            row6Switch.setOnCheckedChangeListener(null)
            row8Switch.setOnCheckedChangeListener(null)
            // The stored Bluetooth flag is applied before shuffleSwitch gets its listener at the
            // SwitchCheckListener line, so restoring the state does not write it straight back.
            shuffleSwitch.setChecked(settingsViewModel.getBoolean(EnumsMediaPlayer.BLUETOOTH_CONNECTIVITY.value))
            // Posted runnables run later on the main thread, not inline. They run after this
            // method returns and in the order they were posted.
            row6Switch.post(SettingsCheckSyncRunnable(this@SettingsFragment, 0))
            row8Switch.post(SettingsCheckSyncRunnable(this@SettingsFragment, 1))
            row3Switch.post(SettingsCheckSyncRunnable(this@SettingsFragment, 2))
            // Tied to viewLifecycleOwner, so the observers are removed in onDestroyView. recentTrack
            // keeps the latest value; the sleep timer's remaining time shows in row 10.
            homeViewModel.repository.lastTrackInfo.observe(viewLifecycleOwner, RecentTrackObserver(this@SettingsFragment, 0))
            homeViewModel.repository.sleepTimerText.observe(viewLifecycleOwner, RecentTrackObserver(this@SettingsFragment, 1))
            homeViewModel.repository.dao.getRetrieveMediaLiveData().observe(viewLifecycleOwner){TrackList->
            }
            rowLayout.setOnClickListener(NoOpClickListener.noOpAlt)
            // Each number is paired with this fragment so the binder can pick the action. The two
            // binders together use 0 through 21 once each: image clicks take 1, 3, 5, 8, 10, 11,
            // 13, 15, 17, 19 and 21, and text clicks take the rest.
            ImageClickBinder.bindImageClick(this@SettingsFragment, 10, backButton)
            ClickListenerBinder.bindClick(this@SettingsFragment, 14, row3Title)
            ImageClickBinder.bindImageClick(this@SettingsFragment, 15, row5Icon)
            ClickListenerBinder.bindClick(this@SettingsFragment, 16, row4Value)
            ImageClickBinder.bindImageClick(this@SettingsFragment, 17, row10Icon)
            ClickListenerBinder.bindClick(this@SettingsFragment, 18, row9Value)
            ImageClickBinder.bindImageClick(this@SettingsFragment, 19, row7Icon)
            ClickListenerBinder.bindClick(this@SettingsFragment, 20, row6Title)
            ImageClickBinder.bindImageClick(this@SettingsFragment, 21, row4Icon)
            ClickListenerBinder.bindClick(this@SettingsFragment, 0, row4Title)
            ImageClickBinder.bindImageClick(this@SettingsFragment, 1, row9Icon)
            ClickListenerBinder.bindClick(this@SettingsFragment, 2, row8Title)
            ImageClickBinder.bindImageClick(this@SettingsFragment, 3, row3Icon)
            ClickListenerBinder.bindClick(this@SettingsFragment, 4, row2Title)
            ImageClickBinder.bindImageClick(this@SettingsFragment, 5, row1Icon)
            ClickListenerBinder.bindClick(this@SettingsFragment, 6, row1Title)
            ClickListenerBinder.bindClick(this@SettingsFragment, 7, row7Value)
            ImageClickBinder.bindImageClick(this@SettingsFragment, 8, row8Icon)
            ClickListenerBinder.bindClick(this@SettingsFragment, 9, row5Title)
            ImageClickBinder.bindImageClick(this@SettingsFragment, 11, row6Icon)
            ClickListenerBinder.bindClick(this@SettingsFragment, 12, row1Value)
            ImageClickBinder.bindImageClick(this@SettingsFragment, 13, row2Icon)
            // This is posted after runnable 2 on the same switch, so row3Switch runs 2 and then 3.
            // Likewise row6Switch runs 0 and then 4, and row8Switch runs 1 and then 5.
            row3Switch.post(SettingsCheckSyncRunnable(this@SettingsFragment, 3))
            shuffleSwitch.setOnCheckedChangeListener(SwitchCheckListener(this@SettingsFragment, 0))
            row6Switch.post(SettingsCheckSyncRunnable(this@SettingsFragment, 4))

            row8Switch.post(SettingsCheckSyncRunnable(this@SettingsFragment, 5))
        }
    }

        /**
         * The shake flag is saved to preferences first and then passed to ShakeToChangeLambda
         * through FragmentHelper.withActivity.
         */
        fun applyShakeSetting(activity: Activity, shake: Boolean) {
            val store = settingsStore
            store.putBoolean(EnumsMediaPlayer.SHAKE_TO_CHANGE_MUSIC.value, shake)
            FragmentHelper.withActivity(this, ShakeToChangeLambda(shake))
        }
        /**
         * This writes the same key that onViewCreated reads to set shuffleSwitch, so the value is
         * restored the next time the view is created.
         */
        fun setBluetoothConnectivity(shuffleSwitch: Boolean) {
            settingsViewModel.putBoolean(EnumsMediaPlayer.BLUETOOTH_CONNECTIVITY.value, shuffleSwitch)
        }

    /**
     * This exposes the injected helper, so every access returns the same lazily resolved instance.
     */
    val settingsStore: PreferenceHelper get() = settingsViewModel

    /**
     * Opens the link in any app that handles VIEW with the BROWSABLE category. Uri.parse does not
     * validate the string. Any exception, such as having no matching activity, is swallowed, and
     * nothing happens.
     */
    fun openLink(link: String) {
        FragmentHelper.withActivity(this) { activity: Activity ->
            try {
                activity.startActivity(Intent().apply {
                    action = Intent.ACTION_VIEW
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    data = Uri.parse(link)
                })
            } catch (ignored: Exception) {
            }
        }
    }
    /**
     * This follows the same replace-and-back-stack steps as openThemeSettings with a boolean
     * "type" argument. It adds no tag, so the new fragment cannot be looked up by tag.
     */
    fun openDetailFragment(type:Boolean){
        val fragment: Fragment = ScanMediaFragment().apply { arguments = Bundle().apply { putBoolean("type", type) } }
        activity?.supportFragmentManager!!.beginTransaction().apply {
            replace(((view as ViewGroup).parent as View).id, fragment)
            addToBackStack(null)
            commit()
        }
    }
}
