/*
 * Removes the row at selectedPosition from the duplicate-media adapter; both selected fields must
 * be non-null, or !! throws.
 */
package app.ui

class RemoveDuplicateItemAction(val fragment: ScanMediaFragment)
: Function1<Int, Unit> {

    override fun invoke(
        result: Int
    ) {

        val adapter = fragment.duplicateMediaAdapter

        val position = fragment.selectedPosition!!

        val tracksInfo = fragment.selectedTrack!!

        adapter.tracks.removeAt(position)

        adapter.notifyItemRemoved(position)

        // Rebinds the rows from position onward so that their positions stay current.
        adapter.notifyItemRangeChanged(position, adapter.tracks.size)




    }

}
