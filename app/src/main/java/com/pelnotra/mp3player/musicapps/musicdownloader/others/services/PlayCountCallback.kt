package com.pelnotra.mp3player.musicapps.musicdownloader.others.services

import kotlin.jvm.internal.Ref

/**
 * Play-count callback that stores the reported count plus one and rewrites the current track's
 * history entry with it.
 */
class PlayCountCallback(
    private val playCountRef: Ref.IntRef,
    private val service: PlayerService
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        // Kept in the shared ref rather than a local, because the insert below runs later and
        // reads whatever value the ref holds at that moment.
        playCountRef.element = count + 1
        // The old entry for this song path is deleted before the insert, so each path keeps a
        // single history row.
        // Taken now: another track may be playing by the time the delete returns.
        val track = service.activeTrack
        service.musicRepository.deleteTrackFromHistory(service.activeTrack.songPath) {
            // The track whose entry was deleted is inserted, not the one playing when the delete
            // returns.
            service.musicRepository.insertTrackInHistory(
                track,
                service.queueType,
                service.queueTypeName,
                playCountRef.element
            )
        }
    }
}
