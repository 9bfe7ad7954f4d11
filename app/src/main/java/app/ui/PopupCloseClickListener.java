/*
 * Closes a popup when clicked. Both kind branches do the same thing, dismissing the captured
 * PopupWindow after a null check, so the kind value does not change the behaviour.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

public class PopupCloseClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;
    // Selects which of the popup actions this listener runs
    public final int kind;

    public PopupCloseClickListener(PopupWindow popupWindow, int kind) {
        this.kind = kind;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                PopupWindow popupWindow0 = popupWindow;
                // A null popup throws here rather than at dismiss.
                Intrinsics.checkNotNullParameter(popupWindow0, "$popupWindow");
                popupWindow0.dismiss();
                break;
            default:
                PopupWindow popupWindow2 = popupWindow;
                Intrinsics.checkNotNullParameter(popupWindow2, "$popupWindow");
                popupWindow2.dismiss();
                break;
        }
    }
}
