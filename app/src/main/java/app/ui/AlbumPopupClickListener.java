/*
 * Routes a click on an album popup entry to one of three actions chosen by the mode fixed at
 * construction. Mode 0 requests the album's tracks through the view model's repository with
 * TracksLoadedAction as the callback, mode 1 runs AddToScreenAction, and any other mode shows the
 * album. The fragment, album and popup are captured once and read on every click.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.PopupWindow;

import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.SongAlbumsInfo;

import java.util.Objects;

import app.common.ActivityUtils;
import viewmodel.AlbumViewModel;

/**
 * Handles the album popup's actions. Every path dismisses the popup after starting its action, or
 * after deciding not to.
 */
public final class AlbumPopupClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 and 1 have their own cases, and every other value falls to
     * the default branch.
     */
    public final int mode;
    public final AlbumsFragment owner;
    public final SongAlbumsInfo albumData;
    public final PopupWindow popup;

    public AlbumPopupClickListener(AlbumsFragment albumsFragment, SongAlbumsInfo songAlbumsInfo, PopupWindow popupWindow, int mode) {
        this.mode = mode;
        this.owner = albumsFragment;
        this.albumData = songAlbumsInfo;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View unused) {
        switch (this.mode) {
            case 0: {
                AlbumsFragment albumsFragment = this.owner;
                SongAlbumsInfo songAlbumsInfo = this.albumData;
                PopupWindow popupWindow = this.popup;
                // These checks throw if a captured value is null, so a listener built with a null
                // fragment, album or popup fails on click rather than at construction.
                Intrinsics.checkNotNullParameter(albumsFragment, "this$0");
                Intrinsics.checkNotNullParameter(songAlbumsInfo, "$albumDataClass");
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                String albumName = songAlbumsInfo.getAlbumName();
                AlbumViewModel albumsViewModel = albumsFragment.getAlbumsViewModel();
                // TracksLoadedAction is passed to the repository request and carries the fragment
                // and the album name.
                TracksLoadedAction tracksLoadedAction = new TracksLoadedAction(albumsFragment, albumName);
                // This throws NullPointerException before the repository is reached if the
                // fragment returns no view model.
                Objects.requireNonNull(albumsViewModel);
                Intrinsics.checkNotNullParameter(albumName, "albumName");
                albumsViewModel.repository.getOldTracksInAlbum(albumName, tracksLoadedAction);
                // Dismissal comes after the request call returns, so if that call throws, the
                // popup stays open.
                popupWindow.dismiss();
                break;
            }
            case 1: {
                AlbumsFragment albumsFragment2 = this.owner;
                SongAlbumsInfo songAlbumsInfo2 = this.albumData;
                PopupWindow popupWindow2 = this.popup;
                Intrinsics.checkNotNullParameter(albumsFragment2, "this$0");
                Intrinsics.checkNotNullParameter(songAlbumsInfo2, "$albumDataClass");
                Intrinsics.checkNotNullParameter(popupWindow2, "$popupWindow");
                String albumName2 = songAlbumsInfo2.getAlbumName();
                // Mode 1 passes the add-to-screen action to runIfAttached along with the
                // album name.
                ActivityUtils.runIfAttached(albumsFragment2, new AddToScreenAction(albumName2, albumsFragment2));
                popupWindow2.dismiss();
                break;
            }
            default: {
                AlbumsFragment albumsFragment3 = this.owner;
                SongAlbumsInfo songAlbumsInfo3 = this.albumData;
                PopupWindow popupWindow3 = this.popup;
                Intrinsics.checkNotNullParameter(albumsFragment3, "this$0");
                Intrinsics.checkNotNullParameter(songAlbumsInfo3, "$albumDataClass");
                Intrinsics.checkNotNullParameter(popupWindow3, "$popupWindow");
                // Mode 2 and above opens the album only when an ad is ready. Otherwise the click
                // just closes the popup.
                if (ActivityUtils.isActionAllowed()) {
                    // Unlike modes 0 and 1, this branch hands the whole album info to
                    // ShowSongAlbumsAction, not just its name.
                    ActivityUtils.runIfAttached(albumsFragment3, new ShowSongAlbumsAction(songAlbumsInfo3, albumsFragment3));
                }
                popupWindow3.dismiss();
                break;
            }
        }
    }
}
