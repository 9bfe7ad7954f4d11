/*
 * Fixes the folder name at construction; every load of an instance queries that same folder.
 */
package app.repository

class OldTracksInFolderQuery(
    private val repository: AppRepository,
    private val folderName: String
) {

    /**
     * The folder name is passed to the DAO unchanged, with no checks.
     */
    suspend fun load() = repository.dao.getTracksInFolder(folderName)

}
