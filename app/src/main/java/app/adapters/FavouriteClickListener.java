/*
 * Routes a click on a favourites row to the FavouritesAdapter's listener, choosing the callback by
 * a mode fixed at construction. Each branch checks its captured adapter, favourite and holder for
 * null, converts the Favourites record into a TracksInfo field by field, and passes it with the
 * clicked view and the row's current position. Mode 0 calls the options callback and every other
 * mode calls the toggle callback.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.Favourites;
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo;

import listeners.FavouritesListener;

import kotlin.jvm.internal.Intrinsics;

public final class FavouriteClickListener implements View.OnClickListener {
    public final FavouritesAdapter owner;
    public final Favourites favourite;
    public final FavouritesAdapter.FavouriteViewHolder holder;
    /**
     * Selects the callback: 0 means options, while 1 or any other value means toggle.
     */
    public final int mode;

    public FavouriteClickListener(FavouritesAdapter adapter, Favourites favourites, FavouritesAdapter.FavouriteViewHolder viewHolder, int selectedMode) {
        this.mode = selectedMode;
        this.owner = adapter;
        this.favourite = favourites;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                FavouritesAdapter adapter = this.owner;
                Favourites favourites = this.favourite;
                RecyclerView.ViewHolder viewHolder = this.holder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(favourites, "$favourites");
                Intrinsics.checkNotNullParameter(viewHolder, "$holder");
                FavouritesListener favouritesListener = adapter.listener;
                // The clicked view is checked too, since it is passed on to the callback.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The position is read at click time, not when the listener was made, so it
                // follows moves in the list, and it is RecyclerView.NO_POSITION (-1) if the holder
                // is no longer bound. The TracksInfo is a new object built from the ten Favourites
                // getters in constructor order.
                favouritesListener.onFavouriteOptions(view, new TracksInfo(favourites.getSongPath(), favourites.getSongID(), favourites.getSongTitle(), favourites.getSongArtist(), favourites.getSongAlbum(), favourites.getSongDuration(), favourites.getTrackThumb(), favourites.getSongSize(), favourites.getSongDateModified(), favourites.getParentDirectory()), viewHolder.getAbsoluteAdapterPosition());
                return;
            case 1:
                FavouritesAdapter adapter2 = this.owner;
                Favourites favourites2 = this.favourite;
                RecyclerView.ViewHolder viewHolder2 = this.holder;
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                Intrinsics.checkNotNullParameter(favourites2, "$favourites");
                Intrinsics.checkNotNullParameter(viewHolder2, "$holder");
                FavouritesListener favouritesListener2 = adapter2.listener;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // Same conversion and position rule as the options branch; only the callback
                // differs.
                favouritesListener2.onFavouriteToggle(view, new TracksInfo(favourites2.getSongPath(), favourites2.getSongID(), favourites2.getSongTitle(), favourites2.getSongArtist(), favourites2.getSongAlbum(), favourites2.getSongDuration(), favourites2.getTrackThumb(), favourites2.getSongSize(), favourites2.getSongDateModified(), favourites2.getParentDirectory()), viewHolder2.getAbsoluteAdapterPosition());
                return;
            // Unknown modes behave exactly like mode 1 and toggle the favourite.
            default:
                FavouritesAdapter adapter3 = this.owner;
                Favourites favourites3 = this.favourite;
                RecyclerView.ViewHolder viewHolder3 = this.holder;
                Intrinsics.checkNotNullParameter(adapter3, "this$0");
                Intrinsics.checkNotNullParameter(favourites3, "$favourites");
                Intrinsics.checkNotNullParameter(viewHolder3, "$holder");
                FavouritesListener favouritesListener3 = adapter3.listener;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                favouritesListener3.onFavouriteToggle(view, new TracksInfo(favourites3.getSongPath(), favourites3.getSongID(), favourites3.getSongTitle(), favourites3.getSongArtist(), favourites3.getSongAlbum(), favourites3.getSongDuration(), favourites3.getTrackThumb(), favourites3.getSongSize(), favourites3.getSongDateModified(), favourites3.getParentDirectory()), viewHolder3.getAbsoluteAdapterPosition());
                return;
        }
    }
}
