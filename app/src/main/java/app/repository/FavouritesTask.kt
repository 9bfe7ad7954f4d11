/*
 * Holds the repository; each run() queries the favourites again, with nothing cached.
 */
package app.repository

class FavouritesTask(private val repository: AppRepository) {
    /**
     * Calls the dao directly on the calling thread; it does not switch threads.
     */
    fun run() =
        repository.dao.getAllFavourites()
}
