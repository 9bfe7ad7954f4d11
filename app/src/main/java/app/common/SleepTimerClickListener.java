/*
 * Maps a tap on a sleep-timer option to a duration in milliseconds. It passes that duration to the
 * callback, hides customView and closes the dialog. Kind 0 sends 0, kinds 1 to 4 send 10, 20, 30
 * and 40 minutes, and any other kind sends 60 minutes.
 */
package app.common;

import android.app.Dialog;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SleepTimerClickListener implements View.OnClickListener {
    final public int kind;
    final public Function1 callback;
    final public ConstraintLayout customView;
    final public Dialog dialog;

    public SleepTimerClickListener(Function1 callback, ConstraintLayout customView, Dialog dialog, int kind) {
        this.kind         = kind;
        this.callback     = callback;
        this.customView   = customView;
        this.dialog       = dialog;
    }

    public void onClick(View v) {
        // Example: kind 3 sends 1800000 ms, which is 30 × 60 × 1000.
        switch(kind) {
            case 0: selectedSleepTime(0L);
                break;
            case 1: selectedSleepTime(600000L);
                break;
            case 2: selectedSleepTime(1200000L);
                break;
            case 3: selectedSleepTime(1800000L);
                break;
            case 4: selectedSleepTime(2400000L);
                break;
            default: selectedSleepTime(3600000L);
        };
    }

    /**
     * This is package-private rather than private, so other code in app.common can call it
     * directly. The callback runs before customView is hidden and the dialog dismissed.
     */
    void selectedSleepTime(long sleepTime) {
        Intrinsics.checkNotNullParameter(this.callback, "$selectedSleepTime");
        Intrinsics.checkNotNullParameter(this.customView, "$customView");
        this.callback.invoke(sleepTime);
        this.customView.setVisibility(View.GONE);
        this.dialog.dismiss();
    }
}
