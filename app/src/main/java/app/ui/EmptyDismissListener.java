package app.ui;

import android.widget.PopupWindow;

/**
 * A popup dismiss listener that does nothing.
 */
public final class EmptyDismissListener implements PopupWindow.OnDismissListener {
    /**
     * It holds no state, so this single shared instance can serve every popup.
     */
    public static final EmptyDismissListener INSTANCE = new EmptyDismissListener();

    @Override
    public final void onDismiss() {
    }
}
