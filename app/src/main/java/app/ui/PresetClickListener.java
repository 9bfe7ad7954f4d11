/*
 * Applies an equalizer preset when one of five options is clicked: type 0 uses preset 1, type 1
 * preset 8, type 2 preset 7, type 3 preset 5, and any other type preset 9. The same number goes to
 * both applyPreset and applyTextTints.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PresetClickListener implements View.OnClickListener {
    public final int type;
    public final EqualizerFragment fragment;

    /**
     * i is the option's type, fixed when the listener is created.
     */
    public PresetClickListener(EqualizerFragment equalizerFragment, int i) {
        this.type = i;
        this.fragment = equalizerFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        // Each option applies its preset and highlights the matching label
        if (i == 0) {
            EqualizerFragment equalizerFragment = this.fragment;
            // Throws if the fragment is null, before any preset is applied.
            Intrinsics.checkNotNullParameter(equalizerFragment, "this$0");
            equalizerFragment.applyPreset(1);
            equalizerFragment.applyTextTints(1);
        } else if (i == 1) {
            EqualizerFragment equalizerFragment = this.fragment;
            Intrinsics.checkNotNullParameter(equalizerFragment, "this$0");
            equalizerFragment.applyPreset(8);
            equalizerFragment.applyTextTints(8);
        } else if (i == 2) {
            EqualizerFragment equalizerFragment = this.fragment;
            Intrinsics.checkNotNullParameter(equalizerFragment, "this$0");
            equalizerFragment.applyPreset(7);
            equalizerFragment.applyTextTints(7);
        } else if (i == 3) {
            EqualizerFragment equalizerFragment = this.fragment;
            Intrinsics.checkNotNullParameter(equalizerFragment, "this$0");
            equalizerFragment.applyPreset(5);
            equalizerFragment.applyTextTints(5);
        } else {
            EqualizerFragment equalizerFragment = this.fragment;
            Intrinsics.checkNotNullParameter(equalizerFragment, "this$0");
            equalizerFragment.applyPreset(9);
            equalizerFragment.applyTextTints(9);
        }
    }
}
