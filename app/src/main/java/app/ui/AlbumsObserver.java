/*
 * Serves the albums fragment as both a LiveData observer and an activity result callback, using
 * the owner's view binding, albums adapter, dialogs, resources and preferences. onChanged switches
 * between the album list and the empty-state view and pushes each new list into the adapter.
 * onActivityResult acts only when the result carries both the creating-playlist flag and the
 * multiple-tracks type. Both callbacks need the fragment's binding and adapter assigned before
 * they fire, since an unset one makes them throw.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import app.adapters.AlbumsAdapter;
import app.binding.FoldersBinding;
import app.common.AlertDialogs;
import app.common.PreferenceHelper;
import music.musicplayer.mp3player.musicapps.musicdownloader.R;

/**
 * Fills the albums list when the album data changes and, on an OK activity result
 * for several tracks, opens the create-playlist dialog.
 */
public final class AlbumsObserver implements androidx.lifecycle.Observer<Object>, androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {
    /**
     * Fragment whose views, adapter, resources and dialogs both callbacks use; it is fixed at
     * construction.
     */
    public final AlbumsFragment owner;

    public AlbumsObserver(AlbumsFragment fragment, int kind) {
        this.owner = fragment;
    }

    @Override
    public void onActivityResult(androidx.activity.result.ActivityResult result) {
        AlbumsFragment owner = this.owner;
        androidx.activity.result.ActivityResult activityResult = result;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // -1 is Activity.RESULT_OK; cancelled or other results change nothing.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            String fallbackName = null;
            // A missing intent gives null here; the Kotlin equals below compares it without
            // throwing, case-sensitively since ignoreCase is false.
            String creatingPlaylist = intent != null ? intent.getStringExtra("creatingPlaylist") : null;
            EnumsMediaPlayer playlistExtra = EnumsMediaPlayer.CREATING_PLAYLIST;
            if (StringsKt.equals(creatingPlaylist, playlistExtra.getValue(), false)) {
                String fileType = intent != null ? intent.getStringExtra("type") : null;
                EnumsMediaPlayer multipleTracks = EnumsMediaPlayer.MULTIPLE_TRACKS;
                // Only a type equal to the multiple-tracks value goes on to the dialog.
                if (StringsKt.equals(fileType, multipleTracks.getValue(), false)) {
                    Context context = owner.getContext();
                    // A fragment with no context gets no dialog, so a result that arrives while it
                    // is detached is dropped.
                    if (context != null) {
                        AlertDialogs alertDialogs = owner.getAlertDialogs();
                        String value = EnumsMediaPlayer.CREATING_PLAYLIST_FOR_MULTIPLE_TRACKS.getValue();
                        String string = owner.getResources().getString(R.string.createPlaylist);
                        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.createPlaylist)");
                        // The dialog gets the multiple-tracks playlist mode, the create-playlist
                        // title, the playlist-name string, the album name from the intent extra
                        // (null when there is no intent) and the status bar colour read from
                        // preferences.
                        alertDialogs.showAlertDialog(value, string, null, null, owner.getResources().getString(R.string.playlistName), context,
                                null, intent != null ? intent.getStringExtra("albumName") : fallbackName,
                                owner.getPreferences().getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.getValue()), TrackInfoIgnoreAction.INSTANCE);
                    }
                }
            }
        }
    }

    @Override
    public void onChanged(Object value) {
        AlbumsFragment owner = this.owner;
        // The value must be a List; a null value passes this cast but fails the not-null check
        // below, and any other type fails the cast.
        List list = (List) value;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullExpressionValue(list, "it1");
        // Example: a three-album list shows the recycler, hides the empty view and leaves the
        // adapter holding exactly those three items.
        if (!list.isEmpty()) {
            FoldersBinding foldersBinding = owner.binding;
            if (foldersBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView recyclerView = foldersBinding.albumsRecycler;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.albumsRecycler");
            FragmentHelper.show(recyclerView);
            FoldersBinding foldersBinding2 = owner.binding;
            if (foldersBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            LinearLayout linearLayout = foldersBinding2.noDataView;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.noDataView");
            FragmentHelper.hide(linearLayout);
            AlbumsAdapter albumsAdapter = owner.albumsAdapter;
            if (albumsAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("albumsRowAdapters");
                throw null;
            }
            // A non-empty value must also be an ArrayList, or this cast throws.
            ArrayList albums = (ArrayList) list;
            Intrinsics.checkNotNullParameter(albums, "albumsList");
            // Clearing before adding replaces the adapter's contents rather than appending to
            // them; notifyDataSetChanged then redraws every row.
            albumsAdapter.albums.clear();
            albumsAdapter.albums.addAll(albums);
            albumsAdapter.notifyDataSetChanged();
            return;
        }
        // An empty list hides the recycler, shows the empty view and hides the top native view,
        // while the adapter keeps its previous items.
        FoldersBinding foldersBinding3 = owner.binding;
        if (foldersBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView2 = foldersBinding3.albumsRecycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.albumsRecycler");
        FragmentHelper.hide(recyclerView2);
        FoldersBinding foldersBinding4 = owner.binding;
        if (foldersBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        LinearLayout linearLayout2 = foldersBinding4.noDataView;
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.noDataView");
        FragmentHelper.show(linearLayout2);
        // The non-empty branch does not show this view again.
        FoldersBinding foldersBinding5 = owner.binding;
        if (foldersBinding5 != null) {
            ConstraintLayout constraintLayout = foldersBinding5.topNativeView;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.TopNativeView");
            FragmentHelper.hide(constraintLayout);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
