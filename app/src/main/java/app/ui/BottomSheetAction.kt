/*
 * Shows a themed bottom sheet dialog built from the permission sheet layout, which is inflated
 * with the fragment's inflater but hosted in the activity passed in. The close icon and the action
 * button each get a listener that holds the dialog, so either one can act on it. Both listeners
 * are attached before show().
 */
package app.ui

import android.app.Activity
import androidx.appcompat.widget.AppCompatImageView
import app.callbacks.BottomSheetDismissListener
import app.common.FavouriteClickListener
import app.databinding.PermissionBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.Lambda
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class BottomSheetAction(private val fragment: TracksFragment) : Lambda<Unit>(1), (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        val binding = PermissionBottomSheetBinding.inflate(fragment.layoutInflater)
        val bottomSheetDialog = BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme)

        bottomSheetDialog.setContentView(binding.rootView)

        val view: AppCompatImageView = binding.closeImage
        view.setOnClickListener(BottomSheetDismissListener(bottomSheetDialog, 2))

        val materialButton: MaterialButton = binding.actionButton
        // The action button hands both the fragment and the dialog to FavouriteClickListener,
        // which decides what a tap does.
        materialButton.setOnClickListener(FavouriteClickListener(fragment, bottomSheetDialog))

        bottomSheetDialog.show()
    }
}
