/*
 * Handles taps on rows of two adapters, with the constructor choosing the mode: 0 for a playlist
 * row, 1 for a track row in a selection list. For playlists, onClick builds or looks up a
 * PlayListInfo and passes it to the adapter listener's showPlaylistAction. For tracks, it flips
 * the row's membership in the adapter's selectedPositions collection, notifies the adapter's
 * listener, and swaps the tick image with Glide. Holder and adapter are stored as Object and cast
 * back in onClick according to mode.
 */
package app.adapters;

import android.view.View;

import com.bumptech.glide.Glide;
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayerInt;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.PlayListInfo;

import music.musicplayer.mp3player.musicapps.musicdownloader.R;

import app.listeners.PlaylistEventListener;
import app.listeners.TrackSelectListener;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionClickListener implements View.OnClickListener {
    /**
     * Both object fields are typed Object, and mode decides which casts in onClick are valid, so a
     * mismatch would throw ClassCastException.
     */
    public final Object holder;
    public final Object owner;
    /**
     * Index into the adapter's list, captured when the listener was built; a later removal can
     * leave it stale or out of range.
     */
    public final int position;
    public final int mode;

    public SelectionClickListener(PlaylistsAdapter.PlaylistViewHolder viewHolder, PlaylistsAdapter adapter, int itemPosition) {
        this.mode = 0;
        this.holder = viewHolder;
        this.owner = adapter;
        this.position = itemPosition;
    }

    /**
     * The parameter order differs from the playlist constructor, but this constructor always sets
     * mode 1.
     */
    public SelectionClickListener(TrackSelectAdapter adapter, int itemPosition, TrackSelectAdapter.TrackViewHolder viewHolder) {
        this.mode = 1;
        this.owner = adapter;
        this.position = itemPosition;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PlaylistsAdapter.PlaylistViewHolder playlistHolder = (PlaylistsAdapter.PlaylistViewHolder) this.holder;
                PlaylistsAdapter playlistsAdapter = (PlaylistsAdapter) this.owner;
                int playlistPosition = this.position;
                Intrinsics.checkNotNullParameter(playlistHolder, "$holder");
                Intrinsics.checkNotNullParameter(playlistsAdapter, "this$0");
                // The holder's current position picks the branch, but the stored position picks
                // the entry whose song count is used.
                int absoluteAdapterPosition = playlistHolder.getAbsoluteAdapterPosition();
                // Positions 0, 1 and 2 are built-in lists: RECENTLY_ADDED, MOST_PLAYED and
                // RECENTLY_PLAYED. Each is sent as a new PlayListInfo carrying only that value and
                // the stored entry's total songs.
                if (absoluteAdapterPosition == 0) {
                    PlaylistEventListener playlistEventListener = playlistsAdapter.listener;
                    // Example: tapping the first row with a stored position of 0 sends
                    // RECENTLY_ADDED with the song count of playlists[0].
                    PlayListInfo playListInfo = new PlayListInfo(EnumsMediaPlayer.RECENTLY_ADDED.getValue(), playlistsAdapter.playlists.get(playlistPosition).getTotalSongs());
                    playlistEventListener.showPlaylistAction(playListInfo);
                    return;
                } else if (absoluteAdapterPosition == 1) {
                    PlaylistEventListener playlistEventListener2 = playlistsAdapter.listener;
                    PlayListInfo playListInfo2 = new PlayListInfo(EnumsMediaPlayer.MOST_PLAYED.getValue(), playlistsAdapter.playlists.get(playlistPosition).getTotalSongs());
                    playlistEventListener2.showPlaylistAction(playListInfo2);
                    return;
                } else if (absoluteAdapterPosition != 2) {
                    PlaylistEventListener playlistEventListener3 = playlistsAdapter.listener;
                    PlayListInfo playListInfo3 = playlistsAdapter.playlists.get(playlistPosition);
                    Intrinsics.checkNotNullExpressionValue(playListInfo3, "allPlaylists[position]");
                    playlistEventListener3.showPlaylistAction(playListInfo3);
                    return;
                } else {
                    // Reached only when the current position is exactly 2.
                    playlistsAdapter.listener.showPlaylistAction(new PlayListInfo(EnumsMediaPlayer.RECENTLY_PLAYED.getValue(), playlistsAdapter.playlists.get(playlistPosition).getTotalSongs()));
                    return;
                }
            default:
                TrackSelectAdapter selectAdapter = (TrackSelectAdapter) this.owner;
                int trackPosition = this.position;
                TrackSelectAdapter.TrackViewHolder trackViewHolder = (TrackSelectAdapter.TrackViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(selectAdapter, "this$0");
                Intrinsics.checkNotNullParameter(trackViewHolder, "$holder");
                // Toggles the selection. A selected track is reported as removed and gets the grey
                // tick, and any other track is reported as added and gets the yellow tick. The
                // listener hears about it before the set changes.
                if (selectAdapter.selectedPositions.contains(trackPosition)) {
                    TrackSelectListener trackSelectListener = selectAdapter.listener;
                    // An index past the end of tracks makes get throw before the listener, the
                    // image or the selection changes.
                    TracksInfo tracksInfo = selectAdapter.tracks.get(trackPosition);
                    Intrinsics.checkNotNullExpressionValue(tracksInfo, "tracksList[position]");
                    trackSelectListener.onTrackToggled(tracksInfo, EnumsMediaPlayerInt.REMOVING_FROM_PLAYLIST.getValue());
                    // Glide loads the tick asynchronously into this captured holder's tickImage,
                    // which is the view drawn even if the holder has since been bound to another
                    // row.
                    Glide.with(trackViewHolder.itemView.getContext()).load(R.drawable.ic_gray_tick).into(trackViewHolder.binding.tickImage);
                    // Boxing makes this remove the value trackPosition rather than the element at index trackPosition
                    // when the collection is a List.
                    selectAdapter.selectedPositions.remove(Integer.valueOf(trackPosition));
                    return;
                }
                // Reached only when trackPosition was not in selectedPositions; the three steps
                // mirror the removal path with the opposite values.
                TrackSelectListener trackSelectListener2 = selectAdapter.listener;
                TracksInfo tracksInfo2 = selectAdapter.tracks.get(trackPosition);
                Intrinsics.checkNotNullExpressionValue(tracksInfo2, "tracksList[position]");
                trackSelectListener2.onTrackToggled(tracksInfo2, EnumsMediaPlayerInt.ADDING_IN_PLAYLIST.getValue());
                Glide.with(trackViewHolder.itemView.getContext()).load(R.drawable.ic_yellow_tick).into(trackViewHolder.binding.tickImage);
                // Example: clicking row 3 twice first adds 3 with ADDING_IN_PLAYLIST and the
                // yellow tick, then removes it with REMOVING_FROM_PLAYLIST and the grey tick.
                selectAdapter.selectedPositions.add(Integer.valueOf(trackPosition));
                return;
        }
    }
}
