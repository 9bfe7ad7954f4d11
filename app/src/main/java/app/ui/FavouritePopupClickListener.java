/*
 * One click listener class serves three popup rows, told apart by the kind given at construction.
 * Each branch copies its fields into locals, null-checks them, closes the popup, and then starts
 * its action: the add-to screen, a background removal from favourites, or the share action on the
 * host activity. All fields are final and set once, so a listener always acts on the same popup
 * and track. FavouriteOptionsPopup passes 0 for add to, 1 for remove from favourites and 2 for
 * share.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import app.common.ActivityUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer;
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AddToScreen;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for a favourites track popup; kind picks one of three menu entries. Every branch
 * checks its captured fields before touching the popup, so a null field throws
 * NullPointerException and the popup stays open.
 */
public class FavouritePopupClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;
    public final FavouritesFragment owner;
    public final TracksInfo tracksInfo;
    // Selects which of the popup actions this listener runs
    public final int kind;

    public FavouritePopupClickListener(PopupWindow popupWindow, FavouritesFragment owner, TracksInfo item, int kind) {
        this.kind = kind;
        this.popupWindow = popupWindow;
        this.owner = owner;
        this.tracksInfo = item;
    }

    @Override
    public void onClick(View view) {
        // kind never changes after construction, so every click on this listener takes the same
        // branch.
        switch (kind) {
            // Kind 0 closes the popup, then opens AddToScreen for this one track; the result comes
            // back through the fragment's playerResultLauncher.
            case 0:
                PopupWindow popupWindow0 = popupWindow;
                FavouritesFragment owner0 = owner;
                TracksInfo tracksInfo0 = tracksInfo;
                Intrinsics.checkNotNullParameter(popupWindow0, "$popupWindow");
                Intrinsics.checkNotNullParameter(owner0, "this$0");
                Intrinsics.checkNotNullParameter(tracksInfo0, "$tracksInfo");
                popupWindow0.dismiss();
                // The context is taken from the fragment at click time, not from the popup's view.
                Intent intent = new Intent(owner0.getContext(), AddToScreen.class);
                intent.putExtra("type", EnumsMediaPlayer.SINGLE_TRACK.getValue());
                intent.putExtra("tracksInfo", tracksInfo0);
                // The null second argument launches without activity options.
                owner0.playerResultLauncher.launch(intent, null);
                break;
            // Kind 1 removes the track from favourites on a background coroutine; the click
            // returns without waiting for it.
            case 1:
                PopupWindow popupWindow1 = popupWindow;
                FavouritesFragment removeFavouritesData = owner;
                TracksInfo tracksInfo1 = tracksInfo;
                Intrinsics.checkNotNullParameter(popupWindow1, "$popupWindow");
                Intrinsics.checkNotNullParameter(removeFavouritesData, "this$0");
                Intrinsics.checkNotNullParameter(tracksInfo1, "$tracksInfo");
                popupWindow1.dismiss();
                // The scope is made for this one call and no reference to it is kept, so the
                // removal is not cancelled with the fragment or the popup.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveFavouriteCoroutine(removeFavouritesData, tracksInfo1));
                break;
            // Any other kind, not just 2, shows the track info on the host activity.
            default:
                PopupWindow popupWindow2 = popupWindow;
                FavouritesFragment owner2 = owner;
                TracksInfo tracksInfo2 = tracksInfo;
                Intrinsics.checkNotNullParameter(popupWindow2, "$popupWindow");
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                Intrinsics.checkNotNullParameter(tracksInfo2, "$tracksInfo");
                popupWindow2.dismiss();
                // ShareTrackAction is built with the track alone and is run through
                // ActivityUtils.runOnActivity with the fragment.
                ActivityUtils.runOnActivity(owner2, new ShareTrackAction(tracksInfo2));
                break;
        }
    }
}
