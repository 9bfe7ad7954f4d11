/*
 * Supplies two shared popup dismiss listeners, told apart only by an int kind; onDismiss returns
 * at once for every kind, so neither listener does any work.
 */
package app.callbacks;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final static PopupDismissListener idleDismiss = new PopupDismissListener(1);
    public static final PopupDismissListener playerDismiss = new PopupDismissListener(0);
    /**
     * playerDismiss uses kind 0 and idleDismiss uses kind 1, but no value changes how dismissal is
     * handled.
     */
    public final int kind;

    public PopupDismissListener(int kind) {
        this.kind = kind;
    }

    // Dismissing the popup needs no further action.
    @Override
    public final void onDismiss() {

        switch (kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}
