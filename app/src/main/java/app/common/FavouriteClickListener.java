package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.ArtistsInfo;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.SongAlbumsInfo;

import app.adapters.AlbumArtistTracksAdapter;
import app.adapters.AlbumsAdapter;
import app.adapters.ArtistsAdapter;
import app.listeners.TrackPlayListener;

/**
 * Routes one click to one of seven actions, like TrackActionClickListener: the constructor used fixes kind,
 * and kind fixes how target and data are cast in onClick.
 * 0 album row: open the album; 1 artist row: open the artist; 2 album/artist detail row: play the track;
 * 3 track row: play the track; 4 exit sheet: close it and leave the app; 5 notification-permission sheet:
 * open the app's notification settings (the answer comes back to the fragment under request code 100);
 * 6 sleep timer "other": show the custom time field and its apply button.
 */
public final class FavouriteClickListener implements View.OnClickListener {
    final public int kind;
    final public Object target, data;

    public FavouriteClickListener(AlbumsAdapter adapter, SongAlbumsInfo album) {
        this.kind = 0;
        this.target = adapter;
        this.data = album;
    }

    public FavouriteClickListener(ArtistsAdapter adapter, ArtistsInfo artist) {
        this.kind = 1;
        this.target = adapter;
        this.data = artist;
    }

    public FavouriteClickListener(AlbumArtistTracksAdapter adapter, TracksInfo track) {
        this.kind = 2;
        this.target = adapter;
        this.data = track;
    }

    public FavouriteClickListener(TrackPlayListener listener, TracksInfo track) {
        this.kind = 3;
        this.target = listener;
        this.data = track;
    }

    public FavouriteClickListener(BottomSheetDialog dialog, Activity activity) {
        this.kind = 4;
        this.target = dialog;
        this.data = activity;
    }

    public FavouriteClickListener(Fragment fragment, BottomSheetDialog dialog) {
        this.kind = 5;
        this.target = fragment;
        this.data = dialog;
    }

    public FavouriteClickListener(ConstraintLayout customView, TextView applyButton) {
        this.kind = 6;
        this.target = customView;
        this.data = applyButton;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ((AlbumsAdapter) target).listener.openAlbum((SongAlbumsInfo) data);
                break;
            case 1:
                ((ArtistsAdapter) target).listener.onArtistClick((ArtistsInfo) data);
                break;
            case 2:
                ((AlbumArtistTracksAdapter) target).listener.onTrackClick((TracksInfo) data);
                break;
            case 3:
                ((TrackPlayListener) target).onTrackAddClicked((TracksInfo) data);
                break;
            case 4:
                ((Dialog) target).dismiss();
                ((Activity) data).finish();
                break;
            case 5:
                ToastUtilsKt.openNotificationSettings((Fragment) target);
                ((Dialog) data).dismiss();
                break;
            default:
                ((ConstraintLayout) target).setVisibility(View.VISIBLE);
                ((TextView) data).setVisibility(View.VISIBLE);
        }
    }
}
