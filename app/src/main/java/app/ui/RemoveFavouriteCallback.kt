/*
 * Builds a callback that ignores its Int argument and removes the favourite at pendingPosition,
 * which must be non-null; row zero is refreshed as well.
 */
package app.ui

internal fun FavouritesFragment.removeFavouriteCallback(): (Int) -> Unit = {
    val adapter = favouriteTracksAdapter
    val position = pendingPosition!!
    adapter.favourites.removeAt(position)
    adapter.notifyItemRemoved(position)
    adapter.notifyItemChanged(0)
}
