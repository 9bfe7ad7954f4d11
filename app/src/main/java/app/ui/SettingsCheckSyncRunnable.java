/*
 * Runnables that bring three settings switches, rows 6, 8 and 3, in line with stored booleans and
 * attach their change handlers. Restoring reads the fragment's settings store under the
 * shake-to-change-music, stop-music-on-call and night-mode keys. Attaching gives each row a
 * SwitchCheckListener whose mode routes the change back to the settings fragment. Each mode reads
 * the fragment's binding and throws if it has not been set.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer;

import app.binding.SettingsBinding;

/**
 * Modes 0 to 2 restore a settings switch from the stored preference;
 * modes 3 to 5 attach the matching check listener.
 */
public final class SettingsCheckSyncRunnable implements Runnable {
    /**
     * Pairs: modes 0 and 4 serve row 6, modes 1 and 5 serve row 8, and modes 2 and 3 serve row 3;
     * values above 5 act like 5.
     */
    public final int mode;
    public final SettingsFragment owner;

    public SettingsCheckSyncRunnable(SettingsFragment settingsFragment, int mode) {
        this.mode = mode;
        this.owner = settingsFragment;
    }

    @Override
    public final void run() {
        // Each case returns after its single action; none falls through to the next.
        switch (this.mode) {
            case 0: {
                SettingsFragment settingsFragment1 = this.owner;
                Intrinsics.checkNotNullParameter(settingsFragment1, "this$0");
                SettingsBinding settingsBinding = settingsFragment1.binding;
                if (settingsBinding != null) {
                    // If row 6's listener is already attached, setChecked calls it whenever the
                    // stored value differs from the current state. Restoring before attaching
                    // keeps a restore from acting like a user change.
                    settingsBinding.row6Switch.setChecked(settingsFragment1.getSettingsStore().getBoolean(EnumsMediaPlayer.SHAKE_TO_CHANGE_MUSIC.getValue()));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 1: {
                SettingsFragment settingsFragment2 = this.owner;
                Intrinsics.checkNotNullParameter(settingsFragment2, "this$0");
                SettingsBinding settingsBinding2 = settingsFragment2.binding;
                if (settingsBinding2 != null) {
                    // Reads the same settings store as the other rows, under the
                    // stop-music-on-call key.
                    settingsBinding2.row8Switch.setChecked(settingsFragment2.getSettingsStore().getBoolean(EnumsMediaPlayer.STOP_MUSIC_ON_CALL.getValue()));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 2: {
                SettingsFragment settingsFragment3 = this.owner;
                Intrinsics.checkNotNullParameter(settingsFragment3, "this$0");
                SettingsBinding settingsBinding3 = settingsFragment3.binding;
                if (settingsBinding3 != null) {
                    settingsBinding3.row3Switch.setChecked(settingsFragment3.getSettingsStore().getBoolean(EnumsMediaPlayer.SELECTED_NIGHT_MODE.getValue()));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 3: {
                SettingsFragment settingsFragment4 = this.owner;
                Intrinsics.checkNotNullParameter(settingsFragment4, "this$0");
                SettingsBinding settingsBinding4 = settingsFragment4.binding;
                if (settingsBinding4 != null) {
                    // SwitchCheckListener mode 1 runs ApplyThemeAction with the new checked state.
                    settingsBinding4.row3Switch.setOnCheckedChangeListener(new SwitchCheckListener(settingsFragment4, 1));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 4: {
                SettingsFragment settingsFragment5 = this.owner;
                Intrinsics.checkNotNullParameter(settingsFragment5, "this$0");
                SettingsBinding settingsBinding5 = settingsFragment5.binding;
                if (settingsBinding5 != null) {
                    // Mode 2 runs ShakeChangeCallback for row 6.
                    settingsBinding5.row6Switch.setOnCheckedChangeListener(new SwitchCheckListener(settingsFragment5, 2));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                SettingsFragment settingsFragment6 = this.owner;
                Intrinsics.checkNotNullParameter(settingsFragment6, "this$0");
                SettingsBinding settingsBinding6 = settingsFragment6.binding;
                if (settingsBinding6 != null) {
                    // Mode 3 runs CallStateChangeCallback for row 8; setOnCheckedChangeListener
                    // replaces any listener row 8 had before.
                    settingsBinding6.row8Switch.setOnCheckedChangeListener(new SwitchCheckListener(settingsFragment6, 3));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
