/*
 * A popup dismiss listener that does nothing on dismiss; the two shared instances, built with 0
 * and 1, behave the same.
 */
package app.ui;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public static final PopupDismissListener INSTANCE_0 = new PopupDismissListener(0);
    public static final PopupDismissListener INSTANCE_1 = new PopupDismissListener(1);

    public PopupDismissListener(int i) {
    }

    @Override
    public final void onDismiss() {
    }
}
