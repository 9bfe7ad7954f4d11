/*
 * One click listener serves several track and album actions, chosen by the constructor that built
 * it. Each constructor fixes kind and stores its arguments in the untyped fields target, data and
 * extra, which onClick casts back according to kind. Kind 0 opens TrackDetailsScreen for a track
 * and dismisses a dialog. Kinds 1 to 3 pass the clicked view, item and row position to the
 * adapter's listener. Kind 4 dismisses a popup and navigates a ScanMediaFragment to ShowTrackInfo.
 */
package app.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.SongAlbumsInfo;
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.TrackDetailsScreen;

import app.adapters.AlbumArtistTracksAdapter;
import app.adapters.AlbumsAdapter;
import app.adapters.TrackThumbAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.ui.FragmentHelper;
import app.ui.ScanMediaFragment;
import app.ui.ShowTrackInfo;

public final class TrackActionClickListener implements View.OnClickListener {
    final public int kind;
    /**
     * The runtime types of these fields depend on kind, as set by the matching constructor. The
     * casts in onClick hold only because the fields are final and kind is fixed alongside them.
     */
    final public Object target, data, extra;

    public TrackActionClickListener(Context context, TracksInfo tracksInfo, Dialog dialog) {
        this.kind = 0;
        this.target = context;
        this.data = tracksInfo;
        this.extra = dialog;
    }

    public TrackActionClickListener(AlbumArtistTracksAdapter adapter, TracksInfo tracksInfo, AlbumArtistTracksAdapter.TrackViewHolder holder) {
        this.kind = 1;
        this.target = adapter;
        this.data = tracksInfo;
        this.extra = holder;
    }

    public TrackActionClickListener(AlbumsAdapter adapter, SongAlbumsInfo songAlbumsInfo, AlbumsAdapter.AlbumViewHolder holder) {
        this.kind = 2;
        this.target = adapter;
        this.data = songAlbumsInfo;
        this.extra = holder;
    }

    public TrackActionClickListener(TrackThumbAdapter adapter, TracksInfo tracksInfo, TrackThumbAdapter.TrackViewHolder holder) {
        this.kind = 3;
        this.target = adapter;
        this.data = tracksInfo;
        this.extra = holder;
    }

    /**
     * The argument order differs here: the fragment goes into extra and the track into data,
     * matching how the default branch reads them.
     */
    public TrackActionClickListener(PopupWindow popupWindow, ScanMediaFragment scanMediaFragment, TracksInfo tracksInfo) {
        this.kind = 4;
        this.target = popupWindow;
        this.extra = scanMediaFragment;
        this.data = tracksInfo;
    }

    public void onClick(View v) {
        // Any kind other than 0 to 3 runs the default branch, and only the popup constructor sets
        // such a kind (4).
        switch (kind) {
            case 0: {
                Context context = (Context)this.target;
                TracksInfo tracksInfo = (TracksInfo)this.data;
                Dialog dialog = (Dialog)this.extra;

                Intrinsics.checkNotNullParameter(tracksInfo, "$tracksInfo");
                // The new screen receives the track under "tracksInfo" and the TRACKS value under
                // "type". The dialog is dismissed after the activity has been started.
                Intent intent = new Intent(context, TrackDetailsScreen.class);
                intent.putExtra("tracksInfo", tracksInfo);
                intent.putExtra("type", EnumsMediaPlayer.TRACKS.getValue());
                context.startActivity(intent);
                dialog.dismiss();
                break;
            }

            case 1: {
                AlbumArtistTracksAdapter adapter = (AlbumArtistTracksAdapter)this.target;
                TracksInfo trackInfo = (TracksInfo)this.data;
                AlbumArtistTracksAdapter.TrackViewHolder holder = (AlbumArtistTracksAdapter.TrackViewHolder)this.extra;

                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(trackInfo, "$tracksInfo");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullExpressionValue(v, "it");
                // The position is read at click time, so it reflects moves since the row was
                // bound. getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                // being removed.
                adapter.listener.showOptions(v, trackInfo, holder.getAdapterPosition());
                break;
            }

            case 2: {
                AlbumsAdapter adapter = (AlbumsAdapter)this.target;
                SongAlbumsInfo songAlbumsInfo = (SongAlbumsInfo)this.data;
                AlbumsAdapter.AlbumViewHolder holder = (AlbumsAdapter.AlbumViewHolder)this.extra;

                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(songAlbumsInfo, "$songAlbumsInfo");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullExpressionValue(v, "it");
                adapter.listener.showOptionsPopup(v, songAlbumsInfo, holder.getAdapterPosition());
                break;
            }

            case 3: {
                TrackThumbAdapter adapter = (TrackThumbAdapter)this.target;
                TracksInfo trackInfo = (TracksInfo)this.data;
                TrackThumbAdapter.TrackViewHolder holder = (TrackThumbAdapter.TrackViewHolder)this.extra;

                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(trackInfo, "$trackInfo");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullExpressionValue(v, "it");
                // This uses getAbsoluteAdapterPosition, the position in the RecyclerView's whole
                // adapter, where kinds 1 and 2 use getAdapterPosition.
                adapter.getListener().showTrackOptions(v, trackInfo, holder.getAbsoluteAdapterPosition());
                break;
            }

            default: {
                PopupWindow popup = (PopupWindow)this.target;
                ScanMediaFragment scanMediaFragment = (ScanMediaFragment) this.extra;
                TracksInfo tracksInfo = (TracksInfo)this.data;

                Intrinsics.checkNotNullParameter(popup, "$popupWindow");
                Intrinsics.checkNotNullParameter(scanMediaFragment, "this$0");
                Intrinsics.checkNotNullParameter(tracksInfo, "$tracksInfo");
                // The popup is dismissed first, and then the fragment navigates to ShowTrackInfo
                // for the track.
                popup.dismiss();
                FragmentHelper.navigate(scanMediaFragment, new ShowTrackInfo(tracksInfo));
            }
        };
    }
}
