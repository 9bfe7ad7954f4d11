/*
 * Sets up click handling for a ScanMediaFragment's views when invoked with an Activity. The views
 * are read through owner.binding, so the binding must already be inflated. The header gets a
 * shared no-op listener, the back button gets a NavClickListener, and five option rows each get a
 * ScanOptionClickListener that holds the activity.
 */
package app.ui

import android.app.Activity
import app.adapters.SilentClickListener

class ClickBindings(
    private val owner: ScanMediaFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        owner.binding.headerLayout.setOnClickListener(SilentClickListener.noOpAlt)
        owner.binding.backButton.setOnClickListener(
            NavClickListener(
                owner,
                2
            )
        )
        // Each row builds its own ScanOptionClickListener with a distinct index, 0 through 4, in
        // the order duration30, duration60, file size, extension and scan.
        owner.binding.duration30Row.setOnClickListener(
            ScanOptionClickListener(owner, activity, 0)
        )
        owner.binding.duration60Row.setOnClickListener(
            ScanOptionClickListener(owner, activity, 1)
        )
        owner.binding.fileSizeRow.setOnClickListener(
            ScanOptionClickListener(owner, activity, 2)
        )
        owner.binding.extensionRow.setOnClickListener(
            ScanOptionClickListener(owner, activity, 3)
        )
        owner.binding.scanRow.setOnClickListener(
            ScanOptionClickListener(owner, activity, 4)
        )
    }
}
