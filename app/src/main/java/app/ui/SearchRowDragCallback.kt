/*
 * ItemTouchHelper callback for the search list that allows dragging in dragDirs and no swiping.
 * Each move swaps the two rows in AppState.tracks and tells searchRowAdapter the item moved.
 */
package app.ui

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.common.AppState
import java.util.Collections

open class SearchRowDragCallback(
    private val searchFragment: SearchFragment,
    dragDirs: Int
) :
    ItemTouchHelper.SimpleCallback(
        dragDirs,
        0
    ) {
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Reorders the shared AppState.tracks list itself, so every reader sees the new order; both
        // positions must be valid indices.
        Collections.swap(
            AppState.tracks,
            viewHolder.absoluteAdapterPosition,
            target.absoluteAdapterPosition
        )
        searchFragment.searchRowAdapter.notifyItemMoved(
            viewHolder.absoluteAdapterPosition,
            target.absoluteAdapterPosition
        )
        // Returning true tells ItemTouchHelper the move was applied.
        return true
    }

    /**
     * Swipe directions are 0, so ItemTouchHelper never swipes these rows.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
