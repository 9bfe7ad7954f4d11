/*
 * Handles the two actions in a playlist's popup menu: kind 0 opens the playlist, any other kind
 * deletes it, and both dismiss the popup afterwards. The owning PlayListFragment, the selected
 * PlayListInfo and the PopupWindow are captured at construction, and all three are null-checked at
 * click time before any action runs.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;

import app.common.ActivityUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.repository.AppRepository;
import app.repository.DeletePlaylistCoroutine;
import viewmodel.PlaylistViewModel;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.PlayListInfo;
import kotlin.jvm.internal.Intrinsics;

public class PlaylistPopupClickListener implements View.OnClickListener {
    public final PlayListFragment owner;
    public final PlayListInfo playListInfo;
    public final PopupWindow popupWindow;
    // Selects which of the popup actions this listener runs
    public final int kind;

    public PlaylistPopupClickListener(PlayListFragment owner, PlayListInfo playListInfo, PopupWindow popupWindow, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.playListInfo = playListInfo;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                PlayListFragment owner0 = owner;
                PlayListInfo playListInfo0 = playListInfo;
                PopupWindow popupWindow0 = popupWindow;
                Intrinsics.checkNotNullParameter(owner0, "this$0");
                Intrinsics.checkNotNullParameter(playListInfo0, "$playListInfo");
                Intrinsics.checkNotNullParameter(popupWindow0, "$popupWindow");
                try {
                    // If loading PlaylistSelectCallback fails with NoClassDefFoundError,
                    // ShowPlaylistInfo is run on the activity instead. No other error is caught.
                    ActivityUtils.runOnActivity(owner0, new PlaylistSelectCallback(playListInfo0, owner0));
                } catch (NoClassDefFoundError unused) {
                    ActivityUtils.runOnActivity(owner0, new ShowPlaylistInfo(playListInfo0, owner0));
                }
                // Reached on both the normal path and the fallback path, after the runOnActivity
                // call returns.
                popupWindow0.dismiss();
                break;
            default:
                PlayListFragment owner1 = owner;
                PlayListInfo playlist = playListInfo;
                PopupWindow popupWindow1 = popupWindow;
                Intrinsics.checkNotNullParameter(owner1, "this$0");
                Intrinsics.checkNotNullParameter(playlist, "$playListInfo");
                Intrinsics.checkNotNullParameter(popupWindow1, "$popupWindow");
                PlaylistViewModel playlistViewModel = owner1.getPlaylistViewModel();
                String PL_NAME = playlist.getPlaylistName();
                // Calling getClass() on a null view model or repository throws
                // NullPointerException, so these calls act as null checks.
                playlistViewModel.getClass();
                Intrinsics.checkNotNullParameter(PL_NAME, "playListName");
                AppRepository appRepository = playlistViewModel.appRepository;
                appRepository.getClass();
                // The delete runs on a new coroutine scope on the IO dispatcher and is not
                // awaited, so the popup closes before the delete finishes. The playlist is
                // identified only by its name.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeletePlaylistCoroutine(appRepository, PL_NAME));
                popupWindow1.dismiss();
                break;
        }
    }
}
