/*
 * Routes a switch's checked state either to one of four settings-fragment actions or to the
 * equalizer fragment's audio effects, with the mode set by the constructor used. The settings
 * actions each go through FragmentHelper.runSafely. The equalizer path stores the new state, then
 * creates any missing Equalizer, BassBoost and PresetReverb on the shared audio session. It then
 * sets all three effects to the checked state and mirrors that state into the fragment's model.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.widget.CompoundButton;

import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.EqualizerModel;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService;

import app.common.ActivityUtils;
import app.common.AppState;

/**
 * Modes 0 to 3 hand a settings switch change to the settings fragment;
 * mode 4 turns the equalizer, bass boost and reverb effects on or off.
 */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    /**
     * A SettingsFragment for modes 0 to 3 and an EqualizerFragment for mode 4; each case casts it
     * back, so a mismatch throws ClassCastException.
     */
    public final Object target;

    /**
     * Mode must be 0 to 3 here: any larger value reaches the default case, which casts this
     * SettingsFragment to EqualizerFragment and throws.
     */
    public SwitchCheckListener(SettingsFragment settingsFragment, int mode) {
        this.mode = mode;
        this.target = settingsFragment;
    }

    /**
     * Fixes mode 4 so that the default case's cast to EqualizerFragment matches the target.
     */
    public SwitchCheckListener(EqualizerFragment equalizerFragment) {
        this.mode = 4;
        this.target = equalizerFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.mode) {
            case 0: {
                SettingsFragment settingsFragment = (SettingsFragment) target;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // Modes 0 and 1 pass isChecked before the fragment, modes 2 and 3 after it; the
                // constructors differ, so keep each order.
                FragmentHelper.runSafely(settingsFragment, new BluetoothPermissionCallback(isChecked, settingsFragment));
                break;
            }
            case 1: {
                SettingsFragment settingsFragment = (SettingsFragment) target;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                FragmentHelper.runSafely(settingsFragment, new ApplyThemeAction(isChecked, settingsFragment));
                break;
            }
            case 2: {
                SettingsFragment settingsFragment = (SettingsFragment) target;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                FragmentHelper.runSafely(settingsFragment, new ShakeChangeCallback(settingsFragment, isChecked));
                break;
            }
            case 3: {
                SettingsFragment settingsFragment = (SettingsFragment) target;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                FragmentHelper.runSafely(settingsFragment, new CallStateChangeCallback(settingsFragment, isChecked));
                break;
            }
            default: {
                EqualizerFragment equalizerFragment = (EqualizerFragment) target;
                Intrinsics.checkNotNullParameter(equalizerFragment, "this$0");
                Context requireContext = equalizerFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // Nothing changes, not even the stored preference, unless the player service is
                // running and AppState.audioSessionId is non-zero. That value is the audio session id
                // given to all three effect constructors, so a zero session never reaches them.
                if (ActivityUtils.isServiceRunning(requireContext, PlayerService.class)) {
                    AppState.Companion companion = AppState.Companion;
                    if (AppState.audioSessionId != 0) {
                        // The preference is written before the effects are made, so if an effect
                        // constructor below throws, the stored state already holds the new value.
                        equalizerFragment.getPreferences().putBoolean(EnumsMediaPlayer.EQUALIZER_SWITCH_PREFERENCE.getValue(), isChecked);
                        // Effects are created once and reused on later toggles; the first
                        // argument, 0, is the effect priority, and the second is the audio
                        // session.
                        if (equalizerFragment.getEqualizer() == null) {
                            equalizerFragment.setEqualizer(new Equalizer(0, AppState.audioSessionId));
                        }
                        if (equalizerFragment.getBassBoost() == null) {
                            equalizerFragment.setBassBoost(new BassBoost(0, AppState.audioSessionId));
                        }
                        if (equalizerFragment.getReverb() == null) {
                            equalizerFragment.setReverb(new PresetReverb(0, AppState.audioSessionId));
                        }
                        Equalizer equalizer = equalizerFragment.getEqualizer();
                        Intrinsics.checkNotNull(equalizer);
                        // Example: turning the switch off with session 5 stores false, then
                        // disables the equalizer, bass boost and reverb in that order.
                        equalizer.setEnabled(isChecked);
                        BassBoost bassBoost = equalizerFragment.getBassBoost();
                        Intrinsics.checkNotNull(bassBoost);
                        bassBoost.setEnabled(isChecked);
                        PresetReverb presetReverb = equalizerFragment.getReverb();
                        Intrinsics.checkNotNull(presetReverb);
                        presetReverb.setEnabled(isChecked);
                        // A null model is skipped; the effects and the preference have already
                        // been updated by then.
                        EqualizerModel equalizerModel = equalizerFragment.getModel();
                        if (equalizerModel != null) {
                            equalizerModel.setEqualizerEnabled(isChecked);
                        }
                    }
                }
                break;
            }
        }
    }
}
