/*
 * Turns a tap on a dialog choice into a callback value and then closes the dialog, with kind
 * picking both the handler and the value. Kinds 0 and 1 send a boolean. Kinds 2 to 4 send shake
 * levels 0 to 2, and any other kind sends level 3.
 */
package app.common;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ChoiceClickListener implements View.OnClickListener {
    final public int kind;
    final public Function1 callback;
    final public Dialog dialog;

    public ChoiceClickListener(Function1 callback, Dialog dialog, int kind) {
        this.kind         = kind;
        this.callback     = callback;
        this.dialog       = dialog;
    }

    public void onClick(View v) {
        // Example: kind 4 calls selectedShakeLevel(2), while kind 7 falls to the default and sends
        // 3.
        switch (kind) {
            case 0: permissionAllowed(0);
                break;
            case 1: permissionAllowed(1);
                break;
            case 2: selectedShakeLevel(0);
                break;
            case 3: selectedShakeLevel(1);
                break;
            case 4: selectedShakeLevel(2);
                break;
            default: selectedShakeLevel(3);
        };
    }

    private void permissionAllowed(int kind) {
        Intrinsics.checkNotNullParameter(this.callback, "$permissionAllowed");
        // The int becomes a boolean, so kind 0 sends false and kind 1 sends true. The callback
        // runs before the dialog is dismissed.
        this.callback.invoke(kind != 0);
        this.dialog.dismiss();
    }

    private void selectedShakeLevel(int level) {
        Intrinsics.checkNotNullParameter(this.callback, "$selectedShakeLevel");
        this.callback.invoke(level);
        this.dialog.dismiss();
    }
}
