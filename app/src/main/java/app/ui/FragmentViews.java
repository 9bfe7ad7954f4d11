/*
 * Finds a view by id under the equalizer fragment's root view, throwing with the given message
 * when none matches.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentViews {
    public static View findView(EqualizerFragment fragment, int id, String message) {
        View view = fragment.requireView().findViewById(id);
        Intrinsics.checkNotNullExpressionValue(view, message);
        return view;
    }
}
