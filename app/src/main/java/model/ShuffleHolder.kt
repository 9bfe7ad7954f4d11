package model

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

/**
 * The track now playing with the queue it plays from, as posted to AppRepository.liveNowPlaying.
 */
data class ShuffleHolder(val track: TracksInfo, val type: String, val typeName: String)
