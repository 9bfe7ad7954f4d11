package com.pelnotra.mp3player.musicapps.musicdownloader.others.services

import kotlin.jvm.internal.Ref

/**
 * Progress callback that stores the reported value plus one and rewrites the current track's
 * history entry with it.
 */
class DownloadProgressLambda(
    private val progressRef: Ref.IntRef,
    private val service: PlayerService
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // Kept in the shared ref rather than a local, because the insert below runs later and
        // reads whatever value the ref holds at that moment.
        progressRef.element = p1 + 1
        // The old entry for this song path is deleted before the insert, so each path keeps a
        // single history row.
        // Taken now: another track may be playing by the time the delete returns.
        val track = service.getCurrentTrack
        service.musicRepository.deleteTrackFromHistory(service.getCurrentTrack.songPath) {
            // The track whose entry was deleted is inserted, not the one playing when the delete
            // returns.
            service.musicRepository.insertTrackInHistory(
                track,
                service.queueType,
                service.queueTypeName,
                progressRef.element
            )
        }
    }
}
