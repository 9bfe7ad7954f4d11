/*
 * Starts playback of one captured track when its view is clicked, by handing the TracksInfo to the
 * TrackListAdapter's listener. The mode-0 and default branches make the same call.
 */
package app.adapters;

import android.view.View;

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo;

import kotlin.jvm.internal.Intrinsics;

public final class TrackClickListener implements View.OnClickListener {
    public final TrackListAdapter owner;
    public final TracksInfo tracksInfo;
    public final int mode;

    public TrackClickListener(TrackListAdapter adapter, TracksInfo tracksInfo, int selectedMode) {
        this.mode = selectedMode;
        this.owner = adapter;
        this.tracksInfo = tracksInfo;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                TrackListAdapter adapter = this.owner;
                TracksInfo tracksInfo = this.tracksInfo;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Both captured values are checked at click time, so a listener built with a null
                // track fails when clicked, not when constructed.
                Intrinsics.checkNotNullParameter(tracksInfo, "$tracksInfo");
                // Only the track carries data here: the two middle arguments are null and the flag
                // is false for every click from this listener.
                adapter.listener.onPlaybackChanged(tracksInfo, null, null, false);
                return;
            default:
                TrackListAdapter adapter2 = this.owner;
                TracksInfo tracksInfo2 = this.tracksInfo;
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                Intrinsics.checkNotNullParameter(tracksInfo2, "$tracksInfo");
                adapter2.listener.onPlaybackChanged(tracksInfo2, null, null, false);
                return;
        }
    }
}
