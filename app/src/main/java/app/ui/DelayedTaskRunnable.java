package app.ui;

import kotlin.jvm.internal.Intrinsics;
import app.common.ActivityUtils;

/**
 * Mode 0 runs the status bar style callback; any other mode navigates back.
 */
public final class DelayedTaskRunnable implements Runnable {
    public final int mode;
    public final SearchFragment owner;

    public DelayedTaskRunnable(SearchFragment searchFragment, int mode) {
        this.mode = mode;
        this.owner = searchFragment;
    }

    /**
     * Mode 0 wraps the status bar callback in runIfAttached. Other modes navigate back
     * directly, without going through it.
     */
    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                SearchFragment searchFragment = this.owner;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                ActivityUtils.runIfAttached(searchFragment, new StatusBarStyleCallback(searchFragment));
                return;
            }
            default: {
                SearchFragment searchFragment = this.owner;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                ActivityUtils.navigateBack(searchFragment);
                return;
            }
        }
    }
}
