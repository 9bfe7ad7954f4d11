package app.ui;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResources {
    /**
     * Returns string resource resId. checkMessage is only the message used by the not-null check.
     */
    public static String getString2(Activity fragmentActivity, int resId, String checkMessage) {
        String string = fragmentActivity.getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, checkMessage);
        return string;
    }
}
