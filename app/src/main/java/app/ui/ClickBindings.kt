package app.ui

import android.app.Activity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapters.SilentClickListener

class ClickBindings(
    private val owner: ScanMediaFragment
) : (Activity) -> Unit {
    /**
     * The header gets a no-op listener, which makes it clickable so taps do not reach views
     * beneath. Folder, album, artist, favourite and scan rows get codes 0 to 4 for
     * ScanOptionClickListener.
     */
    override fun invoke(activity: Activity) {
        (owner.binding.headerLayout as ConstraintLayout).setOnClickListener(SilentClickListener.noOpAlt)
        (owner.binding.backButton as AppCompatImageView).setOnClickListener(
            NavClickListener(
                owner,
                2
            )
        )
        (owner.binding.duration30Row as LinearLayout).setOnClickListener(
            ScanOptionClickListener(owner, activity, 0)
        )
        (owner.binding.duration60Row as LinearLayout).setOnClickListener(
            ScanOptionClickListener(owner, activity, 1)
        )
        (owner.binding.fileSizeRow as LinearLayout).setOnClickListener(
            ScanOptionClickListener(owner, activity, 2)
        )
        (owner.binding.extensionRow as LinearLayout).setOnClickListener(
            ScanOptionClickListener(owner, activity, 3)
        )
        (owner.binding.scanRow as LinearLayout).setOnClickListener(
            ScanOptionClickListener(owner, activity, 4)
        )
    }
}
