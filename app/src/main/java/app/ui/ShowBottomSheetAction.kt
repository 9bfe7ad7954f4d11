/*
 * Builds a bottom sheet from the permission sheet layout in the given activity, styled with
 * AppBottomSheetDialogTheme, and shows it. The close button gets a BottomSheetDismissListener and
 * the action button a FavouriteClickListener, each given this dialog.
 */
package app.ui

import android.app.Activity
import app.callbacks.BottomSheetDismissListener
import app.common.FavouriteClickListener
import app.databinding.PermissionBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class ShowBottomSheetAction(private val fragment: FavouritesFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val binding = PermissionBottomSheetBinding.inflate(fragment.layoutInflater)
        val sheetDialog = BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme)
        sheetDialog.setContentView(binding.root)
        binding.closeButton.setOnClickListener(BottomSheetDismissListener(sheetDialog, 1))
        binding.actionButton.setOnClickListener(FavouriteClickListener(fragment, sheetDialog))
        sheetDialog.show()
    }
}
