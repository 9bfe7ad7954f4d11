/*
 * Handles popup-menu items for the favourites list and the playlist list, with kind choosing the
 * action. Kind 0 renames a favourite through a RenameTrackAction passed to fetchLastTrackInfo.
 * Kind 1 deletes it through DeleteFavouriteTrackAction on the host activity, and kind 2 shows its
 * details dialog. Any other kind renames a playlist through RenamePlaylistDialog. owner and info
 * are stored untyped and cast per kind, so the constructor used must agree with kind.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.PopupWindow;

import app.common.ActivityUtils;
import app.common.AlertDialogs;
import viewmodel.FavouritesViewModel;
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.PlayListInfo;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import music.musicplayer.mp3player.musicapps.musicdownloader.R;

public class PopupItemClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;
    /**
     * Holds a FavouritesFragment and TracksInfo, or a PlayListFragment and PlayListInfo, depending
     * on the constructor.
     */
    public final Object owner;
    public final Object info;
    public final int position;
    // Selects which of the popup actions this listener runs
    public final int kind;

    /**
     * kind must be 0, 1 or 2 here: any other value reaches the default branch, whose cast of owner
     * to PlayListFragment throws ClassCastException.
     */
    public PopupItemClickListener(PopupWindow popupWindow, FavouritesFragment owner, TracksInfo tracksInfo, int position, int kind) {
        this.kind = kind;
        this.popupWindow = popupWindow;
        this.owner = owner;
        this.info = tracksInfo;
        this.position = position;
    }

    /**
     * Fixing kind at 3 sends every click to the default, playlist-rename branch.
     */
    public PopupItemClickListener(PlayListFragment owner, PlayListInfo item, int position, PopupWindow popupWindow) {
        this.kind = 3;
        this.owner = owner;
        this.info = item;
        this.position = position;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                PopupWindow popupWindow0 = popupWindow;
                FavouritesFragment owner0 = (FavouritesFragment) owner;
                TracksInfo tracksInfoEdit = (TracksInfo) info;
                int position0 = position;
                // Each of these checks throws if its value is null, before anything is dismissed.
                Intrinsics.checkNotNullParameter(popupWindow0, "$popupWindow");
                Intrinsics.checkNotNullParameter(owner0, "this$0");
                Intrinsics.checkNotNullParameter(tracksInfoEdit, "$tracksInfo");
                popupWindow0.dismiss();
                FavouritesViewModel favouritesViewModel = owner0.getViewModel();
                // The rename action is passed as the callback of fetchLastTrackInfo, carrying the
                // track, the fragment and the list position.
                RenameTrackAction trackQueryCallback = new RenameTrackAction(tracksInfoEdit, owner0, position0);
                // requireNonNull throws NullPointerException if the fragment has no view model,
                // after the popup is already closed.
                Objects.requireNonNull(favouritesViewModel);
                favouritesViewModel.repository.fetchLastTrackInfo(trackQueryCallback);
                break;
            // Kind 1 runs the delete action on the host activity together with the list position.
            case 1:
                PopupWindow popupWindow1 = popupWindow;
                FavouritesFragment deleteOwner = (FavouritesFragment) owner;
                TracksInfo tracksInfo1 = (TracksInfo) info;
                int position1 = position;
                Intrinsics.checkNotNullParameter(popupWindow1, "$popupWindow");
                Intrinsics.checkNotNullParameter(deleteOwner, "this$0");
                Intrinsics.checkNotNullParameter(tracksInfo1, "$tracksInfo");
                popupWindow1.dismiss();
                ActivityUtils.runOnActivity(deleteOwner, new DeleteFavouriteTrackAction(deleteOwner, tracksInfo1, position1));
                break;
            case 2:
                PopupWindow popupWindow2 = popupWindow;
                FavouritesFragment infoOwner = (FavouritesFragment) owner;
                TracksInfo tracksInfo2 = (TracksInfo) info;
                Intrinsics.checkNotNullParameter(popupWindow2, "$popupWindow");
                Intrinsics.checkNotNullParameter(infoOwner, "this$0");
                Intrinsics.checkNotNullParameter(tracksInfo2, "$tracksInfo");
                popupWindow2.dismiss();
                // A null context, as when the fragment is detached, shows nothing; the popup is
                // already closed.
                Context context0 = infoOwner.getContext();
                if (context0 != null) {
                    Resources resources = context0.getResources();
                    if (resources != null) {
                        AlertDialogs alertDialogs = infoOwner.getAlertDialogs();
                        String string0 = resources.getString(R.string.trackInfo);
                        Intrinsics.checkNotNullExpressionValue(string0, "it.getString(R.string.trackInfo)");
                        // The dialog gets the trackInfo title and the status-bar colour from the
                        // fragment's media preferences.
                        alertDialogs.showTrackDetailsDialog(string0, tracksInfo2, infoOwner.getContext(), infoOwner.getMediaPrefs().getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.getValue()));
                        break;
                    }
                }
                break;
            default:
                // The playlist branch dismisses the popup after handing RenamePlaylistDialog to
                // runOnActivity, the reverse of the other branches.
                PlayListFragment owner4 = (PlayListFragment) owner;
                PlayListInfo playListInfo = (PlayListInfo) info;
                PopupWindow popupWindow4 = popupWindow;
                Intrinsics.checkNotNullParameter(owner4, "this$0");
                Intrinsics.checkNotNullParameter(playListInfo, "$playListInfo");
                Intrinsics.checkNotNullParameter(popupWindow4, "$popupWindow");
                ActivityUtils.runOnActivity(owner4, new RenamePlaylistDialog(owner4, playListInfo));
                popupWindow4.dismiss();
                break;
        }
    }
}
