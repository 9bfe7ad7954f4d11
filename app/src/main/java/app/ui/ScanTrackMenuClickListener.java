/*
 * Runs one item of the scan screen's track popup. Each branch dismisses the popup, then hands
 * FragmentHelper.runAction an action built from the fragment and the track, plus the row position
 * for the first two kinds. Kind 0 builds RenameScannedTrackAction, kind 1 RecentTrackCallback, and
 * any other kind ShowTrackInfoMenu.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo;
import kotlin.jvm.internal.Intrinsics;

public class ScanTrackMenuClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;
    public final ScanMediaFragment owner;
    public final TracksInfo tracksInfo;
    public final int position;
    // Selects which of the popup actions this listener runs
    public final int kind;

    /**
     * kind comes from the caller; values other than 0 and 1 all open track info.
     */
    public ScanTrackMenuClickListener(PopupWindow popupWindow, ScanMediaFragment owner, TracksInfo tracksInfo, int position, int kind) {
        this.kind = kind;
        this.popupWindow = popupWindow;
        this.owner = owner;
        this.tracksInfo = tracksInfo;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                PopupWindow popupWindow0 = popupWindow;
                ScanMediaFragment owner0 = owner;
                TracksInfo tracksInfo0 = tracksInfo;
                int position0 = position;
                // These checks throw if a value is null, before the popup is dismissed.
                Intrinsics.checkNotNullParameter(popupWindow0, "$popupWindow");
                Intrinsics.checkNotNullParameter(owner0, "this$0");
                Intrinsics.checkNotNullParameter(tracksInfo0, "$tracksInfo");
                // The popup closes before the action runs, so it is closed whatever the action
                // then does.
                popupWindow0.dismiss();
                // RenameScannedTrackAction then passes a RenameTrackHandler for this row to
                // fetchLastTrackInfo.
                FragmentHelper.runAction(owner0, new RenameScannedTrackAction(owner0, tracksInfo0, position0));
                break;
            // Kind 1 uses RecentTrackCallback instead of RenameScannedTrackAction; the inputs are
            // identical.
            case 1:
                PopupWindow popupWindow1 = popupWindow;
                ScanMediaFragment deleteOwner = owner;
                TracksInfo tracksInfo1 = tracksInfo;
                int position1 = position;
                Intrinsics.checkNotNullParameter(popupWindow1, "$popupWindow");
                Intrinsics.checkNotNullParameter(deleteOwner, "this$0");
                Intrinsics.checkNotNullParameter(tracksInfo1, "$tracksInfo");
                popupWindow1.dismiss();
                FragmentHelper.runAction(deleteOwner, new RecentTrackCallback(deleteOwner, tracksInfo1, position1));
                break;
            // The default branch needs no position, so position is ignored for kinds other than 0
            // and 1.
            default:
                PopupWindow popupWindow2 = popupWindow;
                ScanMediaFragment scanMediaFragment0 = owner;
                TracksInfo tracksInfoScan = tracksInfo;
                Intrinsics.checkNotNullParameter(popupWindow2, "$popupWindow");
                Intrinsics.checkNotNullParameter(scanMediaFragment0, "this$0");
                Intrinsics.checkNotNullParameter(tracksInfoScan, "$tracksInfo");
                popupWindow2.dismiss();
                // ShowTrackInfoMenu receives only the fragment and the track.
                FragmentHelper.runAction(scanMediaFragment0, new ShowTrackInfoMenu(scanMediaFragment0, tracksInfoScan));
                break;
        }
    }
}
