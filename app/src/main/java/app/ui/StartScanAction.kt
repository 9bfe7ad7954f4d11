package app.ui

import android.app.Activity
import android.view.View
import app.repository.DuplicateMusicFetch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Find duplicates: runs the duplicate query while the list's scan animation plays, then lists the
 * tracks it returns (or the empty view when there are none) and enables the button again.
 */
class StartScanAction(private val fragment: ScanMediaFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        ScanMediaFragment.updateScanState(fragment, true, false)
        CoroutineScope(Dispatchers.IO).DuplicateMusicFetch(fragment.scanViewModel.repository) { tracks ->
            if (fragment.view == null) return@DuplicateMusicFetch
            fragment.duplicateMediaAdapter.tracks.clear()
            fragment.duplicateMediaAdapter.tracks.addAll(tracks)
            fragment.duplicateMediaAdapter.notifyDataSetChanged()
            ScanStateAction(false, false, fragment).invoke(activity)
            fragment.binding.recyclerView.visibility = if (tracks.isEmpty()) View.GONE else View.VISIBLE
            fragment.binding.emptyLayout.visibility = if (tracks.isEmpty()) View.VISIBLE else View.GONE
            fragment.binding.findDuplicateButton.isEnabled = true
        }
    }
}
