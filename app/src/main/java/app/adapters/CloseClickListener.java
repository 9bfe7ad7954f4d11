/*
 * Forwards a click on its view to the onDismiss callback of the owning AlbumArtistTracksAdapter's
 * listener. The mode-0 branch and the default branch make the same call, so any mode value gives
 * the same result.
 */
package app.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CloseClickListener implements View.OnClickListener {
    public final AlbumArtistTracksAdapter owner;
    public final int mode;

    public CloseClickListener(AlbumArtistTracksAdapter adapter, int selectedMode) {
        this.mode = selectedMode;
        this.owner = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                AlbumArtistTracksAdapter adapter = this.owner;
                // A null adapter fails here with an exception, before its listener is read.
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                adapter.listener.onDismiss();
                return;
            default:
                AlbumArtistTracksAdapter adapter2 = this.owner;
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                adapter2.listener.onDismiss();
                return;
        }
    }
}
