/*
 * Shows one of two screens, chosen by the boolean "type" argument: a duplicate-track list backed
 * by TrackThumbAdapter, or a scan settings panel whose tick images mirror stored scan preferences.
 * onCreateView looks up every view by id and packs them into a ScanMediaBinding, which all later
 * steps read, so it must run before anything else touches binding. Clicks go to small listener
 * classes that receive the fragment, and the companion object exposes its injected objects and a
 * scan-state update to them. showTrackOptions, the TrackOptionsCallback entry point, anchors a
 * popup of track actions to a tapped view, and showMainThreadToast shows short messages with a
 * delayed runnable.
 */
package app.ui

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.EmptyClickListener
import app.adapters.TrackThumbAdapter
import app.common.AlertDialogs
import app.common.PreferenceHelper
import app.common.TrackActionClickListener
import app.common.dpToPx
import app.databinding.ScanMediaBinding
import app.interfaces.TrackOptionsCallback
import app.viewmodels.LibraryViewModel
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.eyalbira.loadingdots.LoadingDots
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScanMediaFragment : Fragment(), TrackOptionsCallback {

    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ScanMediaBinding
    /**
     * Koin resolves these lazily on first access, not at construction.
     */
    val preferences by inject<PreferenceHelper>()
    val settingsViewModel by inject<AlertDialogs>()
    /**
     * Scoped to this fragment by Koin's viewModel delegate, so it survives configuration changes
     * but not the fragment's removal.
     */
    val scanViewModel by viewModel<LibraryViewModel>()
    lateinit var duplicateMediaAdapter: TrackThumbAdapter
    var selectedTrack: TracksInfo? = null
    var selectedPosition: Int? = null
    /**
     * Bound to the main looper, so the posted runnable runs on the UI thread, where view changes
     * are allowed.
     */
    private var mainHandler: Handler = Handler(Looper.getMainLooper())
    private var hideToastRunnable: Runnable = app.callbacks.ScanToastHider(this@ScanMediaFragment)
    /**
     * Registered as a property initializer so registration happens during construction; the
     * Activity Result API rejects registration once the fragment has reached STARTED.
     */
    val deleteRequestLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(),
        ObserverDispatcher(this@ScanMediaFragment)
    )


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_scan_media, container, false)

        // Every child view is required; a missing one fails with its resource name
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val backBtn = findRequired<AppCompatImageView>(R.id.backBtn)
        val backBtn2 = findRequired<AppCompatImageView>(R.id.backBtn2)
        val duplicateDataLayout = findRequired<ConstraintLayout>(R.id.duplicateDataLayout)
        val duplicateMediaRecycler = findRequired<RecyclerView>(R.id.duplicateMediaRecycler)
        val duplicateMusic = findRequired<TextView>(R.id.duplicateMusic)
        val duplicatingBtnText = findRequired<TextView>(R.id.duplicatingBtnText)
        val findDuplicateButton = findRequired<LinearLayout>(R.id.findDuplicateButton)
        val ignoreEextensionImageView = findRequired<CircleImageView>(R.id.ignoreEextensionImageView)
        val ignoreExtension = findRequired<LinearLayout>(R.id.ignoreExtension)
        val ignoreImageView1 = findRequired<CircleImageView>(R.id.ignoreImageView1)
        val ignoreImageView2 = findRequired<CircleImageView>(R.id.ignoreImageView2)
        val ignoreLessThen30 = findRequired<LinearLayout>(R.id.ignoreLessThen30)
        val ignoreLessThen60 = findRequired<LinearLayout>(R.id.ignoreLessThen60)
        val ignoreSize = findRequired<LinearLayout>(R.id.ignoreSize)
        val loadingDots = findRequired<LoadingDots>(R.id.loadingDots)
        val loadingDots2 = findRequired<LoadingDots>(R.id.loadingDots2)
        val noDataImageview = findRequired<AppCompatImageView>(R.id.noDataImageview)
        val noDataView = findRequired<LinearLayout>(R.id.noDataView)
        // The inflated layout's root must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        val root = view as ConstraintLayout
        val scanMediaBtn = findRequired<LinearLayout>(R.id.scanMediaBtn)
        val scanMusic = findRequired<TextView>(R.id.scanMusic)
        val scanMusicLayout = findRequired<ConstraintLayout>(R.id.scanMusicLayout)
        val scanningBtnText = findRequired<TextView>(R.id.scanningBtnText)
        val scanningImage = findRequired<LottieAnimationView>(R.id.scanningImage)
        val scanningImage2 = findRequired<LottieAnimationView>(R.id.scanningImage2)
        val selectImageView = findRequired<CircleImageView>(R.id.selectImageView)
        val toastText = findRequired<TextView>(R.id.toastText)
        val toastText2 = findRequired<TextView>(R.id.toastText2)
        val trackAlbum = findRequired<TextView>(R.id.trackAlbum)

        // The constructor arguments are positional, so their order must match ScanMediaBinding's
        // parameter order exactly.
        binding = ScanMediaBinding(
            root, backBtn, backBtn2, duplicateDataLayout,
            duplicateMediaRecycler, duplicateMusic, duplicatingBtnText, findDuplicateButton, ignoreEextensionImageView,
            ignoreExtension, ignoreImageView1, ignoreImageView2, ignoreLessThen30, ignoreLessThen60,
            ignoreSize, loadingDots, loadingDots2, noDataImageview, noDataView,
            root, scanMediaBtn, scanMusic, scanMusicLayout,
            scanningBtnText, scanningImage, scanningImage2, selectImageView, toastText,
            toastText2, trackAlbum
        )
        // This is the inflated view itself, because root was taken from it above.
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FragmentHelper.withActivity(this@ScanMediaFragment, ShowParentLayoutLambda(this@ScanMediaFragment))

        // requireArguments throws IllegalStateException when no arguments were set, and a missing
        // "type" key reads as false, which selects the scan panel below.
        if (requireArguments().getBoolean("type")) {
            binding.apply {
                scanMusicLayout.visibility = View.GONE
                duplicateDataLayout.visibility = View.VISIBLE
                scanningImage2.cancelAnimation()
                // A no-op listener still makes the layout consume taps, so they do not reach views
                // underneath.
                scanMediaLayout.setOnClickListener(EmptyClickListener.noOpAlt)
                backBtn2.setOnClickListener(NavClickListener(this@ScanMediaFragment, 0))
                findDuplicateButton.setOnClickListener(NavClickListener(this@ScanMediaFragment, 1))
                // The fragment is passed as the adapter's TrackOptionsCallback, which ties row
                // actions to showTrackOptions.
                duplicateMediaAdapter = TrackThumbAdapter(this@ScanMediaFragment)
                binding.duplicateMediaRecycler.adapter = duplicateMediaAdapter
            }
            // Returning here skips the scan panel setup and its click bindings, which only the
            // scan screen uses.
            return
        }


        binding.apply {
            scanMusicLayout.visibility = View.VISIBLE
            duplicateDataLayout.visibility = View.GONE
            scanningImage.cancelAnimation()
            // The default 30000 is used when the key is absent, so a fresh install shows the
            // yellow tick on the first image; any other stored value moves it to the second image.
            if (preferences.getLong(EnumsMediaPlayer.SCANNING_DURATION.value, 30000) == 30000L) {
                Glide.with(binding.ignoreImageView1.context).load(R.drawable.ic_yellow_tick)
                    .into(binding.ignoreImageView1)
                Glide.with(binding.ignoreImageView2.context).load(R.drawable.ic_gray_tick)
                    .into(binding.ignoreImageView2)
            } else {
                Glide.with(binding.ignoreImageView1.context).load(R.drawable.ic_gray_tick)
                    .into(binding.ignoreImageView1)
                Glide.with(binding.ignoreImageView2.context).load(R.drawable.ic_yellow_tick)
                    .into(binding.ignoreImageView2)
            }
            // Each option shows yellow when enabled and gray when disabled, so the panel opens
            // showing the saved state.
            if (preferences.getBoolean(EnumsMediaPlayer.SCANNING_FILE_SIZE.value)) {
                Glide.with(binding.selectImageView.context).load(R.drawable.ic_yellow_tick)
                    .into(binding.selectImageView)
            } else {
                Glide.with(binding.selectImageView.context).load(R.drawable.ic_gray_tick)
                    .into(binding.selectImageView)
            }
            if (preferences.getBoolean(EnumsMediaPlayer.SCANNING_EXTENSION.value)) {
                Glide.with(binding.selectImageView.context).load(R.drawable.ic_yellow_tick)
                    .into(binding.ignoreEextensionImageView)
            } else {
                Glide.with(binding.selectImageView.context).load(R.drawable.ic_gray_tick)
                    .into(binding.ignoreEextensionImageView)
            }
        }

        // Click handlers are attached only after the ticks reflect the stored preferences.
        FragmentHelper.withActivity(this@ScanMediaFragment, ClickBindings(this@ScanMediaFragment))

    }

    override fun showTrackOptions(view: View, item: TracksInfo, position: Int) {
        FragmentHelper.withActivity(this) { context ->
            val inflater = LayoutInflater.from(context)
            // Inflating with a null parent ignores the layout's own root size, so the
            // PopupWindow's explicit width and height set the size.
            val popupView = inflater.inflate(R.layout.tracks_rows_options, null)
            val addTo = popupView.findViewById<TextView>(R.id.addTo)
            val setAs = popupView.findViewById<TextView>(R.id.setAs)
            val rename = popupView.findViewById<TextView>(R.id.rename)
            val shareTxt = popupView.findViewById<TextView>(R.id.share)
            val delete = popupView.findViewById<TextView>(R.id.delete)
            val info = popupView.findViewById<TextView>(R.id.info)
            val parentLayout = popupView.findViewById<LinearLayout>(R.id.parentLayout)

            // The popup background takes the tint of the saved status-bar colour preference, so it
            // matches the current theme.
            ContextCompat.getColorStateList(context,
                preferences.getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value)
            ).also { parentLayout.backgroundTintList = it }

            // Hide specific options
            addTo.visibility = View.GONE
            setAs.visibility = View.GONE
            info.visibility = View.GONE
            rename.visibility = View.VISIBLE

            // Create PopupWindow
            val width = dpToPx(context, 180F)
            // Both sides are 180 dp converted to pixels for the current screen density.
            val height = dpToPx(context, 180F)

            PopupWindow(popupView, width, height).apply {
                // A background drawable is set so that, together with isOutsideTouchable, a touch
                // outside the popup dismisses it.
                this.setBackgroundDrawable(
                    BitmapDrawable(
                        this@ScanMediaFragment.resources,
                        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                    )
                )
                isOutsideTouchable = true
                setOnDismissListener(EmptyDismissListener.INSTANCE)

                // getLocationInWindow fills the array with x then y, so index 1 is the anchor's
                // top edge in window coordinates.
                val location = IntArray(2)
                view.getLocationInWindow(location)
                val viewYPositionOnScreen = location[1]

                println("Position Y:$viewYPositionOnScreen")
                val displayMetrics = context.resources?.displayMetrics
                val screenHeight = displayMetrics?.heightPixels
                // The !! makes a missing DisplayMetrics throw here instead of in the comparison
                // below.
                println("Height:${(screenHeight!! * 2) / 3}")


                // Open upwards when the anchor sits in the lower third of the screen
                if (viewYPositionOnScreen > (screenHeight * 2) / 3) {
                    // The y offset is in pixels. Example: with a screen height of 2400 the
                    // threshold is 1600, so an anchor at y 1800 opens 320 px higher and one at y
                    // 900 opens directly below.
                    showAsDropDown(view, 0, -320)
                } else {
                    showAsDropDown(view, 0, 0)
                }

                // Handle click events
                addTo.setOnClickListener {
                    dismiss()
                }
                setAs.setOnClickListener {
                    dismiss()
                }
                // Each menu listener gets the popup itself, the track, its position and a distinct
                // int (0, 1 or 2) that selects the action.
                rename.setOnClickListener(
                    ScanTrackMenuClickListener(this@apply, this@ScanMediaFragment, item, position, 0)
                )
                shareTxt.setOnClickListener(
                    TrackActionClickListener(this@apply, this@ScanMediaFragment, item)
                )
                delete.setOnClickListener(
                    ScanTrackMenuClickListener(this@apply, this@ScanMediaFragment, item, position, 1)
                )
                info.setOnClickListener(
                    ScanTrackMenuClickListener(this@apply, this@ScanMediaFragment, item, position, 2)
                )

            }
        }
    }


    fun showMainThreadToast(message: String) {
        // The message is set on the main dispatcher, so callers may invoke this from any thread.
        CoroutineScope(Dispatchers.Main).launch {
            binding.toastText.text = message
            binding.toastText.visibility = View.VISIBLE
            // Cancelling the pending runnable before reposting restarts the 1000 ms timer: a
            // second message at 600 ms stays visible until 1600 ms instead of being cut off at
            // 1000 ms.
            mainHandler.removeCallbacks(hideToastRunnable)
            mainHandler.postDelayed(hideToastRunnable, 1000)
        }
    }

    companion object Helpers {
        @JvmStatic
        fun getSettingsViewModel(owner: ScanMediaFragment) = owner.settingsViewModel
        @JvmStatic
        fun getScanViewModel(owner: ScanMediaFragment) = owner.scanViewModel


        /**
         * Runs through FragmentHelper.withActivity like the other UI updates in this fragment,
         * rather than touching views directly.
         */
        @JvmStatic
        fun updateScanState(fragment: ScanMediaFragment, started: Boolean,scanning: Boolean) {
            // ScanStateAction takes scanning before started, the reverse of this method's
            // parameter order, so the two flags are swapped on purpose here.
            FragmentHelper.withActivity(fragment, ScanStateAction(scanning, started, fragment))
        }

    }
}
