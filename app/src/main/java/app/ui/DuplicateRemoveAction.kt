/*
 * Removes the row at the captured position from the fragment's duplicate-media adapter and
 * notifies the RecyclerView; the Int argument is ignored.
 */
package app.ui

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import kotlin.jvm.internal.Lambda

class DuplicateRemoveAction(
  private val fragment: ScanMediaFragment, private val position: Int, private val track: TracksInfo
) : Lambda<Unit>(1), (Int) -> Unit {

  override fun invoke(value: Int) {
    val adapter = fragment.duplicateMediaAdapter
    val rowIndex = position

    adapter.tracks.removeAt(rowIndex)
    adapter.notifyItemRemoved(rowIndex)
    // Rebinds the rows after the removed one. For example, removing index 2 from a list that is
    // now 5 long refreshes 3 rows starting at index 2.
    adapter.notifyItemRangeChanged(rowIndex, adapter.tracks.size - rowIndex)
  }
}
