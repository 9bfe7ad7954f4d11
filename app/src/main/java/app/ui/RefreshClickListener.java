package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.common.ActivityUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;

/**
 * Type 0 closes the fragment. Any other value adds the selected tracks.
 */
public final class RefreshClickListener implements View.OnClickListener {
    public final int type;
    public final TrackSelectFragment fragment;

    public RefreshClickListener(TrackSelectFragment trackSelectFragment, int i) {
        this.type = i;
        this.fragment = trackSelectFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.type != 0) {
            TrackSelectFragment trackSelectFragment = this.fragment;
            Intrinsics.checkNotNullParameter(trackSelectFragment, "this$0");
            // With nothing selected the click does nothing.
            if (trackSelectFragment.selectedTracks.size() > 0) {
                // Adds the selection in the background, then continues on the main thread
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddTracksToPlaylistJob(trackSelectFragment));
                // The main-thread step, closing the picker, runs after a fixed 500 ms and is not
                // tied to the IO job finishing. It can run before the tracks are added.
                new Handler(Looper.getMainLooper()).postDelayed(() -> ActivityUtils.removeFragment(trackSelectFragment), 500L);
            }
            return;
        }
        TrackSelectFragment trackSelectFragment = this.fragment;
        Intrinsics.checkNotNullParameter(trackSelectFragment, "this$0");
        ActivityUtils.removeFragment(trackSelectFragment);
    }
}
