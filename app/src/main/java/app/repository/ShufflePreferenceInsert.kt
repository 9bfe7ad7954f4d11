/*
 * Stores one shuffle preference through the repository's dao, suspending the caller until the
 * insert returns.
 */
package app.repository

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.ShufflePreference

suspend fun ShufflePreferenceInsert(
    appRepository: AppRepository,
    shufflePreferenceInfo: ShufflePreference
){
    appRepository.dao.insertShufflePreference(shufflePreferenceInfo)
}
