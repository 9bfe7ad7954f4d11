/*
 * Routes a click on a list row to a listener held by the owning adapter. Each instance is built
 * with either a PlaylistsAdapter or a MusicListAdapter plus a row index. onClick reads the item at
 * that index from one of the adapter's lists and hands it, along with the clicked view or the
 * adapter's mode, to that listener.
 */
package app.adapters;

import android.view.View;

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayerInt;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.ArtistsInfo;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.PlayListInfo;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.SongAlbumsInfo;

import app.listeners.SearchItemListener;
import app.listeners.PlaylistEventListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * The constructor fixes the mode: 0 for PlaylistsAdapter, 1 for MusicListAdapter. onClick casts
 * target to match that mode.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Holds either adapter type as Object; the casts in onClick are valid only because each
     * constructor sets mode and target together.
     */
    public final Object target;
    /**
     * The index is captured at construction, so get(position) throws IndexOutOfBoundsException if
     * the list has shrunk since then.
     */
    public final int position;

    /**
     * Mode 1: the index addresses whichever of the adapter's tracks, albums or artists lists its
     * mode selects at click time.
     */
    public ItemClickListener(MusicListAdapter adapter, int itemPosition) {
        this.mode = 1;
        this.target = adapter;
        this.position = itemPosition;
    }

    public ItemClickListener(PlaylistsAdapter adapter, int itemPosition) {
        this.mode = 0;
        this.target = adapter;
        this.position = itemPosition;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PlaylistsAdapter adapter = (PlaylistsAdapter) this.target;
                int itemPosition = this.position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                PlaylistEventListener playlistEventListener = adapter.listener;
                // The clicked view is forwarded as the anchor for the options, so a null view
                // fails this check with NullPointerException before the listener is reached.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The entry is cast to PlayListInfo, and a null entry fails the check on the next
                // line.
                PlayListInfo playListInfo = (PlayListInfo) adapter.playlists.get(itemPosition);
                Intrinsics.checkNotNullExpressionValue(playListInfo, "allPlaylists[position]");
                playlistEventListener.showPlaylistOptions(view, playListInfo, itemPosition);
                return;
            default:
                MusicListAdapter musicListAdapter = (MusicListAdapter) this.target;
                int index = this.position;
                Intrinsics.checkNotNullParameter(musicListAdapter, "this$0");
                int mode = musicListAdapter.mode;
                // The adapter's own mode picks the list to index: 0, 1, 4 and 5 read tracks, 2
                // reads albums, and 3 reads artists.
                if (mode == 0 || mode == 1 || mode == 5 || mode == 4) {
                    SearchItemListener musicEventListener = musicListAdapter.callback;
                    TracksInfo tracksInfo = (TracksInfo) musicListAdapter.tracks.get(index);
                    Intrinsics.checkNotNullExpressionValue(tracksInfo, "tracksList[position]");
                    // The adapter's current mode is passed along, so the receiver can tell which
                    // of the track modes 0, 1, 4 or 5 the click came from.
                    musicEventListener.onTrackClick(tracksInfo, musicListAdapter.mode);
                } else if (mode == 2) {
                    SearchItemListener musicEventListener2 = musicListAdapter.callback;
                    SongAlbumsInfo songAlbumsInfo = (SongAlbumsInfo) musicListAdapter.albums.get(index);
                    Intrinsics.checkNotNullExpressionValue(songAlbumsInfo, "albumList[position]");
                    musicEventListener2.onAlbumClick(songAlbumsInfo, musicListAdapter.mode);
                } else if (mode == 3) {
                    SearchItemListener musicEventListener3 = musicListAdapter.callback;
                    ArtistsInfo artistsInfo = (ArtistsInfo) musicListAdapter.artists.get(index);
                    Intrinsics.checkNotNullExpressionValue(artistsInfo, "artistList[position]");
                    musicEventListener3.onArtistClick(artistsInfo, musicListAdapter.mode);
                } else if (mode == EnumsMediaPlayerInt.VIEW_PLAY_LIST.getValue()) {
                    SearchItemListener musicEventListener4 = musicListAdapter.callback;
                    TracksInfo tracksInfo2 = (TracksInfo) musicListAdapter.tracks.get(index);
                    Intrinsics.checkNotNullExpressionValue(tracksInfo2, "tracksList[position]");
                    musicEventListener4.onTrackMenuClick(tracksInfo2, EnumsMediaPlayerInt.VIEW_PLAY_LIST.getValue());
                }
                // Any other mode matches no branch and the click is ignored.
                return;
        }
    }
}
