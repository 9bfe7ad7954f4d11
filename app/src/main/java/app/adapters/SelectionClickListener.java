package app.adapters;

import android.view.View;

import com.bumptech.glide.Glide;
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayerInt;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.PlayListInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import music.musicplayer.mp3player.musicapps.musicdownloader.R;

import app.listeners.PlaylistEventListener;
import app.listeners.TrackSelectListener;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionClickListener implements View.OnClickListener {
    public final Object holder;
    public final Object owner;
    public final int position;
    public final int mode;

    public SelectionClickListener(PlaylistsAdapter.PlaylistViewHolder viewHolder, PlaylistsAdapter adapter, int i) {
        this.mode = 0;
        this.holder = viewHolder;
        this.owner = adapter;
        this.position = i;
    }

    public SelectionClickListener(TrackSelectAdapter adapter, int i, TrackSelectAdapter.TrackViewHolder viewHolder) {
        this.mode = 1;
        this.owner = adapter;
        this.position = i;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PlaylistsAdapter.PlaylistViewHolder viewHolder1 = (PlaylistsAdapter.PlaylistViewHolder) this.holder;
                PlaylistsAdapter adapter1 = (PlaylistsAdapter) this.owner;
                int i1 = this.position;
                Intrinsics.checkNotNullParameter(viewHolder1, "$holder");
                Intrinsics.checkNotNullParameter(adapter1, "this$0");
                // The holder's current position picks the branch, but the stored position picks
                // the entry whose song count is used.
                int absoluteAdapterPosition = viewHolder1.getAbsoluteAdapterPosition();
                // Positions 0, 1 and 2 are built-in lists: RECENTLY_ADDED, MOST_PLAYED and
                // RECENTLY_PLAYED. Each is sent as a new PlayListInfo carrying only that value and
                // the stored entry's total songs.
                if (absoluteAdapterPosition == 0) {
                    PlaylistEventListener playlistEventListener = adapter1.listener;
                    PlayListInfo playListInfo = new PlayListInfo(EnumsMediaPlayer.RECENTLY_ADDED.getValue(), adapter1.playlists.get(i1).getTotalSongs());
                    playlistEventListener.showPlaylistAction(playListInfo);
                    return;
                } else if (absoluteAdapterPosition == 1) {
                    PlaylistEventListener playlistEventListener2 = adapter1.listener;
                    PlayListInfo playListInfo2 = new PlayListInfo(EnumsMediaPlayer.MOST_PLAYED.getValue(), adapter1.playlists.get(i1).getTotalSongs());
                    playlistEventListener2.showPlaylistAction(playListInfo2);
                    return;
                } else if (absoluteAdapterPosition != 2) {
                    PlaylistEventListener playlistEventListener3 = adapter1.listener;
                    PlayListInfo playListInfo3 = adapter1.playlists.get(i1);
                    Intrinsics.checkNotNullExpressionValue(playListInfo3, "allPlaylists[position]");
                    playlistEventListener3.showPlaylistAction(playListInfo3);
                    return;
                } else {
                    adapter1.listener.showPlaylistAction(new PlayListInfo(EnumsMediaPlayer.RECENTLY_PLAYED.getValue(), adapter1.playlists.get(i1).getTotalSongs()));
                    return;
                }
            default:
                TrackSelectAdapter adapter2 = (TrackSelectAdapter) this.owner;
                int i2 = this.position;
                TrackSelectAdapter.TrackViewHolder trackViewHolder = (TrackSelectAdapter.TrackViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                Intrinsics.checkNotNullParameter(trackViewHolder, "$holder");
                // Toggles the selection. A selected track is reported as removed and gets the grey
                // tick, and any other track is reported as added and gets the yellow tick. The
                // listener hears about it before the set changes.
                if (adapter2.selectedPositions.contains(i2)) {
                    TrackSelectListener trackSelectListener = adapter2.listener;
                    TracksInfo tracksInfo = adapter2.tracks.get(i2);
                    Intrinsics.checkNotNullExpressionValue(tracksInfo, "tracksList[position]");
                    trackSelectListener.onTrackToggled(tracksInfo, EnumsMediaPlayerInt.REMOVING_FROM_PLAYLIST.getValue());
                    Glide.with(trackViewHolder.itemView.getContext()).load(R.drawable.ic_gray_tick).into((CircleImageView) trackViewHolder.binding.tickImage);
                    // Boxing makes this remove the value i2 rather than the element at index i2
                    // when the collection is a List.
                    adapter2.selectedPositions.remove(Integer.valueOf(i2));
                    return;
                }
                TrackSelectListener trackSelectListener2 = adapter2.listener;
                TracksInfo tracksInfo2 = adapter2.tracks.get(i2);
                Intrinsics.checkNotNullExpressionValue(tracksInfo2, "tracksList[position]");
                trackSelectListener2.onTrackToggled(tracksInfo2, EnumsMediaPlayerInt.ADDING_IN_PLAYLIST.getValue());
                Glide.with(trackViewHolder.itemView.getContext()).load(R.drawable.ic_yellow_tick).into((CircleImageView) trackViewHolder.binding.tickImage);
                adapter2.selectedPositions.add(Integer.valueOf(i2));
                return;
        }
    }
}
