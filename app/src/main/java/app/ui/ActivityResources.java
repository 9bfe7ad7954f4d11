package app.ui;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResources {
    /**
     * Returns string resource i. str is only the message used by the not-null check.
     */
    public static String getString2(Activity fragmentActivity, int i, String str) {
        String string = fragmentActivity.getResources().getString(i);
        Intrinsics.checkNotNullExpressionValue(string, str);
        return string;
    }
}
