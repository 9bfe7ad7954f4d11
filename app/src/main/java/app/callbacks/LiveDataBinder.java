/*
 * Observes a LiveData with an AlbumArtistDetailsCallback for the given action, bound to owner's
 * lifecycle.
 */
package app.callbacks;

import androidx.lifecycle.LiveData;

import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AlbumArtistDetails;

public final class LiveDataBinder {

    public static void observe(AlbumArtistDetails albumArtistDetails, int action, LiveData data, AlbumArtistDetails owner) {
        data.observe(owner, new AlbumArtistDetailsCallback(albumArtistDetails, action));
    }
}
